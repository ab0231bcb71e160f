/*
 * Subroutine entries in an array, empty rather than null by default.
 */
package com.aspose.truetype;

/**
 *  Subroutines of a Type 1 font by number.
 */
public class SubrsTable
{
	public SubrEntry[] entries = new SubrEntry[0];
}
