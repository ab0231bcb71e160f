/*
 * Turns layout problems into FoEvent objects, each named by a fixed key, and publishes them to a
 * sink. get builds a new wrapper around the given sink on every call, and that wrapper keeps the
 * sink for all its reports.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.tree.EventSink;
import com.aspose.fo.tree.FoEvent;

/**
 * Reports problems met in layout. Reporting does not stop the layout.
 */
public class LayoutEvents {
   private final EventSink sink;

   private LayoutEvents(EventSink sink) {
      this.sink = sink;
   }

   public static LayoutEvents get(EventSink sink) {
      return new LayoutEvents(sink);
   }

   /**
    * The indents leave less than no room for the content; amount is the shortfall (negative).
    */
   public final void overconstrainedAdjust(Object source, String elementName, int amount, Object locator) {
      // The amount goes into the event unchanged, next to the element name and the locator.
      this.sink.publish(new FoEvent(source, "overconstrainedAdjust", elementName, amount, locator));
   }

   /**
    * A leader whose pattern is its content has no content.
    */
   public final void leaderWithoutContent(Object source, Object locator) {
      this.sink.publish(new FoEvent(source, "leaderWithoutContent", locator));
   }
}
