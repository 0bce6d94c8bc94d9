/*
 * Stand-in for the channel SDK's payment answer (the real SDK can't be had here): statusCode 0
 * is paid, any other code is not.
 */
package com.peldevik.overseas.sdk.payment.common.entity;

public class PayCallbackInfo {
    public int statusCode;
    public String desc;
}
