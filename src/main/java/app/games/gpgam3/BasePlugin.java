/*
 * Gives subclasses the activity they work in and a single way out for events: a raw string, a
 * JSONObject, or an error built by dispatchError all end in the delegate's dispatchEvent.
 */
package app.games.gpgam3;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Holds the activity a plugin works in, and sends the plugin's events through its delegate.
 */
public abstract class BasePlugin {

	protected final Activity activity;
	private final PluginDelegate delegate;

	protected BasePlugin(Activity activity, PluginDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	public void dispatchEvent(String name, String data) {
		delegate.dispatchEvent(name, data);
	}

	// sends {"errorId":code,"message":message}, the shape of GamesPlugin.dispatchStatusError
	void dispatchError(String name, String message, int code) {
		JSONObject jsonResp = new JSONObject();
		GamesJson.putOptSafe(jsonResp, "errorId", code);
		GamesJson.putStringSafe(jsonResp, "message", message);
		sendEvent(name, jsonResp);
	}

	void sendEvent(String name, JSONObject data) {
		// dispatchError and every JSON event pass through dispatchEvent, so a subclass that
		// overrides it sees all of them as text.
		dispatchEvent(name, data.toString());
	}
}
