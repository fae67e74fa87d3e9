/*
 * Tests the extension end to end through its FREContext. Each test gets a fresh activity, wrapper
 * and backend with the same account, achievements and leaderboards. It calls the context's
 * functions by name and checks the status events they send. Screens opened for result are answered
 * through ExampleHost.answer, which delivers the result through the wrapper. Calls that start
 * background work are followed by ExampleHost.finishBackgroundTasks before their events are
 * checked.
 */
package com.dalvara.extensions.android.googlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.games.GamesBackend;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Each job of the extension, from its start as the AIR runtime joins it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GoogleGamesExtensionTest {
	private Activity activity;
	private AndroidActivityWrapper wrapper;
	private GamesBackend game;
	private FREContext context;
	private Map<String, FREFunction> functions;
	/**
	 * One {code, level} pair per status event, in arrival order.
	 */
	private final List<String[]> events = Collections.synchronizedList(new ArrayList<>());

	@Before
	public void startExtension() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		wrapper = AndroidActivityWrapper.create(activity);
		game = GamesBackend.reset();
		game.setAccount("ada@example.com", "player-ada", "Ada");
		// win is built with 5 as its last value, yet loadAchievements reports totalSteps 0 for it.
		game.addAchievement(new Achievement("win", "Win", "Win a game", Achievement.TYPE_STANDARD, Achievement.STATE_REVEALED, 5));
		game.addAchievement(new Achievement("secret", "Secret", "Find it", Achievement.TYPE_STANDARD, Achievement.STATE_HIDDEN, 0));
		game.addAchievement(new Achievement("coins", "Coins", "Collect coins", Achievement.TYPE_INCREMENTAL, Achievement.STATE_REVEALED, 10));
		Leaderboard high = game.addLeaderboard("high", "High score", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
		Leaderboard laps = game.addLeaderboard("laps", "Fastest lap", Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER);
		// Both leaderboards get the same scores: p1 to p4 with 100, 200, 300 and 400 and tags tag1
		// to tag4. Only the score order differs, so p4 leads high and p1 leads laps.
		for (int i = 1; i <= 4; i++) {
			Player player = new Player("p" + i, "Player " + i);
			high.submit(player, 100 * i, "tag" + i);
			laps.submit(player, 100 * i, "tag" + i);
		}
		context = new GoogleGamesExtension().createContext("");
		context.setStatusEventHandler((code, level) -> events.add(new String[] {code, level}));
		functions = context.getFunctions();
	}

	private FREObject call(String name, Object... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			// Only String, Integer and Boolean arguments are handled; any other type fails the
			// Boolean cast.
			objects[i] = args[i] instanceof String ? FREObject.newObject((String) args[i])
					: args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((Boolean) args[i]);
		}
		return functions.get(name).call(context, objects);
	}

	/** The level of the last event, which must have this name. */
	private String last(String name) {
		// Checks only the newest event, so an earlier event with the same name can't satisfy it.
		assertFalse("no event", events.isEmpty());
		String[] event = events.get(events.size() - 1);
		assertEquals(name, event[0]);
		return event[1];
	}

	private JSONObject lastJson(String name) throws Exception {
		return new JSONObject(last(name));
	}

	/** Answers the screen that the extension opened for result, as its user would. */
	private int answer(int resultCode) {
		// A screen must be pending; the request code is returned for tests that check which screen
		// opened.
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		ExampleHost.answer(screen, wrapper, game, resultCode);
		return screen.requestCode;
	}

	private void signIn() {
		// Mode 1 with true, then a player-requested sign-in whose screen is approved; afterwards
		// SIGN_IN_SUCCEEDED is the newest event.
		call("ffiInitGPG", 1, true);
		call("ffiSignIn");
		answer(Activity.RESULT_OK);
	}

	@Test
	public void initMakesTheClientForItsModeAndSignsNobodyIn() {
		// Mode 0 builds a client without the games API, so sign-in opens no screen and leaves the
		// player signed out.
		call("ffiInitGPG", 0, false);
		call("ffiSignIn");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertFalse(call("ffiIsSignedIn").getAsBool());

		// A second init in the same context opens no screen and sends no event on its own; only
		// the sign-in call opens one.
		call("ffiInitGPG", 1, true);
		assertFalse(call("ffiIsSignedIn").getAsBool());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(events.isEmpty());
		call("ffiSignIn");
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void signInApprovedOnItsScreenSucceeds() {
		signIn();
		last("SIGN_IN_SUCCEEDED");
		assertTrue(call("ffiIsSignedIn").getAsBool());
	}

	@Test
	public void signInFailsOnCancelAnotherCodeOrASilentFailure() throws Exception {
		call("ffiInitGPG", 1, true);
		call("ffiSignIn");
		// Cancel gives errorId 0 with its own message, while code 5 below becomes both the errorId
		// and the SignInError text.
		answer(Activity.RESULT_CANCELED);
		assertEquals("{\"errorId\":0,\"message\":\"Signin canceled\"}", last("SIGN_IN_FAILED"));
		call("ffiSignIn");
		answer(5);
		assertEquals(5, lastJson("SIGN_IN_FAILED").getInt("errorId"));
		assertEquals("Sign in failed with code 5", lastJson("SIGN_IN_FAILED").getString("message"));
		assertFalse(call("ffiIsSignedIn").getAsBool());

		call("ffiSignIn");
		answer(Activity.RESULT_OK);
		wrapper.onStateChanged(ActivityState.STOPPED);
		// Resetting the backend between stop and restart makes the restart's reconnect fail: it
		// opens no screen and reports errorId 0.
		GamesBackend.reset();
		wrapper.onStateChanged(ActivityState.RESTARTED);
		assertEquals(0, lastJson("SIGN_IN_FAILED").getInt("errorId"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void currentPlayerIsEmptyUntilSignedIn() {
		call("ffiInitGPG", 1, true);
		// Before sign-in both lookups return empty strings rather than failing.
		assertEquals("", call("ffiGetCurrentPlayerId").getAsString());
		assertEquals("", call("ffiGetCurrentPlayerName").getAsString());
		call("ffiSignIn");
		answer(Activity.RESULT_OK);
		assertEquals("player-ada", call("ffiGetCurrentPlayerId").getAsString());
		assertEquals("Ada", call("ffiGetCurrentPlayerName").getAsString());
	}

	@Test
	public void signOutStaysSignedOutAcrossARestart() {
		signIn();
		call("ffiSignOut");
		last("SIGNED_OUT");
		assertFalse(call("ffiIsSignedIn").getAsBool());
		// After sign-out the restart neither connects nor sends an event, so SIGNED_OUT stays the
		// newest event.
		wrapper.onStateChanged(ActivityState.STOPPED);
		wrapper.onStateChanged(ActivityState.RESTARTED);
		assertFalse(call("ffiIsSignedIn").getAsBool());
		last("SIGNED_OUT");
	}

	@Test
	public void authTokenIsTheOneIssuedForThePlayersAccount() throws Exception {
		call("ffiInitGPG", 1, true);
		call("ffiLoadGamesAuthToken");
		// The token loads in the background, so its events arrive only after the queued task
		// finishes.
		ExampleHost.finishBackgroundTasks();
		assertEquals("{\"errorId\":404,\"message\":\"Not signed in\"}", last("LOAD_AUTH_TOKEN_FAILED"));

		call("ffiSignIn");
		answer(Activity.RESULT_OK);
		call("ffiLoadGamesAuthToken");
		ExampleHost.finishBackgroundTasks();
		String issued = GoogleAuthUtil.a(activity, "ada@example.com", "oauth2: https://www.googleapis.com/auth/games");
		assertEquals(issued, lastJson("LOAD_AUTH_TOKEN_SUCCEEDED").getString("token"));

		// The player withdrew the game's approval: the failure alone is reported, and the approval screen opens.
		shadowOf(activity).clearNextStartedActivities();
		game = GamesBackend.reset();
		game.setAccount("ada@example.com", "player-ada", "Ada");
		call("ffiLoadGamesAuthToken");
		ExampleHost.finishBackgroundTasks();
		// The reset backend has lost the approval, so the load fails with 2001 and opens the
		// approval screen; approving lets the next load succeed.
		assertEquals(2001, lastJson("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
		assertEquals(GamesBackend.ACTION_APPROVE, shadowOf(activity).getNextStartedActivity().getAction());
		game.approve();
		call("ffiLoadGamesAuthToken");
		ExampleHost.finishBackgroundTasks();
		last("LOAD_AUTH_TOKEN_SUCCEEDED");

		// The account is gone from the device.
		game.setAccount(null, null, null);
		call("ffiLoadGamesAuthToken");
		ExampleHost.finishBackgroundTasks();
		assertEquals(2001, lastJson("LOAD_AUTH_TOKEN_FAILED").getInt("errorId"));
	}

	@Test
	public void unlockAchievement() throws Exception {
		signIn();
		call("ffiUnlockAchievement", "win", 7);
		// Success echoes the achievement id and requestId; the unknown id below gives 3001 with
		// its message and still echoes requestId 8.
		assertEquals("{\"achievementId\":\"win\",\"requestId\":7}", last("UNLOCK_ACHIEVEMENT_SUCCEEDED"));
		call("ffiUnlockAchievement", "nope", 8);
		JSONObject unknown = lastJson("UNLOCK_ACHIEVEMENT_FAILED");
		assertEquals(3001, unknown.getInt("errorId"));
		assertEquals("Unknown achievement Id.", unknown.getString("message"));
		assertEquals(8, unknown.getInt("requestId"));
		// Unlocking the incremental coins this way is refused with 3000.
		call("ffiUnlockAchievement", "coins", 9);
		assertEquals(3000, lastJson("UNLOCK_ACHIEVEMENT_FAILED").getInt("errorId"));
	}

	@Test
	public void incrementAchievementUnlocksAtTheTotal() throws Exception {
		signIn();
		// 4 of the 10 steps on coins succeed; incrementing the standard win gives 3002.
		call("ffiIncrementAchievement", "coins", 4, 1);
		assertEquals("{\"achievementId\":\"coins\",\"numSteps\":4,\"requestId\":1}", last("INCREMENT_ACHIEVEMENT_SUCCEEDED"));
		call("ffiIncrementAchievement", "win", 1, 2);
		assertEquals(3002, lastJson("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
		// 4 + 6 reaches the total of 10, and the call reports 3003.
		call("ffiIncrementAchievement", "coins", 6, 3);
		assertEquals(3003, lastJson("INCREMENT_ACHIEVEMENT_FAILED").getInt("errorId"));
		assertEquals(Achievement.STATE_UNLOCKED, game.achievements().get("coins").f());
	}

	@Test
	public void setAchievementStepsNeverLowersThem() throws Exception {
		signIn();
		call("ffiSetAchievementSteps", "coins", 6, 1);
		assertEquals("{\"achievementId\":\"coins\",\"numSteps\":6,\"requestId\":1}", last("SET_ACHIEVEMENT_STEPS_SUCCEEDED"));
		// Asking for 2 after 6 doesn't lower the count; asking for the full 10 reports 3003, as
		// reaching the total does when incrementing.
		call("ffiSetAchievementSteps", "coins", 2, 2);
		assertEquals(6, game.achievements().get("coins").g());
		call("ffiSetAchievementSteps", "coins", 10, 3);
		assertEquals(3003, lastJson("SET_ACHIEVEMENT_STEPS_FAILED").getInt("errorId"));
	}

	@Test
	public void revealAchievement() {
		signIn();
		// secret starts hidden; revealing it echoes the id and requestId 4.
		call("ffiRevealAchievement", "secret", 4);
		assertEquals("{\"achievementId\":\"secret\",\"requestId\":4}", last("REVEAL_ACHIEVEMENT_SUCCEEDED"));
		assertEquals(Achievement.STATE_REVEALED, game.achievements().get("secret").f());
	}

	@Test
	public void loadAchievementsShowsTheirStateAndStepsByType() throws Exception {
		signIn();
		call("ffiUnlockAchievement", "win", 1);
		call("ffiIncrementAchievement", "coins", 3, 2);
		// Entries come back in the order they were added, so win is first and coins third.
		call("ffiLoadAchievements", 3, true);
		JSONObject loaded = lastJson("LOAD_ACHIEVEMENTS_SUCCEEDED");
		assertEquals(3, loaded.getInt("requestId"));
		JSONArray achievements = loaded.getJSONArray("achievements");
		JSONObject win = achievements.getJSONObject(0);
		assertEquals("win", win.getString("achievementId"));
		assertEquals("Win", win.getString("name"));
		assertEquals("Win a game", win.getString("description"));
		assertEquals(Achievement.STATE_UNLOCKED, win.getInt("state"));
		// win is standard, with type 0 and totalSteps 0, while coins is type 1 with 3 of 10 steps.
		assertEquals(0, win.getInt("type"));
		assertEquals(0, win.getInt("totalSteps"));
		assertTrue(win.getLong("lastUpdated") > 0);
		JSONObject coins = achievements.getJSONObject(2);
		assertEquals(1, coins.getInt("type"));
		assertEquals(3, coins.getInt("currentSteps"));
		assertEquals(10, coins.getInt("totalSteps"));
	}

	@Test
	public void gamesViewsReportTheirDismissal() {
		signIn();
		call("ffiShowAchievements");
		// Each view opens a screen with its own request code, and dismissal is reported whatever
		// the result, OK or CANCELED.
		assertEquals(145145234, answer(Activity.RESULT_OK));
		last("ACHIEVEMENTS_VIEW_DISMISSED");
		call("ffiShowLeaderboard", "high");
		assertEquals(145145235, answer(Activity.RESULT_OK));
		last("LEADERBOARD_VIEW_DISMISSED");
		call("ffiShowAllLeaderboards");
		assertEquals(145145236, answer(Activity.RESULT_CANCELED));
		last("ALL_LEADERBOARDS_VIEW_DISMISSED");
	}

	@Test
	public void submitScore() throws Exception {
		signIn();
		call("ffiSubmitScore", "high", 250, 5, "run");
		assertEquals("{\"leaderboardId\":\"high\",\"score\":250,\"requestId\":5}", last("SUBMIT_SCORE_SUCCEEDED"));
		call("ffiSubmitScore", "nope", 250, 6, "run");
		// An unknown leaderboard fails with a nonzero errorId; the exact value isn't checked.
		assertNotEquals(0, lastJson("SUBMIT_SCORE_FAILED").getInt("errorId"));
	}

	@Test
	public void leaderboardMetadataForOneIdOrAllForAnEmptyId() throws Exception {
		signIn();
		call("ffiLoadLeaderboardMetadata", "laps", 1, false);
		JSONObject one = lastJson("LOAD_LEADERBOARD_METADATA_SUCCEEDED");
		assertEquals("laps", one.getString("leaderboardId"));
		// Each leaderboards entry is a JSON string rather than a nested object; laps, where
		// smaller scores are better, has scoreOrder 0.
		assertEquals("{\"name\":\"Fastest lap\",\"leaderboardId\":\"laps\",\"scoreOrder\":0}", one.getJSONArray("leaderboards").getString(0));
		// An empty id loads all leaderboards, here 2, and the result has no leaderboardId key.
		call("ffiLoadLeaderboardMetadata", "", 2, true);
		JSONObject all = lastJson("LOAD_LEADERBOARD_METADATA_SUCCEEDED");
		assertFalse(all.has("leaderboardId"));
		assertEquals(2, all.getJSONArray("leaderboards").length());
	}

	@Test
	public void topScoresAreBestFirstByTheScoreOrder() throws Exception {
		// Added before sign-in, p0 with 50 and no name holds the best time on laps.
		game.leaderboards().get("laps").submit(new Player("p0", null), 50, null);
		signIn();
		call("ffiSubmitScore", "high", 250, 1, "run");
		// high now holds 100, 200, 300, 400 and 250. The top 3 are 400, 300 and 250, so the
		// signed-in player is rank 3, and maxResults echoes 3.
		call("ffiLoadTopScores", "high", 2, 0, 3, false, 2);
		JSONObject high = lastJson("LOAD_SCORES_SUCCEEDED");
		assertEquals(3, high.getInt("maxResults"));
		JSONArray scores = high.getJSONArray("scores");
		assertEquals(3, scores.length());
		assertEquals(400, scores.getJSONObject(0).getLong("score"));
		JSONObject ada = scores.getJSONObject(2);
		assertEquals(3, ada.getLong("rank"));
		assertEquals("3", ada.getString("displayRank"));
		assertEquals("250", ada.getString("displayScore"));
		assertEquals("Ada", ada.getString("playerName"));
		assertEquals("player-ada", ada.getString("playerId"));
		assertEquals("run", ada.getString("scoreTag"));

		call("ffiLoadTopScores", "laps", 2, 0, 2, false, 3);
		JSONObject first = lastJson("LOAD_SCORES_SUCCEEDED").getJSONArray("scores").getJSONObject(0);
		assertEquals(50, first.getLong("score"));
		// A player without a name gets an empty playerName, and a score without a tag has no
		// scoreTag key.
		assertEquals("", first.getString("playerName"));
		assertFalse(first.has("scoreTag"));
	}

	@Test
	public void playerCenteredScoresSurroundThePlayer() throws Exception {
		signIn();
		call("ffiSubmitScore", "high", 250, 1, "run");
		// Around 250 in the order 400, 300, 250, 200, 100, a window of 3 holds p3 at 300, the
		// player, and p2 at 200; forceReload echoes true.
		call("ffiLoadPlayerCenteredScores", "high", 2, 0, 3, true, 2);
		JSONObject result = lastJson("LOAD_SCORES_SUCCEEDED");
		assertTrue(result.getBoolean("forceReload"));
		JSONArray scores = result.getJSONArray("scores");
		assertEquals("p3", scores.getJSONObject(0).getString("playerId"));
		assertEquals("player-ada", scores.getJSONObject(1).getString("playerId"));
		assertEquals("p2", scores.getJSONObject(2).getString("playerId"));
	}

	@Test
	public void containerStopDisconnectsAndRestartSignsInAgain() {
		signIn();
		wrapper.onStateChanged(ActivityState.STOPPED);
		assertFalse(call("ffiIsSignedIn").getAsBool());
		// Cleared so that the check sees only what the restart sends.
		events.clear();
		// The stop disconnected, and the restart reconnects without any screen and reports
		// success.
		wrapper.onStateChanged(ActivityState.RESTARTED);
		last("SIGN_IN_SUCCEEDED");
		assertTrue(call("ffiIsSignedIn").getAsBool());
	}

	@Test
	public void badCallsReturnNullAndTheExtensionGoesOn() {
		// Before init, before sign-in, with too few arguments, or with a number for an id, each
		// call returns null and sends no event.
		assertNull(call("ffiIsSignedIn"));
		assertNull(call("ffiSignIn"));
		call("ffiInitGPG", 1, true);
		assertNull(call("ffiUnlockAchievement", "win", 1));
		assertNull(call("ffiSubmitScore", "high"));
		assertNull(call("ffiUnlockAchievement", 5, 1));
		assertTrue(events.isEmpty());
		// The same context still signs in normally after the bad calls.
		signIn();
		assertTrue(call("ffiIsSignedIn").getAsBool());
	}
}
