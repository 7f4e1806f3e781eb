// Stand-in for Google's analytics library, which no registry serves: a view is written to the log, not sent.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	public void trackView(String view) {
		Log.i("Tracker", "view: " + view);
	}

	public void close() {
		Log.i("Tracker", "closed");
	}
}
