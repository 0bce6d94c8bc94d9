/*
 * Bridges the H5 game's requests to a login and payment SDK and to AppsFlyer event tracking. Each
 * override receives either a callback or a Uri whose query parameters carry the game's data. pay
 * and recordUserRole read those parameters, hand them to the SDK manager singleton, and report or
 * track the result. Login and pay are asynchronous: their outcome reaches the ResultCallback only
 * from the SDK's listener, not when the method returns.
 */
package com.callalix.h5sdk.template.youle;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.peldevik.overseas.sdk.CmgeSdkManager;
import com.peldevik.overseas.sdk.ILoginCallback;
import com.peldevik.overseas.sdk.LoginResult;
import com.peldevik.overseas.sdk.payment.CmgePayListener;
import com.peldevik.overseas.sdk.payment.common.entity.PayCallbackInfo;
import com.callalix.h5sdk.template.proxy.callback.ResultCallback;
import com.callalix.h5sdk.template.proxy.channel.EntityInterface;
import com.callalix.h5sdk.template.proxy.model.InitModel;
import com.callalix.h5sdk.template.proxy.model.PayModel;
import com.callalix.h5sdk.template.proxy.storge.Consts;

import java.util.HashMap;
import java.util.Map;

public class Entity extends EntityInterface {
    /**
     * Used only by login's log lines; the other methods log under Consts.TAG.
     */
    private static final String TAG = "youle";
    @Override
    public void init(final Activity activity, InitModel model, ResultCallback<String> resultCallback) {
        // Reports success at once with a fixed string, without contacting the SDK, and only then
        // sends the af_login event.
        resultCallback.onSucces("111111");
        AppsFlyerLib.getInstance().trackEvent(activity, "af_login", null);
    }
    @Override
    public void login(final Activity activity, final ResultCallback<String> resultCallback) {
        CmgeSdkManager.getInstance().launchLoginActivity(activity, new ILoginCallback() {
            @Override
            public void callback(int code, String desc, LoginResult result) {
                Log.i(TAG, "resultDescription:" + desc);
                // Code 0 is success; -2 (the user left) and any other code fail with
                // OUT_ERROR_CODE.
                switch (code) {
                    case 0:
                        //登陆成功
                        showFloating(activity);
                        Log.e(TAG, "cmge_sdk_login_succeeded:" + desc);
                        loginConvert(activity, result,resultCallback);
                        break;
                    case -2:
                        //用户退出登录
                        Log.e(TAG, "cmge_sdk_login_user_quit" + desc);
                        resultCallback.onFail(ResultCallback.OUT_ERROR_CODE, desc);
                        break;
                    default:
                        resultCallback.onFail(ResultCallback.OUT_ERROR_CODE, desc);
                        break;
                }
            }
        }, false);
    }

