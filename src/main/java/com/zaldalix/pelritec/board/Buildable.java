package com.zaldalix.pelritec.board;

/**
 * Anything that can be asked to build itself.
 */
public interface Buildable {
    void build();
}
