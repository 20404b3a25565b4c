/*
 * Implements the empty interface from this package and adds no members.
 */
package com.nostra13.universalimageloader.b.f;

public class c implements a {
}
