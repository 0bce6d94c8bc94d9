/*
 * Declares an empty public class with no fields or methods.
 */
package com.callalix.h5sdk.template.proxy.js;

public class InteractionJSUtil {
}
