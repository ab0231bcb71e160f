/*
 * Pairs two MarginSpec values in final fields set once by the constructor, with no checks on them.
 */
package com.aspose.p7cce53cf.p2cbca448.pa5e0ff62;

import com.aspose.fo.properties.MarginSpec;

/**
 * The spaces of an inline object at its start (for_) and at its end (int__2).
 */
public class p
{
	public final MarginSpec for_;
	
	public final MarginSpec int__2;
	
	public p(MarginSpec start, MarginSpec end)
	{
		this.for_ = start;
		this.int__2 = end;
	}
}
