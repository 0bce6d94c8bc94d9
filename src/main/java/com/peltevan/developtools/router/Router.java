/*
 * Single entry point through which callers trigger a route. Each invoke first checks that
 * RouterInit has been initialised, and returns an error result without routing if it has not. Once
 * initialised, the request passes through RouterOrganization, which can rewrite and record the
 * path, and is then executed by the RouterInternel. RouterRegister's constructor supplies that
 * RouterInternel through init, so it must have run before any invoke.
 */
package com.peltevan.developtools.router;

import android.app.Activity;

import com.peltevan.developtools.router.core.RouterInternel;
import com.peltevan.developtools.router.model.RouterResult;
import com.peltevan.developtools.router.routertype.builder.Builder;

/**用于用户调用Router打开其他页面以及与组织中的路由器联系
 */
public class Router {

    private static volatile Router mInstance;
    private RouterInternel mRouterInternel;

    /**
     * 获取路由结果
     * @param builder 路由器解析器
     * @return 路由结果
     */
    public RouterResult invoke(Builder builder){
        RouterResult routerResult;
        routerResult = checkInit();
        if(null != routerResult){
            return routerResult;
        }else{
            // Organisation runs before execution, so the internal router sees any retargeted path
            // already written into the builder.
            RouterOrganization.getInstance().onRouter(builder);
            routerResult = mRouterInternel.invoke(builder);
        }
        return routerResult;
    }

    /**
     * 获取路由结果，路由路径由当前activity和下一个路由路径生成
     */
    public RouterResult invoke(final Activity activity, final String nextPath){
        RouterResult routerResult;
        routerResult = checkInit();
        if(null != routerResult){
            return routerResult;
        }else{
            // The builder is made from the current activity and the next path; RouterOrganization
            // allows it to be null and passes it on unchanged.
            Builder routerBuilder = RouterOrganization.getInstance().onRouter(activity, nextPath);
            routerResult = mRouterInternel.invoke(routerBuilder);
        }
        return routerResult;
    }

    /**
     * Returning null signals "initialised". A non-null result carries ROUTER_CALL_ERROR with the
     * router_need_init description.
     */
    private RouterResult checkInit(){
        if(false == RouterInit.getInstance().checkInited()){
            RouterResult routerResult = new RouterResult();
            routerResult.resultCode = RouterResult.ROUTER_CALL_ERROR;
            routerResult.errorDescription = "router_need_init";
            return routerResult;
        }
        return null;
    }

    /**
     * RouterRegister's private constructor calls this, handing over the executing router it owns.
     */
    protected void init(RouterInternel routerInternel){
        this.mRouterInternel = routerInternel;
    }

    private Router(){

    }

    /**
     * Double-checked locking on a volatile field, so at most one instance is created across
     * threads.
     */
    public static Router getInstance(){
        if (mInstance == null){
            synchronized (Router.class){
                if(mInstance == null){
                    mInstance = new Router();
                }
            }
        }
        return mInstance;
    }

}
