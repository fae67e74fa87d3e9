/*
 * Reads a request id and a force-reload flag, in that order, and starts an achievement load; its
 * outcome is not returned here, and the call returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class LoadAchievementsFunction extends GamesFunction {

	final GoogleGamesContext extension;
	LoadAchievementsFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {

		int reqId = args[0].getAsInt();
		boolean forceReload = args[1].getAsBool();

		extension.gamesPlugin.loadAchievements(reqId,forceReload);

		return null;
	}

}
