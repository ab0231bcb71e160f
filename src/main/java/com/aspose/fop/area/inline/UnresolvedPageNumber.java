/*
 * Holds a page-number citation as a text area with no word until resolveIDRef is called with the
 * matching id and its page. The page's number string then becomes the area's single word, and the
 * sum of its character advances in the font becomes the area's width. The resolved flag lets only
 * the first matching call take effect.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.fonts.Font;
import com.aspose.p7cce53cf.layout.PageInfo;
import com.aspose.textengine.boxes.TextResource;

/**
 * The text of a page number citation whose page is not known yet: the id of the cited object.
 * Once told the page, it takes the page's number as its word and the word's width.
 */
public class UnresolvedPageNumber extends TextArea implements TextResource {
	/** Cites the first page the object is on. */
	public static final boolean DEFAULT_FORMAT = true;

	private final String idRef;
	private Font font;
	private boolean resolved;

	public UnresolvedPageNumber(String idRef) {
		this.idRef = idRef;
	}

	public UnresolvedPageNumber(String idRef, Font font) {
		this(idRef, font, DEFAULT_FORMAT);
	}

	/**
	 * @param first whether the first or the last page of the object is cited; a sequence is laid
	 *        out on one page, so both are that page
	 */
	public UnresolvedPageNumber(String idRef, Font font, boolean first) {
		this(idRef);
		this.font = font;
	}

	public String getIdRef() {
		return idRef;
	}

	public boolean isResolved() {
		return resolved;
	}

	@Override
	public void resolveIDRef(String id, PageInfo page) {
		// Calls for another id, calls with no page, and any call after the first resolution are
		// ignored, so the word is never added twice.
		if (resolved || !idRef.equals(id) || page == null) {
			return;
		}
		resolved = true;
		String text = page.getPageNumberString();
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += font.getCharWidth(text.charAt(i));
		}
		addWord(text, 0, getBidiLevel());
		setWidth(width);
	}
}
