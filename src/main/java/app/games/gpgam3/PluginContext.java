/*
 * Adapts one plugin to AIR. attach stores the plugin and registers this object with the wrapper
 * from AndroidActivityWrapper.get(). From then on, wrapper results, state changes and
 * configuration changes go straight to that plugin. The plugin's events leave through the
 * FREContext.
 */
package app.games.gpgam3;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;

/**
 * Joins a plugin to the AIR runtime: events go out as the context's status events, and the
 * runtime's activity results and state changes come in through AIR's activity wrapper.
 */
public final class PluginContext implements PluginDelegate, AndroidActivityWrapper.ActivityResultCallback, AndroidActivityWrapper.StateChangeCallback {

	private final FREContext context;
	private PluginCallbacks plugin;

	public PluginContext(FREContext context) {
		this.context = context;
	}

	@Override
	public void attach(PluginCallbacks plugin) {
		// Registration happens only here, so no result or state change reaches this object before
		// the plugin is set.
		this.plugin = plugin;
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.get();
		wrapper.addActivityResultListener(this);
		wrapper.addActivityStateChangeListener(this);
	}

	@Override
	public void dispatchEvent(String name, String data) {
		// The event name becomes the status event's code and the data becomes its level; these are
		// the two strings a status handler receives.
		context.dispatchStatusEventAsync(name, data);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Intent is dropped, so plugins see only the two codes.
		plugin.onActivityResult(requestCode, resultCode);
	}

	@Override
	public void onActivityStateChanged(ActivityState state) {
		// Each of the six states maps one to one onto its own callback.
		switch (state) {
			case STARTED: plugin.onContainerStarted(); break;
			case RESTARTED: plugin.onContainerRestarted(); break;
			case RESUMED: plugin.onContainerResumed(); break;
			case PAUSED: plugin.onContainerPaused(); break;
			case STOPPED: plugin.onContainerStopped(); break;
			case DESTROYED: plugin.onContainerDestroyed(); break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		plugin.onConfigurationChanged(config);
	}
}
