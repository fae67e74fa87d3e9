package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

/**
 * Reads leaderboard id, time span, collection, max results, reload and request id from six
 * positional arguments and passes them to loadPlayerCenteredScores in the same order; it returns
 * null.
 */
final class LoadPlayerCenteredScoresFunction extends GamesFunction {

	final GoogleGamesContext extension;
	LoadPlayerCenteredScoresFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
				
		String lbKey = args[0].getAsString();
		int span= args[1].getAsInt();
		int collection= args[2].getAsInt();
		int maxResults= args[3].getAsInt();
		boolean reload= args[4].getAsBool();
		int reqId= args[5].getAsInt();

		extension.gamesPlugin.loadPlayerCenteredScores(lbKey,span,collection,maxResults,reload,reqId);
		return null;
	}

}
