package com.aspose.css.util;

import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.system.EnumBase;

/**
 * Names of enum values.
 */
public final class EnumConverter
{
	private EnumConverter()
	{
	}

	public static String toName(TypeInfo type, int value)
	{
		return EnumBase.getName(type.getJavaClass(), value);
	}
}
