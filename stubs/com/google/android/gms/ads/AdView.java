// Stand-in for the ad banner: there is no ad network, it only takes the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub's body is empty, so no ad is loaded, unlike the real AdView, which requests one.
     */
    public void loadAd(AdRequest request) {
    }
}
