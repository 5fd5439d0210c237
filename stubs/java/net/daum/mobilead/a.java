/*
 * Stand-in for the Daum Ad@m SDK's set-up class (net.daum.mobilead.a): it keeps the client id and
 * asks no server.
 */
package net.daum.mobilead;

public class a {
    static String clientId;

    /** Sets the Ad@m client id. */
    public static void a(String clientId) {
        a.clientId = clientId;
    }
}
