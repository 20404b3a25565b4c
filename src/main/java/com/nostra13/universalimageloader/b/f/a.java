/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.nostra13.universalimageloader.b.f;

public interface a {
}
