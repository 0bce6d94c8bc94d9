/*
 * Starts GameActivity under Robolectric with the manifest's Application and drives it the way the
 * page would. open builds a fresh Activity and feeds each link to the WebView's client in order.
 * pageGot reads the last script sent to the page, logged searches log output, and awaitEvent polls
 * AppsFlyer's log for sent events. setUp resets the shared CmgeSdkManager answers before each
 * test, so each test changes only what it needs. Most tests send the init link before the call
 * they check.
 */
package com.peltevan.h5sdk.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.callalix.h5sdk.template.proxy.ClientSDK;
import com.callalix.h5sdk.template.proxy.storge.local.ConfigDataUtil;
import com.callalix.h5sdk.template.proxy.util.UniqueIdUtil;
import com.callalix.h5sdk.template.youle.CApplication;
import com.callalix.h5sdk.template.youle.R;
import com.peldevik.overseas.sdk.CmgeSdkManager;
import com.peldevik.overseas.sdk.LoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The URL loaded when the APK holds no game URL entry, which comes from the meta-data
     * fallback.
     */
    private static final String GAME_URL = "http://localhost:8080/index.html";
    /**
     * A pay link carrying every order field; %20 decodes to a space, which the logged goodsDes=60
     * gems checks. price is left off so tests can append it or not.
     */
    private static final String PAY = "yulan://nativemethod/pay?productId=p1&productName=Gems&productDecs=60%20gems"
            + "&roleId=r1&roleName=Hero&serverId=s1&serverName=S1&payExtre=order-9&paySuccessUrl=http://localhost/ok";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppsFlyerLib.getInstance().setDebugLog(true);
        // With no account and fail code -2, login answers user left the login; fail code -1 gives
        // login failed instead.
        CmgeSdkManager.getInstance().setLoginAccount(null);
        CmgeSdkManager.getInstance().setLoginFailCode(-2);
        CmgeSdkManager.getInstance().setPayAnswersPaid(false);
    }

    @Test
    public void startSetsAppsFlyerUpAndLoadsTheGamePage() {
        assertTrue(app instanceof CApplication);
        // The AppsFlyer user id must equal this install's unique id, so the Application's start
        // has already set it.
        assertEquals(UniqueIdUtil.getUniqueId(app),
                AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));
        // The AppsFlyer key is expected to be dev-key-not-set.
        assertEquals("dev-key-not-set", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        assertEquals(GAME_URL, shadowOf(webView(open())).getLastLoadedUrl());
    }

    @Test
    public void initAnswersTheChannelsCodeAndGivesTheSplash() throws Exception {
        // Init answers code 0 with the code string 111111 and sends af_login.
        assertEquals("nativeCallback(\"init\",0,\"111111\")", pageGot(open("yulan://nativemethod/init")));
        awaitEvent("af_login");
        assertEquals(R.drawable.splash, ClientSDK.getInstance().getSplashImage());
        assertNotNull(app.getDrawable(ClientSDK.getInstance().getSplashImage()));
    }

    @Test
    public void loginAnswersTheAccountWithTheUniqueId() throws Exception {
        LoginResult account = new LoginResult();
        account.userId = "u1";
        account.userName = "ann";
        account.isVIP = "false";
        account.timestamp = "1700000000";
        account.sign = "s1";
        CmgeSdkManager.getInstance().setLoginAccount(account);
        // The login answer lists the account as query-style pairs, with the install's uniqueId
        // appended last.
        assertEquals("nativeCallback(\"login\",0,\"userId=u1&userName=ann&isVIP=false&timestamp=1700000000&sign=s1"
                        + "&uniqueId=" + UniqueIdUtil.getUniqueId(app) + "\")",
                pageGot(open("yulan://nativemethod/init", "yulan://nativemethod/login")));
        // showDragonController is logged after this successful login.
        assertTrue(logged("CmgeSdkStandIn", "showDragonController"));
        awaitEvent("af_createrole");
    }

    @Test
    public void loginLeftByTheUserOrFailedFails() {
        assertEquals("nativeCallback(\"login\",-101,\"user left the login\")",
                pageGot(open("yulan://nativemethod/init", "yulan://nativemethod/login")));
        // The controller is not shown when the user leaves the login.
        assertFalse(logged("CmgeSdkStandIn", "showDragonController"));
        CmgeSdkManager.getInstance().setLoginFailCode(-1);
        assertEquals("nativeCallback(\"login\",-101,\"login failed\")",
                pageGot(open("yulan://nativemethod/init", "yulan://nativemethod/login")));
    }

    @Test
    public void payHandsTheGoodsToTheSdkAndFailsUnpaid() {
        // Unpaid, pay answers -101 with the reason, yet the goods were still handed to the SDK, as
        // the log entries checked next show.
        assertEquals("nativeCallback(\"pay\",-101,\"not paid: no billing service here\")",
                pageGot(open("yulan://nativemethod/init", PAY + "&price=6.99")));
        // Each pair maps a link param to an SDK field, for example productId to feePointID,
        // productDecs to goodsDes and payExtre to callBackInfo.
        for (String entry : new String[] {"server=S1", "serverId=s1", "role=Hero", "roleId=r1", "goodsDes=60 gems",
                "goodsName=Gems", "feePointID=p1", "title=支付", "callBackInfo=order-9"}) {
            assertTrue(entry, logged("CmgeSdkStandIn", entry));
        }
    }

    @Test
    public void paidPayAnswersTheSuccessUrlAndTracksThePrice() throws Exception {
        CmgeSdkManager.getInstance().setPayAnswersPaid(true);
        // A paid order answers with paySuccessUrl, whose slashes JSONObject.quote writes as \/.
        assertEquals("nativeCallback(\"pay\",0,\"http:\\/\\/localhost\\/ok\")",
                pageGot(open("yulan://nativemethod/init", PAY + "&price=6.99")));
        String data = awaitEvent("af_purchase");
        // The event data is logged JSON-escaped, hence the escaped quote before the revenue of
        // 6.99; the currency is TWD.
        assertTrue(data, data.contains("af_revenue\\\":6.99") && data.contains("TWD"));
    }

    @Test
    public void payWithNoPriceStillPaysWithZeroRevenue() throws Exception {
        CmgeSdkManager.getInstance().setPayAnswersPaid(true);
        assertEquals("nativeCallback(\"pay\",0,\"http:\\/\\/localhost\\/ok\")",
                pageGot(open("yulan://nativemethod/init", PAY)));
        String data = awaitEvent("af_purchase");
        // Without price, the payment still succeeds and the revenue is 0.
        assertTrue(data, data.contains("af_revenue\\\":0"));
    }

    @Test
    public void recordRoleInfoRecordsTheRoleAndTracksLevelTen() throws Exception {
        open("yulan://nativemethod/init",
                "yulan://nativemethod/recordRoleInfo?serverId=s1&serverName=S1&roleId=r1&roleName=Hero&roleLevel=10");
        // The role fields go to the SDK in one logged line.
        assertTrue(logged("CmgeSdkStandIn",
                "recordUserRole serverId=s1 serverName=S1 roleId=r1 roleName=Hero roleLevel=10"));
        // Level 10 sends af_level_10.
        awaitEvent("af_level_10");
    }

    @Test
    public void recordRoleInfoTracksOnlyTheExactLevels() throws Exception {
        // Sends levels 11 and 20; only 20 sends an event, so level events fire on exact levels,
        // not on every level.
        open("yulan://nativemethod/init", "yulan://nativemethod/recordRoleInfo?roleLevel=11",
                "yulan://nativemethod/recordRoleInfo?roleLevel=20");
        awaitEvent("af_level_20");
        // The pause gives any event for level 11 time to appear before the events are counted.
        Thread.sleep(500);
        assertEquals(1, events("af_level_").size());
    }

    @Test
    public void exitFinishesTheGame() {
        assertTrue(open("yulan://nativemethod/init", "yulan://nativemethod/exit").isFinishing());
    }

    @Test
    public void metaDataComesBackInItsOwnType() throws Exception {
        // Writes values straight into the package's meta-data Bundle to check that each one comes
        // back in its stored type.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putInt("INT", 7);
        metaData.putFloat("FLOAT", 1.5f);
        metaData.putBoolean("BOOLEAN", true);
        assertEquals("com.callalix.h5sdk.template.youle.Entity", ConfigDataUtil.getApplicationMetaData(app, "ENTITY_PATH"));
        assertEquals(7, (int) ConfigDataUtil.<Integer>getApplicationMetaData(app, "INT"));
        assertEquals(1.5f, ConfigDataUtil.<Float>getApplicationMetaData(app, "FLOAT"), 0f);
        assertEquals(true, ConfigDataUtil.getApplicationMetaData(app, "BOOLEAN"));
        // A missing key comes back as false, not null.
        assertEquals(false, ConfigDataUtil.getApplicationMetaData(app, "MISSING"));
    }

    @Test
    public void uniqueIdStaysTheSame() {
        String id = UniqueIdUtil.getUniqueId(app);
        assertFalse(id.isEmpty());
        // A second call returns the stored id rather than a new one.
        assertEquals(id, UniqueIdUtil.getUniqueId(app));
    }

    @Test
    public void gameUrlComesFromTheApkEntryElseTheMetaData() throws Exception {
        // The Activity reads the game URL from an entry name in the APK at sourceDir:
        // META-INF/gameUrl_ followed by the URL, with characters such as ? and _ kept.
        app.getApplicationInfo().sourceDir = apk("META-INF/gameUrl_https://localhost/play?a_b");
        assertEquals("https://localhost/play?a_b", shadowOf(webView(open())).getLastLoadedUrl());
        // An APK without that entry falls back to the meta-data URL.
        app.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF");
        assertEquals(GAME_URL, shadowOf(webView(open())).getLastLoadedUrl());
    }

    private GameActivity open(String... links) {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        WebView webView = webView(activity);
        for (String link : links) {
            // Each link must be intercepted; the client returns true only for links it passes to
            // NativeMethodProxy.
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        }
        return activity;
    }

    private static WebView webView(GameActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Each answer replaces the previous script, so this is the answer to the last link that
     * produced one.
     */
    private static String pageGot(GameActivity activity) {
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** AppsFlyer sends events on its own threads: waits for the event and returns the data it sent. */
    private static String awaitEvent(String event) throws InterruptedException {
        // Polls up to 100 times at 100 ms each, about ten seconds, before failing.
        for (int i = 0; i < 100; i++) {
            List<String> sent = events(event);
            if (!sent.isEmpty()) {
                return sent.get(0);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("AppsFlyer event not sent: " + event);
    }

    private static List<String> events(String namePrefix) {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppsFlyerLib.LOG_TAG)) {
            // With debug logging on, AppsFlyer logs each sent event as a data: line. Matching the
            // event name by prefix lets events("af_level_") count every level event.
            if (item.msg.startsWith("data: ") && item.msg.contains("\"eventName\":\"" + namePrefix)) {
                events.add(item.msg);
            }
        }
        return events;
    }

    /**
     * Writes a temporary zip holding one empty entry and returns its path; the file is deleted
     * when the JVM exits.
     */
    private static String apk(String entry) throws Exception {
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        return apk.getPath();
    }
}
