// Stand-in for the AIR runtime's native function interface: ActionScript calls it by name.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
