/*
 * Drives the three ad modes through EasySDK's public calls and checks what the game hears and what
 * appears on screen. Each test fills every slot with an AdSlot whose type picks the ad kind (1 for
 * banner or plain insert, 2 for the native kinds); an empty id makes the load fail. Tests that
 * leave the default mode run PrimaryAdMode, which init chooses. Timing depends on Robolectric's
 * paused main looper, which advances only on idle, idleFor or runOneTask, and on real sleeps for
 * the refresh threads.
 */
package com.easy.ads;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.easy.SdkTestCase;
import com.easy.main.EasySDK;
import com.easy.main.entity.InitEntity;
import com.easy.main.modes.BaseMode;
import com.easy.sdk.mi.ad.PauseGameDialogManager;
import com.galvilin.disc.R;

import org.junit.Test;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The banner-style, insert-style and video jobs in the three modes.
 */
public class AdModesTest extends SdkTestCase {
    /**
     * A type-1 banner shows the configured banner id, not the slot's id: slot "slot-insert" still
     * shows "Banner placeholder-banner". Native views show "Ad " plus the slot id.
     */
    private static final String BANNER = "Banner placeholder-banner";
    private static final String NATIVE = "Ad slot-native";

    @Test
    public void adModeControllerShowsTheSlotAndBringsAClosedBannerBackAfter30sButNotDuringAVideo() throws Exception {
        AdModeController mode = new AdModeController(activity, EasySDK.mPlatform);
        useMode(mode);
        slots(new AdSlot("slot-native", 2));
        EasySDK.showBannerStyleAd(activity);
        idle();
        assertTrue(onScreen(NATIVE));

        slots(new AdSlot("slot-insert", 1));
        EasySDK.showBannerStyleAd(activity);
        idle();
        assertTrue(onScreen(BANNER));
        assertFalse(onScreen(NATIVE));

        EasySDK.mPlatform.closeBannerAd(activity);
        assertFalse(onScreen(BANNER));
        // Stops one second before the 30 s return of the closed banner, so that return falls due
        // while the video plays.
        idleFor(29000);
        EasySDK.showVideoAd(activity);
        idle();
        assertEquals(1, count("onVideoShow"));
        // This is 31 s after the close: the return was due, yet no banner may appear while the
        // video plays.
        idleFor(2000);
        assertFalse("no banner while the video plays", onScreen(BANNER));
        idleFor(4000);
        assertEquals(1, count("onVideoCloseed"));
        // This is 60 s after the close and well after the video closed, so by now the banner must
        // be back.
        idleFor(25000);
        assertTrue("the banner is back once the video closed", onScreen(BANNER));

        // Ending the game closes the banner, and no retry is left to come back to it.
        EasySDK.onDestroy(activity);
        // A pending message 0 would mean a banner return still queued after the game ended.
        assertFalse(mode.handler.hasMessages(0));
    }

    @Test
    public void adModeControllerTriesAFailedBannerAgainAfter30sNotAtOnce() throws Exception {
        useMode(new AdModeController(activity, EasySDK.mPlatform));
        slots(new AdSlot("", 2));
        EasySDK.showBannerStyleAd(activity);
        // Only due tasks run here. A retry posted with no delay would push the counts above 1, and
        // the 100-task cap keeps an endless retry from hanging.
        runDueTasks();
        assertEquals(1, count("onNativeError"));
        // A failed native in banner style falls back to a banner within the same attempt.
        assertEquals(1, count("onBannerError"));
        idleFor(30000);
        // The single retry comes after 30 s of looper time and fails again in the same way.
        assertEquals(2, count("onNativeError"));
    }

