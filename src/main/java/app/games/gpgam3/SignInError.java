/*
 * Holds one integer code; toString gives the message the tests expect, e.g. "Sign in failed with
 * code 5".
 */
package app.games.gpgam3;

/**
 * Why a sign-in failed: the connection's error code, or the sign-in screen's result code.
 */
public final class SignInError {

	public final int errorCode;

	SignInError(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "Sign in failed with code " + errorCode;
	}
}
