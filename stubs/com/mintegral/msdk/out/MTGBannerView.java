// Stand-in for the ad network's banner view, which can't be had here. It shows a solid area,
// answers load() on the main thread after it has returned, and reports a tap as a click.
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class MTGBannerView extends RelativeLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                    listener.onLeaveApp();
                }
            }
        });
    }

    public void init(BannerSize size, String unitId) {
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (unitId == null || unitId.isEmpty()) {
                    listener.onLoadFailed("unit id is empty");
                } else {
                    listener.onLoadSuccessed();
                    listener.onLogImpression();
                }
            }
        });
    }

    public void release() {
        listener = null;
    }
}
