package com.peltevan.developtools.router.routertype.executer;

import com.peltevan.developtools.router.callback.RouterSynchronizationCallBack;
import com.peltevan.developtools.router.model.RouterResult;
import com.peltevan.developtools.router.routertype.builder.Builder;

/**
 * 路由执行器，由注册路由的模块提供
 */
public abstract class RouterExecuter {

    /**
     * 路由的取值回调，由注册路由的模块设置
     */
    public RouterSynchronizationCallBack routerValueCallBack;

    /**
     * 同步执行路由
     */
    public abstract RouterResult invoke(Builder builder);

    /**
     * 异步执行路由，结果通过builder的methodCall返回
     */
    public abstract RouterResult invokeAsynchronous(Builder builder);
}
