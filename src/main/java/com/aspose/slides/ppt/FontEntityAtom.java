/*
 * Takes the face name from at most the first 64 body bytes and cuts it at the first NUL, so
 * shorter names drop their zero padding.
 */
package com.aspose.slides.ppt;

import java.nio.charset.StandardCharsets;

/**
 * A font of the document's font collection; its body starts with the face name as 32 UTF-16
 * characters padded with zeros.
 */
public class FontEntityAtom extends PptRecord
{
	public FontEntityAtom(int version, int instance, byte[] data)
	{
		super(version, instance, PptObject.FONT_ENTITY_ATOM, data);
	}

	public String getFaceName()
	{
		// Math.min keeps a body shorter than 64 bytes from throwing.
		String name = new String(getData(), 0, Math.min(64, getData().length), StandardCharsets.UTF_16LE);
		int end = name.indexOf('\0');
		return end < 0 ? name : name.substring(0, end);
	}
}
