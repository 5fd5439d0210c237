/*
 * Stand-in for the Daum Ad@m SDK's ad view (net.daum.mobilead.MobileAdView): a plain view that
 * never reaches the network, so it never delivers an ad by itself. Only the members the app calls
 * are here.
 */
package net.daum.mobilead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobileAdView extends View {
    private int interval;

    public MobileAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the refresh interval in seconds. */
    public void a(int seconds) {
        interval = seconds;
    }

    /** The refresh interval in seconds. */
    public int b() {
        return interval;
    }

    /** Sets the listener told of ads and failures; this stand-in has none to tell. */
    public void a(b listener) {
    }

    /** Whether an ad is shown: never, as no ad is delivered. */
    public boolean a() {
        return false;
    }

    /** Stops asking for ads; this stand-in never asks for any. */
    public void c() {
    }

    /** Releases the view: it refreshes no more. */
    public void d() {
        interval = 0;
    }
}
