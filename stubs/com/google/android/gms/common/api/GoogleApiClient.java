// Stand-in for Play services' API client: connects once the device's account has approved the
// game (see GamesBackend), and fails with SIGN_IN_REQUIRED and the approval screen until then.
package com.google.android.gms.common.api;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesBackend;

public final class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected();
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** The options the games API was added with. */
	public final Games.GamesOptions gamesOptions;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;

	public GoogleApiClient(Games.GamesOptions gamesOptions, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.gamesOptions = gamesOptions;
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
		// The callback runs inside connect in this stub, unlike Play services, where connect
		// returns first and the outcome arrives later.
		if (GamesBackend.get().isApproved()) {
			connected = true;
			callbacks.onConnected();
		} else {
			failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent(GamesBackend.ACTION_APPROVE)));
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
