/*
 * Records which module owns each entry path and which one is being routed to. Modules register
 * entry entities by selfPath, and the first registration for a path wins. onRouter(Activity, path)
 * looks the path up, builds an activity Builder carrying that path and the Activity, and stores
 * the module ID and path in the public current fields.
 */
package com.peltevan.developtools.router.organization;

import android.app.Activity;

import com.peltevan.developtools.router.core.model.RouterEnterenceEntity;
import com.peltevan.developtools.router.routertype.builder.Builder;
import com.peltevan.developtools.router.routertype.builder.BuilderAcivityRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存模块和路由的对应关系
 * Router对应的Enterence
 * Enterence和对应的ModuleId
 */

public class RouterMarkCenter {
    //路由路径和对应的模块ID
    private Map<String,String> moduleRouterMark;
    //路由路径和对应的路由实体
    private Map<String,RouterEnterenceEntity> moduleRouterEntities;

    //记录当前的调用Tag
    public String currentModuleId;
    public String currentEnterencePath;

    public RouterMarkCenter(){

        moduleRouterMark = new HashMap<>();
        moduleRouterEntities = new HashMap<>();

    }

    /**
     * A null entity, an empty module ID or an empty selfPath is dropped without any error.
     */
    public void registModuleEnterence(RouterEnterenceEntity routerEntity,String moduleId){
        if(routerEntity==null||moduleId ==null||"".equals(moduleId)){
            return;
        }
        if(routerEntity.selfPath ==null||"".equals(routerEntity.selfPath)){
            return;
        }
        //已注册过的路径不再被其他模块覆盖
        if(moduleRouterMark.get(routerEntity.selfPath)!=null){
            return;
        }
        moduleRouterMark.put(routerEntity.selfPath,moduleId);
        moduleRouterEntities.put(routerEntity.selfPath,routerEntity);
    }

    public void onRouter(Builder builder){
        if(builder==null){
            return;
        }
        String moduleId = moduleRouterMark.get(builder.routerTag);
        // An unregistered tag leaves the previous module ID and path in place, so the current
        // fields can still point at an earlier route.
        if(moduleId!=null&&!"".equals(moduleId)){
            currentModuleId = moduleId;
            currentEnterencePath = builder.routerTag;
        }
    }

    public Builder onRouter(Activity activity,String destinationPath){
        if(destinationPath == null||"".equals(destinationPath)){
            return null;
        }
        //取出配置的路由
        RouterEnterenceEntity currentEnterence = moduleRouterEntities.get(destinationPath);
        if(currentEnterence!=null){
            BuilderAcivityRouter builder = new BuilderAcivityRouter();
            builder.buildTag(currentEnterence.selfPath);
            builder.buildContext(activity);
            //标记当前的模块ID和路由
            onRouter(builder);
            return builder;
        }
        // Returns null for an empty or unregistered path, so callers must check the result before
        // using the Builder.
        return null;
    }

    public String getCurrentModuleId(){
        return currentModuleId;
    }

    public String getCurrentEnterencePath(){
        return currentEnterencePath;
    }


}
