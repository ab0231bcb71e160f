/*
 * Plain holder of compiler settings: four booleans, false until set, and two Mode objects, 0 until
 * set. Each Mode object is created once and never replaced, and the int setters write into it, so
 * a Mode already fetched sees later changes.
 */
package com.aspose.p6a2feef8.pbdb106a0;

/**
 * The options style sheets are compiled with: four switches and two modes.
 */
public class CompilationOptions
{
	private boolean first;
	private boolean second;
	private boolean third;
	private boolean fourth;
	private final Mode firstMode = new Mode();
	private final Mode secondMode = new Mode();

	/**
	 * A mode by its number.
	 */
	public static class Mode
	{
		/**
		 * Written only by the outer class's do__4 and if__4; there is no setter on Mode.
		 */
		private int value;

		public final int int__4()
		{
			return value;
		}
	}

	public final boolean if__2()
	{
		return first;
	}

	public final void do__3(boolean value)
	{
		first = value;
	}

	public final boolean int__2()
	{
		return second;
	}

	public final void if__3(boolean value)
	{
		second = value;
	}

	public final boolean byte_()
	{
		return third;
	}

	public final void do__5(boolean value)
	{
		third = value;
	}

	public final Mode for_()
	{
		return firstMode;
	}

	public final void do__4(int value)
	{
		// Changes the object for_ returns instead of replacing it.
		firstMode.value = value;
	}

	public final boolean case_()
	{
		return fourth;
	}

	public final void for__2(boolean value)
	{
		fourth = value;
	}

	public final Mode new_()
	{
		return secondMode;
	}

	public final void if__4(int value)
	{
		// Changes the object new_ returns instead of replacing it.
		secondMode.value = value;
	}
}
