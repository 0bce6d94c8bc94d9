/*
 * Checks the URLs ApiUrls builds from its static useAlternateHost and extraParam fields. tearDown
 * resets both, because static values would carry into other tests.
 */
package com.peldevik.overseas.sdk.common.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ApiUrlsTest {

    @After
    public void tearDown() {
        ApiUrls.useAlternateHost = false;
        ApiUrls.extraParam = "";
    }

    @Test
    public void urlsCarryTheHostTheActionIdAndTheExtraParam() {
        ApiUrls.extraParam = "ch9";
        assertEquals("https://lo.gamesdk.example/a?v=51229&r=1&z=ch9", ApiUrls.ApiAction.GAME_LOGIN.getUrl());
        assertEquals("https://c.gamesdk.example/a?v=51229&r=52&z=ch9", ApiUrls.ApiAction.GET_CHARGE.getPayUrl());
        ApiUrls.useAlternateHost = true;
        // With the alternate host on, a URL is the backup base, then the action's r value, then z
        // with the extra param.
        assertEquals(ApiUrls.backupGameUrl + "&r=66&z=ch9", ApiUrls.ApiAction.RECORD_USERROLE.getUrl());
        assertEquals(ApiUrls.backupPayUrl + "&r=56&z=ch9", ApiUrls.ApiAction.MYCARD_INGAME_CHARGE.getPayUrl());
    }
}
