// Stand-in for Google's analytics library, which no registry serves: it sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}
}
