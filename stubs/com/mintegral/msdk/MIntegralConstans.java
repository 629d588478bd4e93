// Stand-in for the ad network's SDK constants, which can't be had here.
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean IS_DOWANLOAD_FINSH_PLAY;
}
