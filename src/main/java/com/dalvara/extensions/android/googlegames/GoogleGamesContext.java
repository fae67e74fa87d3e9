/*
 * Connects the host's named native calls to one GamesPlugin: getFunctions maps each name to a
 * function object that holds this context, and initPlugin creates the plugin those objects later
 * read. Because gamesPlugin is set only in initPlugin, ffiInitGPG has to be called before any
 * other name; until then the other functions find it null.
 */
package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import app.games.gpgam3.GamesPlugin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import app.games.gpgam3.PluginContext;

public final class GoogleGamesContext extends FREContext {
	private PluginContext context;
	/**
	 * Package-visible so the function classes can reach it; replaced by each initPlugin call.
	 */
	GamesPlugin gamesPlugin;
	
	@Override
	public final void dispose() {
		
	}

	@Override
	public final Map<String, FREFunction> getFunctions() {
		// A new map is built on every call, and all its entries share this context.
		final Map<String,FREFunction> f = new HashMap<String,FREFunction>();

		f.put("ffiInitGPG", new InitGamesFunction(this));
		f.put("ffiSignIn", new SignInFunction(this));
		f.put("ffiIsSignedIn", new IsSignedInFunction(this));
		f.put("ffiLoadGamesAuthToken", new LoadAuthTokenFunction(this));
		f.put("ffiSignOut", new SignOutFunction(this));
		f.put("ffiGetCurrentPlayerId", new GetCurrentPlayerIdFunction(this));
		f.put("ffiGetCurrentPlayerName", new GetCurrentPlayerNameFunction(this));
		f.put("ffiUnlockAchievement", new UnlockAchievementFunction(this));
		f.put("ffiIncrementAchievement", new IncrementAchievementFunction(this));
		f.put("ffiSetAchievementSteps", new SetAchievementStepsFunction(this));
		f.put("ffiRevealAchievement", new RevealAchievementFunction(this));
		f.put("ffiShowAchievements", new ShowAchievementsFunction(this));
		f.put("ffiLoadAchievements", new LoadAchievementsFunction(this));
		f.put("ffiSubmitScore", new SubmitScoreFunction(this));
		f.put("ffiShowLeaderboard", new ShowLeaderboardFunction(this));
		f.put("ffiShowAllLeaderboards", new ShowAllLeaderboardsFunction(this));
		f.put("ffiLoadLeaderboardMetadata", new LoadLeaderboardMetadataFunction(this));
		f.put("ffiLoadTopScores", new LoadTopScoresFunction(this));
		f.put("ffiLoadPlayerCenteredScores", new LoadPlayerCenteredScoresFunction(this));

		return f;
	}

	/**
	 * initalize the gamesplugin
	 * @param connectMode client mode passed to the plugin
	 * @param showLoginUI show login UI or not
	 */
	public final void initPlugin(int connectMode, boolean showLoginUI) {
		Log.d("[MMGGPGEx]", "Adapt init");
		// Each call makes a new PluginContext and plugin, dropping any earlier pair, and then
		// connects at once.
		context = new PluginContext(this);
		Log.d("[MMGGPGEx]", "Start plugin");
		gamesPlugin = new GamesPlugin(getActivity(), context);
		Log.d("[MMGGPGEx]", "init plugin->"+showLoginUI);
		gamesPlugin.connect(connectMode, showLoginUI);
		Log.d("[MMGGPGEx]", "go.");
	}

	/**
	 * True for null or an empty string; a string of spaces returns false.
	 */
	protected static boolean isNullOrEmpty(String st) {
		if (st==null) return true;
		if (st.equals("")) return true;
		if (st.equals(null)) return true;
		return false;

	}

}
