/*
 * Returns the plugin's sign-in state as a boolean object; it reads gamesPlugin, so initPlugin has
 * to have run.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class IsSignedInFunction extends GamesFunction {

	final GoogleGamesContext extension;
	IsSignedInFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		
		return FREObject.newObject(extension.gamesPlugin.isSignedIn());
	}

}
