/*
 * Reads an achievement id, a step count and a request id, in that order, and passes them to
 * setAchievementSteps; it returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class SetAchievementStepsFunction extends GamesFunction {

	final GoogleGamesContext extension;
	SetAchievementStepsFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		
		String achId = args[0].getAsString();
		int numSteps = args[1].getAsInt();
		int reqId = args[2].getAsInt();

		extension.gamesPlugin.setAchievementSteps(achId,numSteps,reqId);

		return null;
	}

}
