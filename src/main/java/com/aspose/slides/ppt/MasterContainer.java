/*
 * A record group typed as a main master, with no behavior of its own.
 */
package com.aspose.slides.ppt;

/**
 * A main master container. Masters are kept on load only when a slide list names them.
 */
public class MasterContainer extends RecordGroup
{
	public MasterContainer(int instance)
	{
		super(instance, PptObject.MAIN_MASTER);
	}
}
