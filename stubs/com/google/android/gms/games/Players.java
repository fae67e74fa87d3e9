// Stand-in for Play Games' players API: the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
	public String a(GoogleApiClient client) {
		return b(client).a();
	}

	public Player b(GoogleApiClient client) {
		return GamesBackend.connected(client).getPlayer();
	}
}
