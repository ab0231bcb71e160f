/*
 * Joins a base URI and a relative reference using java.net.URI resolution. Both are first
 * rewritten so that backslashes become slashes and spaces become %20, since URI.create rejects
 * both characters.
 */
package com.aspose.slides.ms.system.paths;

import java.net.URI;

public final class UriHelper {

	private UriHelper() {
	}

	/**
	 * Resolves a URI reference against a base URI, as new Uri(base, relative) does. An absolute
	 * reference is returned as it is.
	 */
	public static String combine(String baseUri, String relativeUri) {
		return URI.create(escape(baseUri)).resolve(escape(relativeUri)).toString();
	}

	private static String escape(String uri) {
		return uri.replace('\\', '/').replace(" ", "%20");
	}
}
