// Stand-in for the Unity engine's UnityPlayer, which can't be had here. The host sets
// currentActivity; each message that Unity would deliver to a game object is logged instead.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
