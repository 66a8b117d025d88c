/*
 * Stand-in for the channel SDK's user service (a sign-in service, not rebuilt here). Each login
 * signs in a new user; switchLogin signs the current one out. It answers the listener that USDK
 * keeps.
 */
package com.usdk;

import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class UUser {
    private static UUser instance;
    private final Set<String> supported = new HashSet<>(Arrays.asList("login", "switchLogin", "showAccountCenter"));
    private int signIns;
    private UserExtraData extraData;

    public static UUser getInstance() {
        if (instance == null) {
            instance = new UUser();
        }
        return instance;
    }

    public boolean isSupport(String name) {
        return supported.contains(name);
    }

    /** Changes the channel's support list, as another channel would have it. */
    public void setSupport(String name, boolean support) {
        if (support) {
            supported.add(name);
        } else {
            supported.remove(name);
        }
    }

    public void login() {
        signIns++;
        UToken token = new UToken(true, 10000 + signIns, "player" + signIns, UUID.randomUUID().toString());
        System.out.println("channel: signed in " + token.getUsername());
        USDK.getInstance().getSDKListener().onAuthResult(token);
    }

    public void switchLogin() {
        System.out.println("channel: signed out");
        USDK.getInstance().getSDKListener().onLogout();
    }

    public void submitExtraData(UserExtraData extraData) {
        this.extraData = extraData;
    }

    /** What submitExtraData was last given, or null. */
    public UserExtraData getExtraData() {
        return extraData;
    }

    public void showAccountCenter() {
        System.out.println("channel: account center shown");
    }

    public void exit() {
        System.out.println("channel: exit dialog shown");
    }
}
