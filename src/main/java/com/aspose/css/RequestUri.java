/*
 * Immutable holder for the address text of a requested resource; toString gives back the same
 * text.
 */
package com.aspose.css;

/**
 * The address of a resource a style sheet asks for.
 */
public class RequestUri
{
	private final String uri;

	public RequestUri(String uri)
	{
		this.uri = uri;
	}

	public final String getUri()
	{
		return uri;
	}

	@Override
	public String toString()
	{
		return uri;
	}
}
