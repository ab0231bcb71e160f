/*
 * Acts both as the rendering output handler and as the style sheet loader of one HtmlDocument.
 * getStyleSheetLoader hands out this object itself, and getDevice reports a print device. A
 * restyle request asks the document's style engine to update the whole document. load(url, owner)
 * resolves the address and fetches it through load(context, uri), which delegates straight to the
 * held ResourceLoader, then parses the bytes as CSS in that document's engine.
 */
package com.aspose.p883e881b.pf4dd765c;

import com.aspose.css.RequestUri;
import com.aspose.css.ResourceLoader;
import com.aspose.css.ResourceResponse;
import com.aspose.css.StyledElement;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.Device;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.html.rendering.OutputHandler;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.slides.ms.pbdb106a0.ew;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * The output of a loaded page that is converted for print: it loads the page's linked style
 * sheets through the page's loader, against the page's base path, and styles the page with its
 * engine. Pages are loaded without running scripts, so nothing is written to it.
 */
public class DocumentOutputHandler implements OutputHandler, StyleSheetLoader
{
	private final HtmlDocument document;
	private final ResourceLoader resourceLoader;

	public DocumentOutputHandler(HtmlDocument document, ResourceLoader resourceLoader)
	{
		this.document = document;
		this.resourceLoader = resourceLoader;
	}

	@Override
	public StyleSheetLoader getStyleSheetLoader()
	{
		return this;
	}

	@Override
	public Device getDevice()
	{
		// The device is a lambda that reports only the media name print.
		return () -> "print";
	}

	@Override
	public void applyStyle(StyledElement element)
	{
		// The element argument is not read; every call updates the whole document.
		document.getStyleEngine().updateElement(document);
	}

	@Override
	public void writeText(String text)
	{
	}

	@Override
	public void writeLine(String text)
	{
	}

	/**
	 * A relative url is taken from the page's base path; a sheet that cannot be read gives null.
	 */
	@Override
	public CssStyleSheet load(String url, XmlElementNode ownerNode)
	{
		// When ew(url, 0).float_() is true, url is used as written. Otherwise it is joined with
		// Path.combine to the base URI of the document's location.
		String address = new ew(url, 0).float_() ? url : Path.combine(document.getContext().getLocation().getBaseUri(), url);
		ResourceResponse response = load(this, new RequestUri(address));
		// Either an error or missing content ends in null rather than an exception.
		if (response.getError() != null || response.getContent() == null)
		{
			return null;
		}
		// The content is always decoded as UTF-8, whatever the response says about its charset.
		CssStyleSheet sheet = document.getStyleEngine().parseStyle(Encoding.getUtf8().getString(response.getContent()));
		// The href recorded is the resolved address, not the url as written.
		sheet.setHref(address);
		return sheet;
	}

	@Override
	public ResourceResponse load(Object context, RequestUri uri)
	{
		return resourceLoader.load(context, uri);
	}
}
