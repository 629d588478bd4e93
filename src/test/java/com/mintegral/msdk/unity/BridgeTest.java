/*
 * Drives the Unity bridge's banner, interstitial video and rewarded video classes against a
 * Robolectric activity and checks, message by message, what they send back to Unity. Each test
 * starts with a fresh activity set as UnityPlayer.currentActivity, calls bridge methods, then
 * reads results through unityMessages. That helper runs the main looper, turns the "Unity" log tag
 * into a list of Object.method(message) strings, and clears the log so the next check sees only
 * new messages. Banner checks also inspect the layout that the bridge adds under the content view.
 */
package com.mintegral.msdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Rebuilt before every test; the bridge reaches it only through UnityPlayer.currentActivity.
     */
    private Activity activity;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // for banner layouts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    /** What reached Unity since the last call, one "Object.method(message)" each. */
    private static List<String> unityMessages() {
        // Banner results are posted to the main looper, so its queued tasks must run before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        // Clearing makes each call return only what arrived since the previous call; tests also
        // call it just to throw messages away.
        ShadowLog.clear();
        return messages;
    }

    private RelativeLayout lastContentChild() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the last child of the content frame, where the banner container is expected to
        // have been added.
        return (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerIsPlacedSizedReportedAndRemoved() {
        MTGBanner banner = new MTGBanner("banner-unit");
        // Position 5 is expected to give bottom, horizontally centred gravity; position 0, used
        // further down, gives left and top.
        banner.createBanner(5, 320, 50, false);
        assertEquals(List.of("MintegralManager.onBannerLoadSuccessed(banner-unit)",
                "MintegralManager.onBannerImpression(banner-unit)"), unityMessages());

        RelativeLayout container = lastContentChild();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, container.getGravity());
        View ad = container.getChildAt(0);
        // Width and height are given in dp and scaled by density with an int cast; at density 1.5,
        // 320 by 50 becomes 480 by 75 pixels.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (320 * density), ad.getLayoutParams().width);
        assertEquals((int) (50 * density), ad.getLayoutParams().height);

        // A tap on the ad view is expected to come back as a click followed by a leave-app
        // message.
        ad.performClick();
        assertEquals(List.of("MintegralManager.onBannerClick(banner-unit)",
                "MintegralManager.onBannerLeaveApp(banner-unit)"), unityMessages());

        banner.destroyBanner();
        // After destroy, the container stays in place but is empty and hidden.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());

        banner.createBanner(0, 320, 50, false);
        unityMessages();
        // Creating again must reuse the same container rather than add a second one, and make it
        // visible again.
        assertSame(container, lastContentChild());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.LEFT | Gravity.TOP, container.getGravity());
        assertEquals(1, container.getChildCount());

        View replaced = container.getChildAt(0);
        // A second create over a live banner must replace the ad rather than stack it, and the old
        // view must no longer report taps.
        banner.createBanner(0, 320, 50, false);
        unityMessages();
        assertEquals(1, container.getChildCount());
        replaced.performClick();
        assertEquals(List.of(), unityMessages());
    }

    @Test
    public void bannerWithoutUnitIdFailsToLoad() {
        // An empty unit id is expected to surface as a load-failure message carrying the reason.
        new MTGBanner("").createBanner(5, 320, 50, false);
        assertEquals(List.of("MintegralManager.onBannerLoadFailed(unit id is empty)"), unityMessages());
    }

    @Test
    public void interstitialLoadsShowsAndIsUsedUp() {
        MTGBidInterstitialVideo video = new MTGBidInterstitialVideo("iv-unit");
        // A non-empty bid token is expected to produce two load messages and leave the ad ready.
        video.preloadInterstitialVideo("bid-token");
        assertEquals(List.of("MintegralManager.onInterstitialVideoLoadSuccess(iv-unit)",
                "MintegralManager.onInterstitialVideoLoaded(iv-unit)"), unityMessages());
        assertTrue(video.isReady());

        video.showInterstitialVideo();
        assertEquals(List.of("MintegralManager.onInterstitialVideoShown()",
                "MintegralManager.onInterstitialVideoPlayCompleted(iv-unit)",
                "MintegralManager.onInterstitialVideoEndCardShowSuccess(iv-unit)",
                "MintegralManager.onInterstitialVideoDismissed()"), unityMessages());
        // Showing uses the ad up, so the next show must report failure instead.
        assertFalse(video.isReady());

        video.showInterstitialVideo();
        assertEquals(List.of("MintegralManager.onInterstitialVideoShownFailed(no ad is ready)"), unityMessages());

        video.preloadInterstitialVideo("");
        assertEquals(List.of("MintegralManager.onInterstitialVideoFailed(bid token is empty)"), unityMessages());
    }

    @Test
    public void rewardedVideoClosesWithRewardJson() {
        MTGBidReward reward = new MTGBidReward("rv-unit");
        reward.loadRewardView("bid-token");
        assertTrue(reward.isReady());
        // Discards the load messages so that only the messages from showing are checked.
        unityMessages();

        reward.showRewardView("coin", "user1");
        List<String> messages = unityMessages();
        // Only the last message is checked: the close message whose JSON holds the reward name,
        // the amount as "1.0" and converted as "1".
        assertEquals("MintegralManager.onRewardedVideoClosed("
                + "{\"rewardName\":\"coin\",\"rewardAmount\":\"1.0\",\"converted\":\"1\"})",
                messages.get(messages.size() - 1));

        reward.loadRewardView("bid-token");
        // Cleaning right after a fresh load must drop the ready state.
        reward.cleanRewardView();
        assertFalse(reward.isReady());
    }

    @Test
    public void withoutActivityNothingRuns() {
        // With no activity, each bridge call is expected to log a null-activity notice and do
        // nothing else.
        UnityPlayer.currentActivity = null;
        MTGBanner banner = new MTGBanner("banner-unit");
        banner.createBanner(5, 320, 50, false);
        MTGBidInterstitialVideo video = new MTGBidInterstitialVideo("iv-unit");
        video.preloadInterstitialVideo("bid-token");
        MTGBidReward reward = new MTGBidReward("rv-unit");
        reward.loadRewardView("bid-token");

        int nullLogs = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("mActivity is null")) {
                nullLogs++;
            }
        }
        // Five notices are expected from three calls, so a single call may log more than once; no
        // Unity message and no ready ad may result.
        assertEquals(5, nullLogs);
        assertEquals(List.of(), unityMessages());
        assertFalse(video.isReady());
        assertFalse(reward.isReady());
    }
}
