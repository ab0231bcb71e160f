/*
 * Gives the registered name of an int value of an EnumBase type, found through the TypeInfo's Java
 * class; convert and getName both just call toName, so all three return the same.
 */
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

	public static String convert(TypeInfo type, int value)
	{
		return toName(type, value);
	}

	public static String getName(TypeInfo type, int value)
	{
		return toName(type, value);
	}
}
