package com.norvefen.arts.study;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import stubserver.SchoolServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared pieces of the Robolectric tests. Call server() from @BeforeClass (so "school.server" is set
 * before the test's application starts) and again from @Before to start each test from the seed data.
 */
public final class TestSupport {

    private static SchoolServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once, points the app at it and resets its data. */
    public static synchronized SchoolServer server() {
        if (server == null) {
            server = SchoolServer.start(0);
        }
        // set on every call: each Robolectric sandbox loads its own copy of this class and server
        System.setProperty("school.server", server.baseUrl());
        server.reset();
        return server;
    }

    /** Runs the main looper until DONE holds, failing the test after TIMEOUT_MS. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted while waiting");
            }
        }
    }

    /** Clicks V and idles the main looper, so ButterKnife's debouncing lets the next click through. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
