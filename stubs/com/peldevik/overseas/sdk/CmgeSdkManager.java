/*
 * Stand-in for the channel's login and payment SDK, which can't be had here; sign-in and billing
 * services are not rebuilt. Login answers with the account handed to setLoginAccount beforehand,
 * or, with none, code -2 (the user left the login), or the failure code that the caller's own
 * setLoginFailCode gives. Pay answers unpaid unless the caller's own setPayAnswersPaid(true) says
 * otherwise. Game quit finishes the Activity it is given. Every call is logged under the tag
 * "CmgeSdkStandIn".
 */
package com.peldevik.overseas.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.peldevik.overseas.sdk.payment.CmgePayListener;
import com.peldevik.overseas.sdk.payment.common.entity.PayCallbackInfo;

import java.util.HashMap;

public class CmgeSdkManager {
    private static final String TAG = "CmgeSdkStandIn";
    private static final CmgeSdkManager INSTANCE = new CmgeSdkManager();

    private LoginResult loginAccount;
    private boolean payAnswersPaid;
    private int loginFailCode = -2;

    public static CmgeSdkManager getInstance() {
        return INSTANCE;
    }

    public void setLoginAccount(LoginResult account) {
        this.loginAccount = account;
    }

    public void setLoginFailCode(int code) {
        this.loginFailCode = code;
    }

    public void setPayAnswersPaid(boolean paid) {
        this.payAnswersPaid = paid;
    }

    public void launchLoginActivity(Activity activity, ILoginCallback callback, boolean switchAccount) {
        Log.i(TAG, "launchLoginActivity switchAccount=" + switchAccount);
        if (loginAccount == null) {
            callback.callback(loginFailCode, loginFailCode == -2 ? "user left the login" : "login failed", null);
        } else {
            callback.callback(0, "login succeeded", loginAccount);
        }
    }

    public void pay(Context context, HashMap<String, String> params, CmgePayListener listener) {
        Log.i(TAG, "pay " + params);
        PayCallbackInfo info = new PayCallbackInfo();
        info.statusCode = payAnswersPaid ? 0 : -1;
        info.desc = payAnswersPaid ? "paid" : "not paid: no billing service here";
        listener.onPayFinish(info);
    }

    public void onGameQuit(Context context) {
        Log.i(TAG, "onGameQuit");
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void recordUserRole(Context context, String serverId, String serverName, String roleId,
                               String roleName, String roleLevel) {
        Log.i(TAG, "recordUserRole serverId=" + serverId + " serverName=" + serverName + " roleId=" + roleId
                + " roleName=" + roleName + " roleLevel=" + roleLevel);
    }

    public void showDragonController(Context context, int x, int y) {
        Log.i(TAG, "showDragonController x=" + x + " y=" + y);
    }

    public void hideDragonController(Context context) {
        Log.i(TAG, "hideDragonController");
    }
}
