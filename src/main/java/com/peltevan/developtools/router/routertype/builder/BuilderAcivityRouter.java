package com.peltevan.developtools.router.routertype.builder;

/**
 * 入口路由类型Builder，上下文为发起跳转的activity
 */
public class BuilderAcivityRouter extends Builder {
}
