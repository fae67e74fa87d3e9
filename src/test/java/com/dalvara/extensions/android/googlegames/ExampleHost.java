/*
 * Runs a script of extension calls against the same kind of backend and wrapper setup the tests
 * use, and prints a trace. The trace shows each line after "> ", the call's return, every status
 * event, and every screen opened, with its request code and the answer given. Blank lines and
 * lines starting with # are skipped. After each line, every screen opened so far is answered
 * before the next line is read.
 */
package com.dalvara.extensions.android.googlegames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.games.GamesBackend;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The example: plays the AIR runtime's part for the calls in the file that -Dcalls names, one a
 * line (a function's name and its arguments; "answer N" sets the result code given to the screens
 * that the extension opens; a container state such as STOPPED is handed to the extension).
 * mvn test -Dtest=ExampleHost -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.create(activity);
		GamesBackend game = setUpGame();

		FREContext context = new GoogleGamesExtension().createContext("");
		// Events print as they arrive, indented under the line that caused them.
		context.setStatusEventHandler((code, level) -> System.out.println("   event " + code + " " + level));
		Map<String, FREFunction> functions = context.getFunctions();

		// RESULT_OK until an answer line changes it; the new value then holds for every later
		// screen.
		int answer = Activity.RESULT_OK;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			String[] words = line.trim().split("\\s+");
			// A blank line trims to one empty word, so it is skipped along with the comment lines.
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			if (words[0].equals("answer")) {
				answer = Integer.parseInt(words[1]);
			} else if (words[0].matches("[A-Z]+")) {
				wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.valueOf(words[0]));
			} else {
				FREObject[] args = new FREObject[words.length - 1];
				for (int i = 1; i < words.length; i++) {
					args[i - 1] = argument(words[i]);
				}
				FREObject result = functions.get(words[0]).call(context, args);
				// Runs before the return is printed, so events from tasks the call started appear
				// above it.
				finishBackgroundTasks();
				System.out.println("   returns " + result);
			}
			ShadowActivity.IntentForResult screen;
			// Loops because answering one screen can open another, as when an approved sign-in
			// connects again and fails again.
			while ((screen = shadowOf(activity).getNextStartedActivityForResult()) != null) {
				System.out.println("   screen " + screen.intent.getAction() + " (request " + screen.requestCode + ") answers " + answer);
				answer(screen, wrapper, game, answer);
			}
		}
	}

	/** Answers a screen that the extension opened for result, as its user would: OK on the approval screen approves the game. */
	static void answer(ShadowActivity.IntentForResult screen, AndroidActivityWrapper wrapper, GamesBackend game, int resultCode) {
		// Approved before the result is delivered, so the extension's handling of that result
		// already finds the game approved.
		if (GamesBackend.ACTION_APPROVE.equals(screen.intent.getAction()) && resultCode == Activity.RESULT_OK) {
			game.approve();
		}
		// No Intent is sent: PluginContext passes on only the two codes.
		wrapper.onActivityResult(screen.requestCode, resultCode, null);
	}

	/** A small game: achievements of both types and each state, two leaderboards, the device's account. */
	private static GamesBackend setUpGame() {
		GamesBackend game = GamesBackend.reset();
		game.setAccount("ada@example.com", "player-ada", "Ada");
		game.addAchievement(new Achievement("first_win", "First win", "Win a game", Achievement.TYPE_STANDARD, Achievement.STATE_REVEALED, 0));
		game.addAchievement(new Achievement("secret_room", "Secret room", "Find the hidden room", Achievement.TYPE_STANDARD, Achievement.STATE_HIDDEN, 0));
		game.addAchievement(new Achievement("tutorial", "Tutorial", "Finish the tutorial", Achievement.TYPE_STANDARD, Achievement.STATE_UNLOCKED, 0));
		game.addAchievement(new Achievement("coins", "Coin collector", "Collect 10 coins", Achievement.TYPE_INCREMENTAL, Achievement.STATE_REVEALED, 10));
		Leaderboard high = game.addLeaderboard("high_score", "High score", Leaderboard.SCORE_ORDER_LARGER_IS_BETTER);
		Leaderboard laps = game.addLeaderboard("fastest_lap", "Fastest lap", Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER);
		// High score gets 1000, 2000, 3000 and 4000 with tags level1 to level4 for Bea to Eve.
		// Fastest lap gets 60000, 61500, 63000 and 64500 with no tag. So Eve leads High score and
		// Bea leads Fastest lap.
		String[] names = {"Bea", "Cid", "Dot", "Eve"};
		for (int i = 0; i < names.length; i++) {
			Player player = new Player("player-" + names[i].toLowerCase(), names[i]);
			high.submit(player, 1000 * (i + 1), "level" + (i + 1));
			laps.submit(player, 60000 + 1500 * i, null);
		}
		return game;
	}

	private static FREObject argument(String word) {
		// Signed whole numbers become ints; a value beyond int range makes parseInt throw.
		if (word.matches("-?\\d+")) {
			return FREObject.newObject(Integer.parseInt(word));
		}
		if (word.equals("true") || word.equals("false")) {
			return FREObject.newObject(Boolean.parseBoolean(word));
		}
		// Splitting never yields an empty word, so the two-character word "" stands for the empty
		// string; anything else, e.g. 1.5, stays a string.
		return FREObject.newObject(word.equals("\"\"") ? "" : word);
	}

	/** Waits for the tasks that a call started in the background: the serial executor runs them in order. */
	static void finishBackgroundTasks() throws InterruptedException {
		// SERIAL_EXECUTOR runs its tasks one at a time in the order given, so this countdown runs
		// only after every task queued before it has finished.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await();
	}
}
