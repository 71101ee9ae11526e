package com.norvefen.arts.study;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.SchoolServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: every test starts against the stand-in server's seed data
 * ("school.server" is set before the test's application starts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    private static SchoolServer server;

    protected SchoolServer school;

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void resetServer() throws ReflectiveOperationException {
        school = server();
        // FileProvider keeps its roots for good, but each test has its own external storage
        // folder: roots cached by an earlier test would refuse this test's files
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void idleAfter() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Scrolls LIST down to its last row, as a user's swipes do, and idles the main looper. The list
     * is laid out at its place on the screen first (a test may have laid it out taller).
     */
    public static void scrollToEnd(RecyclerView list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the view ID of A (maybe in a fragment not made yet) shows TEXT. */
    public static void awaitText(Activity a, int id, String text) {
        idleUntil(() -> a.findViewById(id) != null && text.equals(text(a, id)), 5000);
    }

    /** Answers as the user, with RESULTS, the PERMISSIONS that A's fragments asked for. */
    public static void answerPermissions(Activity a, String[] permissions, int... results) {
        for (android.app.Fragment fragment : a.getFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(0, permissions, results);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The class name of the activity that A started last (null when none). */
    public static String started(Activity a) {
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
