/*
 * Stand-in for the channel SDK's login callback (the real SDK can't be had here).
 */
package com.peldevik.overseas.sdk;

public interface ILoginCallback {
    void callback(int code, String desc, LoginResult result);
}
