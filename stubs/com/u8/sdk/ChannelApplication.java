/*
 * Stand-in for the channel SDK's Application (the channel SDK is not rebuilt here): it creates the
 * IApplicationListener whose class the manifest's meta-data "channel_application_listener" names
 * and hands it attachBaseContext, onCreate and onConfigurationChanged.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Builds, in attachBaseContext, the IApplicationListener whose class the
 * channel_application_listener meta-data names, then forwards onCreate and configuration changes
 * to it; without that meta-data nothing is forwarded.
 */
public class ChannelApplication extends Application {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            ApplicationInfo info = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString("channel_application_listener");
            if (name != null) {
                listener = (IApplicationListener) Class.forName(name).getDeclaredConstructor().newInstance();
                listener.onProxyAttachBaseContext(base);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot create the application listener", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }
}
