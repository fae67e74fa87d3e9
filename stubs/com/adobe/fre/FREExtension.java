// Stand-in for the AIR runtime's extension interface: the runtime loads the class that implements it.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
