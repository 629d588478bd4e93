// Stand-in for the ad network's banner size, which can't be had here.
package com.mintegral.msdk.out;

public class BannerSize {
    public BannerSize(int sizeType, int width, int height) {
    }
}
