/*
 * Steps lazily through a node's children, skipping the skipped types; hasNext must return true
 * before current is read.
 */
package com.aspose.css.io;

import org.antlr.runtime.tree.Tree;

/**
 * Walks the children of a node, passing over those whose type is in the skipped set. hasNext
 * moves to the next child; current gives it.
 */
final class NodeFilterIterator
{
	private final Tree parent;
	private final IntSet skipped;
	/**
	 * Starts at -1 so the first hasNext tests child 0; once hasNext returns false it equals the
	 * child count and current would fail.
	 */
	private int index = -1;

	NodeFilterIterator(Tree parent, IntSet skipped)
	{
		this.parent = parent;
		this.skipped = skipped;
	}

	boolean hasNext()
	{
		while (++index < parent.getChildCount())
		{
			if (!skipped.contains(parent.getChild(index).getType()))
				return true;
		}
		return false;
	}

	Tree current()
	{
		return parent.getChild(index);
	}
}
