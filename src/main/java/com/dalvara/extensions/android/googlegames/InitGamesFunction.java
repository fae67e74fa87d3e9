/*
 * Reads the connect mode and the show-login flag from the first two arguments and calls
 * initPlugin, which must precede every other native call.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class InitGamesFunction extends GamesFunction {

	final GoogleGamesContext extension;
	InitGamesFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}
	@Override
	protected final FREObject execute(FREObject[] args) {
		int connectMode = args[0].getAsInt();
		boolean showLoginUI = args[1].getAsBool();
		extension.initPlugin(connectMode,showLoginUI);
		return null;
	}


}
