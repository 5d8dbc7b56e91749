/*
 * Holds fixed string constants for the ad SDK: the UM_AppKey value, the app's id and key, and one
 * ad slot id per ad format, read statically by ad classes such as the splash activity.
 */
package miAd.settings;

public class SdkConfig {
    public static final String UM_AppKey = "YOUR_UMENG_APP_KEY";

    public static final String appId = "YOUR_APP_ID";    //替换appId
    public static final String appKey = "YOUR_APP_KEY";              //替换appKey

    //横幅
    public static final String bannerId = "YOUR_BANNER_ID";  //定义传入横幅广告位id

    //开屏
    public static final String splashId = "YOUR_SPLASH_ID";  //定义传入开屏广告位id

    //插屏
    public static final String interstitialId = "YOUR_INTERSTITIAL_ID"; //定义传入插屏广告位id
    /**
     * Holds the same value as videoId, so interstitial video and rewarded video request the same
     * slot.
     */
    public static final String interstitialVideoId = "YOUR_VIDEO_ID"; //定义传入插屏视频广告位id

    //激励视频
    public static final String videoId = "YOUR_VIDEO_ID";  //定义传入激励视频广告位id

    //原生广告
    public static final String iconNativeId = "YOUR_NATIVE_ID";  //定义传入原生广告位id
    /**
     * nativeId, bannerNativeId and interNativeId hold the same value as iconNativeId, so these
     * native formats share one slot.
     */
    public static final String nativeId = "YOUR_NATIVE_ID";  //定义传入原生广告位id
    public static final String bannerNativeId = "YOUR_NATIVE_ID";  //定义传入原生广告位id
    public static final String interNativeId = "YOUR_NATIVE_ID";  //定义插屏原生传入原生广告位id
    public static final String templateNativeId = "YOUR_TEMPLATE_NATIVE_ID";  //定义模板渲染原生广告位id

}
