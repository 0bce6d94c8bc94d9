/*
 * Plain holder for one HTTP exchange's outcome: status, streams, error text, exception, length and
 * reply.
 */
package com.callalix.h5sdk.template.proxy.storge.net.urlhttp;

import java.io.InputStream;

public class RealResponse {
    public int code;
    public InputStream inputStream;
    public InputStream errorStream;
    public String netErrorString;
    public Exception exception;
    public long contentLength;
    public String netBackString;
}
