/*
 * Makes a kind-3 node with no name that keeps the given text; for__3 returns it.
 */
package com.aspose.p883e881b.pa5e0ff62.pbdb106a0;

/**
 * A run of text.
 */
public class q extends j
{
	public q(String text)
	{
		super(3, null, text);
	}

	public final String for__3()
	{
		return char_();
	}
}
