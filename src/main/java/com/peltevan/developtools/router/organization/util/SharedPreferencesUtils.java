/*
 * Static wrappers over one private SharedPreferences file of int values. getParam returns
 * defaultValue when the key is absent. setParam and clear write through apply, and clear empties
 * the whole file, not one key.
 */
package com.peltevan.developtools.router.organization.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存路由崩溃次数的SharedPreferences
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "router_crash_config";

    public static int getParam(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setParam(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
