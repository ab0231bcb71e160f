/*
 * Turns each structural or property problem found while reading formatting objects into one event,
 * tagged with a fixed key, and hands it to the sink given at construction. Every method builds a
 * new FoEvent from the source, the key, the element name, any detail strings or recover flag, and
 * finally the locator, then publishes it. Nothing is kept between calls.
 */
package com.aspose.fo.tree;

/**
 * Reports problems with the structure and properties of formatting objects. Reporting does not
 * stop the reading.
 */
public class ValidationReporter {
	/**
	 * Set once, so every report from this reporter goes to the same sink.
	 */
	private final EventSink sink;

	public ValidationReporter(EventSink sink) {
		this.sink = sink;
	}

	public final void reportInvalidChild(Object source, String elementName, String childName, Object locator) {
		sink.publish(new FoEvent(source, "invalidChild", elementName, childName, locator));
	}

	public final void reportNodeOutOfOrder(Object source, String elementName, String tooLateNode, String tooEarlyNode,
			Object locator) {
		sink.publish(new FoEvent(source, "nodeOutOfOrder", elementName, tooLateNode, tooEarlyNode, locator));
	}

	public final void reportMissingContent(Object source, String elementName, String contentModel, boolean canRecover,
			Object locator) {
		// The recover flag is only carried in the event; this method never throws or stops
		// anything itself.
		sink.publish(new FoEvent(source, "missingContent", elementName, contentModel, canRecover, locator));
	}

	public final void reportReservedRegionName(Object source, String elementName, String regionName, Object locator) {
		sink.publish(new FoEvent(source, "reservedRegionName", elementName, regionName, locator));
	}

	public final void reportRegionStyle(Object source, String elementName, String regionName, boolean canRecover,
			Object locator) {
		sink.publish(new FoEvent(source, "regionStyle", elementName, regionName, canRecover, locator));
	}

	public final void reportBodyExtent(Object source, String elementName, Object locator) {
		sink.publish(new FoEvent(source, "bodyExtent", elementName, locator));
	}
}
