/*
 * Creates a platform order on the game server and, once the server accepts it, starts a USDK
 * payment for that order. pay first stores the caller's pay callback and callback info on the
 * USDKListenerPlugin singleton, which reports the USDK result later. It then sends a
 * SnakeOrderRequest built by getOrderRequest. On HTTP 200 with a success code, usdkPay hands the
 * server's order id and callback URL to UPay on the USDK main thread; any other outcome fails the
 * callback directly. getOrderRequest reads deviceInfo, so pay must set that field before building
 * the request.
 */
package com.galravia.snake;

import android.app.Activity;

import com.galravia.snake.common.Entity;
import com.galravia.snake.common.util.DataService;
import com.galravia.snake.common.util.DeviceInfo;
import com.galravia.snake.common.util.SnakeOrderRequest;
import com.galravia.snake.common.util.SnakeOrderResponse;
import com.u8.sdk.PayParams;
import com.usdk.UPay;
import com.usdk.USDK;

public class SnakePayProxy implements SnakePay {

    /**
     * Replaced on each pay call, before getOrderRequest reads it.
     */
    private DeviceInfo deviceInfo;
    /**
     * The order response handler reads this field, not the parameter, so it reports to the
     * callback of the latest pay call.
     */
    private SnakePayCallback payCallback;

    @Override
    public void pay(final Activity activity, final SnakePayParam snakePayParam) {

        // Registered before the order request so the listener can report the USDK result later;
        // the listener singleton holds both values until the next pay replaces them.
        USDKListenerPlugin.getInstance(activity).setPayCallback(snakePayParam.getPayCallback());
        USDKListenerPlugin.getInstance(activity).setPayCallbackInfo(snakePayParam.getCallbackInfo());
        payCallback = snakePayParam.getPayCallback();
        deviceInfo = new DeviceInfo(activity);
        DataService ds = new DataService(activity, "https://sdk.gameplatform.example:8080/");
        // The request completes asynchronously; the callback is an inner class of ds, hence
        // ds.new.
        ds.snakeOrder(getOrderRequest(snakePayParam), ds.new ServiceCallback<SnakeOrderResponse>() {
            @Override
            public void onFinished(int statusCode, String error, SnakeOrderResponse response) {
                super.onFinished(statusCode, error, response);

                // A non-200 status, whatever its error text, is reported as a network error; a 200
                // whose code is not Entity.SNAKE_MUTUAL_SUCCESS is reported as an operation error.
                if (statusCode == 200) {
                    if (response.getCode() == Entity.SNAKE_MUTUAL_SUCCESS) {
                        usdkPay(activity, response.getOrder(), response.getCallback(), snakePayParam);
                    }else {
                        payCallback.onPayFailed("operation error");
                    }
                }else {
                    payCallback.onPayFailed("network error");
                }
            }
        });
    }

    /**
     * Fills the server order request from the pay parameters, the global app and channel ids, the
     * current SnakeRoleInfo and deviceInfo; money and real_money get the same valueOfRMBFen
     * amount.
     */
    private SnakeOrderRequest getOrderRequest(SnakePayParam payParam) {
        SnakeOrderRequest request = new SnakeOrderRequest();
        request.setType(Entity.SNAKE_ORDER_CREATE_PLAT);
        request.setAppid(GlobalConstantPool.getInstance().getAppid());
        request.setChannel_id(GlobalConstantPool.getInstance().getChannelID());
        request.setPay_platform(Entity.PLATFORM_USDK);
        request.setOrder_platform(Entity.PLATFORM_USDK);
        request.setExtra(payParam.getCallbackInfo());
        request.setMoney(payParam.getPrice().valueOfRMBFen().intValue());
        request.setReal_money(payParam.getPrice().valueOfRMBFen().intValue());
        SnakeRoleInfo roleInfo = SnakeRoleInfo.getInstance();
        request.setRole_id(roleInfo.getRole_id());
        request.setRole_name(roleInfo.getRole_name());
        request.setServer_name(roleInfo.getServer_name());
        request.setServer_id(roleInfo.getServer_id());
        request.setProduct_id(payParam.getProductId());
        request.setProduct_count(payParam.getCount());
        request.setProduct_name(payParam.getProductName());
        request.setProduct_extra(payParam.getProductDesc());
        request.setNotify_url(payParam.getCallbackUrl());
        request.setDevice(deviceInfo);
        return request;
    }

    /**
     * Copies product, role and server data into PayParams; the server order id travels as the
     * extension and the server's callback URL as the notify URL.
     */
    private void usdkPay(final Activity activity, final String orderId, final String callbackUrl, final SnakePayParam snakePayParam) {
        // PayParams are built inside the runnable, so role data is read when it runs on the USDK
        // main thread, not when usdkPay is called.
        USDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                PayParams data = new PayParams();
                data.setProductId(snakePayParam.getProductId());
                data.setProductName(snakePayParam.getProductName());
                data.setProductDesc(snakePayParam.getProductDesc());
                // The server order carries the valueOfRMBFen amount, but USDK gets the
                // valueOfRMBYuan amount as an int.
                data.setPrice(snakePayParam.getPrice().valueOfRMBYuan().intValue());
                data.setBuyNum(snakePayParam.getCount());

                SnakeRoleInfo roleInfo = SnakeRoleInfo.getInstance();
                // Balance and role level are strings here and must parse as decimal ints, or
                // Integer.parseInt throws NumberFormatException.
                data.setCoinNum(Integer.parseInt(roleInfo.getBalance()));
                data.setServerId(roleInfo.getServer_id());
                data.setServerName(roleInfo.getServer_name());
                data.setRoleId(roleInfo.getRole_id());
                data.setRoleName(roleInfo.getRole_name());
                data.setRoleLevel(Integer.parseInt(roleInfo.getRole_level()));
                data.setVip(roleInfo.getVip());
                data.setPayNotifyUrl(callbackUrl);

                data.setExtension(orderId);
                UPay.getInstance().pay(activity, data);
            }
        });
    }
}
