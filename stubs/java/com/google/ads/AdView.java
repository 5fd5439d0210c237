/*
 * Stand-in for the AdMob SDK's ad view (com.google.ads.AdView): a plain view that never reaches
 * the network and never shows an ad. Only the members the app calls are here.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts loading ads for the request; this stand-in has none to load. */
    public void a(c request) {
    }

    /** Stops loading ads; this stand-in loads none. */
    public void b() {
    }

    /** Destroys the view: it no longer shows. */
    public void a() {
        setVisibility(GONE);
    }
}
