/*
 * Tracks crashes and reroutes paths. onCrash adds one to a stored counter for the module ID and
 * another for the entry path, both kept under the same SharedPreferences key space.
 * checkRouterPath first swaps the Builder's routerTag through the redirect map, then reads the
 * crash count of the resulting tag and, at three or more, puts it on LowerRouterIterator's list.
 */
package com.peltevan.developtools.router.organization;

import android.content.Context;

import com.peltevan.developtools.router.organization.iterator.LowerRouterIterator;
import com.peltevan.developtools.router.organization.util.SharedPreferencesUtils;
import com.peltevan.developtools.router.routertype.builder.Builder;

import java.util.HashMap;
import java.util.Map;

public class OrganizationCenter {
    /**
     * Crash count at which a path is demoted; a path with 2 crashes still routes normally, while
     * at 3 it is listed.
     */
    public static final int CRASH_TO_DEMOTION = 3;
    //存储路由改变的数据
    private Map<String,String> reRouterTargets = new HashMap<>();

    public void onCrash(Context context,String currentModuleId,String currentEnterencePath){
        //模块崩溃统计
        if(currentModuleId!=null&&!"".equals(currentModuleId)){
            int lastModuleCrashNum = SharedPreferencesUtils.getParam(context,currentModuleId,0);
            lastModuleCrashNum += 1;
            SharedPreferencesUtils.setParam(context,currentModuleId,lastModuleCrashNum);
        }
        //路由崩溃统计
        if(currentEnterencePath!=null&&!"".equals(currentEnterencePath)){
            int lastPathCrashNum = SharedPreferencesUtils.getParam(context,currentEnterencePath,0);
            lastPathCrashNum +=1;
            SharedPreferencesUtils.setParam(context,currentEnterencePath,lastPathCrashNum);
        }
    }

    public void clearCrashLowerConfig(Context context){
        SharedPreferencesUtils.clear(context);
    }

    public  void changeRouterTarget(Map<String,String> targets){
        reRouterTargets.putAll(targets);
    }

    public  void checkRouterPath(Builder builder){
        //判断修改目标路径
        needChangeTarget(builder);
        //判断降级
        needLower(builder);
    }

    private void needChangeTarget(Builder builder){
        String path = builder.routerTag;
        // Only one hop is applied: with A mapped to B and B mapped to C, a tag of A ends as B.
        if(reRouterTargets.get(path)!=null&&!"".equals(reRouterTargets.get(path))){
            builder.routerTag = reRouterTargets.get(path);
        }
    }

    private void needLower(Builder builder){
        // Reads through the static Common context, not a context passed in by the caller.
        int totalCrash = SharedPreferencesUtils.getParam(Common.mApplicationContext,builder.routerTag,0);
        if(totalCrash>= CRASH_TO_DEMOTION){
            LowerRouterIterator.getInstance().addNeedIteratorPath(builder.routerTag);
        }
    }
}
