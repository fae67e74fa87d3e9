/*
 * Returns the signed-in player's id as a string, or an empty string when no one is signed in.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class GetCurrentPlayerIdFunction extends GamesFunction {

	final GoogleGamesContext extension;
	GetCurrentPlayerIdFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		return FREObject.newObject(extension.gamesPlugin.getCurrentPlayerId());
	}

}
