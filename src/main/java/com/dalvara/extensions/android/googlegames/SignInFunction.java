/*
 * Asks the plugin to start sign-in and returns null; the outcome comes from the plugin's sign-in
 * events, not from here.
 */
package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import com.adobe.fre.FREObject;

final class SignInFunction extends GamesFunction {

	final GoogleGamesContext extension;
	SignInFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}
	@Override
	protected final FREObject execute(FREObject[] args) {
		Log.d("[MMGGPGEx]","Internal sign in request--");
	
		// Any exception, such as a null plugin before initPlugin has run, is logged and swallowed,
		// so the caller never sees it.
		try {
			Log.d("[MMGGPGEx]","PLUGIN:");
			Log.d("[MMGGPGEx]","Full plugin:");
			Log.d("[MMGGPGEx]",extension.gamesPlugin.toString());
			extension.gamesPlugin.signIn();
		}
		catch (Exception e) {
			Log.d("[MMGGPGEx]","FAIL !");
			e.printStackTrace();
		}
	
		Log.d("[MMGGPGEx]","Internal request began");
		return null;
	}
}
