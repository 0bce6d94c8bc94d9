/*
 * Registers route executors into a single RouterInternel. The private constructor creates it,
 * gives it the shared LowerRouterIterator and hands it to Router, so Router can execute routes
 * only once this singleton exists. registModuleRouters pulls three lists from a module interface
 * in order: normal routes, entrance routes and lower entrance routes. Each entry with a non-empty
 * path and an executor is added. Entrance and lower entrance entries are also recorded in
 * RouterOrganization under the module id, and lower entries go through addLowerRouter instead of
 * addRouter.
 */
package com.peltevan.developtools.router;

import android.content.Context;

import com.peltevan.developtools.router.core.ModuleRouterServerInterface;
import com.peltevan.developtools.router.core.RouterInternel;
import com.peltevan.developtools.router.core.model.RouterEnterenceEntity;
import com.peltevan.developtools.router.core.model.RouterEntity;
import com.peltevan.developtools.router.iterator.RouterIterator;
import com.peltevan.developtools.router.organization.Common;
import com.peltevan.developtools.router.organization.iterator.LowerRouterIterator;
import com.peltevan.developtools.router.routertype.executer.RouterExecuter;

import java.util.List;

/**用于注册用户模块内的路由实体
 */
public class RouterRegister {

    private static volatile RouterRegister mInstance;
    private RouterInternel mRouterInternel;

    /**
     *  注册使用接口的路由
     * @param moduleRouterInterface moduleRouterServer
     * @param context 上下文实体
     */
    public void registModuleRouters(ModuleRouterServerInterface moduleRouterInterface, Context context){
        // Fills the shared context only when nothing has set it yet, so an earlier value is kept.
        // This does not set RouterInit's flag, so Router keeps returning router_need_init until
        // RouterInit.init runs.
        if(null == Common.mApplicationContext){
            Common.mApplicationContext = context.getApplicationContext();
        }
        // If any of the three lists comes back null, the for-each loop throws: lists already
        // processed stay registered and the later ones are skipped.
        initNormalRouters(moduleRouterInterface);
        initEnterenceRouters(moduleRouterInterface);
        initLowerEnterenceRouters(moduleRouterInterface);
    }

    /**
     * 注册路由
     * @param path 注册路由路径
     * @param routerExecuter 实际跳转动作
     */
    public void addRouter(String path, RouterExecuter routerExecuter){
        mRouterInternel.addRouter(path, routerExecuter);
    }

    /**
     * 注册入口路由降级
     */
    public void addModuleEnterenceLowerRouter(String path, RouterExecuter routerExecuter){
        mRouterInternel.addLowerRouter(path, routerExecuter);
    }

    /**
     * 移除路由
     * @param path 移除路由路径
     */
    public void removeRouter(String path){
        mRouterInternel.removeRouter(path);
    }

    /**
     * @param iterator 注册路由遍历器
     */
    public void addRouterIterator(RouterIterator iterator){
        mRouterInternel.addIterator(iterator);
    }

    /**
     * @param iterator 需要移除的遍历器
     */
    public void removeIterator(RouterIterator iterator){
        mRouterInternel.removeIterator(iterator);
    }

    private void initNormalRouters(ModuleRouterServerInterface moduleRouterInterface){
        List<RouterEntity> routerList = moduleRouterInterface.initNormalRouters();
        // Entries that are null, have a null or empty selfPath, or lack an executor are skipped
        // without notice; the two entrance loops below apply the same filter.
        for (RouterEntity itemRouterEntity : routerList) {
            if(null != itemRouterEntity){
                if(null != itemRouterEntity.selfPath && !("").equals(itemRouterEntity.selfPath)){
                    if(null != itemRouterEntity.routerExecuter){
                        addRouter(itemRouterEntity.selfPath, itemRouterEntity.routerExecuter);
                    }
                }
            }
        }
    }

    private void initEnterenceRouters(ModuleRouterServerInterface moduleRouterInterface){
        List<RouterEnterenceEntity> routerEnterenceList = moduleRouterInterface.initEnterenceRouters();
        // The module id is read once per list and applied to every entry in it.
        String currentModuleId = moduleRouterInterface.getCurrentModuleId();
        for (RouterEnterenceEntity itemRouterEntity : routerEnterenceList) {
            if(null != itemRouterEntity){
                if(null != itemRouterEntity.selfPath && !("").equals(itemRouterEntity.selfPath)){
                    if(null != itemRouterEntity.routerExecuter){
                        addModuleEnterenceRouter(itemRouterEntity, currentModuleId);
                    }
                }
            }
        }
    }

    private void initLowerEnterenceRouters(ModuleRouterServerInterface moduleRouterInterface){
        List<RouterEnterenceEntity> routerEnterenceList = moduleRouterInterface.initLowerEnterenceRouters();
        String currentModuleId = moduleRouterInterface.getCurrentModuleId();
        for (RouterEnterenceEntity itemRouterEntity : routerEnterenceList) {
            if(null != itemRouterEntity){
                if(null != itemRouterEntity.selfPath && !("").equals(itemRouterEntity.selfPath)){
                    if(null != itemRouterEntity.routerExecuter){
                        addModuleLowerEnterenceRouter(itemRouterEntity, currentModuleId);
                    }
                }
            }
        }
    }

    /**
     * The entry is recorded with the organisation first, then made executable under the same
     * selfPath.
     */
    private void addModuleEnterenceRouter(RouterEnterenceEntity routerEnterenceEntity, String currentModuleId){
        RouterOrganization.getInstance().registModuleEnterence(routerEnterenceEntity, currentModuleId);
        mRouterInternel.addRouter(routerEnterenceEntity.selfPath, routerEnterenceEntity.routerExecuter);
    }

    /**
     * Same recording step as for entrance routes, but the executor is stored as a lower route
     * instead of a normal one.
     */
    private void addModuleLowerEnterenceRouter(RouterEnterenceEntity routerEnterenceEntity, String currentModuleId){
        RouterOrganization.getInstance().registModuleEnterence(routerEnterenceEntity, currentModuleId);
        mRouterInternel.addLowerRouter(routerEnterenceEntity.selfPath, routerEnterenceEntity.routerExecuter);
    }

    /**
     * 注入路由器入参参数，目前不做任何处理
     * @param injectObj 被注入的对象
     */
    public void inJection(Object injectObj){
    }

    private RouterRegister(){
        mRouterInternel = new RouterInternel();
        // Attaching the LowerRouterIterator singleton here ties this router to the lower paths
        // filled through RouterOrganization.initNeedLowerPathList.
        mRouterInternel.addIterator(LowerRouterIterator.getInstance());
        Router.getInstance().init(mRouterInternel);
    }

    /**
     * Double-checked locking on a volatile field; the first call also wires the internal router
     * into Router.
     */
    public static RouterRegister getInstance(){
        if (mInstance == null){
            synchronized (RouterRegister.class){
                if(mInstance == null){
                    mInstance = new RouterRegister();
                }
            }
        }
        return mInstance;
    }

}
