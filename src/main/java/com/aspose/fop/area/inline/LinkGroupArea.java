/*
 * Keeps the content object it is given, in a public field that can be replaced.
 */
package com.aspose.fop.area.inline;

/**
 * Foreign content drawn as a group of page nodes.
 */
public class LinkGroupArea extends InlineArea {
	public Object content;

	public LinkGroupArea(Object content) {
		this.content = content;
	}
}
