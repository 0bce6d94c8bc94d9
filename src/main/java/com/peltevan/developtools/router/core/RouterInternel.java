/*
 * Holds the route table and sends a Builder to one executer. invoke looks up the normal executer
 * by routerTag, then asks the iterators in the order they were added. The first iterator that
 * returns true swaps in the lowered executer for that tag, or ends the call with
 * ROUTER_CALL_ITERATORED if the tag has none. A null executer gives ROUTER_PATH_ERROR. Otherwise a
 * Builder with a methodCall goes to invokeAsynchronous and any other Builder goes to invoke.
 */
package com.peltevan.developtools.router.core;

import com.peltevan.developtools.router.iterator.RouterIterator;
import com.peltevan.developtools.router.model.RouterResult;
import com.peltevan.developtools.router.routertype.builder.Builder;
import com.peltevan.developtools.router.routertype.executer.RouterExecuter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由表，保存路由路径、降级路由和遍历器，并执行路由
 */
public class RouterInternel {
    private Map<String, RouterExecuter> mRouters = new HashMap<>();
    //被降级路径对应的路由
    private Map<String, RouterExecuter> mLowerRouters = new HashMap<>();
    private List<RouterIterator> mIterators = new ArrayList<>();

    public void addRouter(String path, RouterExecuter routerExecuter) {
        // A second registration for the same path replaces the first.
        mRouters.put(path, routerExecuter);
    }

    public void addLowerRouter(String path, RouterExecuter routerExecuter) {
        mLowerRouters.put(path, routerExecuter);
    }

    /**
     * Only the normal route is removed; a lowered route for the same path stays and is still
     * chosen when an iterator intercepts that path.
     */
    public void removeRouter(String path) {
        mRouters.remove(path);
    }

    public void addIterator(RouterIterator iterator) {
        mIterators.add(iterator);
    }

    public void removeIterator(RouterIterator iterator) {
        mIterators.remove(iterator);
    }

    public RouterResult invoke(Builder builder) {
        if (null == builder) {
            return error(RouterResult.ROUTER_PATH_ERROR, "router_path_error");
        }
        RouterExecuter routerExecuter = mRouters.get(builder.routerTag);
        // Iterators run even when no normal route exists, so an intercepted path can still be
        // served by its lowered route alone.
        for (RouterIterator iterator : mIterators) {
            if (iterator.onRouter(builder)) {
                //被拦截的路由执行降级路由
                routerExecuter = mLowerRouters.get(builder.routerTag);
                if (null == routerExecuter) {
                    return error(RouterResult.ROUTER_CALL_ITERATORED, "router_call_iteratored");
                }
                // Only the first intercepting iterator counts; later ones are not asked.
                break;
            }
        }
        if (null == routerExecuter) {
            return error(RouterResult.ROUTER_PATH_ERROR, "router_path_error");
        }
        if (null != builder.methodCall) {
            return routerExecuter.invokeAsynchronous(builder);
        }
        return routerExecuter.invoke(builder);
    }

    private RouterResult error(int resultCode, String errorDescription) {
        RouterResult routerResult = new RouterResult();
        routerResult.resultCode = resultCode;
        routerResult.errorDescription = errorDescription;
        return routerResult;
    }
}
