/*
 * Registers one shop module and prints three calls: a method route that totals an order from its
 * params, the shop/home entrance, and the same entrance after three crashes are reported to
 * RouterOrganization. shop/home has both a normal and a lowered entrance, so the last line shows
 * which of the two the router chooses once crashes are counted.
 */
package com.peltevan.developtools.router;

import android.app.Activity;

import com.peltevan.developtools.router.core.ModuleRouterServerInterface;
import com.peltevan.developtools.router.core.model.RouterEnterenceEntity;
import com.peltevan.developtools.router.core.model.RouterEntity;
import com.peltevan.developtools.router.model.RouterResult;
import com.peltevan.developtools.router.routertype.builder.Builder;
import com.peltevan.developtools.router.routertype.builder.BuilderMethodRouter;
import com.peltevan.developtools.router.routertype.executer.RouterExecuter;
import com.peltevan.developtools.router.routertype.executer.RouterExecuterMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The router's short example; not a test. Run it with
 * mvn -q test -Dtest=RouterExample -Dprice=6.99 -Dcount=3
 */
@RunWith(RobolectricTestRunner.class)
public class RouterExample {

    /** A shop module: a method route that totals an order, and an entrance with a lighter, lower page. */
    static class ShopModule implements ModuleRouterServerInterface {
        @Override
        public List<RouterEnterenceEntity> initEnterenceRouters() {
            return Collections.singletonList(page("shop/home", "the shop"));
        }

        @Override
        public List<RouterEnterenceEntity> initLowerEnterenceRouters() {
            // The lowered entrance shares the normal one's path; RouterTest shows it opens only
            // once that path is demoted.
            return Collections.singletonList(page("shop/home", "the plain shop"));
        }

        @Override
        public List<RouterEntity> initNormalRouters() {
            RouterExecuterMethod total = new RouterExecuterMethod();
            // Params are strings here, so the defaults give 6.99 × 3, about 20.97, as a double; a
            // missing key makes the parse throw.
            total.routerValueCallBack = (params, next) -> Double.parseDouble((String) params.get("price"))
                    * Integer.parseInt((String) params.get("count"));
            RouterEntity entity = new RouterEntity();
            entity.selfPath = "shop/total";
            entity.routerExecuter = total;
            return Collections.singletonList(entity);
        }

        @Override
        public void recycleSelfRouters() {
        }

        @Override
        public String getCurrentModuleId() {
            return "shop";
        }

        /**
         * The executer reports the page name and the simple class name of builder.context, so a
         * call without a context throws NullPointerException. The asynchronous path simply reuses
         * the synchronous one.
         */
        static RouterEnterenceEntity page(String path, final String page) {
            RouterEnterenceEntity entity = new RouterEnterenceEntity();
            entity.selfPath = path;
            entity.routerExecuter = new RouterExecuter() {
                @Override
                public RouterResult invoke(Builder builder) {
                    RouterResult result = new RouterResult();
                    result.result = "opened " + page + " from " + builder.context.getClass().getSimpleName();
                    return result;
                }

                @Override
                public RouterResult invokeAsynchronous(Builder builder) {
                    return invoke(builder);
                }
            };
            return entity;
        }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init comes before any invoke; without it invoke answers ROUTER_CALL_ERROR with
        // router_need_init, as RouterTest checks.
        RouterInit.getInstance().init(activity);
        RouterRegister.getInstance().registModuleRouters(new ShopModule(), activity);

        BuilderMethodRouter order = new BuilderMethodRouter();
        order.buildTag("shop/total");
        order.params = new HashMap<>();
        // System properties are strings, which is why the total route parses its params.
        order.params.put("price", System.getProperty("price", "6.99"));
        order.params.put("count", System.getProperty("count", "3"));
        print("shop/total " + order.params, Router.getInstance().invoke(order));

        print("shop/home", Router.getInstance().invoke(activity, "shop/home"));
        // All three crashes are reported after shop/home was last opened; RouterTest sees an
        // entrance demoted on its third crash.
        for (int crash = 0; crash < 3; crash++) {
            RouterOrganization.getInstance().onCrash(activity, new IllegalStateException("the shop crashed"));
        }
        print("shop/home after 3 crashes", Router.getInstance().invoke(activity, "shop/home"));
    }

    private static void print(String call, RouterResult result) {
        System.out.println(call + " -> resultCode=" + result.resultCode + " result=" + result.result
                + " errorDescription=" + result.errorDescription);
    }
}
