/*
 * Pairs an attribute name with its value, both fixed at construction; do__2 returns the name and
 * if__2 the value.
 */
package com.aspose.p883e881b.pa5e0ff62.pbdb106a0;

/**
 * An attribute of a parsed element: its name and value.
 */
public class c
{
	private final String name;
	private final String value;

	public c(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public final String do__2()
	{
		return name;
	}

	public final String if__2()
	{
		return value;
	}
}
