/*
 * Signs out through the plugin, which sends SIGNED_OUT right afterwards; it returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class SignOutFunction extends GamesFunction {

	final GoogleGamesContext extension;
	SignOutFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}
    @Override
	protected final FREObject execute(FREObject[] args) {
		extension.gamesPlugin.signOut();
		return null;
	}
}
