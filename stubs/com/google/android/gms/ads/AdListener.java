/*
 * Stand-in for Google Mobile Ads, which no registry here serves: the callbacks of an ad. The
 * stand-in loads no ad, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
