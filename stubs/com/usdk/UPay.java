/*
 * Stand-in for the channel SDK's billing service (not rebuilt here). It answers unpaid,
 * onResult(11, reason); only a test's own setPaid(true) makes it answer onPayResult.
 */
package com.usdk;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;

public class UPay {
    private static UPay instance;
    private boolean paid;

    public static UPay getInstance() {
        if (instance == null) {
            instance = new UPay();
        }
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, PayParams params) {
        if (paid) {
            USDK.getInstance().getSDKListener().onPayResult(new PayResult());
        } else {
            USDK.getInstance().getSDKListener().onResult(11, "not paid: billing is not available here");
        }
    }
}
