/*
 * Holds an internal link's target id and page reference, and derives both the fragment target and
 * the sharing key from the id alone.
 */
package com.aspose.fop.render.links;

/**
 * A link to an id in the document.
 */
public class InternalLinkAction extends LinkAction {
	private final String idRef;
	private final String pageRef;

	public InternalLinkAction(String idRef, String pageRef) {
		this.idRef = idRef;
		this.pageRef = pageRef;
	}

	public String getIdRef() {
		return idRef;
	}

	public String getPageRef() {
		return pageRef;
	}

	/**
	 * The destination as a fragment: "#" and the id.
	 */
	public String getHyperlinkTarget() {
		return "#" + idRef;
	}

	/**
	 * pageRef plays no part in the key, so LinkActionRegistry shares two actions that have the
	 * same idRef but different pages as one.
	 */
	@Override
	public String getKey() {
		return "goto:" + idRef;
	}
}
