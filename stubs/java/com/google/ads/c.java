/*
 * Stand-in for the AdMob SDK's ad request (com.google.ads.c): it carries nothing, since the
 * stand-in AdView asks no server.
 */
package com.google.ads;

public class c {
}
