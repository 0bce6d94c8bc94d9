/*
 * Generic outcome of a routing call: an integer code, a single result or a list of results, and an
 * error text.
 */
package com.peltevan.developtools.router.model;

import java.util.List;

public class RouterResult<T>{
    /**
     * 路由成功
     */
    public static final int ROUTER_SUCCESS = 0;
    /**
     * 路由调用错误
     */
    public static final int ROUTER_CALL_ERROR = -1;
    /**
     * 路由地址错误
     */
    public static final int ROUTER_PATH_ERROR = -2;
    /**
     * 路由请求参数错误
     */
    public static final int ROUTER_PARAMETER_ERROR = -3;
    /**
     * 路由被迭代了
     */
    public static final int ROUTER_CALL_ITERATORED = -4;

    /**
     * 操作标志码
     */
    public int resultCode;
    /**
     * 路由结果
     */
    public T result;
    /**
     * 错误描述
     */
    public String errorDescription;
    /**
     * 返回的路由列表
     */
    public List<T> resultList;

    /**
     * Starts as ROUTER_SUCCESS (0), so a result stays successful unless the caller overwrites
     * resultCode with one of the negative error codes.
     */
    public RouterResult(){
        this.resultCode = ROUTER_SUCCESS;
    }
}
