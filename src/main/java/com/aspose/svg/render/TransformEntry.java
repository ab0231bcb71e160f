/*
 * Pairs a transform's name with its numeric arguments; the array is kept as passed in.
 */
package com.aspose.svg.render;

/**
 * One transform of a transform list: its name (translate, scale, ...) and its arguments.
 */
class TransformEntry
{
	String type;
	float[] arguments;

	TransformEntry(String type, float[] arguments)
	{
		this.type = type;
		this.arguments = arguments;
	}
}
