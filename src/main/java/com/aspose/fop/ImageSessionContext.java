/*
 * Resolves image URIs against a base that is fixed at construction.
 */
package com.aspose.fop;

import java.net.URI;

/**
 * The context images are loaded in: the base URI that relative image URIs resolve against, the
 * working directory when it is null.
 */
public class ImageSessionContext {
	private final URI baseUri;

	public ImageSessionContext(URI baseUri) {
		this.baseUri = baseUri;
	}

	public URI resolve(String uri) {
		// Example: base file:/docs/ and img/a.png give file:/docs/img/a.png; an absolute URI comes
		// back unchanged.
		return (baseUri == null ? new java.io.File("").toURI() : baseUri).resolve(uri);
	}
}
