package com.aspose.fop.area.inline;

/**
 * The text of a page number citation whose page is not known yet: the id of the cited object.
 */
public class UnresolvedPageNumber extends TextArea {
	private final String idRef;

	public UnresolvedPageNumber(String idRef) {
		this.idRef = idRef;
	}

	public String getIdRef() {
		return idRef;
	}
}
