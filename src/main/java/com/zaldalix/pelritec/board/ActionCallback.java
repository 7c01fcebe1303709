/*
 * No-argument notification hook; EntityMoveListener calls onAction after a flying jewel's move
 * ends.
 */
package com.zaldalix.pelritec.board;

public interface ActionCallback {
    void onAction();
}
