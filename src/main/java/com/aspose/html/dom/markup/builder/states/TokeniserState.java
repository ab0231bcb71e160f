package com.aspose.html.dom.markup.builder.states;

/**
 * The content states of the tokeniser: how the text between tags is read.
 */
public enum TokeniserState {
	/** Markup and character references. */
	DATA,
	/** Text and character references up to the end tag of the open element (title, textarea). */
	RCDATA,
	/** Text up to the end tag of the open element (style, xmp, iframe, noembed, noframes). */
	RAWTEXT,
	/** Script text up to its end tag. */
	SCRIPT_DATA,
	/** Text to the end of the input. */
	PLAINTEXT
}
