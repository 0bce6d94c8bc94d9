/*
 * Reads an app manifest meta-data value, trying string, then int, then float, then boolean, and
 * returns it under an unchecked cast to the caller's type.
 */
package com.callalix.h5sdk.template.proxy.storge.local;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ConfigDataUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getApplicationMetaData(Context context, String key) {
        try {

            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            Object stringValue = info.metaData.getString(key);
            if (stringValue != null) {
                return (T) stringValue;
            }

            // -11111 marks absence, so a stored int or float equal to it falls through to the next
            // type.
            Integer intValue = info.metaData.getInt(key, -11111);
            if (-11111 != intValue) {
                return (T) intValue;
            }

            Float floatValue = info.metaData.getFloat(key, -11111f);
            if (-11111f != floatValue) {
                return (T) floatValue;
            }

            // A missing key ends here as Boolean.FALSE; null is returned only when the package
            // lookup fails.
            Boolean booleanValue = info.metaData.getBoolean(key, false);
            return (T) booleanValue;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
