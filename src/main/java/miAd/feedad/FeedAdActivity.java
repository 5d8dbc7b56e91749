/*
 * Loads one native feed ad for one of five display slots and hands its image URL and text to the
 * game's JS layer, which draws it. init picks a tag ID and three views by adType (1 to 4, with any
 * other value meaning the template slot), makes fresh LiveData holders and calls requestAd. A
 * loaded ad is stored in mAd, registered on the chosen views by renderAd, and its fields are sent
 * to the matching JS show function on the GL thread. A first load failure, or a display failure
 * for types 1 to 4, re-runs init with isRetry true, which switches to the retry tag ID; only a
 * failure with isRetry already set reaches the JS fail function.
 */
package miAd.feedad;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fyhd.variation.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import miAd.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds state for one ad at a time: each init overwrites the SDK object, the views, the LiveData
 * holders and the flags, so one instance serves one slot and one retry chain at a time.
 */
public class  FeedAdActivity {



    /**
     * Last load error; setValue is called on every failure, including the first one that triggers
     * a retry.
     */
    private MutableLiveData<MMAdError> mAdError;
    private MMAdFeed mmAdFeed;
    private FrameLayout mAdViewContainer;
    private ImageView mAdContent;
    private ImageView mCTAView;
    /**
     * Holds the first ad of the latest load; renderAd reads the ad back from here to register the
     * views.
     */
    private MutableLiveData<MMFeedAd> mAd;

    /**
     * Values 1 to 4 select a slot; any other value selects the template views and the retry tag
     * ID.
     */
    private Integer adType = 1;
    private Boolean isRetry = false;
    /**
     * Last rendered image URL and texts; the GL-thread runnable in renderAd reads these fields
     * when it runs.
     */
    String imgUrl = "";
    String titleText = "";
    String descText = "";
    String brandText = "";

