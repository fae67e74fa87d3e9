// Stand-in for the AIR runtime's activity wrapper, through which the runtime hands its activity's
// results and state changes to extensions. The host calls create, onActivityResult,
// onStateChanged and onConfigurationChanged in the runtime's place.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public final class AndroidActivityWrapper {
	public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

	public interface ActivityResultCallback {
		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	public interface StateChangeCallback {
		void onActivityStateChanged(ActivityState state);

		void onConfigurationChanged(Configuration config);
	}

	private static AndroidActivityWrapper current = new AndroidActivityWrapper(null);

	private final Activity activity;
	private final List<ActivityResultCallback> resultListeners = new ArrayList<>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<>();

	private AndroidActivityWrapper(Activity activity) {
		this.activity = activity;
	}

	public static AndroidActivityWrapper get() {
		return current;
	}

	/** Host side: the runtime's activity was created. */
	public static AndroidActivityWrapper create(Activity activity) {
		current = new AndroidActivityWrapper(activity);
		return current;
	}

	public Activity getActivity() {
		return activity;
	}

	public void addActivityResultListener(ActivityResultCallback listener) {
		resultListeners.add(listener);
	}

	public void addActivityStateChangeListener(StateChangeCallback listener) {
		stateListeners.add(listener);
	}

	/** Host side: an activity started for result has finished. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallback listener : new ArrayList<>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Host side: the runtime's activity changed state. */
	public void onStateChanged(ActivityState state) {
		for (StateChangeCallback listener : new ArrayList<>(stateListeners)) {
			listener.onActivityStateChanged(state);
		}
	}

	/** Host side: the device's configuration changed. */
	public void onConfigurationChanged(Configuration config) {
		for (StateChangeCallback listener : new ArrayList<>(stateListeners)) {
			listener.onConfigurationChanged(config);
		}
	}
}
