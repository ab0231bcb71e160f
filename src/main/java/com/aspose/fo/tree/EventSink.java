/*
 * Appends published events to a list in arrival order; getEvents returns that same list, so later
 * publishes show up in it.
 */
package com.aspose.fo.tree;

import com.aspose.slides.Collections.Generic.List;

/**
 * Collects the events reported during one session, in order.
 */
public class EventSink {
	private final List<FoEvent> events = new List<>();

	public final void publish(FoEvent event) {
		events.addItem(event);
	}

	public final List<FoEvent> getEvents() {
		return events;
	}
}
