/*
 * Derives the game URL from the installed APK file itself. It scans the zip entries for the first
 * one whose name starts with META-INF/gameUrl and returns the text after that name's first
 * underscore. If the APK cannot be opened, the error is logged and the result is empty.
 */
package com.callalix.h5sdk.template.proxy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkConfig {
    public static String getGameUrl(Context context){
        ApplicationInfo ai = context.getApplicationInfo();
        String sourceApk = ai.sourceDir;
        String gameUrl = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceApk);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/gameUrl")) {
                    gameUrl = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // For example, META-INF/gameUrl_abc_d gives abc_d; no match, no underscore, or nothing
        // after the underscore gives an empty string.
        String[] s =  gameUrl.split("_");
        if(s==null||s.length<2){
            return "";
        }else {
            gameUrl = gameUrl.substring(s[0].length()+1);
        }
        return gameUrl;
    }
}
