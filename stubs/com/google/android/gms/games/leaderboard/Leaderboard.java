// Stand-in for Play Games: a leaderboard and each player's best score on it. a() id, b() name,
// e() score order (1 larger is better, 0 smaller is better).
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboard {
	public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
	public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

	private final String id;
	private final String name;
	private final int scoreOrder;
	/**
	 * One all-time best per player, with no daily or weekly variants and no public or social
	 * collections, unlike Play Games leaderboards.
	 */
	private final Map<String, LeaderboardScore> bestByPlayer = new LinkedHashMap<>();

	public Leaderboard(String id, String name, int scoreOrder) {
		this.id = id;
		this.name = name;
		this.scoreOrder = scoreOrder;
	}

	public String a() {
		return id;
	}

	public String b() {
		return name;
	}

	public int e() {
		return scoreOrder;
	}

	/** Keeps the score when it is the player's best by this leaderboard's order. */
	public void submit(Player player, long score, String scoreTag) {
		LeaderboardScore best = bestByPlayer.get(player.a());
		if (best == null || better().compare(score, best.d()) < 0) {
			bestByPlayer.put(player.a(), new LeaderboardScore(0, score, System.currentTimeMillis(), player, scoreTag));
		}
	}

	/** Every player's best, best first, with their ranks. */
	List<LeaderboardScore> ranked() {
		List<LeaderboardScore> sorted = new ArrayList<>(bestByPlayer.values());
		sorted.sort(Comparator.comparing(LeaderboardScore::d, better()));
		List<LeaderboardScore> ranked = new ArrayList<>();
		for (LeaderboardScore score : sorted) {
			ranked.add(new LeaderboardScore(ranked.size() + 1, score.d(), score.e(), score.k(), score.l()));
		}
		return ranked;
	}

	private Comparator<Long> better() {
		return scoreOrder == SCORE_ORDER_LARGER_IS_BETTER ? Comparator.reverseOrder() : Comparator.naturalOrder();
	}
}
