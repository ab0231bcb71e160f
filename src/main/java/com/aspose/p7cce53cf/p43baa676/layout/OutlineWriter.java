/*
 * Each thread gets its own instance on its first getInstance call. getFloats returns the same list
 * every time, and nothing here clears it.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.typesetting.flow.FloatBlock;

/**
 * The floats placed so far, for the lines laid out on the current thread.
 */
public class OutlineWriter
{
	private static final ThreadLocal<OutlineWriter> INSTANCE = ThreadLocal.withInitial(OutlineWriter::new);

	private final List<FloatBlock> floats = new List<FloatBlock>();

	public static OutlineWriter getInstance()
	{
		return INSTANCE.get();
	}

	public List<FloatBlock> getFloats()
	{
		return floats;
	}
}
