/*
 * Moves GamesPlugin.loadAuthToken onto an AsyncTask worker thread; the arguments given to execute
 * are ignored, and each task instance runs only once.
 */
package app.games.gpgam3;

import android.os.AsyncTask;

/**
 * Loads the auth token off the UI thread; loadAuthToken dispatches the outcome itself.
 */
final class AuthTokenTask extends AsyncTask<Object, Void, String> {

	private final GamesPlugin plugin;

	AuthTokenTask(GamesPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	protected String doInBackground(Object... params) {
		return plugin.loadAuthToken();
	}
}
