/*
 * A record group typed as the external object list, with no behavior of its own.
 */
package com.aspose.slides.ppt;

/**
 * The document's list of external objects.
 */
public class ExternalObjectContainer extends RecordGroup
{
	public ExternalObjectContainer(int instance)
	{
		super(instance, PptObject.EXTERNAL_OBJECT_LIST);
	}
}
