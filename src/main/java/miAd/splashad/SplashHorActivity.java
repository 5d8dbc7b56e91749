/*
 * Shows a mediation splash ad and then moves on to the game activity. onCreate reads the timeout,
 * builds MMAdSplash and loads it. The ad callbacks and the activity's onPause and onResume
 * coordinate through canJump, so leaving for the game waits until the activity is in the
 * foreground. goToGame also requests permissions on the first run.
 */
package miAd.splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.flkj.game.protocol.SharedInfoService;
import com.fyhd.variation.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import miAd.AdManager;
import miAd.settings.SdkConfig;

import org.cocos2dx.javascript.AppActivity;

public class SplashHorActivity extends Activity {

    private MMAdSplash mAdSplash;
    private static String AD_TAG_ID = SdkConfig.splashId;

    private boolean canJump;
    /**
     * Defaults to 1000, the same fallback used when the intent has no "timeout" extra.
     */
    private int timeout= 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first onResume sees false and does not jump; it only sets the flag to true.
        canJump = false;
        setContentView(R.layout.activity_splash);
        timeout = getIntent().getIntExtra("timeout", 1000);

        mAdSplash = new MMAdSplash(AdManager.activity , AD_TAG_ID);
        // 需要手动调用 onCreate 方法
        mAdSplash.onCreate();
        findViewById(R.id.slogan_view_group).setVisibility(View.GONE);
        requestAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a skip or dismiss arrived while paused, it left canJump true, so returning here
        // jumps. onPause clears the flag again.
        if (canJump) {
            goToGame();
        }
        canJump = true;
    }

    private void requestAd() {
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(AdManager.activity);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                // If the activity is paused, this only marks the jump, and it runs on the next
                // onResume.
                if (canJump) {
                    goToGame();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                System.out.println("开屏广告失败" +  mmAdError);
                // Errors leave at once, without checking canJump.
                goToGame();
                 
            }

            @Override
            public void onAdShow() {
                System.out.println("开屏广告显示");
            }

            @Override
            public void onAdClicked() {
                System.out.println("开屏广告点击");
            }

            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goToGame();
                } else {
                    canJump = true;
                }
            }
        });
    }
    
    private void goToGame() {
        finish();
        Intent it = new Intent(this, AppActivity.class);
        startActivity(it);

        SharedInfoService sharedInfoService = SharedInfoService.getInstance(this);
        boolean isAgreePermission = sharedInfoService.getIsAgreePermission();
        // Once the flag is set, later runs skip the permission request.
        if (!isAgreePermission) {
            // 用户同意隐私策略, 请求权限
            sharedInfoService.setIsAgreePermission(true);
            AdManager.requestPermission();
        }
    }
}
