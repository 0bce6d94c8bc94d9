package com.callalix.h5sdk.template.proxy.storge;

/*
 * 常量
 */
public class Consts {
    public static final String KEY_ENTITY_PATH = "ENTITY_PATH";//entity class path key
    public static final String TAG = "yulan_h5sdk";//log tag
    public static final String GAME_URL = "GAME_URL";
    /**
     * This is a meta-data key name; CApplication reads the AppsFlyer dev key stored under it.
     */
    public static final String APPSFLYER = "APPSFLYER";
}
