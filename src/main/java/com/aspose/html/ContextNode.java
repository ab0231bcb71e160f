/*
 * Holds the base URI for one conversion, fixed at construction.
 */
package com.aspose.html;

/**
 * The context of one conversion: the address that relative references in styles resolve against.
 */
public class ContextNode
{
	private final String baseUri;

	public ContextNode(String baseUri)
	{
		this.baseUri = baseUri;
	}

	public final String getBaseUri()
	{
		return baseUri;
	}
}
