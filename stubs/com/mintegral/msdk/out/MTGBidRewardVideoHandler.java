// Stand-in for the ad network's bidding rewarded video handler, which can't be had here. A
// non-empty bid token loads one ad; showing it plays it through at once and uses it up.
package com.mintegral.msdk.out;

import android.content.Context;

public class MTGBidRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGBidRewardVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String bidToken) {
        if (bidToken == null || bidToken.isEmpty()) {
            listener.onVideoLoadFail("bid token is empty");
            return;
        }
        ready = true;
        listener.onLoadSuccess(unitId);
        listener.onVideoLoadSuccess(unitId);
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid(String rewardId, String userId) {
        if (!ready) {
            listener.onShowFail("no ad is ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onVideoComplete(unitId);
        listener.onEndcardShow(unitId);
        listener.onAdClose(true, rewardId, 1);
    }

    public void clearVideoCache() {
        ready = false;
    }
}
