/*
 * Immutable result of one load, built in one of two forms: bytes with an optional encoding, or an
 * error with no bytes.
 */
package com.aspose.css;

import com.aspose.slides.ms.system.text.Encoding;

/**
 * The bytes of a loaded resource; null content when nothing was found. The encoding is null when
 * the source does not name one; the error is the fault that stopped the load, if any.
 */
public class ResourceResponse
{
	private final byte[] content;
	private final Encoding encoding;
	private final Exception error;

	public ResourceResponse(byte[] content)
	{
		this(content, null);
	}

	public ResourceResponse(byte[] content, Encoding encoding)
	{
		this.content = content;
		this.encoding = encoding;
		this.error = null;
	}

	/**
	 * The error form leaves content and encoding null, so a caller that only checks getContent for
	 * null also sees the failure.
	 */
	public ResourceResponse(Exception error)
	{
		this.content = null;
		this.encoding = null;
		this.error = error;
	}

	public final Exception getError()
	{
		return error;
	}

	public final Encoding getEncoding()
	{
		return encoding;
	}

	public final byte[] getContent()
	{
		return content;
	}

	/**
	 * Returns the same array as getContent and getData, not a copy, so a caller that changes it
	 * changes what every later read returns.
	 */
	public final byte[] do__2()
	{
		return content;
	}

	public final byte[] getData()
	{
		return content;
	}
}
