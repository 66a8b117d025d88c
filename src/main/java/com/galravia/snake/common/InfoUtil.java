/*
 * Static helpers that gather device details (device ID, IP address, model, OS release) and
 * transform data: an MD5 hex digest, and RSA encryption of bytes under a Base64 X.509 public key
 * with a Base64 result. Failures are mostly absorbed: MD5 and encryptData return null, and
 * getNetworkIP returns an empty string.
 */
package com.galravia.snake.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;

import javax.crypto.Cipher;

/**
 * 工具类，用于获取设备信息
 */
public class InfoUtil {
    /**
     * 生成MD5摘要
     */
    public final static String MD5(String s) {
        String md5_result = null;
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8','9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes() uses the platform default charset, so non-ASCII input hashes by that
            // encoding; a null s throws here, and the method then returns null.
            byte[] strTemp = s.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Shift binds tighter than &, so the high nibble is masked after the
                // sign-extending shift; for example, byte 0xA7 (-89) gives 'A' then '7', and 16
                // digest bytes give 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            md5_result = new String(str);
            md5_result = md5_result.toLowerCase();// 转小写
        } catch (Exception e) {
            e.printStackTrace();
            md5_result = null;
        }
        return md5_result;
    }

    /**
     * 使用RSA公钥加密数据，并且经过Base64编码
     * @param sign       将要被加密的数据
     * @param pub_signer 公钥
     * @return 加密后数据
     */
    public static String encryptData(byte[] sign, String pub_signer) {
        String enValue = null;
        try {
            PublicKey publicKey = loadPublicKey(pub_signer);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Base64.DEFAULT wraps its output with line breaks; any failure, including a bad key
            // or input longer than the key's PKCS#1 block allows, leaves enValue null.
            enValue = new String(Base64.encode(cipher.doFinal(sign), Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return enValue;
    }

    /**
     * 获取IMEI码
     * @return IMEI码
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (deviceId == null){
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * 获取真实的IP地址
     * @return 如：203.0.113.10
     */
    public static String getIP(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        String ipAddress;
        if (wifiinfo != null) {
            int ip = wifiinfo.getIpAddress();
            ipAddress = ip != 0
                    ? String.format("%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF, (ip >> 16) & 0xFF, (ip >> 24) & 0xFF)
                    : getNetworkIP();
        } else {
            ipAddress = getNetworkIP();
        }
        return ipAddress;
    }

    /**
     * 获取手机型号
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取本机GPRS网络的IP地址
     * @return 如：203.0.113.10
     */
    private static String getNetworkIP() {
        String ipaddress = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIPAddr = intf.getInetAddresses(); enumIPAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIPAddr.nextElement();
                    // Each match overwrites the last, so the result is the last non-loopback IPv4
                    // address across all interfaces, or "" when none exists or enumeration fails.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ipaddress = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            ipaddress = "";
        }
        return ipaddress;
    }

    /**
     * 获取系统版本
     * @return 系统版本
     */
    public static String getOS() {
        return Build.VERSION.RELEASE;
    }

    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            // Expects Base64 of an X.509 SubjectPublicKeyInfo; malformed Base64 throws
            // IllegalArgumentException, which passes through unchanged, while the three caught
            // cases become plain Exceptions carrying only a fixed message.
            byte[] buffer = Base64.decode(publicKeyStr, Base64.NO_PADDING);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }
}
