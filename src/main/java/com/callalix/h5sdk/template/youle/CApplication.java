/*
 * Application subclass that runs the parent Application's onCreate first and then starts AppsFlyer
 * install and attribution tracking. initAppsflyer attaches the Android ID and a customer id from
 * UniqueIdUtil. It then reads the AppsFlyer key from the manifest meta-data entry APPSFLYER
 * through ConfigDataUtil, and finally initialises and starts tracking.
 */
package com.callalix.h5sdk.template.youle;

import android.provider.Settings;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.peldevik.overseas.sdk.Application;
import com.callalix.h5sdk.template.proxy.storge.Consts;
import com.callalix.h5sdk.template.proxy.storge.local.ConfigDataUtil;
import com.callalix.h5sdk.template.proxy.util.UniqueIdUtil;

import java.util.Map;

public class CApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        //Appsflyer组件初始化
        initAppsflyer(this);
    }
    private void initAppsflyer(final android.app.Application application) {
        // 设置反馈回调
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                Log.i(Consts.TAG, "onInstallConversionDataLoaded" + conversionData.toString());
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.i(Consts.TAG, "onInstallConversionFailure" + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                Log.i(Consts.TAG, "onAppOpenAttribution" + attributionData.toString());
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.i(Consts.TAG, "onAttributionFailure" + errorMessage);
            }
        };
        // The ids are set before init and startTracking so they are already in place when tracking
        // begins.
        AppsFlyerLib.getInstance().setAndroidIdData(Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        AppsFlyerLib.getInstance().setCustomerUserId(UniqueIdUtil.getUniqueId(application));
        // If the package lookup fails, ConfigDataUtil returns null and that null is passed to init
        // as the key.
        String appsflyer_dev = ConfigDataUtil.getApplicationMetaData(this, Consts.APPSFLYER);
        AppsFlyerLib.getInstance().init(appsflyer_dev, conversionDataListener);
        AppsFlyerLib.getInstance().startTracking(application);
    }
}
