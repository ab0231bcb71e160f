/*
 * Static guards that throw on a bad argument, naming the offending parameter in the exception.
 */
package com.aspose.p883e881b.p2cbca448;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.StringHelper;

/**
 * Argument checks.
 */
public final class b
{
	private b()
	{
	}

	public static void do__2(Object value, String name)
	{
		if (value == null)
		{
			throw new ArgumentNullException(name);
		}
	}

	public static void do__3(String value, String name)
	{
		// A zero-length string fails just as null does: "" throws an ArgumentException.
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException("The value is null or empty.", name);
		}
	}
}
