package com.google.android.gms.ads;

/**
 * A plain stand-in for the ad service's banner view, which no registry here serves. MainActivity
 * only declares a field of it and shows no ads.
 */
public class AdView {
}
