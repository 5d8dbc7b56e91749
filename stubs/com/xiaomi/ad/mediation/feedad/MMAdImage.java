// Stand-in for the Xiaomi mediation ad SDK's image of a feed ad.
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {
    private final String mUrl;

    MMAdImage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
