// Stand-in for the Xiaomi mediation ad SDK's loaded banner: it shows a plain placeholder of the
// requested view size in the request's container, with a close button.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * show renders a fixed-colour placeholder sized by viewWidth and viewHeight; its close button runs
 * destroy, then onAdDismissed; no container or a finishing activity gives -2.
 */
public class MMBannerAd {
    private final MMAdConfig mConfig;
    private View mView;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(final AdBannerActionListener listener) {
        ViewGroup container = mConfig.bannerContainer;
        Activity activity = mConfig.bannerActivity;
        if (container == null || activity == null || activity.isFinishing()) {
            listener.onAdRenderFail(-2, "no container or activity to render in");
            return;
        }
        mView = AdPlaceholder.create(activity, Color.rgb(255, 204, 0), "关闭",
                v -> listener.onAdClicked(),
                v -> {
                    destroy();
                    listener.onAdDismissed();
                });
        container.addView(mView, new ViewGroup.LayoutParams(mConfig.viewWidth, mConfig.viewHeight));
        listener.onAdShow();
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMessage);
    }
}
