/*
 * Passes six positional arguments to loadTopScores and returns null; the result comes back later
 * through LoadTopScoresCallback.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class LoadTopScoresFunction extends GamesFunction {

	final GoogleGamesContext extension;
	LoadTopScoresFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

	/*
	 * 0 leaderboardId
	 * 1 time span
	 * 2 collection
	 * 3 maxResults
	 * 4 reload
	 * 5 reqId
	 */
    @Override
	protected final FREObject execute(FREObject[] args) {

		String leaderboardId = args[0].getAsString();
		int span= args[1].getAsInt();
		int collection= args[2].getAsInt();
		int maxResults= args[3].getAsInt();
		boolean reload= args[4].getAsBool();
		int reqId= args[5].getAsInt();


		// The argument order matches the plugin method's parameter order, so nothing is reordered
		// here.
		extension.gamesPlugin.loadTopScores(leaderboardId,span,collection,maxResults,reload,reqId);

		return null;
	}

}
