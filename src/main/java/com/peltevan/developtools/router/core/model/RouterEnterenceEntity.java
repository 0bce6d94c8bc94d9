/*
 * Plain data holder for one entry route; RouterMarkCenter keys it by selfPath, so an entity with
 * an empty selfPath is never registered.
 */
package com.peltevan.developtools.router.core.model;

import com.peltevan.developtools.router.routertype.executer.RouterExecuter;

import java.util.List;

/**
 * 入口路由器表
 * 内部持有本模块路径、下一个入口路径、默认入口路径和对应的Executer
 */

public class RouterEnterenceEntity {
    //跳转到本模块的路径
    public String selfPath;
    //当前模块默认跳转到某一个路径的
    public String defaultNextEnterencePath;
    //不同模块定制的下一个跳转路径
    public String nextEnterencePath;
    //存储不同模块对应的下一个默认跳转路径
    public List<String> nextModulePaths;
    public RouterExecuter routerExecuter;

}
