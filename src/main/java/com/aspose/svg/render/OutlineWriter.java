/*
 * Holds one path-data command: an integer code, its input values keyed by integer, and an output
 * map that is filled in once the command is converted.
 */
package com.aspose.svg.render;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * One command of path data: its command code, the values given with it, and the coordinates
 * it is stored with once converted.
 */
class OutlineWriter
{
	int command;
	Dictionary<Integer, Float> values;
	/**
	 * Each command starts with its own empty map, so converted values are never shared between
	 * commands.
	 */
	Dictionary<Integer, Float> output = new Dictionary<Integer, Float>();

	OutlineWriter(int command, Dictionary<Integer, Float> values)
	{
		this.command = command;
		this.values = values;
	}
}
