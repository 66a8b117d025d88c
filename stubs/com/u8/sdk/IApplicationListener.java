/*
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt here): what the
 * channel's Application hands to the class that the manifest names.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration configuration);

    void onProxyCreate();
}
