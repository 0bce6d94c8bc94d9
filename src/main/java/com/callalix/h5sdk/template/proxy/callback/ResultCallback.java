package com.callalix.h5sdk.template.proxy.callback;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * 结果回调
 * @param <T>
 */
public abstract class ResultCallback<T> {

    /**
     * Error code that a failed call reports to the page.
     */
    public static final int OUT_ERROR_CODE = -101;

    private WebView mWebView;

    public ResultCallback(WebView webView) {
        this.mWebView = webView;
    }

    public abstract void onSucces(T response);

    public abstract void onFail(int code, String msg);

    /**
     * Evaluates the given script in the page. Needs a non-null WebView. The callers in
     * NativeMethodProxy pass null.
     */
    public void callJs(String method, ValueCallback valueCallback) {
        mWebView.evaluateJavascript(method, valueCallback);
    }

}
