/*
 * Gives any context its session, so a chain of parents always ends at an FoSession.
 */
package com.aspose.fo.tree;

/**
 * What a formatting object is made in: its parent object, or the session for the first one.
 */
public interface FoContext {
	FoSession getSession();
}
