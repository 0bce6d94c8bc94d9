/*
 * Static holder for the application Context; OrganizationCenter.needLower reads it, so it must be
 * set before routes are checked.
 */
package com.peltevan.developtools.router.organization;

import android.content.Context;

public class Common{
    public static Context mApplicationContext;

}
