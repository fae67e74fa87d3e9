/*
 * Checks GamesPlugin.dispatchStatusError through the full AIR path: a context made by the
 * extension, a PluginContext around it, and a handler that records the last status event's code
 * and level.
 */
package app.games.gpgam3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.dalvara.extensions.android.googlegames.GoogleGamesExtension;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesPluginTest {

	@Test
	public void statusErrorOfACodeWithNoMessageIsUnknownError() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Makes AndroidActivityWrapper.get return a wrapper for this activity before any
		// PluginContext asks for one.
		AndroidActivityWrapper.create(activity);
		FREContext context = new GoogleGamesExtension().createContext("");
		String[] sent = new String[2];
		context.setStatusEventHandler((code, level) -> { sent[0] = code; sent[1] = level; });
		GamesPlugin plugin = new GamesPlugin(activity, new PluginContext(context));

		// The JSONObject passed carries no message, so the event's message falls back to Unknown
		// Error, with the code kept as errorId.
		plugin.dispatchStatusError("LOAD_SCORES_FAILED", 4242, new JSONObject());
		assertEquals("LOAD_SCORES_FAILED", sent[0]);
		assertEquals("{\"errorId\":4242,\"message\":\"Unknown Error\"}", sent[1]);
	}
}
