/*
 * A delegate type run with an event's sender and its data.
 */
package com.aspose.slides.ms.system;

public abstract class EventHandler extends Delegate {

	public abstract void invoke(Object sender, EventArgs args);
}
