/*
 * Lazily creates one SnakePluginProxy wired with the default proxy implementations; the first
 * getInstance call builds it, which also runs the parent constructor's GlobalConstantPool
 * registration, and later calls return the same object.
 */
package com.galravia.snake;

public class SnakeSDK extends SnakePluginProxy {

    private SnakeSDK(SnakeChannel snakeChannel, SnakeUserManager snakeUserManager, SnakePay
            snakePay, SnakeExtraData snakeExtraData, SnakeAccountSwitch snakeAccountSwitch, SnakeExit snakeExit) {
        super(snakeChannel, snakeUserManager, snakePay, snakeExtraData, snakeAccountSwitch, snakeExit);
    }

    private static SnakeSDK instance = null;

    public static SnakeSDK getInstance() {
        if (instance == null) {
            instance = new SnakeSDK(new SnakeChannelProxy(), new SnakeUserManagerProxy(), new SnakePayProxy(), new SnakeExtraDataProxy(), new SnakeAccountSwitchProxy(), new SnakeExitProxy());
        }
        return instance;
    }
}
