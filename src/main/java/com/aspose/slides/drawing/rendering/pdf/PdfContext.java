/*
 * Holds the per-document state that PDF objects reach through their context: the object number
 * counter, the shared resources, one graphics stack reused page by page, the destinations, the
 * page tree root and the outline. One context serves one document and its objects.
 */
package com.aspose.slides.drawing.rendering.pdf;

/**
 * What the objects of one document share: object numbers, resources, the graphics stack of the
 * page being written, destinations, the page tree root and the outline.
 */
public class PdfContext {
	private final RenderTarget document;
	private final PdfSettings options;
	private int lastObjectNumber;
	private final SharedResources sharedResources;
	private final GraphicsStack graphicsStack = new GraphicsStack();
	private final Destinations destinations = new Destinations();
	private final PagesRoot pagesRoot;
	private final Outlines outlines;

	public PdfContext(RenderTarget document, PdfSettings options) {
		this.document = document;
		this.options = options;
		this.sharedResources = new SharedResources(this);
		this.pagesRoot = new PagesRoot(this);
		this.outlines = new Outlines(this);
	}

	public int nextObjectNumber() {
		// The pre-increment makes the first number 1, matching PdfWriter's table, where index 0
		// belongs to object 1. getObjectCount then equals the highest number handed out.
		return ++this.lastObjectNumber;
	}

	public int getObjectCount() {
		return this.lastObjectNumber;
	}

	public RenderTarget getDocument() {
		return this.document;
	}

	public PdfSettings getOptions() {
		return this.options;
	}

	public SharedResources getSharedResources() {
		return this.sharedResources;
	}

	public GraphicsStack getGraphicsStack() {
		return this.graphicsStack;
	}

	public Destinations getDestinations() {
		return this.destinations;
	}

	public PagesRoot getPagesRoot() {
		return this.pagesRoot;
	}

	public boolean isTransparencyDisabled() {
		return this.options.isTransparencyDisabled();
	}

	public Outlines getOutlines() {
		return this.outlines;
	}
}
