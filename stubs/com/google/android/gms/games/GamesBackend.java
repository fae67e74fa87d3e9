// Stand-in for the Play Games service's side: one game's achievements and leaderboards and the
// device's account, held in memory. The host (the example or a test) sets them up with reset,
// setAccount, addAchievement, addLeaderboard and Leaderboard.submit, and calls approve as the
// approval screen does on OK.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GamesBackend {
	/** The action of the screen where the player approves the game. */
	public static final String ACTION_APPROVE = "com.google.android.gms.games.APPROVE";

	/**
	 * State lives only in this process's memory and reset replaces it, unlike the Play Games
	 * service, which keeps it on its servers.
	 */
	private static GamesBackend current = new GamesBackend();

	private final Map<String, Achievement> achievements = new LinkedHashMap<>();
	private final Map<String, Leaderboard> leaderboards = new LinkedHashMap<>();
	private String accountName;
	private Player player;
	private boolean approved;

	public static GamesBackend get() {
		return current;
	}

	/** Host side: a new game with no data, no account and nothing approved. */
	public static GamesBackend reset() {
		current = new GamesBackend();
		return current;
	}

	/** The service behind a connected client with the games API; any other can't be used. */
	public static GamesBackend connected(GoogleApiClient client) {
		if (client == null || client.gamesOptions == null) {
			throw new IllegalStateException("The client has no games API.");
		}
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		return current;
	}

	/** Host side: the device's account and its player. */
	public void setAccount(String accountName, String playerId, String displayName) {
		this.accountName = accountName;
		this.player = new Player(playerId, displayName);
	}

	/** Host side: the player approved the game on the approval screen. */
	public void approve() {
		approved = accountName != null;
	}

	public boolean isApproved() {
		return approved;
	}

	public String getAccountName() {
		return accountName;
	}

	public Player getPlayer() {
		return player;
	}

	public Map<String, Achievement> achievements() {
		return achievements;
	}

	public Map<String, Leaderboard> leaderboards() {
		return leaderboards;
	}

	/** Host side. */
	public void addAchievement(Achievement achievement) {
		achievements.put(achievement.a(), achievement);
	}

	/** Host side. */
	public Leaderboard addLeaderboard(String id, String name, int scoreOrder) {
		Leaderboard leaderboard = new Leaderboard(id, name, scoreOrder);
		leaderboards.put(id, leaderboard);
		return leaderboard;
	}
}
