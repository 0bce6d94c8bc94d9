/*
 * Runs a method-type route by passing the builder's params to the inherited routerValueCallBack
 * and packing its outcome into a RouterResult. invoke takes only a value returned directly.
 * invokeAsynchronous also supplies a callback that fills the same result and hands it to the
 * builder's methodCall.
 */
package com.peltevan.developtools.router.routertype.executer;

import com.peltevan.developtools.router.callback.RouterAsynchronousCallBack;
import com.peltevan.developtools.router.model.RouterResult;
import com.peltevan.developtools.router.routertype.builder.Builder;
import com.peltevan.developtools.router.routertype.builder.BuilderMethodRouter;

import java.util.List;

/**
 * 调用方法类型执行器
 */

public class RouterExecuterMethod extends RouterExecuter {

    @Override
    public RouterResult invokeAsynchronous(final Builder builder) {
        // This one object is both returned and passed to methodCall, so a later asynchronous
        // callBack changes the instance the caller already holds.
        final RouterResult result = new RouterResult();
        // The cast sits outside the try, so a builder of another type throws instead of setting
        // ROUTER_CALL_ERROR.
        final BuilderMethodRouter builderMethodRouter = (BuilderMethodRouter) builder;
        try {
            // A value that callBack(Object) stored while the value callback ran is kept when it
            // returns null.
            Object returnValue =
                    routerValueCallBack.callBack(builder.params, new RouterAsynchronousCallBack() {
                        @Override
                        public void callBack(Object resultValue) {
                            result.result = resultValue;
                            // methodCall runs on every callBack, so a value callback that reports
                            // twice delivers the result twice.
                            builderMethodRouter.methodCall.call(result);
                        }

                        @Override
                        public void callBack(List results) {
                            result.resultList = results;
                            builderMethodRouter.methodCall.call(result);
                        }
                    });
            // A non-null direct return value overwrites any value that callBack(Object) set during
            // the call.
            if (null != returnValue) {
                result.result = returnValue;
            }
        } catch (Exception e) {
            // Any exception becomes ROUTER_CALL_ERROR with the exception text in errorDescription.
            e.printStackTrace();
            result.resultCode = RouterResult.ROUTER_CALL_ERROR;
            result.errorDescription = e.toString();
        }
        return result;
    }

    @Override
    public RouterResult invoke(Builder builder) {
        RouterResult result = new RouterResult();
        Object data;
        BuilderMethodRouter builderMethodRouter = (BuilderMethodRouter) builder;
        try {
            // Passing null as the asynchronous callback means the value callback must return its
            // answer directly.
            data = routerValueCallBack.callBack(builderMethodRouter.params, null);
        } catch (Exception e) {
            e.printStackTrace();
            result.resultCode = RouterResult.ROUTER_CALL_ERROR;
            result.errorDescription = e.toString();
            // Returning here leaves result.result unset on failure.
            return result;
        }
        result.result = data;
        return result;
    }
}
