// Stand-in for the Xiaomi mediation ad SDK's feed (native) ad: its texts and image URL are made from
// the tag id and the ad's number; registerView watches the app's own views for clicks.
package com.xiaomi.ad.mediation.feedad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * registerView draws nothing: it only sets click listeners on clickViews and ctaViews, ignoring
 * content, closeLayoutParams and mediaView, then calls onAdShown; a null container or finishing
 * Activity context gives onAdError with -2 instead.
 */
public class MMFeedAd {
    private final String mTitle;
    private final String mDescription;
    private final String mBrand;
    private final List<MMAdImage> mImages;

    MMFeedAd(String tagId, int number) {
        mTitle = tagId + " ad " + number;
        mDescription = tagId + "'s ad " + number;
        mBrand = tagId + " brand";
        mImages = Collections.singletonList(new MMAdImage("https://example.com/" + tagId + "/" + number + ".png"));
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getBrand() {
        return mBrand;
    }

    public List<MMAdImage> getImageList() {
        return mImages;
    }

    public void registerView(Context context, ViewGroup container, View content, List<View> clickViews,
                             List<View> ctaViews, FrameLayout.LayoutParams closeLayoutParams,
                             final FeedAdInteractionListener listener, View mediaView) {
        if (container == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            listener.onAdError(this, new MMAdError(-2, "no container or activity to render in"));
            return;
        }
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(ctaViews);
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClicked(MMFeedAd ad);
    }
}
