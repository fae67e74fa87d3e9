// Stand-in for Play Games' entry point, under the one-letter names that the extension calls.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Holds shared achievement, leaderboard and player API instances, and builds options whose
 * connecting popup defaults to shown.
 */
public final class Games {
	public static final Achievements g = new Achievements();
	public static final Leaderboards h = new Leaderboards();
	public static final Players m = new Players();

	private Games() {
	}

	/** The signed-in account's name. */
	public static String b(GoogleApiClient client) {
		return GamesBackend.connected(client).getAccountName();
	}

	public static final class GamesOptions {
		public final boolean showConnectingPopup;

		GamesOptions(boolean showConnectingPopup) {
			this.showConnectingPopup = showConnectingPopup;
		}

		public static Builder a() {
			return new Builder();
		}

		public static final class Builder {
			private boolean showConnectingPopup = true;

			public Builder a(boolean showConnectingPopup) {
				this.showConnectingPopup = showConnectingPopup;
				return this;
			}

			public GamesOptions a() {
				return new GamesOptions(showConnectingPopup);
			}
		}
	}
}
