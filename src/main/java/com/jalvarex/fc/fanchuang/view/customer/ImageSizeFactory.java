/*
 * Holds shared ImageSize values in static fields; init assigns only mainABanner and leaves the
 * other fields unchanged. The banner width is read from G.getScene(1) after Util.getScene(context,
 * 1) runs, and the height is 0.48 of the width.
 */
package com.jalvarex.fc.fanchuang.view.customer;

import android.content.Context;

import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.utility.Util;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class ImageSizeFactory {
    //首页Banner图
    public static ImageSize mainABanner;
    //订单发型
    public static ImageSize orderHair;
    //订单店铺
    public static ImageSize orderStore;
    //作品
    public static ImageSize orderWork;
    //首页推荐
    public static ImageSize mainCommendHair;
    public static ImageSize mainCommendStore;
    //首页发型
    public static ImageSize mainHairStyle;
    //作品详情
    public static ImageSize workDetail;

    public static void init(Context context){
        // Runs before G.getScene(1) is read below.
        Util.getScene(context, 1);
        // The height is truncated by an int cast. For example, a width of 1080 gives 1080 * 0.48f
        // = 518.4, which becomes 518.
        mainABanner = new ImageSize(G.getScene(1), (int) (G.getScene(1)*0.48f));
    }
}
