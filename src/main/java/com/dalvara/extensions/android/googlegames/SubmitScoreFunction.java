/*
 * Reads leaderboard id, score, request id and score tag by position and passes them to submitScore
 * in that same order.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREObject;

final class SubmitScoreFunction extends GamesFunction {

	final GoogleGamesContext extension;
	SubmitScoreFunction(GoogleGamesContext extension) {
		super(extension);
		this.extension = extension;
	}

    @Override
	protected final FREObject execute(FREObject[] args) {
		
		String lbId = args[0].getAsString();
		int score = args[1].getAsInt();
		int reqId = args[2].getAsInt();
		String scoreTag = args[3].getAsString();
		extension.gamesPlugin.submitScore(lbId,score,reqId,scoreTag);

		return null;
	}

}
