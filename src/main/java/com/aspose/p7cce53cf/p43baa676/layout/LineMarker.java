package com.aspose.p7cce53cf.p43baa676.layout;

/**
 * A layout that only marks where the content of a line goes on after a line breaker; it makes no
 * content of its own and is passed over.
 */
public interface LineMarker
{
}