    @Test
    public void failedInsertsFallBackOnceAndThenStopInEveryMode() throws Exception {
        // Every slot fails (an empty id), so without an end the fallbacks would go on for good.
        for (BaseMode mode : new BaseMode[]{EasySDK.mMode, new SecondaryAdMode(activity, EasySDK.mPlatform)}) {
            useMode(mode);
            slots(new AdSlot("", 2));
            heard.clear();
            EasySDK.showInsertStyleAd(activity);
            runDueTasks();
            // Two of each means the failure cycle (native insert, then plain insert) ran twice and
            // then stopped.
            assertEquals(2, count("onNativeInsertError"));
            assertEquals(2, count("onInsertError"));
        }
        // In AdModeController the slot's type alone picks the insert kind, so each type is checked
        // on its own, and each failed twice.
        useMode(new AdModeController(activity, EasySDK.mPlatform));
        slots(new AdSlot("", 2));
        heard.clear();
        EasySDK.showInsertStyleAd(activity);
        runDueTasks();
        assertEquals(2, count("onNativeInsertError"));
        slots(new AdSlot("", 1));
        heard.clear();
        EasySDK.showInsertStyleAd(activity);
        runDueTasks();
        assertEquals(2, count("onInsertError"));
    }

    @Test
    public void primaryAdModeShowsTheNextSlotEveryNTime() throws Exception {
        // A short nTime makes PrimaryAdMode's refresh thread tick quickly; slots that are swapped
        // between ticks show up on the next tick.
        InitEntity.nTime = 50;
        slots(new AdSlot("slot-insert", 1));
        EasySDK.showBannerStyleAd(activity);
        waitFor("banner shown", () -> onScreen(BANNER));
        slots(new AdSlot("slot-native", 2));
        waitFor("native shown next", () -> onScreen(NATIVE));
        // The next slot's native replaces the banner instead of adding to it.
        assertFalse(onScreen(BANNER));
        stopLoops();
    }

    @Test
    public void eachModeRunsOneRefreshLoopAtATimeThatEndsWithTheGame() throws Exception {
        InitEntity.nTime = 50;
        // Shortens the secondary mode's own delay as well, so both modes' loops start within the 5
        // s wait.
        SecondaryAdMode.setDelayTime(50);
        for (BaseMode mode : new BaseMode[]{EasySDK.mMode, new SecondaryAdMode(activity, EasySDK.mPlatform)}) {
            useMode(mode);
            EasySDK.showBannerStyleAd(activity);
            // The second call must not start another loop thread; loops() counts them by their
            // stack frames.
            EasySDK.showBannerStyleAd(activity);
            waitFor("one loop", () -> loops(mode) == 1);
            EasySDK.onDestroy(activity);
            waitFor("no loop", () -> loops(mode) == 0);
        }
    }

    @Test
    public void aSecondaryRefreshDueWhenTheGameEndsDuringAnInsertDoesNothing() throws Exception {
        useMode(new SecondaryAdMode(activity, EasySDK.mPlatform));
        // With an insert marked as showing, the secondary loop keeps refreshing banners and
        // natives.
        SecondaryAdMode.setInsertShowing(true);
        SecondaryAdMode.setDelayTime(50);
        // nTime at its maximum leaves the loop asleep after its first tick, so only the tick
        // already posted remains.
        InitEntity.nTime = Long.MAX_VALUE;
        EasySDK.showBannerStyleAd(activity);
        Thread.sleep(500);
        EasySDK.onDestroy(activity);
        // The tick that was due runs now, on a mode with no platform.
        idle();
    }

    @Test
    public void secondaryAdModeShowsOnlyBannersAndNativesWhileAnInsertShows() throws Exception {
        useMode(new SecondaryAdMode(activity, EasySDK.mPlatform));
        slots(new AdSlot("slot-native", 2));
        EasySDK.showInsertStyleAd(activity);
        idle();
        // This native insert sets the state that keeps the later refreshes from showing another
        // insert.
        assertEquals(1, count("onNativeInsertShow"));

        SecondaryAdMode.setDelayTime(50);
        InitEntity.nTime = 50;
        slots(new AdSlot("slot-insert", 1));
        EasySDK.showBannerStyleAd(activity);
        waitFor("banner shown", () -> onScreen(BANNER));
        slots(new AdSlot("slot-native", 2));
        waitFor("ten refreshes", () -> count("onBannerShow") + count("onNativeShow") >= 10);
        assertTrue(onScreen(NATIVE));
        // Ten or more refreshes ran and the insert count stayed at one, so no refresh showed an
        // insert while one was on screen.
        assertEquals(1, count("onNativeInsertShow") + count("onInsertShow"));
        stopLoops();
    }

