/*
 * Coordinates two helpers that the private constructor creates together. RouterMarkCenter records
 * module entrance paths and the current position, and OrganizationCenter rewrites route targets
 * and keeps crash-related lowering configuration. Router calls onRouter before executing a route,
 * and RouterRegister calls registModuleEnterence while registering. The public methods let the app
 * change targets, declare paths that need a lower route, and report or clear crashes.
 */
package com.peltevan.developtools.router;

import android.app.Activity;
import android.content.Context;

import com.peltevan.developtools.router.core.model.RouterEnterenceEntity;
import com.peltevan.developtools.router.organization.OrganizationCenter;
import com.peltevan.developtools.router.organization.RouterMarkCenter;
import com.peltevan.developtools.router.organization.iterator.LowerRouterIterator;
import com.peltevan.developtools.router.routertype.builder.Builder;

import java.util.List;
import java.util.Map;

/**负责路由之间的整理工作，供Router调用
 */
public class RouterOrganization {

    private static volatile RouterOrganization mInstance;
    private RouterMarkCenter mRouterMarkCenter;
    private OrganizationCenter mOrganizationCenter;

    public void onCrash(Context context, Exception e){
        if(null != mRouterMarkCenter){
            // Reads the mark center's current module id and entrance path, so the crash is tied to
            // them.
            String currentModuleId = mRouterMarkCenter.currentModuleId;
            String currentEnterencePath = mRouterMarkCenter.currentEnterencePath;
            mOrganizationCenter.onCrash(context, currentModuleId, currentEnterencePath);
        }
    }

    public void clearCrash(Context context){
        mOrganizationCenter.clearCrashLowerConfig(context);
    }

    /**
     * 如果需要降级，初始化需要降级的路由列表
     */
    public void initNeedLowerPathList(List<String> lowerPaths){
        // Each path goes into the shared LowerRouterIterator singleton, the same iterator
        // RouterRegister attaches to its internal router. A null list throws in this loop.
        for(String lowerPath:lowerPaths){
            LowerRouterIterator.getInstance().addNeedIteratorPath(lowerPath);
        }
    }

    /**
     * 改变路由的对应，之前对应的页面将覆盖
     * @param routers 路由对应哈希表，key：源路由
     */
    public void changeRouterTarget(Map<String, String> routers){
        mOrganizationCenter.changeRouterTarget(routers);
    }

    /**
     * 记录所有的入口路由
     * @param routerEntity 路由解释器
     * @param moduleId 使用的模块ID
     */
    protected void registModuleEnterence(RouterEnterenceEntity routerEntity, String moduleId){
        mRouterMarkCenter.registModuleEnterence(routerEntity, moduleId);
    }

    /**
     * 交给组织中心监测，如果该路由有变化则在实际路由器启动前修改路由解释器
     * @param builder 路由解释器
     */
    protected void onRouter(Builder builder){
        //改变路由轨迹
        mOrganizationCenter.checkRouterPath(builder);
        // Because the path is checked first, the mark center records the builder after any
        // rewrite.
        mRouterMarkCenter.onRouter(builder);
    }

    /**
     * 记录之前一个入口路由和下一个路由路径，并交给组织中心监测
     * @param activity 上下文实体
     * @param nextPath 下一个路由路径
     */
    protected Builder onRouter(Activity activity, String nextPath){
        // Here the order is reversed: the mark center builds the builder from the activity and
        // next path, and only a non-null result is checked for rewriting.
        Builder routerBuilder = mRouterMarkCenter.onRouter(activity, nextPath);
        //改变路由轨迹
        if(null != routerBuilder){
            mOrganizationCenter.checkRouterPath(routerBuilder);
        }
        return routerBuilder;
    }

    private RouterOrganization(){
        mRouterMarkCenter = new RouterMarkCenter();
        mOrganizationCenter = new OrganizationCenter();
    }

    public static RouterOrganization getInstance(){
        if (mInstance == null){
            synchronized (RouterOrganization.class){
                if(mInstance == null){
                    mInstance = new RouterOrganization();
                }
            }
        }
        return mInstance;
    }
}
