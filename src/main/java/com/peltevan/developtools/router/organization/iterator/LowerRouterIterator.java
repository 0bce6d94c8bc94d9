/*
 * Process-wide list of demoted paths, filled by OrganizationCenter.needLower; onRouter reports
 * true for a Builder whose routerTag is listed, and the shown code never removes an entry.
 */
package com.peltevan.developtools.router.organization.iterator;

import com.peltevan.developtools.router.iterator.RouterIterator;
import com.peltevan.developtools.router.routertype.builder.Builder;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录需要降级拦截的路由路径
 */

public class LowerRouterIterator implements RouterIterator {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile LowerRouterIterator mInstance;
    private List<String> mLowerPaths;
    private LowerRouterIterator() {
        mLowerPaths = new ArrayList<>();
    }

    public void addNeedIteratorPath(String iteratorPath){
        // Duplicates are skipped, so each path appears at most once.
        if(!mLowerPaths.contains(iteratorPath)){
            mLowerPaths.add(iteratorPath);
        }
    }

    @Override
    public boolean onRouter(Builder builder) {
        return mLowerPaths.contains(builder.routerTag);
    }

    /**
     * 单例模式
     * @return 不能为null
     */
    public static LowerRouterIterator getInstance() {
        if (mInstance == null) {
            synchronized (LowerRouterIterator.class) {
                if (mInstance == null) {
                    mInstance = new LowerRouterIterator();
                }
            }
        }
        return mInstance;
    }


}
