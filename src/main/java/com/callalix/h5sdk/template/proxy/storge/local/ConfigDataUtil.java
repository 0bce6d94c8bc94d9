package com.callalix.h5sdk.template.proxy.storge.local;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ConfigDataUtil {

    /**
     * The cast to T is unchecked, so a caller expecting the wrong type fails with
     * ClassCastException at its own assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getApplicationMetaData(Context context, String key) {
        try {

            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Types are tried in the order string, int, float, boolean, and the first match is
            // returned.
            Object obj = info.metaData.getString(key);
            if (obj != null) {
                return (T) obj;
            }

            // -11111 is the "absent" sentinel, so a stored int or float of exactly -11111 is
            // passed over.
            Integer value = info.metaData.getInt(key, -11111);
            if (-11111 != value) {
                return (T) value;
            }

            Float value1 = info.metaData.getFloat(key, -11111f);
            if (-11111f != value1) {
                return (T) value1;
            }

            // A key that is missing altogether comes back as Boolean false, not null.
            Boolean value2 = info.metaData.getBoolean(key, false);
            return (T) value2;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // null is returned only when the package itself cannot be found.
        return null;
    }
}
