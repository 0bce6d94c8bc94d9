/*
 * Chooses a channel implementation at run time and forwards SDK calls to it. init reads a class
 * name from the application meta-data, creates that class and calls its init. login, pay, exit,
 * recordUserRole and getSplashImage then pass straight to that same instance, so they need a
 * successful init first.
 */
package com.callalix.h5sdk.template.proxy;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.callalix.h5sdk.template.proxy.callback.ResultCallback;
import com.callalix.h5sdk.template.proxy.channel.EntityInterface;
import com.callalix.h5sdk.template.proxy.model.InitModel;
import com.callalix.h5sdk.template.proxy.storge.Consts;
import com.callalix.h5sdk.template.proxy.storge.local.ConfigDataUtil;

/**
 * sdk接入层
 */

public class ClientSDK {

    /**
     * Set only by init and null until an init succeeds; a failed init throws before the
     * assignment, so any earlier instance is kept.
     */
    private EntityInterface mEntityInterface;

    private static class SingleInstance {
        private static ClientSDK mInstance = new ClientSDK();
    }

    public static ClientSDK getInstance() {
        return SingleInstance.mInstance;
    }

    /**
     * 初始化
     * @param activity
     */
    public void init(final Activity activity, InitModel initModel, ResultCallback<String> resultCallback) {
        String className = ConfigDataUtil.getApplicationMetaData(activity, Consts.KEY_ENTITY_PATH);
        // The class needs a public no-argument constructor. A name that cannot be loaded,
        // instantiated or cast ends in onFail with OUT_ERROR_CODE, and the channel's init is not
        // called.
        try {
            //根据不同渠道调用不同的EntityClass
            mEntityInterface = (EntityInterface) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.onFail(ResultCallback.OUT_ERROR_CODE, e.toString());
            return;
        }
        mEntityInterface.init(activity, initModel, resultCallback);
    }


    public void login(Activity activity, final ResultCallback<String> resultCallback) {
        mEntityInterface.login(activity, resultCallback);
    }

    public void pay(Context context, Uri uri, ResultCallback resultCallback) {
        mEntityInterface.pay(context, uri, resultCallback);
    }

    public void exit(Context context) {
        mEntityInterface.exit(context);
    }

    public void recordUserRole(Context context, Uri uri) {
        mEntityInterface.recordUserRole(context, uri);
    }

    public int getSplashImage() {
        return mEntityInterface.getSplashImage();
    }


}
