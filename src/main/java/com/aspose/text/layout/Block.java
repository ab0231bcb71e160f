/*
 * Describes a cursor over layout nodes. Each default method calls its partner of the same meaning,
 * so an implementation must override one of each pair, as NodeBucket.createCursor does.
 */
package com.aspose.text.layout;

/**
 * A cursor over the nodes of a group, line by line. The two names of each step mean the same.
 */
public interface Block
{
	ElementNode getCurrent();

	default void resetCursor()
	{
		rewindCursor();
	}

	default void rewindCursor()
	{
		resetCursor();
	}

	default boolean moveToNextItem()
	{
		return moveNext();
	}

	default boolean moveNext()
	{
		return moveToNextItem();
	}

	default boolean moveToNextGroup()
	{
		return false;
	}

	default boolean isCursorEnd()
	{
		return false;
	}
}
