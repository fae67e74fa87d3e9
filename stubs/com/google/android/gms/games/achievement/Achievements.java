// Stand-in for Play Games' achievements API, under the one-letter names that the extension calls.
// It applies the service's rules to the achievements that GamesBackend holds and answers at once.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesBackend;

public final class Achievements {
	public static final int STATUS_ACHIEVEMENT_UNLOCK_FAILURE = 3000;
	public static final int STATUS_ACHIEVEMENT_UNKNOWN = 3001;
	public static final int STATUS_ACHIEVEMENT_NOT_INCREMENTAL = 3002;
	public static final int STATUS_ACHIEVEMENT_UNLOCKED = 3003;
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	public static final class UpdateAchievementResult implements Result {
		private final Status status;
		private final String achievementId;

		UpdateAchievementResult(int statusCode, String achievementId) {
			this.status = new Status(statusCode);
			this.achievementId = achievementId;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public String a() {
			return achievementId;
		}
	}

	public static final class LoadAchievementsResult implements Result {
		private final Status status = new Status(0);
		private final AchievementBuffer buffer;

		LoadAchievementsResult(AchievementBuffer buffer) {
			this.buffer = buffer;
		}

		@Override
		public Status getStatus() {
			return status;
		}

		public AchievementBuffer a() {
			return buffer;
		}
	}

	/** Unlocks a standard achievement. */
	public PendingResult<UpdateAchievementResult> b(GoogleApiClient client, String id) {
		Achievement achievement = GamesBackend.connected(client).achievements().get(id);
		int status = check(achievement, Achievement.TYPE_STANDARD);
		if (status == 0) {
			change(achievement, Achievement.STATE_UNLOCKED, achievement.currentSteps);
		}
		return update(status, id);
	}

	/** Adds steps to an incremental achievement. */
	public PendingResult<UpdateAchievementResult> a(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = GamesBackend.connected(client).achievements().get(id);
		int status = check(achievement, Achievement.TYPE_INCREMENTAL);
		return update(status == 0 ? setSteps(achievement, achievement.currentSteps + numSteps) : status, id);
	}

	/** Sets an incremental achievement's steps, which never go down. */
	public PendingResult<UpdateAchievementResult> b(GoogleApiClient client, String id, int numSteps) {
		Achievement achievement = GamesBackend.connected(client).achievements().get(id);
		int status = check(achievement, Achievement.TYPE_INCREMENTAL);
		return update(status == 0 ? setSteps(achievement, numSteps) : status, id);
	}

	/** Reveals a hidden achievement. */
	public PendingResult<UpdateAchievementResult> a(GoogleApiClient client, String id) {
		Achievement achievement = GamesBackend.connected(client).achievements().get(id);
		if (achievement == null) {
			return update(STATUS_ACHIEVEMENT_UNKNOWN, id);
		}
		if (achievement.state == Achievement.STATE_HIDDEN) {
			change(achievement, Achievement.STATE_REVEALED, achievement.currentSteps);
		}
		return update(0, id);
	}

	public PendingResult<LoadAchievementsResult> a(GoogleApiClient client, boolean forceReload) {
		// forceReload is ignored in this stub, and the held achievements are always returned,
		// unlike Play Games, where true forces a fetch from the server.
		return new PendingResult<>(new LoadAchievementsResult(new AchievementBuffer(GamesBackend.connected(client).achievements().values())));
	}

	/** The achievements view. */
	public Intent a(GoogleApiClient client) {
		GamesBackend.connected(client);
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	private static int check(Achievement achievement, int type) {
		if (achievement == null) {
			return STATUS_ACHIEVEMENT_UNKNOWN;
		}
		if (achievement.b() == type) {
			return 0;
		}
		return type == Achievement.TYPE_STANDARD ? STATUS_ACHIEVEMENT_UNLOCK_FAILURE : STATUS_ACHIEVEMENT_NOT_INCREMENTAL;
	}

	/** Raises the steps up to the total; the call that reaches it unlocks the achievement. */
	private static int setSteps(Achievement achievement, int steps) {
		int newSteps = Math.max(achievement.currentSteps, Math.min(steps, achievement.e()));
		if (newSteps == achievement.currentSteps) {
			return 0;
		}
		boolean unlocks = newSteps == achievement.e();
		change(achievement, unlocks ? Achievement.STATE_UNLOCKED : achievement.state, newSteps);
		return unlocks ? STATUS_ACHIEVEMENT_UNLOCKED : 0;
	}

	private static void change(Achievement achievement, int state, int steps) {
		achievement.state = state;
		achievement.currentSteps = steps;
		achievement.lastUpdated = System.currentTimeMillis();
	}

	private static PendingResult<UpdateAchievementResult> update(int status, String id) {
		return new PendingResult<>(new UpdateAchievementResult(status, id));
	}
}
