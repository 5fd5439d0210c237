/*
 * Stand-in for the AdMob SDK's ad view (com.google.ads.AdView): a plain view that never reaches
 * the network and never shows an ad. Only the members the app calls are here.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private c request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts loading ads for the request. */
    public void a(c request) {
        this.request = request;
    }

    /** Stops loading ads. */
    public void b() {
        request = null;
    }

    /** Destroys the view: it stops loading and no longer shows. */
    public void a() {
        b();
        setVisibility(GONE);
    }
}
