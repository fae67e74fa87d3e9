// Stand-in for Play services' auth: issues an OAuth token for the device's account and a scope,
// and hands the same token out again for the same account and scope.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.GamesBackend;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
	private static final Map<String, String> issued = new HashMap<>();

	private GoogleAuthUtil() {
	}

	public static synchronized String a(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
		GamesBackend backend = GamesBackend.get();
		if (accountName == null || !accountName.equals(backend.getAccountName())) {
			throw new GoogleAuthException("Unknown account: " + accountName);
		}
		if (!backend.isApproved()) {
			throw new UserRecoverableAuthException("The account has not approved " + scope, new Intent(GamesBackend.ACTION_APPROVE));
		}
		return issued.computeIfAbsent(accountName + "\n" + scope, key -> UUID.randomUUID().toString());
	}
}
