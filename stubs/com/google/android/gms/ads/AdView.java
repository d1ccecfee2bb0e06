// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. It fetches
// and shows no ad: it only shows its state as a plain word on the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Shows only text; the real SDK fetches an ad.
        setText("Ad");
    }

    public void pause() {
        setText("Ad paused");
    }

    public void resume() {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
