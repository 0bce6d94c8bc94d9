/*
 * Filter hook over a Builder; LowerRouterIterator answers true for demoted paths.
 */
package com.peltevan.developtools.router.iterator;

import com.peltevan.developtools.router.routertype.builder.Builder;

/**
 * 路由过滤迭代器
 */
public interface RouterIterator {
    boolean onRouter(Builder builder);
}
