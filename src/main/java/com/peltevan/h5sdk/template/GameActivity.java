/*
 * Hosts the game in one WebView and bridges it to native code. Links whose scheme equals
 * NativeMethodProxy.YULAN_SCHEME are handed to getNativeMethod instead of being loaded. Their
 * result returns to the page as a nativeCallback script built by script. Each link gets its own
 * callback, bound to the WebView and tagged with the link's last path segment as the method name.
 * The page URL comes from ApkConfig, with application meta-data as the fallback.
 */
package com.peltevan.h5sdk.template;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalix.h5sdk.template.proxy.callback.ResultCallback;
import com.callalix.h5sdk.template.proxy.storge.Consts;
import com.callalix.h5sdk.template.proxy.storge.local.ConfigDataUtil;
import com.callalix.h5sdk.template.proxy.util.ApkConfig;

import org.json.JSONObject;

/**
 * 启动页：用WebView加载游戏页面，并把页面的yulan://nativemethod/...链接交给NativeMethodProxy
 */
public class GameActivity extends Activity {
    /**
     * 页面接收原生结果的JS函数：nativeCallback(method, code, message)，code为0表示成功
     */
    public static final String JS_CALLBACK = "nativeCallback";

    /**
     * One proxy serves every intercepted link for the Activity's lifetime.
     */
    private final NativeMethodProxy mNativeMethodProxy = new NativeMethodProxy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false lets the WebView load every other scheme itself, so ordinary
                // navigation is unaffected.
                if (!NativeMethodProxy.YULAN_SCHEME.equals(uri.getScheme())) {
                    return false;
                }
                mNativeMethodProxy.getNativeMethod(GameActivity.this, uri, pageCallback(view, uri.getLastPathSegment()));
                return true;
            }
        });
        setContentView(webView);
        String gameUrl = ApkConfig.getGameUrl(this);
        // isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(gameUrl)) {
            gameUrl = ConfigDataUtil.getApplicationMetaData(this, Consts.GAME_URL);
        }
        webView.loadUrl(gameUrl);
    }

    private ResultCallback<String> pageCallback(WebView webView, final String method) {
        return new ResultCallback<String>(webView) {
            @Override
            public void onSucces(String response) {
                callJs(script(method, 0, response), null);
            }

            @Override
            public void onFail(int code, String msg) {
                callJs(script(method, code, msg), null);
            }
        };
    }

    private static String script(String method, int code, String message) {
        return JS_CALLBACK + "(" + JSONObject.quote(method) + "," + code + "," + JSONObject.quote(message) + ")";
    }
}
