/*
 * Builder for method-type routes; each call to getRouterExecuter returns a new
 * RouterExecuterMethod to run it.
 */
package com.peltevan.developtools.router.routertype.builder;

import com.peltevan.developtools.router.routertype.executer.RouterExecuter;
import com.peltevan.developtools.router.routertype.executer.RouterExecuterMethod;

/**
 * 方法类型Builder
 */

public class BuilderMethodRouter extends Builder {

    @Override
    public RouterExecuter getRouterExecuter() {
        return new RouterExecuterMethod();
    }
}
