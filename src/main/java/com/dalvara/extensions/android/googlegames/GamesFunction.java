package com.dalvara.extensions.android.googlegames;

import android.util.Log;

import app.games.gpgam3.GamesPlugin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * internal class, serves as the base for all air functions (allows a reference to our context class)
 *
 */
abstract class GamesFunction implements FREFunction {
	final GoogleGamesContext baseHolder;
	protected GoogleGamesContext holder;
	protected GamesPlugin api;
	
	/**
	 * create the function with a specific parent tracker
	 * @param holder the owning extension context
	 */
	public GamesFunction(GoogleGamesContext holder){
		this.baseHolder=holder;
		this.holder = holder;		
		// The plugin is read once at construction, so a gamesPlugin assigned to the context later
		// is not seen here.
		api = this.holder.gamesPlugin;
	
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		// Any exception thrown by execute is logged and becomes a null result, so ActionScript
		// receives null instead of an error.
		try {
			result=execute(args);
		}catch(Exception e){
			Log.d("[MMGGPGEx]", "Call failed");
			Log.e("[MMGGPGEx]",String.valueOf(e.getMessage()));
			e.printStackTrace();
			result=null;
		}
		return result;
	}

	/**
	 * Executes the logic of the ANE
	 * @param args arguments from ActionScript
	 */
	protected abstract FREObject execute(FREObject[] args);
}
