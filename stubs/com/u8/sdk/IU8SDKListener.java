/*
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt here): the events that
 * it sends to the listener that USDK.setSDKListener keeps.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
    void onAuthResult(UToken token);

    void onCustomData(String data);

    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onLogout();

    void onPayResult(PayResult result);

    void onResult(int code, String message);

    void onSwitchAccount();

    void onSwitchAccount(String token);
}
