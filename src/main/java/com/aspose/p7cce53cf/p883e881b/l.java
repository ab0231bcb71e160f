/*
 * An immutable pair of family name and weight, read back through do__2 and new_.
 */
package com.aspose.p7cce53cf.p883e881b;

/**
 * A font family with the weight asked for, in normal style: what the font catalog selects a font
 * by.
 */
public class l
{
	private final String family;
	private final int weight;
	
	public l(String family, int weight)
	{
		this.family = family;
		this.weight = weight;
	}
	
	public String do__2()
	{
		return family;
	}
	
	public int new_()
	{
		return weight;
	}
}
