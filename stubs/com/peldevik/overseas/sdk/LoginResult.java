/*
 * Stand-in for the channel SDK's login result (the real SDK can't be had here): the signed-in
 * account that CmgeSdkManager's login hands back.
 */
package com.peldevik.overseas.sdk;

public class LoginResult {
    public String userId;
    public String userName;
    public String isVIP;
    public String timestamp;
    public String sign;
}
