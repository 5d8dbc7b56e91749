/*
 * Opens the splash activity that the launcher started and checks three ways it leaves: after the
 * ad ends by itself, after a Skip pressed while paused, and at once on a load error even while
 * paused. Each exit is expected to finish the splash and start the game activity. Only the first
 * exit also requests permissions, and the test expects that exit to set the stored permission flag
 * to true.
 */
package miAd.splashad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fyhd.variation.mi.R;
import com.flkj.game.protocol.SharedInfoService;

import java.time.Duration;

import miAd.AppTest;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class SplashHorActivityTest extends AppTest {

    private ActivityController<SplashHorActivity> openSplash() {
        // The splash is built from the intent AppActivity started in onCreate, as a device would
        // launch it.
        return Robolectric.buildActivity(SplashHorActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static void endAd() {
        // Advances the main looper clock by three seconds, the delay after which a shown splash ad
        // dismisses itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void assertBackInGame(SplashHorActivity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adEndReturnsToGameAndOnlyTheFirstReturnAsksForPermissions() {
        SplashHorActivity splash = openSplash().get();
        idle();
        assertEquals(View.GONE, splash.findViewById(R.id.slogan_view_group).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertFalse(splash.isFinishing());
        endAd();
        // Read from app, because AdManager.requestPermission asks through AdManager.activity,
        // which is the launcher.
        ShadowActivity.PermissionsRequest asked = shadowOf(app).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(SharedInfoService.getInstance(app).getIsAgreePermission());
        shadowOf(splash).getNextStartedActivity(); // the permission request
        assertBackInGame(splash);

        // This splash is built without the launcher's intent. With the stored flag already true,
        // the test expects no second request, so the last request stays the same object.
        SplashHorActivity again = Robolectric.buildActivity(SplashHorActivity.class).setup().get();
        idle();
        endAd();
        assertBackInGame(again);
        assertSame(asked, shadowOf(app).getLastRequestedPermission());
    }

    @Test
    public void skipWhilePausedLeavesOnNextResume() {
        ActivityController<SplashHorActivity> controller = openSplash();
        idle();
        ViewGroup ad = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.splash_container)).getChildAt(0);
        controller.pause();
        // The skip arrives while the activity is paused. The test expects the splash to stay open
        // until the next resume.
        ad.getChildAt(0).performClick(); // 跳过
        assertFalse(controller.get().isFinishing());
        controller.resume();
        shadowOf(app).getNextStartedActivity(); // the permission request
        assertBackInGame(controller.get());
    }

    @Test
    public void loadErrorLeavesAtOnceEvenWhilePaused() {
        // While offline, the splash load fails with "no network" as soon as its posted task runs.
        offline();
        ActivityController<SplashHorActivity> controller = openSplash();
        // The activity is paused before the load runs, so the error arrives while paused. Unlike a
        // skip, the test expects it to leave without waiting for a resume.
        controller.pause();
        idle();
        shadowOf(app).getNextStartedActivity(); // the permission request
        assertBackInGame(controller.get());
    }
}
