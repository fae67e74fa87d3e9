/*
 * PluginContext implements this for AIR; attach names the PluginCallbacks that receive what the
 * host forwards.
 */
package app.games.gpgam3;

/**
 * Joins a plugin to its host: the host hands it activity results and state changes, and takes
 * its events.
 */
public interface PluginDelegate {

	void attach(PluginCallbacks plugin);

	void dispatchEvent(String name, String data);
}
