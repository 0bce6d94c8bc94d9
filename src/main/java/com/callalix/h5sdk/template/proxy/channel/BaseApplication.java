/*
 * Application subclass that adds nothing to the platform's onCreate.
 */
package com.callalix.h5sdk.template.proxy.channel;

import android.app.Application;

/**
 * 需要继承实现具体功能
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
