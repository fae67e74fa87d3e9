/*
 * Loads leaderboard metadata for one id, or for all leaderboards when the id is missing.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class LoadLeaderboardMetadataFunction extends GamesFunction {

	final GoogleGamesContext extension;
	LoadLeaderboardMetadataFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {

		String leaderboardId = args[0].getAsString();
		int requestId = args[1].getAsInt();
		boolean reload = args[2].getAsBool();
		// Example: an id of null or an empty string goes to loadAllLeaderboardMetadata with the
		// same requestId and reload.
		if (GoogleGamesContext.isNullOrEmpty(leaderboardId)) {
			extension.gamesPlugin.loadAllLeaderboardMetadata(requestId,reload);
		}
		else {
			extension.gamesPlugin.loadLeaderboardMetadata(leaderboardId,requestId,reload);
		}

		return null;
	}

}
