/*
 * Declares the key an injected value is supplied under; default retention applies because none is
 * declared.
 */
package com.peltevan.developtools.router.annotation;

/**
 * 用于标识那些类属性信息需要通过外部传入，以及外部传入信息时候所携带的信息的KEY
 */
public @interface InjectParameter {

    String key();

}