    public void init(Integer adType,Boolean isRetry) {
        this.isRetry = isRetry;
        this.adType = adType;
        // New holders are made on every init, including retries, so a holder taken earlier from
        // getAd or getAdError no longer receives values.
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        if(this.adType == 1){//加载原生广告
            String tagID = "YOUR_FEED_AD_TAG_ID";
            if(this.isRetry){
                // The retry tag ID is used only when isRetry is true, which the failure handlers
                // pass on the second attempt.
                tagID = "YOUR_FEED_AD_RETRY_TAG_ID";
            }
            mmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), tagID);
            mmAdFeed.onCreate();
            // Each slot has its own container, image and CTA view IDs; renderAd and
            // hideNativeAdVance use whichever three were found here.
            mAdViewContainer =AdManager.activity.findViewById(R.id.view_ad_container);
            mAdContent = AdManager.activity.findViewById(R.id.view_ad_view);
            mCTAView = AdManager.activity.findViewById(R.id.view_ad_cta);
        }
        else if(this.adType == 2){ //加载Banner原生广告
            String tagID = "YOUR_FEED_AD_TAG_ID";
            if(this.isRetry){
                tagID =  "YOUR_FEED_AD_RETRY_TAG_ID";
            }
            mmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), tagID);
            mmAdFeed.onCreate();
            mAdViewContainer = AdManager.activity.findViewById(R.id.view_bad_container);
            mAdContent = AdManager.activity.findViewById(R.id.view_bad_view);
            mCTAView = AdManager.activity.findViewById(R.id.view_bad_cta);
        }
        else if (this.adType == 3) { //加载插屏原生广告
            String tagID = "YOUR_FEED_AD_TAG_ID";
            if(this.isRetry){
                tagID =  "YOUR_FEED_AD_RETRY_TAG_ID";
            }
            mmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), tagID);
            mmAdFeed.onCreate();
            mAdViewContainer = AdManager.activity.findViewById(R.id.view_iad_container);
            mAdContent = AdManager.activity.findViewById(R.id.view_iad_view);
            mCTAView = AdManager.activity.findViewById(R.id.view_iad_cta);
        }
        else if (this.adType == 4) { //加载icon原生广告
            String tagID = "YOUR_FEED_AD_TAG_ID";
            if(this.isRetry){
                tagID =  "YOUR_FEED_AD_RETRY_TAG_ID";
            }
            mmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), tagID);
            mmAdFeed.onCreate();
            mAdViewContainer = AdManager.activity.findViewById(R.id.view_cad_container);
            mAdContent = AdManager.activity.findViewById(R.id.view_cad_view);
            mCTAView = AdManager.activity.findViewById(R.id.view_cad_cta);
        }
        else { //加载模板原生广告
            // The template slot always uses the retry tag ID, whatever isRetry is.
            String tagID = "YOUR_FEED_AD_RETRY_TAG_ID";
            mmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), tagID);
            mmAdFeed.onCreate();
            mAdViewContainer =AdManager.activity.findViewById(R.id.view_tad_container);
            mAdContent = AdManager.activity.findViewById(R.id.view_tad_view);
            mCTAView = AdManager.activity.findViewById(R.id.view_tad_cta);
        }

        // The request starts from inside init, so each init, including a retry, issues one load.
        requestAd();
    }
    /**
     * 请求广告内容
     */
    public void requestAd() {

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth =  240;
        adConfig.imageHeight =  240;
        // One ad is asked for, with a square 240 by 240 image.
        adConfig.adCount = 1;
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                mAdError.setValue(error);  //拉取广告失败
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        // With isRetry false, the same adType is re-initialised with isRetry true,
                        // which makes a second request; with isRetry true, the slot's JS fail
                        // function is called. So each outside init(type, false) call gets at most
                        // two load attempts.
                        if (FeedAdActivity.this.adType == 1) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadNativeFail()");
                            }
                            else{
                                init(1,true);
                            }
                        }
                        else if (FeedAdActivity.this.adType == 2) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadBannerNativeFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                        else if (FeedAdActivity.this.adType == 3) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadInterNativeFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                        else if (FeedAdActivity.this.adType == 4) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadIconFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                        else {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadTemplateNativeFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                    }});

                // The event is sent on every failure, so a load that fails twice logs two events.
                // Type 1 and types above 4 share the default prefix; for example, adType 3 with
                // NativePos 1 and code -100 gives the type-3 prefix, then 1_-100_, then the error
                // message.
                String eventLabel  = "拉取失败_";
                if (FeedAdActivity.this.adType == 2) {
                    eventLabel = "Banner原生拉取失败_";
                }
                else if (FeedAdActivity.this.adType == 3) {
                    eventLabel = "插屏原生拉取失败_";
                }
                else if (FeedAdActivity.this.adType == 4) {
                    eventLabel = "icon原生拉取失败_";
                }
                System.out.println("onFeedAdLoadError " + " adType:" +FeedAdActivity.this.adType);
                AppActivity.umEvent("native_event", eventLabel+AdManager.NativePos + "_" +error.errorCode+ "_"+error.errorMessage);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> feedAds) { //拉取广告成功
                // An empty result is handled as load error -100: it is retried once, then reported
                // to JS.
                if (feedAds == null || feedAds.size() == 0) {
                    onFeedAdLoadError(new MMAdError(-100));
                } else {
                    // mAd must be set before onAdLoaded runs, because renderAd registers the ad it
                    // reads from mAd, not its argument.
                    mAd.setValue(feedAds.get(0));
                    onAdLoaded(feedAds.get(0));
                }
            }
        });
    }

    private void onAdLoaded(MMFeedAd ad) {
        // Rendering comes first, so the success event is sent after registerView and after the JS
        // show call has been queued.
        renderAd(ad);

        // Type 1 and any type above 4 share the default success label; no position or error fields
        // are added.
        String eventLabel  = "拉取成功";
        if (FeedAdActivity.this.adType == 2) {
            eventLabel = "Banner原生拉取成功";
        }
        else  if (FeedAdActivity.this.adType == 3) {
            eventLabel = "插屏原生拉取成功";
        }
        else if (FeedAdActivity.this.adType == 4) {
            eventLabel = "icon原生拉取成功";
        }
        System.out.println("onAdLoaded " + " adType:" +adType);
        AppActivity.umEvent("native_event",eventLabel);
    }

    private void renderAd(MMFeedAd ad) {//渲染广告
        // Both views are made visible before registering, since hideNativeAdVance may have set
        // them to GONE.
        mAdViewContainer.setVisibility(View.VISIBLE);

        mAdContent.setVisibility(View.VISIBLE);

        // The image view is the only click area, and the CTA view is the only call-to-action view
        // passed to the SDK.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mAdContent);

        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(mCTAView);

        FrameLayout.LayoutParams closeButtonLp = new FrameLayout.LayoutParams(
                0, 0);
        mAd.getValue().registerView(Cocos2dxActivity.getContext(), mAdViewContainer, mAdContent,clickViews, ctaViews, closeButtonLp, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {

                }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {

                // The label stays null for the template slot, so no event is logged for it.
                String eventLabel  = null;
                if (FeedAdActivity.this.adType == 1) {
                    eventLabel = "显示失败_";
                }
                else if (FeedAdActivity.this.adType == 2) {
                    eventLabel = "显示banner原生失败_";
                }
                else  if (FeedAdActivity.this.adType == 3) {
                    eventLabel = "显示插屏原生失败_";
                }
                else if (FeedAdActivity.this.adType == 4) {
                    eventLabel = "显示icon原生失败_";
                }
                if (eventLabel != null) {
                    AppActivity.umEvent("native_event",  eventLabel +AdManager.NativePos + "_"+mmAdError.errorMessage);
                }
                System.out.println("onAdError " + " adType:" +FeedAdActivity.this.adType);
                ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {
                    @Override
                    public void run() {
                        // Same one-retry rule as a load failure: a first failure calls init(type,
                        // true), and a failure after a retry calls the slot's JS fail function.
                        // There is no branch for the template slot, so its display errors end
                        // here.
                        if (FeedAdActivity.this.adType == 1) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadNativeFail()");
                            }
                            else{
                                init(1,true);
                            }
                        }
                        else if (FeedAdActivity.this.adType == 2) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadBannerNativeFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                        else if (FeedAdActivity.this.adType == 3) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadInterNativeFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                        else if (FeedAdActivity.this.adType == 4) {
                            if(isRetry)
                            {
                                Cocos2dxJavascriptJavaBridge.evalString("loadIconFail()");
                            }
                            else{
                                init(FeedAdActivity.this.adType,true);
                            }
                        }
                    }});
                }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                // Clicks are logged with NativePos for types 1 to 4 only; clicks in the template
                // slot send nothing.
                String eventLabel  = null;
                if (FeedAdActivity.this.adType == 1) {
                    eventLabel = "点击原生_";
                }
                else if (FeedAdActivity.this.adType == 2) {
                    eventLabel = "点击banner原生_";
                }
                else  if (FeedAdActivity.this.adType == 3) {
                    eventLabel = "点击插屏原生_";
                }else if (FeedAdActivity.this.adType == 4) {
                    eventLabel = "点击icon原生_";
                }
                if (eventLabel != null) {
                    AppActivity.umEvent("native_event", eventLabel + AdManager.NativePos);
                }
            }
        }, null);

        // Null fields become empty strings, so the JS arguments never contain the word null for
        // them.
        titleText =  ad.getTitle() != null ? ad.getTitle() : "";
        descText =  ad.getDescription() != null ? ad.getDescription() : "";
        brandText = ad.getBrand()!= null?ad.getBrand():"";
        // Without at least one image, no JS show function is called, so the game gets neither the
        // ad content nor a failure call for it.
        if (ad.getImageList().size() > 0) {
            imgUrl = ad.getImageList().get(0).getUrl();
            ((AppActivity)AdManager.activity).runOnGLThread( new Runnable() {@Override public void run() {

                // Each slot has its own JS show function, taking URL, brand, title and description
                // in that order; the template slot has none here.
                if (FeedAdActivity.this.adType == 1) {
                    Cocos2dxJavascriptJavaBridge.evalString("showNative('"+jsEscape(imgUrl)+"','"+jsEscape(brandText)+"','"+jsEscape(titleText)+"','"+jsEscape(descText)+"')");
                }
                else if (FeedAdActivity.this.adType == 2) {
                    Cocos2dxJavascriptJavaBridge.evalString("showBannerNative('"+jsEscape(imgUrl)+"','"+jsEscape(brandText)+"','"+jsEscape(titleText)+"','"+jsEscape(descText)+"')");
                }
                else if (FeedAdActivity.this.adType == 3) {
                    Cocos2dxJavascriptJavaBridge.evalString("showInterNative('"+jsEscape(imgUrl)+"','"+jsEscape(brandText)+"','"+jsEscape(titleText)+"','"+jsEscape(descText)+"')");
                }
                else if (FeedAdActivity.this.adType == 4) {
                    Cocos2dxJavascriptJavaBridge.evalString("showIconNative('"+jsEscape(imgUrl)+"','"+jsEscape(brandText)+"','"+jsEscape(titleText)+"','"+jsEscape(descText)+"')");
                }

                System.out.println("onAdError " + " adType:" +FeedAdActivity.this.adType+ imgUrl+"_" +brandText+ "_"+titleText+ "_"+descText);
            }});
        }
    }

    // 转义后放入JS单引号字符串
    private static String jsEscape(String s) {
        // Null passes through unchanged; concatenated into the JS call, it would appear as the
        // word null.
        if (s == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because in the other order the
        // backslash added before each quote would be doubled too. For example, it's becomes it\'s
        // and a\b becomes a\\b, both fit for a single-quoted JS literal.
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void updateContent(MMFeedAd ad) {
    }

    public void hideNativeAdVance() {
        // Only the container and the image view are hidden; the CTA view and the registered ad are
        // left as they are. init must have run, since the views are found there.
        mAdViewContainer.setVisibility(View.GONE);
        mAdContent.setVisibility(View.GONE);
    }
    /**
     * Returns the holder made by the latest init; a later init replaces it.
     */
    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }
}
