/*
 * Covers native ads of each adType through AdManager. Types 1 to 5 each make their container
 * visible, four of them send a show call to JS, and a click on type 1's call-to-action is
 * reported. Failures come from two sources: going offline, which each load checks only when its
 * posted task runs on the main looper, and finishing the activity, which makes registering the
 * views fail.
 */
package miAd.feedad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.fyhd.variation.mi.R;

import java.util.List;

import miAd.AdManager;
import miAd.AppTest;

import org.junit.Test;

public class FeedAdActivityTest extends AppTest {

    @Test
    public void eachKindShowsItsViewsAndTheGameDrawsTheEscapedAd() {
        int[] containers = {R.id.view_ad_container, R.id.view_bad_container, R.id.view_iad_container,
                R.id.view_cad_container, R.id.view_tad_container};
        // Type 5 sends no script here: only four are expected, one each for types 1 to 4, in that
        // order.
        for (int adType = 1; adType <= 5; adType++) {
            AdManager.showNativeAd(adType, 4);
            idle();
            assertEquals(View.VISIBLE, app.findViewById(containers[adType - 1]).getVisibility());
        }
        List<String> js = js();
        assertEquals(4, js.size());
        // The description "<tag id>'s ad N" reaches JS with its quote escaped.
        assertTrue(js.get(0), js.get(0).matches("showNative\\('[^']+','[^']+','[^']+','YOUR_FEED_AD_TAG_ID\\\\'s ad \\d+'\\)"));
        assertTrue(js.get(1).startsWith("showBannerNative('"));
        assertTrue(js.get(2).startsWith("showInterNative('"));
        assertTrue(js.get(3).startsWith("showIconNative('"));

        app.findViewById(R.id.view_ad_cta).performClick();
        // Types 1 and 5 both log the plain success event. The click event carries the last stored
        // position, 4.
        assertEquals(List.of("native_event 拉取成功", "native_event Banner原生拉取成功", "native_event 插屏原生拉取成功",
                "native_event icon原生拉取成功", "native_event 拉取成功", "native_event 点击原生_4"), events());
        AdManager.hideNativeAd(1);
        assertEquals(View.GONE, app.findViewById(R.id.view_ad_container).getVisibility());
    }

    @Test
    public void loadFailureRetriesOnceOnTheRetryTag() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        offline();
        AdManager.showNativeAd(1, 0);
        // runOneTask runs only the load posted while offline, so that load fails. The network is
        // restored before the retry runs, and the test expects the retry to succeed on the retry
        // tag.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        idle();
        assertEquals(1, js().size());
        assertTrue(js().get(0).contains("YOUR_FEED_AD_RETRY_TAG_ID\\'s ad"));
    }

    @Test
    public void failedRetryTellsTheGameForANativeKindAndTheTemplate() {
        offline();
        AdManager.showNativeAd(2, 3);
        AdManager.showNativeAd(5, 3);
        idle();
        assertEquals(List.of("loadBannerNativeFail()", "loadTemplateNativeFail()"), js());
        // Each suffix is pos 3, error code -1 and the offline message "no network".
        assertEquals(List.of("native_event Banner原生拉取失败_3_-1_no network", "native_event 拉取失败_3_-1_no network",
                "native_event Banner原生拉取失败_3_-1_no network", "native_event 拉取失败_3_-1_no network"), events());
    }

    @Test
    public void renderFailureRetriesOnceThenTellsTheGame() {
        app.finish();
        AdManager.showNativeAd(3, 1);
        idle();
        assertTrue(js().contains("loadInterNativeFail()"));
        // The suffix is pos 1 and the message that registerView gives when the activity is
        // finishing.
        assertTrue(events().contains("native_event 显示插屏原生失败_1_no container or activity to render in"));
    }
}
