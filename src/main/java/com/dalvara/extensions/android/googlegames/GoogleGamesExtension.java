/*
 * initialize and dispose have empty bodies, so the extension keeps no state outside the contexts
 * it creates.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer, the class the AIR runtime loads: each context it asks for is a
 * GoogleGamesContext.
 */
public final class GoogleGamesExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		// contextType is ignored; every call returns a new context.
		return new GoogleGamesContext();
	}

	@Override
	public void dispose() {
	}
}
