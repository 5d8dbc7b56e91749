/*
 * Drives the banner through AdManager and checks the view, the JS callbacks and the analytics
 * events. In one test a banner is shown, clicked, closed, shown again and hidden. In the other, a
 * render failure on a finishing activity and a load failure while offline each send loadBannerFail
 * to the game.
 */
package miAd.banner;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.fyhd.variation.mi.R;

import java.util.List;

import miAd.AdManager;
import miAd.AppTest;

import org.junit.Test;

public class BannerActivityTest extends AppTest {

    @Test
    public void bannerShowsIsClickedClosedAndHidden() {
        ViewGroup container = app.findViewById(R.id.ad_container);
        AdManager.showBanner(2);
        idle();
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // The banner view takes its size from the config's viewWidth and viewHeight, so this
        // checks the size that was requested.
        assertEquals(450, ad.getLayoutParams().width);
        assertEquals(67, ad.getLayoutParams().height);
        ad.performClick();
        ad.getChildAt(0).performClick(); // 关闭
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("loadBanner()", "onBannerClicked()", "onAdDismissed()"), js());
        assertEquals(List.of("banner_event 拉取成功", "banner_event banner点击_2", "banner_event banner关闭_2"), events());

        AdManager.showBanner(2);
        idle();
        assertEquals(1, container.getChildCount());
        AdManager.hideBanner();
        // No idle is needed here: the test runs on the main thread, where runOnUiThread runs the
        // hide at once.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void renderAndLoadFailuresTellTheGame() {
        // A finishing activity makes show report a render failure instead of adding the view.
        app.finish();
        AdManager.showBanner(1);
        idle();
        offline();
        AdManager.showBanner(3);
        idle();
        assertEquals(List.of("loadBannerFail()", "loadBannerFail()"), js());
        assertEquals(List.of("banner_event banner显示失败_1", "banner_event 拉取失败_3_-1"), events());
    }
}
