/*
 * Reads the first 4 body bytes as an unsigned little-endian persist id. A body shorter than 4
 * bytes makes getInt throw IndexOutOfBoundsException.
 */
package com.aspose.slides.ppt;

/**
 * The slide persist atom of a slide list: the persist id of one slide, master or notes record.
 */
public class SlideIdAtom extends PptRecord
{
	public SlideIdAtom(int version, int instance, byte[] data)
	{
		super(version, instance, PptObject.SLIDE_PERSIST_ATOM, data);
	}

	public long getPersistIdRef()
	{
		return wrap(getData()).getInt(0) & 0xFFFFFFFFL;
	}
}
