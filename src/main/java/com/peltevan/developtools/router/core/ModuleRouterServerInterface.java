/*
 * Contract a module implements to hand its routes to the router: normal and lower entry route
 * lists, ordinary routes, its module ID, and a hook to release those routes.
 */
package com.peltevan.developtools.router.core;

import com.peltevan.developtools.router.core.model.RouterEnterenceEntity;
import com.peltevan.developtools.router.core.model.RouterEntity;

import java.util.List;

public interface ModuleRouterServerInterface {
    /**
     * 初始化入口路由表
     */
    public List<RouterEnterenceEntity> initEnterenceRouters();

    /**
     * 初始化低级的入口路由表
     */
    public List<RouterEnterenceEntity> initLowerEnterenceRouters();

    /**
     * 初始化普通的路由表
     */
    public List<RouterEntity> initNormalRouters();

    /**
     * 回收释放对象
     */
    public void recycleSelfRouters();

    /**
     * 获取当前模块ID
     */
    public String getCurrentModuleId();
}
