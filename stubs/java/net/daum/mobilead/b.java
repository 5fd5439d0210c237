/*
 * Stand-in for the Daum Ad@m SDK's listener (net.daum.mobilead.b), which the app's screens
 * implement.
 */
package net.daum.mobilead;

public interface b {
    /** An ad arrived. */
    void a();

    /** Loading an ad failed. */
    void a(int errCode, String msg);
}
