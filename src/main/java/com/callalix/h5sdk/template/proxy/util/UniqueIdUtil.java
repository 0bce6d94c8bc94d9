/*
 * Returns one random UUID string per install, kept in private SharedPreferences and generated on
 * the first call. Because of synchronized, concurrent first calls in one process get the same id:
 * apply updates the in-memory value at once, so the next getString sees it even before it reaches
 * disk.
 */
package com.callalix.h5sdk.template.proxy.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本次安装的唯一标识，首次生成后保存在SharedPreferences中
 */
public class UniqueIdUtil {
    private static final String PREFS_NAME = "yulan_h5sdk_unique_id";
    private static final String KEY_UNIQUE_ID = "uniqueId";

    public static synchronized String getUniqueId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uniqueId = preferences.getString(KEY_UNIQUE_ID, null);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
        }
        return uniqueId;
    }
}
