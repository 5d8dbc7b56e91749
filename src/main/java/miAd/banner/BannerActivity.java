/*
 * Loads one banner ad from the mediation SDK into the ad_container view and reports its life cycle
 * to the game's JS layer and to AppActivity.umEvent. init creates the MMAdBanner and starts
 * loadAd. A successful load stores the first returned ad and calls showAd, whose listener forwards
 * show, click, dismiss and render-failure events. Every JS call is queued with runOnGLThread so
 * the script runs on the Cocos GL thread. hideBanner and destroyBanner both end in destroying the
 * stored ad, and do nothing before an ad has loaded.
 */
package miAd.banner;

import android.widget.FrameLayout;

import com.fyhd.variation.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import miAd.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 横幅广告
 */
public class BannerActivity {
    private final static String TAG = "BannerActivity";
    private FrameLayout mContainer;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private boolean showNativeBanner;

    private final static String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";

    public void init() {
        mContainer = AdManager.activity.findViewById(R.id.ad_container);
        // loadAd reads mContainer and uses mAdBanner, so both must be assigned before it runs;
        // each init builds a new MMAdBanner and starts a new load.
        mAdBanner = new MMAdBanner(AdManager.activity, AD_TAG_ID);
        mAdBanner.onCreate();
        loadAd();
    }

    private void loadAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Image and view sizes are both 450 by 67, a strip about 6.7 times wider than it is tall.
        adConfig.imageWidth = 450;
        adConfig.imageHeight = 67;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 67;

        adConfig.setBannerContainer(mContainer);
        // 需要传入渲染广告的Activity
        adConfig.setBannerActivity(AdManager.activity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A null or empty result is handled as load error -100, so the game gets
                // loadBannerFail().
                if (ads == null || ads.size() <= 0) {
                    onBannerAdLoadError(new MMAdError(-100));
                    return;
                }
                // Only the first ad of the list is kept, and mBannerAd is overwritten on each
                // successful load.
                mBannerAd = ads.get(0);
                showAd();
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                System.out.println("mediation ，banner广告显示失败"+error);
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("loadBannerFail()");
                    }});
                // The label is the failure prefix, then BannerPos, then the SDK error code; for
                // example, BannerPos 2 with code -100 gives a label ending in _2_-100.
                AppActivity.umEvent("banner_event", "拉取失败_"+AdManager.BannerPos + "_"+error.errorCode);
            }
        });
    }

    private void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onBannerClicked()");
                    }});

                AppActivity.umEvent("banner_event", "banner点击_" + AdManager.BannerPos);
            }

            @Override
            public void onAdShow() {
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        // JS learns of success only here, when the ad is shown, not when the load
                        // callback returns; the success event carries no BannerPos.
                        Cocos2dxJavascriptJavaBridge.evalString("loadBanner()");
                    }});
                AppActivity.umEvent("banner_event","拉取成功");
            }

            @Override
            public void onAdDismissed() {
                // The ad is destroyed before the JS dismissal call is queued.
                hideBanner();
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onAdDismissed()");
                    }});

                AppActivity.umEvent("banner_event", "banner关闭_" + AdManager.BannerPos);
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("loadBannerFail()");
                    }});
                // Unlike dismissal, the JS call is queued before the ad is destroyed; the event
                // label carries BannerPos but no error code.
                hideBanner();
                AppActivity.umEvent("banner_event","banner显示失败_"+AdManager.BannerPos);
            }
        });
    }

    /**
     * 隐藏广告条
     */
    public void hideBanner() {
        // Hiding is done by destroying the ad; this class has no separate hide step.
        destroyBanner();
    }

    /**
     * 销毁广告条
     */
    public void destroyBanner() {
        // Null until a load succeeds, so an earlier call does nothing; the field is not cleared
        // afterwards, so a repeat call calls destroy on the same ad again.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
}
