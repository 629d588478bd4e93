/*
 * Plays one scripted session through the banner, interstitial and rewarded bridges, then prints
 * every message that reached Unity and the crash-reporting app id, for a person to read rather
 * than assert. After each bridge call the main looper is run, so posted callbacks finish before
 * the next step.
 */
package com.mintegral.msdk.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Start: plays the Unity game that loads this plug-in, in Robolectric, and prints what reached
 * Unity. Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playGame() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        // Same position and size as the tests, but the last argument is true here.
        new MTGBanner("banner-unit").createBanner(5, 320, 50, true);
        shadowOf(Looper.getMainLooper()).idle();

        MTGBidInterstitialVideo interstitial = new MTGBidInterstitialVideo("interstitial-unit");
        interstitial.preloadInterstitialVideo("interstitial-bid-token");
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.showInterstitialVideo();
        shadowOf(Looper.getMainLooper()).idle();

        MTGBidReward reward = new MTGBidReward("reward-unit");
        reward.loadRewardView("reward-bid-token");
        shadowOf(Looper.getMainLooper()).idle();
        reward.showRewardView("coin", "player-1");
        shadowOf(Looper.getMainLooper()).idle();

        // The log is read only once, at the end, so the session's messages print in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity <- " + item.msg);
        }
        // Shows which Application class the manifest started and the app id it gave crash
        // reporting.
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " crash reporting app id: " + CrashReport.getAppID());
    }
}
