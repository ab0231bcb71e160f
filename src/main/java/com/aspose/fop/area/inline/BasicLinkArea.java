/*
 * Adds a resolver slot to an inline parent; the link's child areas sit in the inherited list and
 * the resolver is kept beside them.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.area.LinkResolver;

/**
 * The inline area of an fo:basic-link; an internal link is resolved through its resolver.
 */
public class BasicLinkArea extends InlineParent {
	/**
	 * null until setResolver or do__20 is called.
	 */
	private LinkResolver resolver;

	public LinkResolver getResolver() {
		return resolver;
	}

	public void setResolver(LinkResolver resolver) {
		this.resolver = resolver;
	}

	public LinkResolver import__2() {
		return getResolver();
	}

	public void do__20(LinkResolver resolver) {
		setResolver(resolver);
	}
}
