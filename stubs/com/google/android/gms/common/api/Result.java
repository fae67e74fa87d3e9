// Stand-in for Play services: the outcome of a call to a service.
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
