/*
 * Starts the plugin's all-leaderboards activity; its dismissal is later reported as
 * ALL_LEADERBOARDS_VIEW_DISMISSED.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAllLeaderboardsFunction extends GamesFunction {

	final GoogleGamesContext extension;
	ShowAllLeaderboardsFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		extension.gamesPlugin.showAllLeaderboards();
		return null;
	}

}