    @Test
    public void insertStyleShowsAPlainInsertForType1AndANativeInsertInThePauseDialogOtherwise() throws Exception {
        slots(new AdSlot("slot-insert", 1));
        EasySDK.showInsertStyleAd(activity);
        idle();
        assertEquals(1, count("onInsertShow"));
        // A plain insert does not use the pause dialog at all.
        assertNull(PauseGameDialogManager.getInstance().mDialog);

        InitEntity.fb = 0;
        slots(new AdSlot("slot-native-insert", 2));
        EasySDK.showInsertStyleAd(activity);
        idle();
        assertEquals(1, count("onNativeInsertShow"));
        Dialog dialog = PauseGameDialogManager.getInstance().mDialog;
        assertTrue(dialog.isShowing());
        View close = dialog.findViewById(R.id.close_btn);
        // With fb 0 the real close button starts invisible and appears only after 4 s; the decoy
        // button stays gone.
        assertEquals(View.INVISIBLE, close.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.faker_close_btn).getVisibility());
        idleFor(4000);
        assertEquals(View.VISIBLE, close.getVisibility());

        InitEntity.fb = 1;
        EasySDK.showInsertStyleAd(activity);
        idle();
        // Showing a new native insert dismisses the old dialog and puts a new one in mDialog.
        assertFalse(dialog.isShowing());
        dialog = PauseGameDialogManager.getInstance().mDialog;
        // With fb 1 the decoy close button is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.faker_close_btn).getVisibility());
    }

    @Test
    public void secondaryAdModesNoPauseNativeInsertShowsOnTheActivitysOwnScreen() throws Exception {
        useMode(new SecondaryAdMode(activity, EasySDK.mPlatform));
        slots(new AdSlot("slot-native-insert", 2));
        EasySDK.showNoPauseNativeInsertAd(activity);
        idle();
        assertEquals(1, count("onNativeInsertShow"));
        assertTrue(onScreen("Ad slot-native-insert"));

        EasySDK.showNoPauseNativeInsertAd(activity);
        idle();
        // The content view would hold two children if the first overlay had stayed.
        assertEquals("the first ad's overlay is gone", 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aFailedNativeInsertFallsBackToAPlainInsertFromTheCurrentSlot() throws Exception {
        // An empty id fails; the plain insert from the same slot fails too, and the retry that
        // follows takes the next slot, which succeeds.
        slots(new AdSlot("", 2));
        EasySDK.showInsertStyleAd(activity);
        // Runs one task at a time so the slots can be swapped between the native-insert failure
        // and the plain-insert fallback. The fallback still fails, which shows it reuses the slot
        // it already took.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("onNativeInsertError", heard.get(0));
        slots(new AdSlot("slot-insert", 1));
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("onInsertError", heard.get(1));
        // The retry after the fallback reads the map again and finds the working type-1 slot.
        idle();
        assertEquals("onInsertShow", heard.get(heard.size() - 1));
    }

    @Test
    public void aVideoReachesTheGameAndPrimaryAdModeFollowsItsCloseWithANativeInsert() throws Exception {
        slots(new AdSlot("slot-native-insert", 2));
        EasySDK.showVideoAd(activity);
        idle();
        assertEquals(1, count("onVideoShow"));
        // The video closes itself within 5 s; after onVideoCloseed, PrimaryAdMode shows a native
        // insert from the type-2 slot.
        idleFor(5000);
        assertEquals(1, count("onVideoComplate"));
        assertEquals(1, count("onVideoCloseed"));
        assertEquals(1, count("onNativeInsertShow"));
        assertTrue(heard.indexOf("onVideoCloseed") < heard.indexOf("onNativeInsertShow"));
    }

    /** The refresh loops that threads of this mode's class are running. */
    private static long loops(BaseMode mode) {
        // Threads running code of any nested or anonymous class of the mode, named with a "$",
        // count as loops; the mode's own class frames do not.
        String loop = mode.getClass().getName() + "$";
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(loop)))
                .count();
    }
}
