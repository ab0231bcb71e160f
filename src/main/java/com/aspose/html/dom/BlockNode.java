/*
 * Single-method interface through which a block reports whether it forces a break.
 */
package com.aspose.html.dom;

/**
 * A block box that may force a break before its content.
 */
public interface BlockNode
{
	boolean isBreak();
}
