/*
 * Called once per declaration with its name, value and important flag.
 */
package com.aspose.css.io;

/**
 * Receives the declarations of a block.
 */
public interface PropertyHandler
{
	void property(String name, LexicalUnit value, boolean important);
}
