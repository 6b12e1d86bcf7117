/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an ad request that carries
 * nothing. Only what this app calls is here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
