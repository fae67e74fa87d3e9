/*
 * Reads an achievement id, a step count and a request id by position and passes them to
 * incrementAchievement; nothing is returned to the caller.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class IncrementAchievementFunction extends GamesFunction {

	final GoogleGamesContext extension;
	IncrementAchievementFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		//achievement
		String achId = args[0].getAsString();
		int numSteps = args[1].getAsInt();
		int reqId = args[2].getAsInt();
		extension.gamesPlugin.incrementAchievement(achId,numSteps,reqId);

		return null;
	}

}
