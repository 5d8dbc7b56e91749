/*
 * The launcher activity. It registers itself as AdManager's activity, lays the ad_layout view at
 * full size over the game view, and at once starts the splash activity. It also forwards analytics
 * events through umEvent.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fyhd.variation.mi.R;
import com.umeng.analytics.MobclickAgent;

import miAd.AdManager;
import miAd.splashad.SplashHorActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面: the launcher. It lays the ad views over the game view and opens the splash ad.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because every AdManager call goes through this field.
        AdManager.activity = this;
        // 广告布局盖在游戏画面上
        addContentView(getLayoutInflater().inflate(R.layout.ad_layout, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startActivity(new Intent(this, SplashHorActivity.class));
    }

    /**
     * 友盟统计事件
     */
    public static void umEvent(String eventId, String label) {
        // The event is sent under the registered activity, not under this instance.
        MobclickAgent.onEvent(AdManager.activity, eventId, label);
    }
}
