/*
 * Holds the normalised text the tokeniser reads and the offset it last reached, which
 * Tokeniser.read updates.
 */
package com.aspose.html.dom.nodes.input;

/**
 * HTML text to parse, with CR LF and lone CR read as LF, and the position reached in it.
 */
public class InputSource {
	private final String text;
	private int position;

	public InputSource(String text) {
		// CR LF is replaced first; the reverse order would turn "\r\n" into two line feeds.
		this.text = text.replace("\r\n", "\n").replace('\r', '\n');
	}

	public final String getText() {
		return text;
	}

	public final int getPosition() {
		return position;
	}

	public final void setPosition(int position) {
		this.position = position;
	}
}