    @Override
    public void pay(final Context context, Uri uri, final ResultCallback resultCallback) {
        // Every field comes from the Uri's query; a missing parameter leaves that field null, and
        // the null is still put into paramsMap below.
        final PayModel payModel = new PayModel();
        payModel.payTitle = "支付";
        payModel.payExtre = uri.getQueryParameter("payExtre");
        payModel.productId = uri.getQueryParameter("productId");
        payModel.productName = uri.getQueryParameter("productName");
        payModel.productDecs = uri.getQueryParameter("productDecs");
        payModel.roleId = uri.getQueryParameter("roleId");
        payModel.roleName = uri.getQueryParameter("roleName");
        payModel.serverId = uri.getQueryParameter("serverId");
        payModel.serverName = uri.getQueryParameter("serverName");
        payModel.paySuccessUrl = uri.getQueryParameter("paySuccessUrl");
        // A missing or non-numeric price makes parseDouble throw; the catch logs it and price
        // keeps its default 0.0, so payment still goes ahead. For example, price=30 gives 30.0 and
        // price=abc gives 0.0.
        try{
            payModel.price = Double.parseDouble(uri.getQueryParameter("price"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Maps model fields to the SDK's parameter keys. Price and paySuccessUrl are not sent:
        // price is used only for the revenue event and paySuccessUrl only as the success result.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("server", payModel.serverName); // 区服名称
        paramsMap.put("serverId", payModel.serverId); // 区服id
        paramsMap.put("role", payModel.roleName); // 角色名称
        paramsMap.put("roleId", payModel.roleId); // 角色id
        paramsMap.put("goodsDes", payModel.productDecs); // 商品描述
        paramsMap.put("goodsName", payModel.productName); // 商品名称
        paramsMap.put("feePointID", payModel.productId);// 商品计费代码
        paramsMap.put("title", payModel.payTitle); // 支付界面标题
        paramsMap.put("callBackInfo", payModel.payExtre); // 透传参数
        CmgeSdkManager.getInstance().pay(context, paramsMap, new CmgePayListener() {
            @Override
            public void onPayFinish(PayCallbackInfo payCallbackInfo) {
                int code = payCallbackInfo.statusCode;
                String desc = payCallbackInfo.desc;
                // Status 0 is the only success. It tracks revenue of payModel.price in TWD, for
                // example 30.0, and then returns paySuccessUrl to the game; any other code
                // forwards the SDK's description as a failure.
                if (code == 0) {
                    Map<String, Object> eventValues = new HashMap<String, Object>();
                    eventValues.put("af_revenue", payModel.price);
                    eventValues.put("af_currency", "TWD");
                    AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValues);
                    resultCallback.onSucces(payModel.paySuccessUrl);
                } else {
                    resultCallback.onFail(ResultCallback.OUT_ERROR_CODE, desc);
                }
            }
        });
    }
    @Override
    public void exit(Context context) {
        CmgeSdkManager.getInstance().onGameQuit(context);
    }

    @Override
    public void recordUserRole(final Context context, Uri uri) {
        Log.i(Consts.TAG,"recordUserRole:"+uri.getQuery());
        // roleLevel must parse as an int; a missing or non-numeric value throws
        // NumberFormatException here, before anything is recorded or tracked.
        int roleLevel = Integer.parseInt(uri.getQueryParameter("roleLevel"));
        // The level is passed on as roleLevel+"", so the parsed value is rewritten; for example,
        // "010" becomes "10".
        CmgeSdkManager.getInstance().recordUserRole(context, uri.getQueryParameter("serverId"),
                uri.getQueryParameter("serverName"), uri.getQueryParameter("roleId"),
                uri.getQueryParameter("roleName"), roleLevel+"");
        // Only the exact levels 10, 20 and 30 send an event; any other level, such as 15, is
        // recorded above but not tracked.
        switch (roleLevel){
            case 10:
                //角色等级达到10级
                AppsFlyerLib.getInstance().trackEvent(context, "af_level_10", null);
                break;
            case 20:
                //角色等级达到20级
                AppsFlyerLib.getInstance().trackEvent(context, "af_level_20", null);
                break;
            case 30:
                //角色等级达到30级
                AppsFlyerLib.getInstance().trackEvent(context, "af_level_30", null);
                break;
        }
    }

    @Override
    public int getSplashImage() {
        return R.drawable.splash;
    }

    public void showFloating(Context context){
        Log.i(Consts.TAG,"showFloating");
        CmgeSdkManager.getInstance().showDragonController(context,0,100);
    }
    public void hideFloating(Context context){
        CmgeSdkManager.getInstance().hideDragonController(context);
    }
    /**
     * Builds a query string, e.g.
     * userId=…&userName=…&isVIP=…&timestamp=…&sign=…, with values unescaped.
     */
    private void loginConvert(Activity activity,LoginResult loginResult, ResultCallback<String> resultCallback) {
        // Fields are appended in a fixed order with no URL encoding, and the finished string is
        // the login result passed to onSucces. The af_createrole event follows it on each
        // successful login.
        String query = "";
        query += ("userId=" + loginResult.userId + "&");
        query += ("userName=" + loginResult.userName + "&");
        query += ("isVIP=" + loginResult.isVIP + "&");
        query += ("timestamp=" + loginResult.timestamp + "&");
        query += ("sign=" + loginResult.sign);
        resultCallback.onSucces(query);
        AppsFlyerLib.getInstance().trackEvent(activity, "af_createrole", null);
    }
}
