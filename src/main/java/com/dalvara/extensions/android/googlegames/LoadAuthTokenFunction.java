/*
 * Starts the asynchronous token fetch and returns null straight away; this call reads no
 * arguments.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class LoadAuthTokenFunction extends GamesFunction {

	final GoogleGamesContext extension;
	LoadAuthTokenFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		
		extension.gamesPlugin.fetchAuthTokenAsync();
		return null;
	}

}
