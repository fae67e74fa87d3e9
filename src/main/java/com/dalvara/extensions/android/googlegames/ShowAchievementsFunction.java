/*
 * Starts the plugin's achievements activity; its dismissal is later reported by onActivityResult
 * as ACHIEVEMENTS_VIEW_DISMISSED.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class ShowAchievementsFunction extends GamesFunction {

	final GoogleGamesContext extension;
	ShowAchievementsFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		extension.gamesPlugin.showAchievements();
		return null;
	}

}
