package com.peltevan.developtools.router.callback;

import java.util.List;

/**异步动作回调执行回调继承接口
 */
public interface RouterAsynchronousCallBack<T> {

    /**
     * 异步动作执行完毕返回路由的结果，用于路由整体只有一条路由结果的情况
     * @param result 统一返回结果
     */
    void callBack(T result);

    /**
     * 异步动作执行完毕返回路由的结果，用于路由整体有多条路由结果的情况
     * @param result 统一返回结果
     */
    void callBack(List<T> result);
}
