/*
 * Creates, in one call to goto_, the empty document that a page is loaded into. goto_ builds an
 * HtmlParser over the loader, a location made from the settings' do__3 value, and the options. It
 * takes the parser's document, cast to HtmlDocument, and attaches a DocumentOutputHandler sharing
 * the same loader. The handler has to be built with the same document it is set on, because it
 * reads that document's location and style engine.
 */
package com.aspose.p883e881b.pf4dd765c;

import com.aspose.css.ResourceLoader;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.DocumentLocation;
import com.aspose.xml.dom.HtmlParser;

/**
 * Makes the empty HTML document that a loaded page is built into; its elements read their own
 * resources, and its linked style sheets are read, through the loader, against the settings' base
 * path.
 */
public class c
{
	private final ResourceLoader resourceLoader;
	private final com.aspose.p883e881b.c settings;
	private final com.aspose.p883e881b.p7cce53cf.pf4dd765c.b options;

	public c(ResourceLoader resourceLoader, com.aspose.p883e881b.c settings, com.aspose.p883e881b.p7cce53cf.pf4dd765c.b options)
	{
		this.resourceLoader = resourceLoader;
		this.settings = settings;
		this.options = options;
	}

	public final Document goto_()
	{
		HtmlDocument document = (HtmlDocument) new HtmlParser(resourceLoader, new DocumentLocation(settings.do__3()), options).getDocument();
		document.setHandler(new DocumentOutputHandler(document, resourceLoader));
		return document;
	}
}
