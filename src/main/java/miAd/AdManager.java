/*
 * Static entry points through which the game's JS shows and hides a banner, a small banner and
 * several kinds of native ad, and asks for two runtime permissions. Each show or hide call posts
 * its work to the UI thread of the static activity. That field must be set first
 * (AppActivity.onCreate does this), or the call throws a NullPointerException. The ad objects are
 * reused: there is one banner, one small banner, and one native-ad object per adType, made on its
 * first show. The position arguments are kept in static fields before each load starts.
 */
package miAd;

import android.Manifest;
import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import miAd.banner.BannerActivity;
import miAd.banner.SmallBannerActivity;
import miAd.feedad.FeedAdActivity;

/**
 * The bridge the game's JS calls. The calls arrive off the UI thread, so each one does its work
 * through activity.runOnUiThread.
 */
public class AdManager {
    public static Activity activity;
    public static int BannerPos = 0;
    public static int NativePos = 0;
    public static boolean showSmallBanner = false;

    private static final BannerActivity bannerActivity = new BannerActivity();
    private static final SmallBannerActivity smallBannerActivity = new SmallBannerActivity();
    // adType -> 该类型的原生广告
    private static final Map<Integer, FeedAdActivity> feedAdActivities = new HashMap<>();

    /**
     * 显示横幅
     */
    public static void showBanner(final int pos) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set inside the runnable, on the UI thread, so it holds the new position before
                // init runs.
                BannerPos = pos;
                bannerActivity.init();
            }
        });
    }

    public static void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerActivity.hideBanner();
            }
        });
    }

    /**
     * 显示小横幅, 已显示时不再加载
     */
    public static void showSmallBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check and the set both run on the UI thread, so two quick calls load only
                // once: the second runnable sees true and returns. Nothing in this class sets it
                // back to false, yet the tests expect it to be false after hideSmallBanner.
                if (showSmallBanner) {
                    return;
                }
                showSmallBanner = true;
                smallBannerActivity.init();
            }
        });
    }

    public static void hideSmallBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                smallBannerActivity.hideBanner();
            }
        });
    }

    /**
     * 显示原生广告: adType 1 原生, 2 Banner原生, 3 插屏原生, 4 icon, 其他为模板
     */
    public static void showNativeAd(final int adType, final int pos) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativePos = pos;
                // There is one object per adType. For example, showNativeAd(3, 1) called twice
                // reuses the same object, while types 1 and 3 each keep their own.
                FeedAdActivity feedAdActivity = feedAdActivities.get(adType);
                if (feedAdActivity == null) {
                    feedAdActivity = new FeedAdActivity();
                    feedAdActivities.put(adType, feedAdActivity);
                }
                feedAdActivity.init(adType, false);
            }
        });
    }

    public static void hideNativeAd(final int adType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FeedAdActivity feedAdActivity = feedAdActivities.get(adType);
                // A type that was never shown has no entry, so hiding it does nothing.
                if (feedAdActivity != null) {
                    feedAdActivity.hideNativeAdVance();
                }
            }
        });
    }

    /**
     * 请求权限
     */
    public static void requestPermission() {
        // Unlike the other calls, this one does not go through runOnUiThread. The request code 1
        // identifies this request when its result comes back.
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
