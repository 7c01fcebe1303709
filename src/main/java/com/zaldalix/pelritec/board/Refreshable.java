package com.zaldalix.pelritec.board;

/**
 * Something that can be refreshed.
 */
public interface Refreshable {
	/**
	 * Brings the object's displayed state up to date.
	 */
	void refresh();
}
