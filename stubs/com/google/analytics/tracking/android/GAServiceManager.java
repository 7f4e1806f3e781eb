// Stand-in for Google's analytics library, which no registry serves: there is nothing to dispatch.
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setDispatchPeriod(int seconds) {
	}
}
