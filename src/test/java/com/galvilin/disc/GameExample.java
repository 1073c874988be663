package com.galvilin.disc;

import android.app.Activity;
import android.os.Looper;

import com.easy.main.EasySDK;
import com.easy.main.entity.InitEntity;
import com.easy.main.iAdActionListener;
import com.easy.main.iEasyInitListener;
import com.easy.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: plays the game's part against the stand-in server, printing the init answer,
 * each ad callback and each post that the server gets. README: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // A dynamic proxy prints the name of every listener method called, without
            // implementing each one.
            EasySDK.adActionListeners = (iAdActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{iAdActionListener.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            System.out.println("game: " + method.getName());
                            return null;
                        }
                    });
            EasySDK.init(RuntimeEnvironment.getApplication(), new iEasyInitListener() {
                @Override
                public void onSuccess() {
                    System.out.println("init: onSuccess, adEnable=" + InitEntity.isEnableAd + " mode=" + InitEntity.adMode
                            + " nTime=" + InitEntity.nTime + " fb=" + InitEntity.fb);
                }

                @Override
                public void onFailure() {
                    System.out.println("init: onFailure");
                }
            });
            // Gives init and its listener callback time to run before the game goes on.
            run(1000);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            EasySDK.onAgreedPrivicy(activity);
            EasySDK.onLoginGame(activity);
            run(500);
            EasySDK.showSplashAd(activity);
            run(1500);
            EasySDK.showBannerStyleAd(activity);
            // Waits one second past nTime, a value that the init answer sets.
            run(InitEntity.nTime + 1000);
            EasySDK.showInsertStyleAd(activity);
            run(4000);
            EasySDK.showVideoAd(activity);
            run(6000);
            EasySDK.showNoPauseNativeInsertAd(activity);
            run(4000);
            EasySDK.onExitGame(activity);
            run(500);
            EasySDK.onDestroy(activity);
            run(1000);
        } finally {
            // Stops the server even when a step throws, so that its port is freed.
            server.stop();
        }
    }

    /** Lets the main looper and the background threads run for about the given time. */
    private static void run(long millis) throws InterruptedException {
        // Runs in 100 ms steps, so the time is rounded up: run(150) takes two steps, about 200 ms.
        for (long t = 0; t < millis; t += 100) {
            // The real sleep lets background threads progress. idleFor then advances the main
            // looper's clock so that due delayed runnables fire.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
