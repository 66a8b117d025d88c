/*
 * Reads configuration from two sources: meta-data entries declared for the application in the
 * manifest, looked up through PackageManager, and key-value pairs from a bundled XML asset that
 * XMLConfig parses once and caches.
 */
package com.galravia.snake.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class Config {
    /**
     * 读取AndroidManifest中meta的key值,用于获取meta中的值
     */
    public static String getManifestMeta(Context context, String key) {
        // Stays empty when the application has no meta-data or the key is absent, so callers get
        // "" rather than null in those cases.
        String result = "";

        try {
            String pkgName = context.getPackageName();
            int level = PackageManager.GET_META_DATA;
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName, level);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                Log.e("snake", "Do not have metaData");
            } else if (metaData.containsKey(key)) {
                result = metaData.getString(key);
                // A key that is present but whose string value is null or empty is treated as an
                // error, not a default; a non-string meta value also reads as null here.
                if (result == null || result.length() == 0) {
                    throw new IllegalStateException("no meta " + key + " found");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("read meta " + key + " error", e);
        }

        return result;
    }

    /**
     * 读取XML配置文件中的数据
     */
    public static String getXMLConfig(Context context, String key) {
        return XMLConfig.instance(context).get(key);
    }

    /**
     * 读取全部XML配置数据
     */
    public static Map<String,String> getXMLConfig(Context context) {
        return XMLConfig.instance(context).getMap();
    }
}
