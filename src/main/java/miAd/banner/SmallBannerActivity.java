/*
 * Loads one smaller banner into the smallad_container view with the same load-then-show sequence
 * as BannerActivity. A load error or an empty result leaves nothing shown and no state changed.
 * Dismissal and render failure both go through destroyBanner, which clears
 * AdManager.showSmallBanner, empties the container and destroys the stored ad.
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

/**
 * 横幅广告
 *
 * Like BannerActivity but smaller and silent: it sends no JS callbacks and no analytics events.
 */
public class SmallBannerActivity {
    private final static String TAG = "SmallBannerActivity";
    private FrameLayout mContainer;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private boolean showNativeBanner;

    private final static String AD_TAG_ID = "YOUR_SMALL_BANNER_AD_TAG_ID";

    public void init() {
        mContainer = AdManager.activity.findViewById(R.id.smallad_container);
        mAdBanner = new MMAdBanner(AdManager.activity, AD_TAG_ID);
        mAdBanner.onCreate();
        loadAd();
    }

    private void loadAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The requested image is 640 by 320 (2:1), while the view is 200 by 60 (10:3), a different
        // shape from the image.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 200;
        adConfig.viewHeight = 60;
        adConfig.setBannerContainer(mContainer);
        // 需要传入渲染广告的Activity
        adConfig.setBannerActivity(AdManager.activity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // An empty result returns quietly, leaving any earlier mBannerAd and
                // AdManager.showSmallBanner as they were.
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                mBannerAd = ads.get(0);
                showAd();
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
            }
        });
    }

    private void showAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdDismissed() {
                hideBanner();
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
                hideBanner();
            }
        });
    }

    /**
     * 隐藏广告条
     */
    public void hideBanner() {
        destroyBanner();
    }

    /**
     * 销毁广告条
     */
    public void destroyBanner() {
        // The flag is cleared first, even when no ad ever loaded, so after any hide the small
        // banner counts as off.
        AdManager.showSmallBanner = false;
        if(mContainer!=null)
        {
            // Views added to the container are removed here, on top of destroying the ad itself.
            mContainer.removeAllViews();
        }

        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
}
