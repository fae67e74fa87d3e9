// Stand-in for Play Games: a player's score on a leaderboard. a() rank, b() display rank,
// c() display score, d() raw score, e() timestamp, f() the player's display name, k() the player,
// l() the score tag.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public final class LeaderboardScore {
	private final long rank;
	private final long rawScore;
	private final long timestamp;
	private final Player player;
	private final String scoreTag;

	LeaderboardScore(long rank, long rawScore, long timestamp, Player player, String scoreTag) {
		this.rank = rank;
		this.rawScore = rawScore;
		this.timestamp = timestamp;
		this.player = player;
		this.scoreTag = scoreTag;
	}

	public long a() {
		return rank;
	}

	public String b() {
		return String.valueOf(rank);
	}

	public String c() {
		return String.valueOf(rawScore);
	}

	public long d() {
		return rawScore;
	}

	public long e() {
		return timestamp;
	}

	public String f() {
		return player.b();
	}

	public Player k() {
		return player;
	}

	public String l() {
		return scoreTag;
	}
}
