/*
 * Starts the plugin's activity for the leaderboard id in the first argument; its dismissal is
 * reported as LEADERBOARD_VIEW_DISMISSED.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowLeaderboardFunction extends GamesFunction {

	final GoogleGamesContext extension;
	ShowLeaderboardFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		
		String lbKey = args[0].getAsString();
		extension.gamesPlugin.showLeaderboard(lbKey);
		return null;
	}

}
