package com.peltevan.developtools.router.callback;

import java.util.HashMap;

/**同步动作回调执行回调继承接口
 */
public interface RouterSynchronizationCallBack<T> {

    /**
     * 同步动作执行完毕返回路由的结果
     * @param result 统一返回结果
     * @param next 还拥有下一条路由的话可以在执行完成后调用该路由
     */
    T callBack(HashMap result, RouterAsynchronousCallBack next);

}
