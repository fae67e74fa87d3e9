// Stand-in for Play Games: a player; a() is the id, b() the display name.
package com.google.android.gms.games;

public final class Player {
	private final String playerId;
	private final String displayName;

	public Player(String playerId, String displayName) {
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public String a() {
		return playerId;
	}

	public String b() {
		return displayName;
	}
}
