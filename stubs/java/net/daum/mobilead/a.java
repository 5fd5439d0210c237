/*
 * Stand-in for the Daum Ad@m SDK's set-up class (net.daum.mobilead.a).
 */
package net.daum.mobilead;

public class a {
    /** Sets the Ad@m client id; this stand-in asks no server, so it keeps none. */
    public static void a(String clientId) {
    }
}
