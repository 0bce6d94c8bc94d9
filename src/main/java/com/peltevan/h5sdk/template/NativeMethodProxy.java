/*
 * Turns URIs from the web page into native SDK calls routed to ClientSDK's singleton.
 * getNativeMethod accepts only URIs whose host contains nativemethod, and proxyMethod picks
 * actions by substrings of the path. Init, login and pay wrap the page's ResultCallback in one
 * built with a null WebView, which forwards success and failure to it. Login also appends a device
 * id to the success text.
 */
package com.peltevan.h5sdk.template;

import android.app.Activity;
import android.net.Uri;

import com.callalix.h5sdk.template.proxy.ClientSDK;
import com.callalix.h5sdk.template.proxy.callback.ResultCallback;
import com.callalix.h5sdk.template.proxy.model.InitModel;
import com.callalix.h5sdk.template.proxy.util.UniqueIdUtil;

import java.util.Iterator;

import org.json.JSONObject;

public class NativeMethodProxy {

    public static final String HOST_METHOD = "nativemethod";
    public static final String YULAN_SCHEME = "yulan";
    public static final String PATH_PAY = "pay";
    private static final String PATH_INIT = "init";
    private static final String PATH_LOGIN = "login";
    private static final String PATH_EXIT = "exit";
    private static final String PATH_RECORD_ROLE = "recordRoleInfo";

    public void getNativeMethod(final Activity activity, Uri uri, ResultCallback resultCallback) {
        // For any other host nothing runs and resultCallback is never called.
        if (uri.getHost().contains(HOST_METHOD)) {
            proxyMethod(activity, uri, resultCallback);
        }
    }

    private void proxyMethod(Activity activity, Uri uri, ResultCallback resultCallback) {
        // The checks are separate ifs using contains rather than equality. A path such as
        // /initlogin therefore runs both init and login, in the order written.
        String path = uri.getPath();
        if (path.contains(PATH_INIT)) {
            init(activity, uri, resultCallback);
        }
        if (path.contains(PATH_LOGIN)) {
            login(activity, uri, resultCallback);
        }
        if (path.contains(PATH_PAY)) {
            pay(activity, uri, resultCallback);
        }
        if (path.contains(PATH_RECORD_ROLE)) {
            recordRoleInfo(activity, uri);
        }
        if (path.contains(PATH_EXIT)) {
            exit(activity);
        }
    }

    private void init(Activity activity, Uri uri, final ResultCallback resultCallback) {
        InitModel initModel = new InitModel();
        // The InitModel is newly created with no fields set here, and the URI is not read.
        ClientSDK.getInstance().init(activity, initModel, new ResultCallback<String>(null) {

            @Override
            public void onSucces(String response) {
                resultCallback.onSucces(response);
            }

            @Override
            public void onFail(int code, String msg) {
                resultCallback.onFail(code, msg);
            }
        });
    }

    private void login(final Activity activity, Uri uri, final ResultCallback resultCallback) {
        ClientSDK.getInstance().login(activity, new ResultCallback<String>(null) {
            @Override
            public void onSucces(String response) {
                // For a response of token=abc, the page receives token=abc&uniqueId= followed by
                // the id from UniqueIdUtil.
                String newResponse = response + "&uniqueId=" + UniqueIdUtil.getUniqueId(activity);
                resultCallback.onSucces(newResponse);
            }

            @Override
            public void onFail(int code, String msg) {
                resultCallback.onFail(code, msg);
            }
        });
    }

    private void pay(Activity activity, Uri uri, final ResultCallback resultCallback) {
        ClientSDK.getInstance().pay(activity, uri, new ResultCallback<String>(null) {
            @Override
            public void onSucces(String response) {
                resultCallback.onSucces(response);
            }

            @Override
            public void onFail(int code, String msg) {
                resultCallback.onFail(code, msg);
            }
        });
    }

    /**
     * Role recording and exit report nothing back to the page.
     */
    private void recordRoleInfo(Activity activity, Uri uri) {
        ClientSDK.getInstance().recordUserRole(activity, uri);
    }


    private void exit(Activity activity) {
        ClientSDK.getInstance().exit(activity);
    }


    /**
     * Builds a query string from a flat JSON object, taking keys in the order keys() returns them.
     * For example, {"a":1,"b":"x"} gives ?a=1&b=x& with a trailing ampersand. An empty object {}
     * gives ?, and text that fails to parse gives an empty string.
     */
    private String jsonToParam(String jsonString) {
        String result;
        try {
            result = "?";
            JSONObject jsonObj = new JSONObject(jsonString);
            Iterator<String> it = jsonObj.keys();
            String key, value;
            while (it.hasNext()) {
                key = it.next();
                value = jsonObj.getString(key);
                result += key + "=" + value + "&";
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

}
