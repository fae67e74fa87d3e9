/*
 * A resolved sign-in calls neither method until its resolution screen returns.
 */
package app.games.gpgam3;

/**
 * Told how each sign-in attempt of a GamesApiClient ended.
 */
public interface SignInListener {

	void onSignInSucceeded();

	void onSignInFailed();
}
