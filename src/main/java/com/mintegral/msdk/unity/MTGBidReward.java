/*
 * Wraps a bid-based rewarded video handler for Unity. The constructor builds the handler on the UI
 * thread and forwards each listener callback to "MintegralManager" via UnitySendMessage. Load,
 * show and cache clearing are also posted to the UI thread and are skipped while the handler is
 * null. Calls are expected in this order: construct, loadRewardView with a bid token, wait for the
 * loaded message, then showRewardView. Only the close callback packs several values, serialising
 * the reward name, the amount and the conversion flag into one JSON string.
 */
package com.mintegral.msdk.unity;

import android.app.Activity;
import android.util.Log;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.MTGBidRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MTGBidReward {
    private static final String TAG = "MTGReward";
    private Activity mActivity;
    private MTGBidRewardVideoHandler mTGRewardVideoHandler;

    public MTGBidReward(final String unitId) {

        mActivity= MintegralUnityPluginUtils.getActivity();
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            // Sets a process-wide static flag in the SDK constants before the handler exists; this
            // runs on every construction that has an activity, and nothing here clears it.
            MIntegralConstans.IS_DOWANLOAD_FINSH_PLAY = true;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mTGRewardVideoHandler = new MTGBidRewardVideoHandler(mActivity, unitId);
                    mTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                        @Override
                        public void onLoadSuccess(String placementId) {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoLoadSuccess", placementId);
                        }

                        @Override
                        public void onVideoLoadSuccess(String placementId) {

                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoLoaded", placementId);
                        }

                        @Override
                        public void onVideoLoadFail(String msg) {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoFailed", msg);
                        }


                        @Override
                        public void onShowFail(String msg) {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoShownFailed", msg);
                        }

                        @Override
                        public void onAdShow() {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoShown", "");
                        }

                        @Override
                        public void onAdClose(boolean convert, String rewardName, float rewardAmount) {
                            // Every value is stored as a string. For example, rewardName "Coins",
                            // amount 10f and convert true give rewardName "Coins", rewardAmount
                            // "10.0" and converted "1". If a put throws, the partly filled object
                            // is still sent.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("rewardName", rewardName);
                                // Appending an empty string turns the float into Java's text form,
                                // so 10f becomes "10.0", not "10".
                                obj.put("rewardAmount", rewardAmount + "");
                                if (convert) {
                                    obj.put("converted", "1");
                                } else {
                                    obj.put("converted", "0");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoClosed", obj.toString());
                        }


                        @Override
                        public void onVideoAdClicked( String placementId) {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoClicked", placementId);
                        }

                        @Override
                        public void onEndcardShow(String placementId) {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoEndCardShowSuccess", placementId);
                        }

                        @Override
                        public void onVideoComplete(String placementId) {
                            UnityPlayer.UnitySendMessage("MintegralManager", "onRewardedVideoPlayCompleted", placementId);
                        }
                    });
                }
            });
        }
    }

    /**
     * rewardId and userId go straight to showFromBid. Nothing is shown and nothing is reported if
     * the handler was never created.
     */
    public void showRewardView(final String rewardId, final String userId) {
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mTGRewardVideoHandler != null) {
                        mTGRewardVideoHandler.showFromBid(rewardId, userId);
                    }
                }
            });
        }
    }

    /**
     * The outcome of the load comes back only through the onRewardedVideoLoaded or
     * onRewardedVideoFailed messages, not as a return value.
     */
    public void loadRewardView(final String bidToken) {
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mTGRewardVideoHandler != null) {
                        mTGRewardVideoHandler.loadFromBid(bidToken);
                    }
                }
            });
        }
    }


    /**
     * Clears the handler's video cache on the UI thread; the handler itself is kept, not released.
     */
    public void cleanRewardView() {
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mTGRewardVideoHandler != null) {
                        mTGRewardVideoHandler.clearVideoCache();
                    }
                }
            });
        }
    }

    /**
     * Checked on the caller's thread without posting; it returns false until the posted
     * constructor runnable has created the handler.
     */
    public boolean isReady() {
        return mTGRewardVideoHandler != null && mTGRewardVideoHandler.isBidReady();
    }
}
