package com.aspose.truetype;

/**
 *  Receives the results of the Type 1 parsers.
 */
public interface ParseListener
{
	/**
	 *  Called by a parser when it has read its data.
	 */
	void dispatch(Object parser);
}
