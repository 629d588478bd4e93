// Stand-in for the ad network's interstitial video listener, which can't be had here.
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String placements);

    void onVideoLoadSuccess(String placements);

    void onVideoLoadFail(String error);

    void onAdShow();

    void onShowFail(String error);

    void onAdClose(boolean converted);

    void onVideoAdClicked(String placements);

    void onEndcardShow(String placements);

    void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus);

    void onVideoComplete(String placements);
}
