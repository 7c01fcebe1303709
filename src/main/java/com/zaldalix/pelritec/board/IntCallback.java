/*
 * Single-method callback that delivers one int value to its implementer.
 */
package com.zaldalix.pelritec.board;

public interface IntCallback {
    void onValue(int paramInt);
}
