/*
 * Empty interface that the type 1 injection listener casts the activity's generated component to.
 */
package com.quadadex.main;

public interface MainEntryPoint {
}
