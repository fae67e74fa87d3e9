/*
 * Bridges a host container to a games service client: the container calls the public methods,
 * which pass requests through the client's API object and attach callback objects, and every
 * outcome returns to the container as a named event through dispatchEvent, dispatchError or
 * sendEvent. connect has to run before the service calls are useful, since it builds the
 * configured client that all of them share; the client made in the constructor only covers calls
 * made earlier. Screens opened with startActivityForResult are reported as dismissed in
 * onActivityResult, whose request codes must match the ones used to open them. Lifecycle hooks
 * stop the client on stop and start it again on restart, using the mode saved by connect.
 */
package app.games.gpgam3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamesPlugin extends BasePlugin implements PluginCallbacks, SignInListener {

	/**
	 * Replaced on each connect call; every other method reads whichever client is current at the
	 * time.
	 */
	protected GamesApiClient client;
	protected int clientMode = 1;
	protected boolean autoSignIn;
	/**
	 * Mode from the latest connect call, reused by onContainerRestarted; it stays 0 until connect
	 * runs, so a restart before any connect starts the client with false.
	 */
	private int connectMode;
	
	//map codes to text
	static final HashMap<Integer, String> errorMessages;
	
	static {
		// Status code to message table read by dispatchStatusError; a code with no entry here is
		// reported as Unknown Error.
		errorMessages = new HashMap<Integer,String>();
		errorMessages.put(3002, "Cannot increment non-incremental achievement.");
		errorMessages.put(3001, "Unknown achievement Id.");
		errorMessages.put(3003, "Indicates that the incremental achievement was also unlocked when the call was made to increment the achievement.");
		errorMessages.put(3000, "An incremental achievement cannot be unlocked directly, so the call to unlock achievement failed.");
		errorMessages.put(8, "The developer has misconfigured their application in some way.");
		errorMessages.put(2, "The GamesClient is in an inconsistent state and must reconnect to the service to resolve the issue. Further calls to the service using the current connection are unlikely to succeed.");
		errorMessages.put(9, "The specified game ID was not recognized by the server.");
		errorMessages.put(1, "An unspecified error occurred; no more specific information is available. The device logs may provide additional data.");
		errorMessages.put(14, "Was interrupted while waiting for the result.");
		errorMessages.put(7002, "Constant indicating that real-time room ID provided by the user is not a valid or it is not currently active real-time room.");
		errorMessages.put(7, "The game is not licensed to the user. Further calls will return the same code.");
		errorMessages.put(6000, "The user is not allowed to create a new multiplayer game at this time. This could occur if the user has too many outstanding invitations already.");
		errorMessages.put(6001, "The user attempted to invite another user who was not authorized to see the game. This can occur if a trusted tester invites a user who is not a trusted tester while the game is unpublished. In this case, the invitations will not be sent.");
		errorMessages.put(4, "A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
		errorMessages.put(5, "A network error occurred while attempting to modify data, but the data was successfully modified locally and will be updated on the network the next time the device is able to sync.");
		errorMessages.put(6, "A network error occurred while attempting to perform an operation that requires network access. The operation may be retried later.");
		errorMessages.put(3, "A network error occurred while attempting to retrieve fresh data, but some locally cached data was available. The data returned may be stale and/or incomplete.");
		errorMessages.put(0, "The operation was successful.");
		errorMessages.put(7007, "Trying to start a join/create operation while another is already in flight.");
		errorMessages.put(7003, "Constant indicating that the ID of the participant provided by the user is not currently connected to the client in the real-time room.");
		errorMessages.put(7000, "Failed to initialize the network connection for a real-time room.");
		errorMessages.put(7005, "The room is not currently active. This action cannot be performed on an inactive room.");
		errorMessages.put(7001, "Failed to send message to the peer participant for a real-time room.");
		errorMessages.put(7004, "Failed to send message to the peer participant for a real-time room, since the user has not joined the room.");
		errorMessages.put(2000, "Some of the batched network operations succeeded.");
		errorMessages.put(2001, "All of the request update operations attempted failed.");
		errorMessages.put(15, "The operation timed out while awaiting the result.");
	}

	public final void connect(int clientMode, boolean showSignInUI) {

		// Saved before anything else so that a later restart repeats the same mode.
		connectMode=clientMode;
		client = new GamesApiClient(activity);
		client.setClientMode(clientMode);
		// Only mode 0 gets this extra call; every other mode keeps the client's default setup.
		if (clientMode==0) {
			client.configureForNoClients();
		}

		// the options take the negated showSignInUI flag
		Games.GamesOptions gOptions = Games.GamesOptions.a().a(!showSignInUI).a();
		// Example: showSignInUI true is logged as showConnecting=false.
		Log.d("[MMGGGPlugin]", "Set gOptions showConnecting="+!showSignInUI);
		client.setGamesApiOptions(gOptions);
		// autoSignIn starts false from the constructor and is passed on as it stands at this
		// moment.
		client.setAutoSignIn(autoSignIn);
		// Registers this plugin so the client can report through the SignInListener methods below.
		client.setListener(this);

		// Start comes last, after every setting above is applied; the flag is true for any nonzero
		// mode, so mode 1 starts with true and mode 0 with false.
		client.start(activity, clientMode!=0);			
	}
	
	public final boolean isSignedIn() {
		// The constructor makes sure a client exists, so this works even before connect.
		return client.isSignedIn();
	}
	public final void signIn() {
		client.signIn();
	}

	public final void signOut() {
		client.signOut();
		// SIGNED_OUT is sent right after the client call returns, without checking any result.
		dispatchEvent("SIGNED_OUT", "");
	}

	public final String getCurrentPlayerId() {

		// Returns an empty string instead of querying the service when no one is signed in;
		// getCurrentPlayerName has the same guard.
		if (!client.isSignedIn()) return "";
		return Games.m.a(client.getApiClient());
	}
	public final String getCurrentPlayerName() {

		if (!client.isSignedIn()) return "";

		return Games.m.b(client.getApiClient()).b();

	}

	//run the loader method so that we don't block the UI while waiting
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public final void fetchAuthTokenAsync() {
		// Each call builds a new task holding this plugin and returns at once with nothing; the
		// single parameter passed is null.
		new AuthTokenTask(this).execute(new Object[]{null});
	}
	
	// get a unique user token you can use with a backend service.
	// use fetchAuthTokenAsync to run this operation in a background thread.
	public final String loadAuthToken() {
		// This path returns null and reports code 404, as does each failure below with its own
		// code; only a fetched token is returned.
		if (!client.isSignedIn()) {
			dispatchError("LOAD_AUTH_TOKEN_FAILED", "Not signed in", 404);
			return null;
		}
		String token;
		try {
			Log.d("[MMGGGPlugin]","try get token...oo");
			// The activity, the value Games.b gives for the API client and a fixed scope string go
			// into the request; each catch block below ends the method with null.
			token = GoogleAuthUtil.a(activity, Games.b(client.getApiClient()), "oauth2: https://www.googleapis.com/auth/games");
		}
		catch (UserRecoverableAuthException e) {
			// The user must act first: the failure is reported, and the screen where they can is
			// opened.
			dispatchError("LOAD_AUTH_TOKEN_FAILED", e.getLocalizedMessage(), 2001);
			// The intent is started directly, not for result, so its outcome does not come back
			// through onActivityResult.
			activity.startActivity(e.getIntent());
			e.printStackTrace();
			return null;
		} 
		catch (IOException e) {
			// IO failures get code 2000 and a fixed message instead of the exception text.
			dispatchError("LOAD_AUTH_TOKEN_FAILED", "IO Error", 2000);
			e.printStackTrace();
			return null;
		} catch (GoogleAuthException e) {
			// Reached for GoogleAuthException cases not caught above; UserRecoverableAuthException
			// extends it, so it has to be caught first, as it is, or its block would be
			// unreachable and fail to compile.
			dispatchError("LOAD_AUTH_TOKEN_FAILED", e.getLocalizedMessage(), 2001);
			e.printStackTrace();
			return null;
		}
		Log.d("[MMGGGPlugin]","Got token");

		// On success the token goes out twice: inside a JSON event under the key token, and as the
		// return value.
		JSONObject jsonResp  = new JSONObject();
		GamesJson.putStringSafe(jsonResp,  "token", token);
		sendEvent("LOAD_AUTH_TOKEN_SUCCEEDED", jsonResp);
		
		return token;
	}

	//achievement methods
	public final void unlockAchievement(String achievementId, int requestId) {

		// Each achievement call passes the current API client and attaches a callback built with
		// this plugin and the caller's requestId, so the result can be tied to the request; the
		// method returns before any result arrives.
		Games.g.b(client.getApiClient(), achievementId).setResultCallback(new UnlockAchievementCallback(this,requestId));
	}
	public final void incrementAchievement(String achievementId, int numSteps, int requestId) {
		// numSteps goes both to the service call and to the callback.
		Games.g.a(client.getApiClient(), achievementId, numSteps).setResultCallback(new IncrementAchievementCallback(this,numSteps,requestId));
	}
	
	public final void setAchievementSteps(String achievementId, int steps, int requestId) {
		Games.g.b(client.getApiClient(), achievementId, steps).setResultCallback(new SetAchievementStepsCallback(this,steps,requestId));
	}
	public final void revealAchievement(String achievementId, int requestId) {
		Games.g.a(client.getApiClient(), achievementId).setResultCallback(new RevealAchievementCallback(this,requestId));
	}
	public final void showAchievements() {

		Intent intent =     Games.g.a(client.getApiClient());

		// This request code must stay equal to the one onActivityResult checks, or dismissing the
		// screen sends no ACHIEVEMENTS_VIEW_DISMISSED event.
		activity.startActivityForResult(intent, 145145234);
	}
	public final void loadAchievements(int requestId, boolean reload) {
		// reload goes to the service call only; the callback receives just the requestId.
		Games.g.a(client.getApiClient(), reload).setResultCallback(new LoadAchievementsCallback(this,requestId));
	}

	//leaderboard methods
	public final void submitScore(String leaderboardId, int score, int requestId,String scoreTag) {
		// The callback keeps leaderboardId and score as well as requestId; scoreTag goes only to
		// the service call.
		Games.h.a(client.getApiClient(), leaderboardId, score, scoreTag).setResultCallback(new SubmitScoreCallback(this,leaderboardId,score,requestId));
	}
	public final void showLeaderboard(String leaderboardId) {

		Intent intent= Games.h.a(client.getApiClient(),  leaderboardId);
		// Matched in onActivityResult to LEADERBOARD_VIEW_DISMISSED.
		activity.startActivityForResult(intent, 145145235);
	}
	public final void showAllLeaderboards() {

		Intent intent = Games.h.a(client.getApiClient());
		// Matched in onActivityResult to ALL_LEADERBOARDS_VIEW_DISMISSED.
		activity.startActivityForResult(intent, 145145236);
	}

	public final void loadLeaderboardMetadata(String leaderboardId, int requestId, boolean reload) {

		 // The callback also receives the leaderboardId, unlike the all-leaderboards load below.
		 Games.h.a(client.getApiClient(), leaderboardId, reload).setResultCallback(new LoadLeaderboardsByIdCallback(this,leaderboardId,requestId));
	}
	public final void loadAllLeaderboardMetadata(int requestId, boolean reload) {
		Games.h.a(client.getApiClient(), reload).setResultCallback(new LoadLeaderboardsCallback(this,requestId));
	}

	public final void loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean reload, int requestId) {

			// timeSpan goes to the service only; the callback echoes the other values in its
			// event, so those events do not show which time span was asked for.
			Games.h.a(client.getApiClient(), leaderboardId, timeSpan, collection, maxResults, reload).setResultCallback(new LoadTopScoresCallback(this,leaderboardId,collection,maxResults,reload,requestId));
	}
	
	public final void loadPlayerCenteredScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean reload, int requestId) {
		// Same arguments as loadTopScores, but a different call, and a LoadScoresCallback handles
		// the result.
		Games.h.b(client.getApiClient(), leaderboardId, timeSpan, collection, maxResults, reload).setResultCallback(new LoadScoresCallback(this,leaderboardId,collection,maxResults,reload,requestId));

	}
	
	/**
	 * Hands this plugin to the delegate, then makes an unconfigured client so methods that read
	 * client do not meet null before connect; autoSignIn starts false.
	 */
	public GamesPlugin(Activity activity, PluginDelegate delegate) {
		super(activity, delegate);
		delegate.attach(this);

		client = new GamesApiClient(activity);
		autoSignIn = false;
	}

	@Override
	public final void onSignInFailed() {

		// Prefers the client's recorded error and its code; without one, the failure is treated as
		// a cancel and reported with code 0.
		if (client.hasSignInError()) {
			SignInError err = client.getSignInError();
			dispatchError("SIGN_IN_FAILED", err.toString(), err.errorCode);
		}
		else {
			dispatchError("SIGN_IN_FAILED", "Signin canceled", 0);
			Log.d("[MMGGGPlugin]", "Automatic sign in did not complete.");
		}
	}

	@Override
	public final void onSignInSucceeded() {
		dispatchEvent("SIGN_IN_SUCCEEDED", "");
	}

	
	public final void onActivityResult(int requestCode, int resultCode) {

		// The client sees every result first, whatever the code; only the three view codes below
		// add a dismissed event, and any other code adds none.
		client.onActivityResult(requestCode, resultCode);
		
		if (requestCode == 145145234) {
			dispatchEvent("ACHIEVEMENTS_VIEW_DISMISSED", "");
		}
		else if (requestCode == 145145235) {
			
			dispatchEvent("LEADERBOARD_VIEW_DISMISSED", "");
		}
		else if (requestCode == 145145236) {
			dispatchEvent("ALL_LEADERBOARDS_VIEW_DISMISSED", "");
		}
	}
	

	/* pause/resume info */
	public final void onContainerStarted() {
		Log.d("[MMGGGPlugin]","Container.onStarted");		
	}
	
	public final void onContainerRestarted() {
		Log.d("[MMGGGPlugin]","Container.onRestarted");		
		// Restarts with the mode saved by connect: after connect with mode 1 this passes true, and
		// before any connect it passes false.
		client.start(activity, connectMode!=0);			
		

	}
	
	public final void onContainerResumed() {
		Log.d("[MMGGGPlugin]","Container.onResumed");
	}
	
	public final void onContainerPaused() {
		Log.d("[MMGGGPlugin]","Container.onPaused");
	}

	public final void onContainerStopped() {
		Log.d("[MMGGGPlugin]","Container.onStopped");		
		// Paired with the start in onContainerRestarted; the other lifecycle hooks only log.
		client.stop();
	}

	public final void onContainerDestroyed() {
		Log.d("[MMGGGPlugin]","Container.onDestroyed");
	}

	/**
	 * log the device orientation
	 */
	public final void onConfigurationChanged(Configuration newConfig) {
		Log.d("[MMGGGPlugin]","CONFIG NOW:" + newConfig.orientation);
	}

	// the callbacks' failure path
	static void reportFailure(GamesPlugin plugin, String eventName, int statusCode, JSONObject jsonResp) {
		// Static entry point for the callbacks, which hold a plugin reference; it only forwards to
		// dispatchStatusError.
		plugin.dispatchStatusError(eventName, statusCode, jsonResp);
	}

	// sends a failure event carrying the status code and its message
	void dispatchStatusError(String eventName, int statusCode, JSONObject jsonResp) {
		// Example: status 4 gets its table entry, while a code with no entry, such as 12, gets
		// Unknown Error.
		String msg=errorMessages.get(statusCode);
		if (msg==null) msg = "Unknown Error";
		// Fallback sent if either put below throws, so an event always goes out.
		String eventData = "{'errorId':-1000,'message':'parse failed'}";
		try {
			// Writes into the caller's object, so the event keeps fields the caller already set,
			// such as the requestId from a load callback, next to errorId and message.
			jsonResp.put("errorId",statusCode);
			jsonResp.put("message", msg);
			eventData=jsonResp.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dispatchEvent(eventName, eventData);
	}
}
