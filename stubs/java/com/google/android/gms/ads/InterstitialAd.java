// Ad SDK stand-in: an interstitial that shows nothing; it only keeps that an ad was asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean mLoading;

	public InterstitialAd(Context pContext) {
	}

	public boolean isLoading() { return mLoading; }
	public void loadAd(AdRequest pAdRequest) { mLoading = true; }
}
