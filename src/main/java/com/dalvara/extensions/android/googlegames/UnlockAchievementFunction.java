/*
 * Reads an achievement id and a request id and asks the plugin to unlock that achievement; a
 * callback handles the result, and nothing is returned here.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class UnlockAchievementFunction extends GamesFunction {

	final GoogleGamesContext extension;
	UnlockAchievementFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		//achievement
		String achId = args[0].getAsString();
		int reqId = args[1].getAsInt();
		extension.gamesPlugin.unlockAchievement(achId,reqId);

		return null;
	}

}
