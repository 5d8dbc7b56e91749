// Stand-in for the Xiaomi mediation ad SDK's splash ad. No network: a load answers later on the main
// looper, with an error when the device is offline or there is no container, else with a plain
// full-size placeholder and a Skip button; the ad ends by itself after three seconds.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private static final long SHOW_MILLIS = 3000;
    private final Context mContext;

    public MMAdSplash(Context context, String tagId) {
        mContext = context;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            MMAdError error = MMAdError.checkNetwork(mContext);
            ViewGroup container = config.splashContainer;
            if (error == null && container == null) {
                error = new MMAdError(-2, "no splash container");
            }
            if (error != null) {
                listener.onError(error);
                return;
            }
            final Runnable end = listener::onAdDismissed;
            container.addView(AdPlaceholder.create(container.getContext(), Color.rgb(51, 153, 102), "跳过",
                    v -> listener.onAdClicked(),
                    v -> {
                        handler.removeCallbacks(end);
                        listener.onAdSkip();
                    }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            handler.postDelayed(end, SHOW_MILLIS);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
