/*
 * Checks that two showSmallBanner calls load the small banner only once. It also checks that
 * hiding removes the view, clears the flag, and tells neither the game nor analytics anything.
 */
package miAd.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fyhd.variation.mi.R;

import miAd.AdManager;
import miAd.AppTest;

import org.junit.Test;

public class SmallBannerActivityTest extends AppTest {

    @Test
    public void smallBannerLoadsOnceSilentlyAndHideClearsTheFlag() {
        ViewGroup container = app.findViewById(R.id.smallad_container);
        AdManager.showSmallBanner();
        AdManager.showSmallBanner();
        idle();
        assertTrue(AdManager.showSmallBanner);
        assertEquals(1, container.getChildCount());
        assertEquals(200, container.getChildAt(0).getLayoutParams().width);

        // No idle is needed: on the main thread, runOnUiThread runs the hide at once.
        AdManager.hideSmallBanner();
        assertFalse(AdManager.showSmallBanner);
        assertEquals(0, container.getChildCount());
        assertTrue(js().isEmpty());
        assertTrue(events().isEmpty());
    }
}
