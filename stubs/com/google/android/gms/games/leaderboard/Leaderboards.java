// Stand-in for Play Games' leaderboards API, under the one-letter names that the extension calls.
// It works on the leaderboards that GamesBackend holds and answers at once.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Leaderboards {
	/** The code that an unknown leaderboard id gets. */
	public static final int STATUS_INTERNAL_ERROR = 1;
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	/** The status, and the items that were loaded. */
	public static class ListResult<T> implements Result {
		private final Status status;
		private final List<T> items;

		ListResult(int statusCode, List<T> items) {
			this.status = new Status(statusCode);
			this.items = items;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public List<T> a() {
			return items;
		}
	}

	public static final class SubmitScoreResult implements Result {
		private final Status status;

		SubmitScoreResult(int statusCode) {
			this.status = new Status(statusCode);
		}

		@Override
		public Status getStatus() {
			return status;
		}
	}

	public static final class LeaderboardMetadataResult extends ListResult<Leaderboard> {
		LeaderboardMetadataResult(int statusCode, List<Leaderboard> leaderboards) {
			super(statusCode, leaderboards);
		}
	}

	public static final class LoadScoresResult extends ListResult<LeaderboardScore> {
		LoadScoresResult(int statusCode, List<LeaderboardScore> scores) {
			super(statusCode, scores);
		}
	}

	/** Submits the signed-in player's score. */
	public PendingResult<SubmitScoreResult> a(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
		GamesBackend backend = GamesBackend.connected(client);
		Leaderboard leaderboard = backend.leaderboards().get(leaderboardId);
		if (leaderboard != null) {
			leaderboard.submit(backend.getPlayer(), score, scoreTag);
		}
		return new PendingResult<>(new SubmitScoreResult(leaderboard == null ? STATUS_INTERNAL_ERROR : 0));
	}

	/** One leaderboard's view. */
	public Intent a(GoogleApiClient client, String leaderboardId) {
		GamesBackend.connected(client);
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	/** All leaderboards' view. */
	public Intent a(GoogleApiClient client) {
		GamesBackend.connected(client);
		return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
	}

	/**
	 * forceReload is ignored in this stub, here and in the next method, unlike Play Games, where
	 * true fetches from the server.
	 */
	public PendingResult<LeaderboardMetadataResult> a(GoogleApiClient client, String leaderboardId, boolean forceReload) {
		Leaderboard leaderboard = GamesBackend.connected(client).leaderboards().get(leaderboardId);
		return new PendingResult<>(leaderboard == null
				? new LeaderboardMetadataResult(STATUS_INTERNAL_ERROR, Collections.emptyList())
				: new LeaderboardMetadataResult(0, Collections.singletonList(leaderboard)));
	}

	public PendingResult<LeaderboardMetadataResult> a(GoogleApiClient client, boolean forceReload) {
		return new PendingResult<>(new LeaderboardMetadataResult(0, new ArrayList<>(GamesBackend.connected(client).leaderboards().values())));
	}

	/** The top scores, best first, at most maxResults. */
	public PendingResult<LoadScoresResult> a(GoogleApiClient client, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
		// timeSpan, collection and forceReload are ignored here and in b below, unlike Play Games,
		// where they pick the time window, the public or social collection and a server fetch.
		return scores(client, leaderboardId, maxResults, false);
	}

	/** The scores around the signed-in player's rank, at most maxResults. */
	public PendingResult<LoadScoresResult> b(GoogleApiClient client, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
		return scores(client, leaderboardId, maxResults, true);
	}

	private static PendingResult<LoadScoresResult> scores(GoogleApiClient client, String leaderboardId, int maxResults, boolean aroundPlayer) {
		GamesBackend backend = GamesBackend.connected(client);
		Leaderboard leaderboard = backend.leaderboards().get(leaderboardId);
		if (leaderboard == null) {
			return new PendingResult<>(new LoadScoresResult(STATUS_INTERNAL_ERROR, Collections.emptyList()));
		}
		List<LeaderboardScore> ranked = leaderboard.ranked();
		int from = 0;
		if (aroundPlayer) {
			for (LeaderboardScore score : ranked) {
				if (score.k().a().equals(backend.getPlayer().a())) {
					from = (int) score.a() - 1 - maxResults / 2;
				}
			}
		}
		from = Math.max(0, Math.min(from, ranked.size() - maxResults));
		return new PendingResult<>(new LoadScoresResult(0, new ArrayList<>(ranked.subList(from, Math.min(ranked.size(), from + Math.max(0, maxResults))))));
	}
}
