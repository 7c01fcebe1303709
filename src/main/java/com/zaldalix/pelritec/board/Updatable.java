package com.zaldalix.pelritec.board;

/**
 * Anything that can be asked to update itself.
 */
public interface Updatable {
    void update();
}
