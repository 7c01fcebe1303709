/*
 * Marker type with no methods, held in a gem's nullable listener field.
 */
package com.zaldalix.pelritec.gem;

public interface GemObserver {

}
