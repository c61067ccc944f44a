/*
 * Empty marker interface with no methods for implementers to provide.
 */
package com.quadadex.menu;

public interface MenuMarker {}
