/*
 * Callback that receives a single RouterResult when a routed action finishes.
 */
package com.peltevan.developtools.router.callback;

import com.peltevan.developtools.router.model.RouterResult;

/**
 * 用于处理动作回调的映射回调
 */
public interface RouterMethodCallBack {

    void call(RouterResult result);

}
