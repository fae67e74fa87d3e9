/*
 * Reads an achievement id and a request id and asks the plugin to reveal that achievement; nothing
 * is returned to the caller.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class RevealAchievementFunction extends GamesFunction {

	final GoogleGamesContext extension;
	RevealAchievementFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		String achId = args[0].getAsString();
		int reqId = args[1].getAsInt();
		extension.gamesPlugin.revealAchievement(achId,reqId);

		return null;
	}

}
