/*
 * Plain data holder pairing an ordinary route's path with the executer that handles it.
 */
package com.peltevan.developtools.router.core.model;

import com.peltevan.developtools.router.routertype.executer.RouterExecuter;

/**
 * 路由器实体表
 * 1.内部路由的Enterence
 * 2.内部持有对应的Executer
 */
public  class RouterEntity {
    public String selfPath;
    public  RouterExecuter routerExecuter;


    public  RouterEntity(){

    }
}
