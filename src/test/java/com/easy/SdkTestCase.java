package com.easy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easy.ads.AdModeController;
import com.easy.ads.AdSlot;
import com.easy.ads.SecondaryAdMode;
import com.easy.main.EasySDK;
import com.easy.main.entity.InitEntity;
import com.easy.main.iAdActionListener;
import com.easy.main.iEasyInitListener;
import com.easy.main.modes.BaseMode;
import com.easy.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as it does: the stand-in server, the game's listener, EasySDK.init from the
 * application and an activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    /**
     * Static, started once per test class and shared by all of its tests.
     */
    protected static StandInServer server;

    /** The callbacks that the game heard, in order. */
    protected final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Written by the init callback, which may run off the test thread, and polled in waitFor.
     */
    protected volatile String initAnswer;
    protected Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startGame() throws Exception {
        // A proxy records every listener method by name without having to list them. It is set
        // before init, so callbacks from init's own work are heard too.
        EasySDK.adActionListeners = (iAdActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{iAdActionListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        heard.add(method.getName());
                        return null;
                    }
                });
        init();
        // The activity is built only after the server's settings have arrived.
        waitFor("init answered", () -> initAnswer != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops the posts made during init, so a test sees only its own.
        server.posts.clear();
    }

    @After
    public void endGame() {
        EasySDK.onDestroy(activity);
        // These flags are static and outlive the test. If they were left set, one test's video or
        // insert would hold back the next test's ads.
        AdModeController.videoPlaying = false;
        SecondaryAdMode.setInsertShowing(false);
        SecondaryAdMode.setVideoShowing(false);
    }

    protected void init() {
        // Cleared so that waitFor waits for this init's answer, not an earlier one.
        initAnswer = null;
        EasySDK.init(RuntimeEnvironment.getApplication(), new iEasyInitListener() {
            @Override
            public void onSuccess() {
                initAnswer = "onSuccess";
            }

            @Override
            public void onFailure() {
                initAnswer = "onFailure";
            }
        });
    }

    /** Puts the mode in place of the one that init chose, on the same platform. */
    protected static void useMode(BaseMode mode) {
        EasySDK.mMode = mode;
    }

    /** Makes every slot that the mode takes this one. */
    protected static void slots(AdSlot slot) {
        // The same slot object goes under each key, so every pick returns it.
        for (int key : new int[]{1, 2, 5, 6}) {
            EasySDK.mMode.mAdPicker.adMap.put(key, slot);
        }
    }

    protected int count(String callback) {
        return Collections.frequency(heard, callback);
    }

    /** Ends the refresh loops' ticks: they sleep until the game's onDestroy ends them. */
    protected static void stopLoops() throws InterruptedException {
        // The sleep gives running loops time to take up the new nTime before the test goes on.
        InitEntity.nTime = Long.MAX_VALUE;
        Thread.sleep(500);
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper's due tasks, at most 100, so that failures that loop can't hang a test. */
    protected static void runDueTasks() {
        for (int i = 0; i < 100 && !shadowOf(getMainLooper()).isIdle(); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Steps the main looper while background threads work, until done or 5 s have passed. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Each step idles the looper so that what the background threads posted to it runs.
            idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Whether a text view under the root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        // contentEquals compares any CharSequence, styled text included. isShown rules out text
        // that is hidden or in a hidden parent.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean onScreen(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
