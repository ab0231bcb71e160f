/*
 * Maps @namespace prefixes to URIs. Both add and getUri turn a null prefix into
 * StringHelper.EMPTY, so null and that key name the same entry, and a later add for a prefix
 * replaces the earlier URI.
 */
package com.aspose.css.core;

import com.aspose.slides.ms.system.StringHelper;

import java.util.HashMap;

/**
 * Namespace prefixes declared by @namespace rules; the empty prefix is the default namespace.
 */
public class NamespaceMap
{
	private final HashMap<String, String> uris = new HashMap<String, String>();

	private NamespaceMap()
	{
	}

	public static NamespaceMap create()
	{
		return new NamespaceMap();
	}

	public final void add(String prefix, String uri)
	{
		uris.put(prefix == null ? StringHelper.EMPTY : prefix, uri);
	}

	public final String getUri(String prefix)
	{
		// Returns null for a prefix never added.
		return uris.get(prefix == null ? StringHelper.EMPTY : prefix);
	}
}
