/*
 * Shows one Mintegral banner in the Unity Android activity and passes the banner's events back to
 * Unity. createBanner runs on the UI thread and first drops any earlier banner through
 * destroyBanner. It then builds and loads a new MTGBannerView and places it in a full-screen
 * RelativeLayout, with a gravity that prepLayout picks from a position index. The listener
 * callbacks pass each event to the Unity object MintegralManager. The activity, the container and
 * the current banner view are shared fields, and the container is reused across calls.
 */
package com.mintegral.msdk.unity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.unity3d.player.UnityPlayer;

public class MTGBanner implements BannerAdListener {
    private static final String TAG = "MTGInterstitialVideo";
    private MTGBannerView mtgBannerView;
    private Activity mActivity;
    private int      mAdWidth;
    private int      mAdHeight;
    private RelativeLayout mLayout;
    private String mUnitid;

    /**
     * The activity is read only once, here; if it is null, createBanner and destroyBanner only log
     * an error.
     */
    public MTGBanner(String unitId) {
        this.mUnitid =unitId;
        mActivity= MintegralUnityPluginUtils.getActivity();
    }

    /**
     * Width and height are in dp and are kept in fields so that onLoadSuccessed can apply them
     * again.
     */
    public void createBanner(final int positon, final int adWidth, final int adHeight, final boolean isShowCloseBtn) {
        if (null == mActivity) {
            Log.e("MTGBanner", " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mAdWidth = adWidth;
                    mAdHeight = adHeight;

                    // Takes out and releases a banner still shown from an earlier call. This runs
                    // at once, since runOnUiThread is already on the UI thread here.
                    destroyBanner();
                    mtgBannerView = new MTGBannerView(mActivity);
                    mtgBannerView.init(new BannerSize(3,0,0), mUnitid);
                    mtgBannerView.setAllowShowCloseBtn(isShowCloseBtn);
                    mtgBannerView.setBannerAdListener(MTGBanner.this);
                    mtgBannerView.load();

                    prepLayout(positon);
                    float density = getScreenDensity(mActivity);
                    // Density turns the dp size into pixels, e.g. 320 x 50 at density 2.0 gives
                    // 640 x 100; the int cast drops any fraction.
                    mLayout.addView(mtgBannerView, new ViewGroup.LayoutParams((int) (mAdWidth * density), (int) (mAdHeight * density)));

                    // Adding the container here needs it to have no parent, which prepLayout
                    // ensures for a reused container.
                    mActivity.addContentView(mLayout, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // destroyBanner hides the reused container with GONE, so it must be made
                    // visible again.
                    mLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    public void onLoadFailed(String msg) {
        Log.e(TAG, "onLoadFailed: "+msg);
        // Unlike the other events, this one sends the error message to Unity instead of the unit
        // id.
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerLoadFailed", msg);
    }

    public void onLoadSuccessed() {
        Log.d(TAG, "onLoadSuccessed: ");
        float density = getScreenDensity(mActivity);
        // The cast holds only while the banner view sits in mLayout, a RelativeLayout; the pixel
        // size is worked out the same way as in createBanner.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mtgBannerView.getLayoutParams();
        params.width = (int) (mAdWidth * density);
        params.height = (int) (mAdHeight * density);
        mtgBannerView.setLayoutParams(params);
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerLoadSuccessed", mUnitid);

    }

    public void onLogImpression() {
        Log.d(TAG, "onLogImpression: ");
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerImpression", mUnitid);
    }

    public void onClick() {
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerClick", mUnitid);
    }

    public void onLeaveApp() {
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerLeaveApp", mUnitid);
    }

    public void showFullScreen() {
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerShowFullScreen", mUnitid);
    }

    public void closeFullScreen() {
        UnityPlayer.UnitySendMessage("MintegralManager", "onBannerCloseFullScreen", mUnitid);
    }

    public void onCloseBanner() {

    }

    public void destroyBanner() {
        if (mActivity==null) {
            Log.e("MTGBanner", " mActivity is null");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // With no banner or no container there is nothing to remove; nulling the view
                    // makes a second call do nothing.
                    if (mtgBannerView != null && mLayout != null) {
                        mLayout.removeAllViews();
                        mLayout.setVisibility(View.GONE);
                        mtgBannerView.release();
                        mtgBannerView = null;
                    }
                }
            });
        }
    }
    // Maps the banner position index to the container gravity.
    private void prepLayout(int position) {
        if (mLayout == null) {
            mLayout = new RelativeLayout(mActivity);
        } else {
            // A reused container is still attached from an earlier addContentView, so it is taken
            // off its parent before being added again.
            FrameLayout parent = (FrameLayout) mLayout.getParent();
            if (null != parent) {
                parent.removeView(mLayout);
            }
        }
        // Any position outside 0 to 6 leaves gravity 0, which RelativeLayout treats as start and
        // top.
        int gravity = 0;

        switch (position) {
            case 0:
                gravity = Gravity.LEFT|Gravity.TOP;
                break;
            case 1:
                gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
                break;
            case 2:
                gravity = Gravity.RIGHT|Gravity.TOP;
                break;
            case 3:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                break;
            case 4:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 5:
                gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                break;
            case 6:
                gravity = Gravity.BOTTOM|Gravity.RIGHT;
                break;
        }

        mLayout.setGravity(gravity);
    }
    /**
     * Returns pixels per dp of the default display; with no activity it logs a warning and returns
     * the DENSITY_DEFAULT constant.
     */
    private static float getScreenDensity(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        if (null != activity) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.density;
        } else {
            Log.w(TAG, "getScreenDensity: Activity was null, " +
                    "so using default screen density.");
            return DisplayMetrics.DENSITY_DEFAULT;
        }
    }
}
