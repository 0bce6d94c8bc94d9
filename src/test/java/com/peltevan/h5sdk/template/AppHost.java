package com.peltevan.h5sdk.template;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.peldevik.overseas.sdk.CmgeSdkManager;
import com.peldevik.overseas.sdk.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, its host here; not a test. Robolectric makes the manifest's
 * Application; this starts the launcher Activity, hands each link of -Dlinks (separated by
 * spaces) to the page's WebViewClient as the page's navigation would, and prints what the page
 * got back, the log and whether the Activity finished. -Daccount=userId,userName,isVIP,timestamp,sign
 * is the account that the sign-in stand-in answers with; without it the user leaves the login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppsFlyerLib.getInstance().setDebugLog(true);
        String[] account = System.getProperty("account", "").split(",", 5);
        if (account.length == 5) {
            LoginResult loginResult = new LoginResult();
            loginResult.userId = account[0];
            loginResult.userName = account[1];
            loginResult.isVIP = account[2];
            loginResult.timestamp = account[3];
            loginResult.sign = account[4];
            CmgeSdkManager.getInstance().setLoginAccount(loginResult);
        }
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("page loaded: " + shadowOf(webView).getLastLoadedUrl());
        String lastAnswer = null;
        for (String link : System.getProperty("links", "").trim().split("\\s+")) {
            System.out.println("link: " + link);
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            System.out.println("page got: " + (answer != lastAnswer ? answer : "(no answer)"));
            lastAnswer = answer;
        }
        // AppsFlyer sends its events on its own threads.
        Thread.sleep(2000);
        System.out.println("activity finished: " + activity.isFinishing());
    }
}
