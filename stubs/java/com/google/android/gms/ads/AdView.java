// Ad SDK stand-in: a banner that shows nothing; it only keeps that an ad was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private boolean mLoading;

	public AdView(Context pContext) {
		super(pContext);
	}

	public boolean isLoading() { return mLoading; }
	public void loadAd(AdRequest pAdRequest) { mLoading = true; }
}
