/*
 * Driven by PluginContext, which forwards each AIR activity result without its Intent, and each
 * container state change, to one of these methods.
 */
package app.games.gpgam3;

import android.content.res.Configuration;

/**
 * What a plugin hears of the container's activity.
 */
public interface PluginCallbacks {

	void onActivityResult(int requestCode, int resultCode);

	void onContainerStarted();

	void onContainerRestarted();

	void onContainerResumed();

	void onContainerPaused();

	void onContainerStopped();

	void onContainerDestroyed();

	void onConfigurationChanged(Configuration newConfig);
}
