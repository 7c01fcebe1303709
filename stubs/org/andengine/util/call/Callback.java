// Stand-in for AndEngine's Callback: receives a result.
package org.andengine.util.call;

public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
