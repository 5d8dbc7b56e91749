/*
 * Checks the launch from end to end, plus two static helpers. At launch, the launcher registers
 * itself with AdManager, adds the ad layout and starts the splash. The splash shows one ad view,
 * which ends after three seconds, and then the flow returns to the game after a permission
 * request. The helper tests check that umEvent logs its event and that requestPermission asks for
 * phone state and external storage.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.fyhd.variation.mi.R;

import java.time.Duration;
import java.util.List;

import miAd.AdManager;
import miAd.AppTest;
import miAd.splashad.SplashHorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppActivityTest extends AppTest {

    /** The README's start: game screen, splash, back to the game. */
    @Test
    public void start() {
        System.out.println("launcher started: " + app.getClass().getName());
        assertSame(app, AdManager.activity);
        // Both ids are found only if the ad layout was added to the launcher's content.
        assertNotNull(app.findViewById(R.id.ad_container));
        assertNotNull(app.findViewById(R.id.view_tad_cta));

        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashHorActivity.class.getName(), splashIntent.getComponent().getClassName());
        // Built from the intent the launcher actually started, so the splash starts as it would on
        // a device.
        SplashHorActivity splash = Robolectric.buildActivity(SplashHorActivity.class, splashIntent).setup().get();
        idle();
        ViewGroup splashContainer = splash.findViewById(R.id.splash_container);
        System.out.println("splash opened, ad views shown: " + splashContainer.getChildCount());
        assertEquals(1, splashContainer.getChildCount());

        // Three seconds is the splash ad's display time, after which it dismisses itself and the
        // splash leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Started last: the first return's permission request, after the game.
        Intent permissionRequest = shadowOf(splash).getNextStartedActivity();
        System.out.println("permissions asked: " + permissionRequest.getAction());
        // Activity.requestPermissions starts an activity with this action, so the request appears
        // among the started intents, ahead of the game's intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissionRequest.getAction());
        Intent back = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash ended, back to: " + back.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void umEventReachesUmeng() {
        AppActivity.umEvent("banner_event", "拉取成功");
        // Events are read back from the log as "eventId label", so the check covers both arguments
        // in order.
        assertEquals(List.of("banner_event 拉取成功"), events());
    }

    @Test
    public void requestPermissionAsksForDeclaredDangerousPermissions() {
        AdManager.requestPermission();
        // assertArrayEquals compares element by element, so the order AdManager lists the
        // permissions in matters.
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                shadowOf(app).getLastRequestedPermission().requestedPermissions);
    }
}
