// Stand-in part of the Xiaomi mediation ad SDK: the plain view the stand-in ads show in place of a
// real creative, one solid colour with one button that has a word on it.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    public static FrameLayout create(Context context, int color, String word,
                                     View.OnClickListener onAd, View.OnClickListener onButton) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(onAd);
        Button button = new Button(context);
        button.setText(word);
        button.setOnClickListener(onButton);
        ad.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return ad;
    }
}
