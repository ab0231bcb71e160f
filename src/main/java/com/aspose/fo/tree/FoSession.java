/*
 * Roots the context chain: getSession returns this session, so every node's lookup ends here. Each
 * session owns one EventSink and one font catalogue, both made with it. The no-argument
 * constructor uses a handler whose callbacks do nothing, and the three font accessors return the
 * same object.
 */
package com.aspose.fo.tree;

import com.aspose.fop.fonts.FontInfo;

/**
 * One formatting run: the sink that collects reported events and the handler that is told of the
 * objects as they start and end.
 */
public class FoSession implements FoContext {
	private final EventSink eventSink = new EventSink();
	private final FoEventHandler eventHandler;

	public FoSession() {
		this(new FoEventHandler());
	}

	public FoSession(FoEventHandler eventHandler) {
		this.eventHandler = eventHandler;
	}

	@Override
	public FoSession getSession() {
		return this;
	}

	public final EventSink getEventSink() {
		return eventSink;
	}

	public final FoEventHandler getEventHandler() {
		return eventHandler;
	}

	private final FontInfo fontCatalog = new FontInfo();

	/**
	 * The fonts set up for the run.
	 */
	public final FontInfo getFontCatalog() {
		return fontCatalog;
	}

	public final FontInfo getFont() {
		return fontCatalog;
	}

	public final FontInfo byte_() {
		return fontCatalog;
	}
}
