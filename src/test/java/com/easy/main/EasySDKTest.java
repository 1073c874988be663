/*
 * Checks EasySDK's setup and its calls into the account SDK, the server and the splash, using the
 * shared test server and an initialized SDK. Settings come from the asset config and the server's
 * settings file, which the assertions compare with the static config fields. Some tests swap the
 * server's handlers, so they restart the server afterwards for the tests that follow.
 */
package com.easy.main;

import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.easy.SdkTestCase;
import com.easy.ads.AdConfig;
import com.easy.ads.AdModeController;
import com.easy.ads.AdSlot;
import com.easy.ads.PrimaryAdMode;
import com.easy.main.entity.GameEntity;
import com.easy.main.entity.InitEntity;
import com.easy.server.StandInServer;
import com.easy.sdk.mi.MiSDK;
import com.galvilin.disc.R;
import com.sun.net.httpserver.HttpExchange;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class EasySDKTest extends SdkTestCase {

    @Test
    public void initReadsTheAssetConfigBuildsMiSdkAndTakesTheServerSettings() throws Exception {
        assertEquals("placeholder-banner", AdConfig.bannerAdId);
        assertEquals("placeholder-native-insert", AdConfig.nativeInsertAdId);
        assertEquals("placeholder-media-id", GameEntity.mediaId);
        assertEquals(GameEntity.Orientation.PORTRAIT, GameEntity.gameOrientation);
        assertTrue(EasySDK.mMode instanceof PrimaryAdMode);
        // The platform wrapper holds the Xiaomi SDK object. Its screen width and height are the
        // shorter and longer display sides, so they match the portrait orientation set in the
        // config.
        assertTrue(EasySDK.mPlatform.mPlatform instanceof MiSDK);
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals(Math.min(metrics.widthPixels, metrics.heightPixels), MiSDK.screenWidth);
        assertEquals(Math.max(metrics.widthPixels, metrics.heightPixels), MiSDK.screenHeight);
        assertTrue(MiSDK.isPortrait);

        assertEquals("onSuccess", initAnswer);
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(StandInServer.SETTINGS_FILE)) {
            settings.load(in);
        }
        // The server's answer comes from a properties file. adEnable goes into isEnableAd, mode
        // into adMode, and nTime and fb keep their names; each is compared as text.
        assertEquals(settings.getProperty("adEnable"), String.valueOf(InitEntity.isEnableAd));
        assertEquals(settings.getProperty("mode"), String.valueOf(InitEntity.adMode));
        assertEquals(settings.getProperty("nTime"), String.valueOf(InitEntity.nTime));
        assertEquals(settings.getProperty("fb"), String.valueOf(InitEntity.fb));

        // The install's id is made once and kept.
        String easyId = EasySDK.OnlyEasyID;
        assertFalse(easyId.isEmpty());
        // A second init finds the id in the preferences and keeps it instead of making a new UUID.
        init();
        waitFor("second init answered", () -> initAnswer != null);
        assertEquals(easyId, EasySDK.OnlyEasyID);
    }

    @Test
    public void initFailsWhenTheServerAnswersNoJson() throws Exception {
        server.http.removeContext("/init.php");
        // A 200 reply whose body is not JSON must still count as a failure.
        server.http.createContext("/init.php", (HttpExchange exchange) -> {
            byte[] page = "<html>maintenance</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        try {
            init();
            waitFor("init answered", () -> initAnswer != null);
            assertEquals("onFailure", initAnswer);
        } finally {
            // The server is static and shared, so a fresh server brings back the normal init
            // handler for later tests.
            server.stop();
            server = StandInServer.start();
        }
    }

    @Test
    public void exitEndsTheProcessWhenThePlayerConfirms() throws Exception {
        ShadowProcess.clearKilledProcesses();
        EasySDK.onExitGame(activity);
        // Running the looper plays out the exit flow. ShadowProcess records the kill of this pid
        // instead of ending the test JVM.
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void agreeingToPrivacyReachesTheAccountSdk() throws Exception {
        EasySDK.onAgreedPrivicy(activity);
        // Waits because the agreement may be recorded on another thread or in posted work.
        waitFor("agreement recorded", () -> MiCommplatform.getInstance().userAgreed);
    }

    @Test
    public void loginRetriesAFailedLoginButNotACancelledOne() throws Exception {
        MiCommplatform account = MiCommplatform.getInstance();
        // The next login answers with this code. The login then runs again and succeeds, giving
        // two logins in all.
        account.nextLoginCode = -102;
        EasySDK.onLoginGame(activity);
        idle();
        assertEquals("-102 leads to a second login, which succeeds", 2, account.loginCount);

        account.nextLoginCode = -18006;
        EasySDK.onLoginGame(activity);
        idle();
        // This code brings one more login (three in all) and no retry.
        assertEquals("-18006 leads to none", 3, account.loginCount);
    }

    @Test
    public void splashLiesOnTheCurrentActivityUntilDismissed() throws Exception {
        EasySDK.showSplashAd(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash container is the last child added to the content view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, container.getChildCount());
        // After one second of looper time the splash has removed its view.
        idleFor(1000);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showsAndClicksAreReportedAndReportAdReachesAdPhp() throws Exception {
        useMode(new AdModeController(activity, EasySDK.mPlatform));
        slots(new AdSlot("slot-native", 2));
        EasySDK.showBannerStyleAd(activity);
        waitFor("native shown", () -> count("onNativeShow") == 1);
        // Each post is recorded as the script name followed by its parameters. adAction 1 is a
        // show and adAction 2 a click, both for adType 2, the native kind.
        waitFor("show reported", () -> server.posts.stream().anyMatch(p -> p.startsWith("report.php {adAction=1, adType=2,")));

        View cta = activity.findViewById(R.id.view_ad_cta);
        assertTrue(cta.performClick());
        assertEquals(1, count("onNativeClicked"));
        waitFor("click reported", () -> server.posts.stream().anyMatch(p -> p.startsWith("report.php {adAction=2, adType=2,")));

        // AdKind.NATIVE is sent as adType=2, like the reports above.
        ServerApi.reportAd(AdKind.NATIVE, "a title", "a.pkg");
        waitFor("ad reported", () -> server.posts.stream().anyMatch(p -> p.startsWith("ad.php ")
                && p.contains("adTitle=a title") && p.contains("adType=2") && p.contains("adpkg=a.pkg")));
    }

    @Test
    public void gameParamLoaderRefusesAnEmptyAssetNameAndMalformedJson() {
        // An empty asset name throws instead of returning false.
        assertThrows(RuntimeException.class, () -> GameParamLoader.initGameParam(activity, ""));
        // A framework asset that is text but no JSON.
        assertFalse(GameParamLoader.initGameParam(activity, "geoid_map/README.md"));
    }
}
