/*
 * Stand-in for the channel SDK's Application (the real SDK can't be had here): a plain
 * android.app.Application that the game's Application extends.
 */
package com.peldevik.overseas.sdk;

public class Application extends android.app.Application {
}
