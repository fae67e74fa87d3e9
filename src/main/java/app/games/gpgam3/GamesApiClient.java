/*
 * Keeps the player's sign-in state. The setters configure the client and must run before the first
 * start with setUp true, because the client is built only then. Each connect resets the error and
 * records whether the player asked for it. The connection callbacks and onActivityResult then
 * report the outcome to the SignInListener. The host must pass activity results to
 * onActivityResult, or a sign-in that is being resolved never finishes.
 */
package app.games.gpgam3;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * The games client: builds the services' client for its client mode and signs the player in.
 * A sign-in the player asks for opens the screen that resolves a failed connect, and the result
 * of that screen finishes it; a silent connect at start reports a failure without an error.
 */
public final class GamesApiClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/** The request code of the screen that resolves a failed connect. */
	static final int RC_RESOLVE = 9001;

	private Activity activity;
	/**
	 * 0 means no games API; any other value passes gamesOptions to the client.
	 */
	private int clientMode;
	private Games.GamesOptions gamesOptions;
	private boolean autoSignIn;
	private SignInListener listener;
	private GoogleApiClient apiClient;
	/** The player signed in and hasn't signed out since, so start connects again. */
	private boolean connectOnStart;
	/** The player asked for this connect, so a failure is resolved rather than passed on. */
	private boolean userRequested;
	private SignInError signInError;

	public GamesApiClient(Activity activity) {
		this.activity = activity;
	}

	public void setClientMode(int clientMode) {
		this.clientMode = clientMode;
	}

	/** The services' client is built without the games API. */
	public void configureForNoClients() {
		clientMode = 0;
	}

	public void setGamesApiOptions(Games.GamesOptions gamesOptions) {
		this.gamesOptions = gamesOptions;
	}

	public void setAutoSignIn(boolean autoSignIn) {
		this.autoSignIn = autoSignIn;
	}

	public void setListener(SignInListener listener) {
		this.listener = listener;
	}

	/**
	 * setUp builds the services' client if there is none yet. A client connects silently when
	 * auto sign-in is on or the player is still signed in from before.
	 */
	public void start(Activity activity, boolean setUp) {
		// Kept current so that a resolution screen opens from the activity that started last.
		this.activity = activity;
		if (setUp && apiClient == null) {
			apiClient = new GoogleApiClient(clientMode == 0 ? null : gamesOptions, this, this);
		}
		if (apiClient != null && (autoSignIn || connectOnStart)) {
			// Silent: a failure here opens no screen and records no SignInError.
			connect(false);
		}
	}

	public void stop() {
		// Leaves connectOnStart set, so a container stop followed by a start reconnects.
		if (apiClient != null) {
			apiClient.disconnect();
		}
	}

	public void signIn() {
		connect(true);
	}

	public void signOut() {
		// Cleared before disconnecting, so the next start stays signed out unless auto sign-in is
		// on.
		connectOnStart = false;
		stop();
	}

	public boolean isSignedIn() {
		return apiClient != null && apiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean hasSignInError() {
		return signInError != null;
	}

	public SignInError getSignInError() {
		return signInError;
	}

	private void connect(boolean userRequested) {
		this.userRequested = userRequested;
		// Cleared on each attempt, so hasSignInError describes only the latest one; a cancelled
		// resolution leaves it null.
		signInError = null;
		apiClient.connect();
	}

	@Override
	public void onConnected() {
		connectOnStart = true;
		listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (userRequested && result.hasResolution()) {
			// The listener hears nothing yet; the outcome arrives through onActivityResult with
			// RC_RESOLVE.
			result.startResolutionForResult(activity, RC_RESOLVE);
			return;
		}
		if (userRequested) {
			signInError = new SignInError(result.getErrorCode());
		}
		listener.onSignInFailed();
	}

	/** Finishes a sign-in whose failed connect was being resolved: OK connects again. */
	public void onActivityResult(int requestCode, int resultCode) {
		if (requestCode != RC_RESOLVE) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// Connects again as a player request, so a further resolvable failure opens the screen
			// again.
			connect(true);
			return;
		}
		// A cancel is a failure with no error; any other code, e.g. 5, becomes SignInError 5.
		if (resultCode != Activity.RESULT_CANCELED) {
			signInError = new SignInError(resultCode);
		}
		listener.onSignInFailed();
	}
}
