/*
 * Exercises Router, RouterRegister, RouterInit and RouterOrganization together under Robolectric.
 * Each test registers its own module through register, whose id prefixes every path: id/home is an
 * entrance with a lowered twin, and id/sum is a method route adding params a and b. This keeps
 * tests that share the singletons from colliding on paths. setUp initialises with the Application,
 * and the Activity is the context for entrance calls.
 */
package com.peltevan.developtools.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.peltevan.developtools.router.core.ModuleRouterServerInterface;
import com.peltevan.developtools.router.core.model.RouterEnterenceEntity;
import com.peltevan.developtools.router.core.model.RouterEntity;
import com.peltevan.developtools.router.iterator.RouterIterator;
import com.peltevan.developtools.router.model.RouterResult;
import com.peltevan.developtools.router.routertype.builder.BuilderMethodRouter;
import com.peltevan.developtools.router.routertype.executer.RouterExecuter;
import com.peltevan.developtools.router.routertype.executer.RouterExecuterMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RouterInit.getInstance().init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void invokeNeedsInitFirst() throws Exception {
        register("init");
        // setUp has already initialised the singleton, so its private flag is cleared by
        // reflection to see the uninitialised behaviour.
        Field inited = RouterInit.class.getDeclaredField("mRouterInited");
        inited.setAccessible(true);
        inited.set(RouterInit.getInstance(), false);
        RouterResult before = Router.getInstance().invoke(sum("init/sum", 1, 2));
        assertEquals(RouterResult.ROUTER_CALL_ERROR, before.resultCode);
        assertEquals("router_need_init", before.errorDescription);
        // Entrance calls are refused the same way before init.
        assertEquals(RouterResult.ROUTER_CALL_ERROR, Router.getInstance().invoke(activity, "init/home").resultCode);
        // Calling init again restores the flag, and routes registered earlier remain, so 1 + 2 now
        // gives 3.
        RouterInit.getInstance().init(app);
        assertEquals(3, Router.getInstance().invoke(sum("init/sum", 1, 2)).result);
    }

    @Test
    public void methodRouteAnswersFromItsParams() {
        register("method");
        assertEquals(5, Router.getInstance().invoke(sum("method/sum", 2, 3)).result);
        // An unknown path is a path error, not a call error.
        assertEquals(RouterResult.ROUTER_PATH_ERROR, Router.getInstance().invoke(sum("method/none", 2, 3)).resultCode);
        BuilderMethodRouter noParams = new BuilderMethodRouter();
        noParams.buildTag("method/sum");
        // A known method route with no params fails as a call error instead of returning a sum.
        assertEquals(RouterResult.ROUTER_CALL_ERROR, Router.getInstance().invoke(noParams).resultCode);
    }

    @Test
    public void methodRouteAnswersLaterThroughMethodCall() {
        RouterExecuterMethod later = new RouterExecuterMethod();
        // The answer goes through next, not the return value; the single-element list shows it
        // reaches methodCall as result.result exactly once, before invoke returns.
        later.routerValueCallBack = (params, next) -> {
            next.callBack((Object) ("later " + params.get("a")));
            return null;
        };
        RouterRegister.getInstance().addRouter("async/later", later);
        final List<Object> answers = new ArrayList<>();
        // Only a is read; b is set to 0 just because sum always fills both params.
        BuilderMethodRouter builder = sum("async/later", 7, 0);
        builder.methodCall = result -> answers.add(result.result);
        Router.getInstance().invoke(builder);
        assertEquals(Collections.singletonList("later 7"), answers);
    }

    @Test
    public void removedRouteIsGone() {
        RouterRegister.getInstance().addRouter("remove/sum", sumExecuter());
        assertEquals(2, Router.getInstance().invoke(sum("remove/sum", 1, 1)).result);
        // After removal the same call becomes a path error.
        RouterRegister.getInstance().removeRouter("remove/sum");
        assertEquals(RouterResult.ROUTER_PATH_ERROR, Router.getInstance().invoke(sum("remove/sum", 1, 1)).resultCode);
    }

    @Test
    public void entranceRouteOpensWithTheActivity() {
        register("entrance");
        assertEquals("opened home from Activity", Router.getInstance().invoke(activity, "entrance/home").result);
        assertEquals(RouterResult.ROUTER_PATH_ERROR, Router.getInstance().invoke(activity, "entrance/none").resultCode);
        // An empty path is also a path error.
        assertEquals(RouterResult.ROUTER_PATH_ERROR, Router.getInstance().invoke(activity, "").resultCode);
    }

    @Test
    public void redirectIsFollowedOneHop() {
        register("redirect");
        // The targets chain old to sum to none; the result 4 + 5 = 9 shows only one hop is
        // followed, because a second hop would reach a missing route.
        Map<String, String> targets = new HashMap<>();
        targets.put("redirect/old", "redirect/sum");
        targets.put("redirect/sum", "redirect/none");
        RouterOrganization.getInstance().changeRouterTarget(targets);
        assertEquals(9, Router.getInstance().invoke(sum("redirect/old", 4, 5)).result);
    }

    @Test
    public void thirdCrashDemotesTheEntrance() {
        register("crash");
        // Each round opens the entrance and then reports a crash; the normal page opens before
        // each of the three crashes, and after the third the lowered page opens.
        for (int crash = 1; crash <= 3; crash++) {
            assertEquals("opened home from Activity", Router.getInstance().invoke(activity, "crash/home").result);
            RouterOrganization.getInstance().onCrash(app, new IllegalStateException("crash " + crash));
        }
        assertEquals("opened lower home from Activity", Router.getInstance().invoke(activity, "crash/home").result);
    }

    @Test
    public void clearedCrashesCountAgainFromZero() {
        register("clear");
        for (int crash = 1; crash <= 2; crash++) {
            Router.getInstance().invoke(activity, "clear/home");
            RouterOrganization.getInstance().onCrash(app, new IllegalStateException());
        }
        // Clearing resets the count, so the next crash is the first again, which is below the
        // three that demote.
        RouterOrganization.getInstance().clearCrash(app);
        Router.getInstance().invoke(activity, "clear/home");
        RouterOrganization.getInstance().onCrash(app, new IllegalStateException());
        assertEquals("opened home from Activity", Router.getInstance().invoke(activity, "clear/home").result);
    }

    @Test
    public void pathsDemotedUpFrontRunTheirLowerRoute() {
        register("lower");
        // Demoted paths are set up front: the entrance opens its lowered twin, while lower/sum has
        // no lowered route and is refused as intercepted.
        RouterOrganization.getInstance().initNeedLowerPathList(Arrays.asList("lower/home", "lower/sum"));
        assertEquals("opened lower home from Activity", Router.getInstance().invoke(activity, "lower/home").result);
        assertEquals(RouterResult.ROUTER_CALL_ITERATORED,
                Router.getInstance().invoke(sum("lower/sum", 1, 2)).resultCode);
    }

    @Test
    public void iteratorInterceptsUntilRemoved() {
        register("iterator");
        // Intercepts every path of this module: the method route has no lowered version and is
        // refused, and the entrance falls back to its lowered page.
        RouterIterator iterator = builder -> builder.routerTag.startsWith("iterator/");
        RouterRegister.getInstance().addRouterIterator(iterator);
        assertEquals(RouterResult.ROUTER_CALL_ITERATORED, Router.getInstance().invoke(sum("iterator/sum", 1, 2)).resultCode);
        assertEquals("opened lower home from Activity", Router.getInstance().invoke(activity, "iterator/home").result);
        RouterRegister.getInstance().removeIterator(iterator);
        // Once the iterator is removed, the normal route answers again: 1 + 2 = 3.
        assertEquals(3, Router.getInstance().invoke(sum("iterator/sum", 1, 2)).result);
    }

    /**
     * Registers one module under moduleId: a home entrance reused from RouterExample with a
     * lowered twin, and a sum method route.
     */
    private void register(final String moduleId) {
        RouterRegister.getInstance().registModuleRouters(new ModuleRouterServerInterface() {
            @Override
            public List<RouterEnterenceEntity> initEnterenceRouters() {
                return Collections.singletonList(RouterExample.ShopModule.page(moduleId + "/home", "home"));
            }

            @Override
            public List<RouterEnterenceEntity> initLowerEnterenceRouters() {
                return Collections.singletonList(RouterExample.ShopModule.page(moduleId + "/home", "lower home"));
            }

            @Override
            public List<RouterEntity> initNormalRouters() {
                RouterEntity entity = new RouterEntity();
                entity.selfPath = moduleId + "/sum";
                entity.routerExecuter = sumExecuter();
                return Collections.singletonList(entity);
            }

            @Override
            public void recycleSelfRouters() {
            }

            @Override
            public String getCurrentModuleId() {
                return moduleId;
            }
        }, app);
    }

    private static RouterExecuter sumExecuter() {
        RouterExecuterMethod executer = new RouterExecuterMethod();
        // The params are cast to Integer, so callers must put ints, as sum does; 2 and 3 give 5.
        executer.routerValueCallBack = (params, next) -> (Integer) params.get("a") + (Integer) params.get("b");
        return executer;
    }

    /**
     * Builds a synchronous method call to path with params a and b, and no methodCall.
     */
    private static BuilderMethodRouter sum(String path, int a, int b) {
        BuilderMethodRouter builder = new BuilderMethodRouter();
        builder.buildTag(path);
        builder.params = new HashMap<>();
        builder.params.put("a", a);
        builder.params.put("b", b);
        return builder;
    }
}
