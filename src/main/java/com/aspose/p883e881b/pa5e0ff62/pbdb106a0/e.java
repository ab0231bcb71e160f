/*
 * Makes a kind-2 node with no name whose text, returned by for__3, is the declaration or comment.
 */
package com.aspose.p883e881b.pa5e0ff62.pbdb106a0;

/**
 * A markup declaration: a DOCTYPE, kept as its text, or a comment, kept as its data.
 */
public class e extends j
{
	public e(String text)
	{
		super(2, null, text);
	}

	public final String for__3()
	{
		return char_();
	}
}
