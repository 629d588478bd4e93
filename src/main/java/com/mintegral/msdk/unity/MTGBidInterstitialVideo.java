/*
 * Wraps a bid-based interstitial video handler for Unity. The constructor creates the handler on
 * the UI thread and connects its listener callbacks to UnitySendMessage calls on
 * "MintegralManager". Calls are expected in this order: construct, preloadInterstitialVideo with a
 * bid token, wait for the loaded message, then showInterstitialVideo. When the constructor is
 * called off the UI thread, the handler is created later in a posted runnable. Until then, load
 * and show do nothing and isReady returns false.
 */
package com.mintegral.msdk.unity;

import android.app.Activity;
import android.util.Log;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGBidInterstitialVideoHandler;
import com.unity3d.player.UnityPlayer;

public class MTGBidInterstitialVideo {
    private static final String TAG = "MTGInterstitialVideo";
    private Activity mActivity;
    private MTGBidInterstitialVideoHandler mTGInterstitialVideoHandler;

    /**
     * Exceptions from the SDK while the handler is being created are printed and swallowed. The
     * handler then stays null, so later calls become no-ops instead of failing on the UI thread.
     */
    public MTGBidInterstitialVideo(final String unitId) {
        mActivity= MintegralUnityPluginUtils.getActivity();
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        mTGInterstitialVideoHandler = new MTGBidInterstitialVideoHandler(mActivity, unitId);
                        mTGInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {

                            // The two load callbacks reach Unity under different names:
                            // onLoadSuccess as onInterstitialVideoLoadSuccess, and
                            // onVideoLoadSuccess as onInterstitialVideoLoaded.
                            @Override
                            public void onLoadSuccess(String placements) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoLoadSuccess", placements);
                            }

                            @Override
                            public void onVideoLoadSuccess(String placements) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoLoaded", placements);
                            }


                            @Override
                            public void onVideoLoadFail(String error) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoFailed", error);
                            }

                            // Show and close carry no payload, so Unity receives an empty string;
                            // the converted flag of onAdClose is not forwarded.
                            @Override
                            public void onAdShow() {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoShown", "");
                            }

                            @Override
                            public void onShowFail(String error) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoShownFailed", error);
                            }

                            @Override
                            public void onAdClose(boolean converted) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoDismissed", "");
                            }

                            @Override
                            public void onVideoAdClicked(String placements) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoClicked", placements);
                            }

                            @Override
                            public void onEndcardShow(String placements) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoEndCardShowSuccess", placements);
                            }

                            @Override
                            public void onAdCloseWithIVReward(boolean arg0, int arg1) {

                            }

                            @Override
                            public void onVideoComplete(String placements) {
                                UnityPlayer.UnitySendMessage("MintegralManager", "onInterstitialVideoPlayCompleted", placements);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Runs on the UI thread and skips without notice when the handler was never created; any
     * exception from the SDK is printed instead of propagating.
     */
    public void showInterstitialVideo() {
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (mTGInterstitialVideoHandler != null) {
                            mTGInterstitialVideoHandler.showFromBid();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * bidToken is passed to the handler unchanged; the outcome arrives only through the load
     * callbacks, not as a return value.
     */
    public void preloadInterstitialVideo(final String bidToken) {
        if (null == mActivity) {
            Log.e(TAG, " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (mTGInterstitialVideoHandler != null) {
                            mTGInterstitialVideoHandler.loadFromBid(bidToken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Reads the handler directly on the caller's thread without posting, and returns false
     * whenever the handler does not exist yet.
     */
    public boolean isReady() {
        return mTGInterstitialVideoHandler != null && mTGInterstitialVideoHandler.isBidReady();
    }
}
