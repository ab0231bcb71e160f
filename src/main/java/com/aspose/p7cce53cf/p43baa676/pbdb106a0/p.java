/*
 * A single shared policy object, reached through if__2. Its do__2 always answers false, so callers
 * keep and reuse the areas they have made.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

/**
 * How the layouts treat the areas they have made: by default an area made once is kept and given
 * again each time it is asked for.
 */
public class p
{
	private static final p current = new p();
	
	public static p if__2()
	{
		return current;
	}
	
	/**
	 * True when an area is made anew each time it is asked for; the layouts keep theirs.
	 */
	public final boolean do__2()
	{
		return false;
	}
}
