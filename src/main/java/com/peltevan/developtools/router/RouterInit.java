/*
 * Holds the one-way flag that Router checks before routing. init stores the application context in
 * Common and sets the flag; a null context leaves both untouched.
 */
package com.peltevan.developtools.router;

import android.content.Context;

import com.peltevan.developtools.router.organization.Common;

/**
 * 处理路由器初始化等事宜，获取的上下文将会自动转化成android.app.Application级别
 */
public class RouterInit {

    private static volatile RouterInit mInstance;
    private boolean mRouterInited = false;

    /**
     * 用于路由器初始化，初始化失败其他路由方法不执行
     * @param context 用于初始化路由器的上下文，该上下文最终转化为android.app.Application
     */
    public void init(Context context){
        if(null != context){
            // Storing the application context rather than the caller's context keeps an Activity
            // from being held by the shared static field.
            Common.mApplicationContext = context.getApplicationContext();
            this.mRouterInited = true;
        }
    }

    public boolean checkInited(){
        return mRouterInited;
    }

    public static RouterInit getInstance(){
        if (mInstance == null){
            synchronized (RouterInit.class){
                if(mInstance == null){
                    mInstance = new RouterInit();
                }
            }
        }
        return mInstance;
    }
}
