// Stand-in for the ad network's rewarded video listener, which can't be had here.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(String placementId);

    void onVideoLoadSuccess(String placementId);

    void onVideoLoadFail(String msg);

    void onShowFail(String msg);

    void onAdShow();

    void onAdClose(boolean convert, String rewardName, float rewardAmount);

    void onVideoAdClicked(String placementId);

    void onEndcardShow(String placementId);

    void onVideoComplete(String placementId);
}
