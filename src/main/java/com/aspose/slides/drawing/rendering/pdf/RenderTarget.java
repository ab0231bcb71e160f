/*
 * Collects one page writer per begun page, then writes the whole PDF in a single pass when finish
 * is called. The shared PdfContext hands out object numbers and holds the page tree, shared
 * resources, link destinations and outline, so finish must come after every page has been begun
 * and ended. Objects are written in this order: pages, page tree, shared resources, annotations,
 * outline, catalog and security dictionary, then the trailer.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.PdfUtil;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c.StandardSecurityHandler;

import java.security.SecureRandom;

/**
 * A PDF document written to a stream: pages are begun and ended in order, and finish writes the
 * whole file.
 */
public class RenderTarget {
	private final Stream stream;
	private final PdfSettings settings;
	private final PdfContext context;
	private final List<PageContentWriter> pages = new List<PageContentWriter>();
	private final PenValidator validator = new PenValidator();
	private final TextRenderer textRenderer = new TextRenderer();
	/**
	 * Null until the first beginPage; endPage and getCurrentPage always refer to the page most
	 * recently begun, so endPage before any beginPage fails.
	 */
	private PageContentWriter currentPage;

	public RenderTarget(Stream stream, PdfSettings settings) {
		this.stream = stream;
		this.settings = settings;
		this.context = new PdfContext(this, settings);
	}

	public PdfSettings getSettings() {
		return this.settings;
	}

	public PdfContext getContext() {
		return this.context;
	}

	public List<PageContentWriter> getPages() {
		return this.pages;
	}

	public PenValidator getValidator() {
		return this.validator;
	}

	public TextRenderer getTextRenderer() {
		return this.textRenderer;
	}

	public PageContentWriter getCurrentPage() {
		return this.currentPage;
	}

	public void beginPage(SizeF size) {
		// The list keeps pages in begin order, which is the order finish writes them in.
		this.currentPage = new PageContentWriter(this.context, size.getWidth(), size.getHeight());
		this.pages.addItem(this.currentPage);
	}

	public void endPage() {
		// Only closes the page's open state; nothing reaches the stream until finish, which also
		// restores every page again.
		this.currentPage.restoreState();
	}

	/** Writes the header, the pages, their resources, links, the outline, the catalog and the trailer. */
	public void finish() {
		PdfWriter writer = new PdfWriter(this.stream);
		writer.write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
		StandardSecurityHandler security = null;
		byte[] documentId = new byte[16];
		// The same 16 random bytes are given to the security handler and used for both halves of
		// the trailer ID, so all three must stay the same array.
		new SecureRandom().nextBytes(documentId);
		if (this.settings.getEncryptionSettings() != null) {
			security = new StandardSecurityHandler(this.context, documentId);
			writer.setSecurityHandler(security);
		}
		for (PageContentWriter page : this.pages) {
			// A page left by a walk that ended early still closes its text.
			page.restoreState();
			page.writeTo(writer);
		}
		this.context.getPagesRoot().writeTo(writer);
		this.context.getSharedResources().writeResources(writer);
		for (LinkAnnotation annotation : this.context.getDestinations().getAnnotations()) {
			annotation.writeTo(writer);
		}
		Outlines outlines = this.context.getOutlines();
		if (!outlines.isEmpty()) {
			outlines.writeTo(writer);
		}
		// The catalog is built at this point because it needs the page tree reference and whether
		// the outline was written, both of which are settled only now.
		SecurityHandlerBase catalog = new SecurityHandlerBase(this.context) {
			@Override
			public void writeEntries(PdfWriter w) {
				w.beginObject(this);
				w.beginDictionary();
				w.writeEntry("/Type", "/Catalog");
				w.writeEntry("/Pages", context.getPagesRoot().getReference());
				// Repeats the same isEmpty test used above, so the catalog refers to the outline
				// only when the outline object was actually written.
				if (!outlines.isEmpty()) {
					w.writeEntry("/Outlines", outlines.getReference());
					w.writeEntry("/PageMode", "/UseOutlines");
				}
				w.endDictionary();
				w.endObject();
			}
		};
		catalog.writeTo(writer);
		String id = "/ID [<" + PdfUtil.toHexString(documentId) + "> <" + PdfUtil.toHexString(documentId) + ">]";
		if (security != null) {
			security.writeTo(writer);
			// The security dictionary is written before the trailer so the /Encrypt reference
			// points at an object in the file; it is placed ahead of /ID in the trailer's extra
			// text.
			id = "/Encrypt " + security.getReference() + "\n" + id;
		}
		// Called last, so the object count includes every object numbered above, the catalog and
		// security handler among them.
		writer.writeTrailer(this.context.getObjectCount(), catalog.getReference(), null, id);
		this.stream.flush();
	}
}
