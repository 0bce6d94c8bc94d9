/*
 * Request object filled through public fields or chained setters. The base getRouterExecuter
 * supplies no executer and returns null.
 */
package com.peltevan.developtools.router.routertype.builder;

import android.content.Context;

import com.peltevan.developtools.router.callback.RouterMethodCallBack;
import com.peltevan.developtools.router.routertype.executer.RouterExecuter;

import java.util.HashMap;

/**
 * 路由解释器，持有路由路径、参数、回调和上下文
 */
public abstract class Builder {
    //路由路径
    public String routerTag;
    //交给routerValueCallBack的参数
    public HashMap params;
    //异步结果回调
    public RouterMethodCallBack methodCall;
    //入口路由打开页面使用的上下文
    public Context context;

    /**
     * The setters return this, so one object is configured through a chain; the chain's static
     * type is Builder, not the subclass.
     */
    public Builder buildTag(String routerTag) {
        this.routerTag = routerTag;
        return this;
    }

    public Builder buildContext(Context context) {
        this.context = context;
        return this;
    }

    public RouterExecuter getRouterExecuter() {
        return null;
    }
}
