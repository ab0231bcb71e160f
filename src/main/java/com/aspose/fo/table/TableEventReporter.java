/*
 * Wraps an event sink and turns each table problem into an FoEvent, then publishes it. Each event
 * carries the source object, a fixed key naming the problem, the problem's own arguments and,
 * last, the locator. Every get call builds a new reporter, and nothing is kept between reports.
 */
package com.aspose.fo.table;

import com.aspose.fo.tree.EventSink;
import com.aspose.fo.tree.FoEvent;

/**
 * Reports problems with tables. Reporting does not stop the reading.
 */
public class TableEventReporter {
	private final EventSink sink;

	private TableEventReporter(EventSink sink) {
		this.sink = sink;
	}

	public static TableEventReporter get(EventSink sink) {
		return new TableEventReporter(sink);
	}

	public final void reportExtentNotAllowed(Object source, String elementName, Object locator) {
		sink.publish(new FoEvent(source, "extentNotAllowed", elementName, locator));
	}

	public final void reportColumnOccupied(Object source, String elementName, int column, Object locator) {
		sink.publish(new FoEvent(source, "columnOccupied", elementName, column, locator));
	}

	public final void reportInvalidColumnNumber(Object source, String elementName, Object value, int replacement,
			Object locator) {
		// Carries both the rejected value and the column number used in its place.
		sink.publish(new FoEvent(source, "invalidColumnNumber", elementName, value, replacement, locator));
	}

	public final void reportNonPositiveValue(Object source, String propertyName, int value, Object locator) {
		sink.publish(new FoEvent(source, "nonPositiveValue", propertyName, value, locator));
	}

	public final void reportMissingColumnWidth(Object source, Object locator) {
		sink.publish(new FoEvent(source, "missingColumnWidth", locator));
	}

	/**
	 * Events such as this one carry only the source, the key and the locator.
	 */
	public final void reportTooManyCells(Object source, Object locator) {
		sink.publish(new FoEvent(source, "tooManyCells", locator));
	}

	public final void reportRowBoundaryInRow(Object source, Object locator) {
		sink.publish(new FoEvent(source, "rowBoundaryInRow", locator));
	}

	public final void reportFixedAutoWidth(Object source, Object locator) {
		sink.publish(new FoEvent(source, "fixedAutoWidth", locator));
	}

	/**
	 * The content is wider than the space available; it is laid out at its own width.
	 */
	public final void reportTooWide(Object source, String elementName, int width, int available, Object locator) {
		// The content width comes before the available width in the event, so listeners read them
		// in that order.
		sink.publish(new FoEvent(source, "tooWide", elementName, width, available, locator));
	}
}
