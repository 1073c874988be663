/*
 * Exercises the Xiaomi platform's ad views and their cleanup, both through EasySDK and by calling
 * the platform wrapper directly. The assertions read the MiSDK's ad fields and the views on the
 * activity or in the pause dialog. onDestroy must close every kind of ad without reporting it as
 * closed by the player.
 */
package com.easy.sdk.mi;

import android.app.Dialog;
import android.view.View;

import com.easy.SdkTestCase;
import com.easy.ads.AdModeController;
import com.easy.ads.AdSlot;
import com.easy.main.EasySDK;
import com.easy.main.entity.GameEntity;
import com.easy.main.entity.InitEntity;
import com.easy.sdk.mi.ad.PauseGameDialogManager;
import com.galvilin.disc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Xiaomi channel's ads and their views, driven through EasySDK.
 */
public class MiSDKTest extends SdkTestCase {

    /**
     * Unwraps the MiSDK held inside EasySDK's platform wrapper so its ad fields can be checked.
     */
    private MiSDK miSdk() {
        return (MiSDK) EasySDK.mPlatform.mPlatform;
    }

    @Test
    public void destroyClosesTheBannerNativeInsertAndNativeInsert() throws Exception {
        useMode(new AdModeController(activity, EasySDK.mPlatform));
        // A type-1 slot gives a banner and a type-2 slot gives a native insert, so one show call
        // of each kind puts both on screen at once.
        slots(new AdSlot("slot-insert", 1));
        EasySDK.showBannerStyleAd(activity);
        slots(new AdSlot("slot-native-insert", 2));
        EasySDK.showInsertStyleAd(activity);
        idle();
        assertTrue(onScreen("Banner placeholder-banner"));
        Dialog dialog = PauseGameDialogManager.getInstance().mDialog;
        assertTrue(dialog.isShowing());
        EasySDK.onDestroy(activity);
        assertFalse(onScreen("Banner placeholder-banner"));
        // Destroy reports the banner as closed and drops both ad objects.
        assertEquals(1, count("onBannerCloseed"));
        assertFalse(dialog.isShowing());
        assertNull(miSdk().mBannerAd);
        assertNull(miSdk().mNativeInsertAd);

        useMode(new AdModeController(activity, EasySDK.mPlatform));
        slots(new AdSlot("slot-native", 2));
        EasySDK.showBannerStyleAd(activity);
        slots(new AdSlot("slot-insert", 1));
        EasySDK.showInsertStyleAd(activity);
        idle();
        assertTrue(onScreen("Ad slot-native"));
        assertEquals(1, count("onInsertShow"));
        EasySDK.onDestroy(activity);
        assertFalse(onScreen("Ad slot-native"));
        assertNull(miSdk().mNativeAd);
        assertNull(miSdk().mInsertAd);
        // Waits out the 5 s in which an insert could close by itself; destroy must not send a
        // close.
        idleFor(5000);
        assertEquals("a destroyed insert is not closed by the player", 0, count("onInsertCloseed"));
    }

    @Test
    public void aNativeAdsCloseButtonTellsTheGame() throws Exception {
        useMode(new AdModeController(activity, EasySDK.mPlatform));
        slots(new AdSlot("slot-native", 2));
        EasySDK.showBannerStyleAd(activity);
        idle();
        // The close button sits in the native view shown on the activity.
        assertTrue(activity.findViewById(R.id.close_btn).performClick());
        assertEquals(1, count("onNativeCloseed"));
        assertFalse(onScreen("Ad slot-native"));
    }

    @Test
    public void everyNativeLayoutInflatesInBothOrientations() throws Exception {
        // Four loads in a row meet each of the stand-in's four patterns.
        for (int i = 0; i < 4; i++) {
            EasySDK.mPlatform.showNativeAd(activity, "slot-native", 0, null);
            idle();
            assertTrue(onScreen("Ad slot-native"));
        }
        for (int orientation : new int[]{GameEntity.Orientation.PORTRAIT, GameEntity.Orientation.LANDSCAPE}) {
            GameEntity.gameOrientation = orientation;
            // onInit works out the screen size again for the new orientation, so the landscape
            // round measures a landscape screen.
            EasySDK.mPlatform.onInit(RuntimeEnvironment.getApplication());
            assertEquals(orientation == GameEntity.Orientation.PORTRAIT, MiSDK.screenWidth < MiSDK.screenHeight);
            for (int i = 0; i < 4; i++) {
                EasySDK.mPlatform.showNativeInsertAd(activity, "slot-native-insert", 0, null);
                idle();
                Dialog dialog = PauseGameDialogManager.getInstance().mDialog;
                // Each of the four patterns must inflate a layout that has the ad_view and shows
                // the slot's text.
                assertNotNull(dialog.findViewById(R.id.ad_view));
                assertTrue(shows(dialog.getWindow().getDecorView(), "Ad slot-native-insert"));
            }
            // Closes the dialog so that the next orientation starts without one.
            EasySDK.mPlatform.closeNativeInsertAd(activity);
        }
    }

    @Test
    public void aPortraitBannerIsTallerWhenTheServersModeIsNotZero() throws Exception {
        int[] heights = new int[2];
        for (int mode = 0; mode < 2; mode++) {
            InitEntity.adMode = mode;
            EasySDK.mPlatform.showNativeAd(activity, "slot-native", 0, null);
            idle();
            // The native layout's root, in the container that BannerStyleAd sized.
            heights[mode] = ((View) activity.findViewById(R.id.view_title).getParent()).getLayoutParams().height;
        }
        // For a 1080 px wide screen, mode 0 gives round(1080 / 6.2) = 174 px and any other mode
        // gives 1080 / 4 = 270 px.
        assertEquals(Math.round(MiSDK.screenWidth / 6.2F), heights[0]);
        assertEquals(Math.round(MiSDK.screenWidth / 4.0F), heights[1]);
    }
}
