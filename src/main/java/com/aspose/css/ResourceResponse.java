package com.aspose.css;

/**
 * The bytes of a loaded resource; null content when nothing was found.
 */
public class ResourceResponse
{
	private final byte[] content;

	public ResourceResponse(byte[] content)
	{
		this.content = content;
	}

	public final byte[] getContent()
	{
		return content;
	}

	public final byte[] getData()
	{
		return content;
	}
}
