/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.quadadex.model;

public final class ResourceIds
{
    private ResourceIds() {
    }

}
