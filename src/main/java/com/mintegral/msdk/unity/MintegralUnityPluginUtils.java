package com.mintegral.msdk.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Finds the activity that the Unity game runs in, for the bridge classes of this package.
 */
public class MintegralUnityPluginUtils {
    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
