/*
 * Fills the shared ThreadTaskManager with thirteen blocking tasks and checks that addTask then
 * refuses a fourteenth, while execute still runs work.
 */
package com.callalix.h5sdk.template.proxy.threadpool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadTaskManagerTest {

    @Test
    public void addTaskRunsWorkAndRefusesItOnceThirteenThreadsAreBusy() throws Exception {
        ThreadTaskManager manager = ThreadTaskManager.getInstance();
        final CountDownLatch started = new CountDownLatch(13);
        final CountDownLatch release = new CountDownLatch(1);
        try {
            for (int i = 0; i < 13; i++) {
                assertTrue(manager.addTask(() -> {
                    started.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }));
            }
            // All thirteen counting down proves they run at the same time on separate threads, not
            // waiting in a queue.
            assertTrue(started.await(5, TimeUnit.SECONDS));
            assertFalse(manager.addTask(() -> { }));
            CountDownLatch ran = new CountDownLatch(1);
            manager.execute(ran::countDown);
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            // Releasing in finally keeps the singleton's threads from staying blocked for later
            // tests, even after a failed assertion.
            release.countDown();
        }
    }
}
