// Stand-in for the AIR runtime's extension context. The host (the runtime; here the example or a
// test) sets a handler that receives each status event.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
	private BiConsumer<String, String> statusEventHandler = (code, level) -> { };

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.get().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		// Runs the handler at once on the caller's thread, unlike AIR, which queues the event for
		// ActionScript.
		statusEventHandler.accept(code, level);
	}

	/** Host side: where the runtime delivers this context's status events. */
	public void setStatusEventHandler(BiConsumer<String, String> handler) {
		statusEventHandler = handler;
	}
}
