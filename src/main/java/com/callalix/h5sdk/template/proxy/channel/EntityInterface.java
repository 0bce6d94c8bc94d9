/*
 * Splits channel calls into two kinds: init, login and pay report back through a ResultCallback,
 * while exit and recordUserRole report nothing. pay and recordUserRole take their arguments packed
 * in a Uri instead of typed parameters, and getSplashImage returns an int.
 */
package com.callalix.h5sdk.template.proxy.channel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.callalix.h5sdk.template.proxy.callback.ResultCallback;
import com.callalix.h5sdk.template.proxy.model.InitModel;

/**
 * 渠道实现需要继承的类，ClientSDK通过它调用渠道SDK
 */
public abstract class EntityInterface {

    public abstract void init(Activity activity, InitModel model, ResultCallback<String> resultCallback);

    public abstract void login(Activity activity, ResultCallback<String> resultCallback);

    public abstract void pay(Context context, Uri uri, ResultCallback resultCallback);

    public abstract void exit(Context context);

    public abstract void recordUserRole(Context context, Uri uri);

    public abstract int getSplashImage();
}
