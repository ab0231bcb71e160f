/*
 * A box that also records which layouts are anchored in it. The first constructor keeps the
 * caller's label and marker lists and leaves spacing null and adjustment 0. The second, for lines,
 * sets spacing and adjustment and starts with empty lists. hasSpans and getSpans look only at the
 * labels.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.traits.SpaceRange;
import com.aspose.slides.Collections.Generic.List;

/**
 * A box standing for a line or a block in a block-level element list. It carries the layouts of
 * the footnotes (labels) and floats (markers) anchored in it, and, for a line, the range of
 * widths it may take and the adjustment of its height.
 */
public class ListSegment extends BoxElement {
   private List<LayoutManager> labels;
   private List<LayoutManager> markers;
   private SpaceRange spacing;
   private int adjustment;

   /**
    * The lists are stored by reference, and labels must not be null, since hasSpans calls size on
    * it.
    */
   public ListSegment(int width, List<LayoutManager> labels, List<LayoutManager> markers, LayoutPosition position, boolean auxiliary) {
      super(width, position, auxiliary);
      this.labels = labels;
      this.markers = markers;
   }

   /**
    * Starts with empty lists, so hasSpans is false and anything added through getLabels or
    * getMarkers has a list to go into.
    */
   public ListSegment(int width, SpaceRange spacing, int adjustment, LayoutPosition position, boolean auxiliary) {
      super(width, position, auxiliary);
      this.spacing = spacing;
      this.adjustment = adjustment;
      this.labels = new List<LayoutManager>();
      this.markers = new List<LayoutManager>();
   }

   public SpaceRange getSpacing() {
      return this.spacing;
   }

   public void setSpacing(SpaceRange spacing) {
      this.spacing = spacing;
   }

   public List<LayoutManager> getLabels() {
      return this.labels;
   }

   public List<LayoutManager> getMarkers() {
      return this.markers;
   }

   public boolean hasSpans() {
      return this.labels.size() > 0;
   }

   public List<LayoutManager> getSpans() {
      return this.labels;
   }
}
