/*
 * Turns each run of unresolved edge elements (spaces, borders, padding and at most one break) in a
 * block-level element list into plain boxes, glues and penalties. resolveElementList cuts the list
 * into runs and builds one Wrapping per run. Its constructor resolves the spaces three ways
 * (before a taken break, after it, and with it not taken) by nulling the lengths that drop out,
 * and generate emits the replacement items. The resolvers stay reachable through the Inner and
 * Resolved positions of the emitted elements. That lets notifyConditionals, once breaks are
 * chosen, hand each layout the lengths that apply to its own edges.
 */
package com.aspose.render.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.EdgeElement;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.layout.RenderState;
import com.aspose.p7cce53cf.layout.SpaceElement;
import com.aspose.p7cce53cf.layout.BorderElement;
import com.aspose.slides.Collections.Generic.List;

/**
 * Resolves the spaces, borders and padding around a break of a block-level element list. One
 * instance stands for a run of such items with the break among them, if any: the items before
 * the break, those after it, and all of them together for when the break is not taken. A
 * conditional space next to a break, or at the start or end of the list, is dropped; of
 * adjacent spaces only the one with the greatest optimum stays.
 */
public final class Wrapping {
   private final EdgeElement[] before;
   private final SpaceRange[] beforeLengths;
   private final EdgeElement[] after;
   private final SpaceRange[] afterLengths;
   private final EdgeElement[] noBreak;
   private final SpaceRange[] noBreakLengths;
   private final BreakElement breakPoss;

   // before and after hold the items in list order; the break lies between them.
   private Wrapping(List<EdgeElement> before, BreakElement breakPoss, List<EdgeElement> after, boolean isFirst, boolean isLast) {
      this.breakPoss = breakPoss;
      // noBreak is filled before the pending marks are added, so the break's marks never take part
      // in the resolution used when the break is not taken.
      this.noBreak = new EdgeElement[before.size() + after.size()];
      for (int i = 0; i < before.size(); i++) {
         this.noBreak[i] = before.get_Item(i);
      }

      for (int i = 0; i < after.size(); i++) {
         this.noBreak[before.size() + i] = after.get_Item(i);
      }

      // The marks of enclosing blocks apply only when the break is taken, next to it.
      if (breakPoss != null) {
         // Pending after-marks go at the end of the before part and pending before-marks at the
         // start of the after part, so both sit right next to the break.
         addMarks(before, breakPoss.getPendingAfterMarks(), before.size());
         addMarks(after, breakPoss.getPendingBeforeMarks(), 0);
      }

      this.before = toArray(before);
      this.after = toArray(after);
      // Each lengths array runs parallel to its items. A null entry marks an item dropped from
      // that resolution, and sum and notify treat it that way.
      this.beforeLengths = lengths(this.before);
      this.afterLengths = lengths(this.after);
      this.noBreakLengths = lengths(this.noBreak);
      // With a break, each part is trimmed from the break outward and then merged on its own.
      // noBreak is only merged, since no break lies inside it there.
      if (breakPoss != null) {
         dropAtBreak(this.before, this.beforeLengths, true);
         mergeSpaces(this.before, this.beforeLengths);
         dropAtBreak(this.after, this.afterLengths, false);
         mergeSpaces(this.after, this.afterLengths);
         mergeSpaces(this.noBreak, this.noBreakLengths);
      } else if (isFirst || isLast) {
         // Without a break, all items sit in after. The run touches the start of the list (trimmed
         // from the front) or its end (trimmed from the back only when it is last and not also
         // first).
         dropAtBreak(this.after, this.afterLengths, isLast && !isFirst);
         mergeSpaces(this.after, this.afterLengths);
      }
   }

   /**
    * Inserts the marks in their own order starting at index, each cast to EdgeElement. A null
    * marks list adds nothing.
    */
   private static void addMarks(List<EdgeElement> part, List<LayoutElement> marks, int index) {
      if (marks != null) {
         for (int i = 0; i < marks.size(); i++) {
            part.insertItem(index + i, (EdgeElement)marks.get_Item(i));
         }
      }
   }

   private static EdgeElement[] toArray(List<EdgeElement> part) {
      EdgeElement[] items = new EdgeElement[part.size()];
      for (int i = 0; i < items.length; i++) {
         items[i] = part.get_Item(i);
      }

      return items;
   }

   private static SpaceRange[] lengths(EdgeElement[] items) {
      SpaceRange[] lengths = new SpaceRange[items.length];
      for (int i = 0; i < items.length; i++) {
         lengths[i] = items[i].getSpace();
      }

      return lengths;
   }

   // From the break outward, conditional spaces go until a border, padding or retained space.
   private static void dropAtBreak(EdgeElement[] items, SpaceRange[] lengths, boolean breakAtEnd) {
      for (int n = 0; n < items.length; n++) {
         // breakAtEnd walks from the last item backward, otherwise from the first forward.
         // Example: [conditional space, border, conditional space] with the break at the end loses
         // only the last space, because the walk stops at the border.
         int i = breakAtEnd ? items.length - 1 - n : n;
         // An item already dropped is passed over and does not end the walk.
         if (lengths[i] == null) {
            continue;
         }

         if (!(items[i] instanceof SpaceElement) || !items[i].isConditional()) {
            break;
         }

         lengths[i] = null;
      }
   }

   // Of each run of spaces not parted by a border or padding, the first with the greatest
   // optimum stays.
   private static void mergeSpaces(EdgeElement[] items, SpaceRange[] lengths) {
      int start = 0;
      while (start < items.length) {
         int end = start;
         // end stops at the first item that is not a space. Starting on a border or padding gives
         // an empty run, and start = end + 1 then steps past that item.
         while (end < items.length && items[end] instanceof SpaceElement) {
            end++;
         }

         int kept = -1;
         for (int i = start; i < end; i++) {
            // The strict greater-than keeps the earliest of equal optimums, and already-null
            // lengths never win. Example: optimums 6, 10, 10 keep the second item. If all are
            // null, kept stays -1.
            if (lengths[i] != null && (kept < 0 || lengths[i].getOpt() > lengths[kept].getOpt())) {
               kept = i;
            }
         }

         // Every other space of the run is dropped. When kept is -1, all stay null.
         for (int i = start; i < end; i++) {
            if (i != kept) {
               lengths[i] = null;
            }
         }

         start = end + 1;
      }
   }

   private static SpaceRange sum(SpaceRange[] lengths) {
      // Starting from SpaceRange.ZERO means an all-dropped side sums to zero, and generate then
      // adds no glue for it.
      SpaceRange total = SpaceRange.ZERO;
      for (int i = 0; i < lengths.length; i++) {
         if (lengths[i] != null) {
            total = total.plus(lengths[i]);
         }
      }

      return total;
   }

   private static GlueElement glue(int width, int stretch, int shrink) {
      return new GlueElement(width, stretch, shrink, null, true);
   }

   private static PenaltyElement barrier() {
      // A zero-width penalty of LayoutElement.INFINITE that generate places right before each glue
      // it builds for a side of the run.
      return new PenaltyElement(0, LayoutElement.INFINITE, false, null, true);
   }

   // The boxes, glues and penalties that stand for the run. When the break is not taken, the
   // glue after it makes the run as long as its spaces resolved without the break.
   private List<LayoutItem> generate() {
      List<LayoutItem> items = new List<LayoutItem>();
      SpaceRange spaceBefore = sum(this.beforeLengths);
      SpaceRange spaceAfter = sum(this.afterLengths);
      // With a break, the order is: barrier and glue for the space before it, then the break's
      // penalty carrying an Inner position, then a glue making up the difference to the no-break
      // total. The box, barrier and glue for the space after it follow further down.
      if (this.breakPoss != null) {
         if (!spaceBefore.equals(SpaceRange.ZERO)) {
            items.addItem(barrier());
            items.addItem(glue(spaceBefore.getOpt(), spaceBefore.getStretch(), spaceBefore.getShrink()));
            if (this.breakPoss.isForcedBreak()) {
               items.addItem(new BoxElement(0, null, true));
            }
         }

         // The penalty keeps the break's width, penalty value, class and layout manager. Its
         // position becomes an Inner wrapping this resolver around the break's own position.
         items.addItem(new PenaltyElement(this.breakPoss.getWidth(), this.breakPoss.getPenalty(), false, this.breakPoss.getBreakClass(), new Inner(this, this.breakPoss.getLayoutManager(), this.breakPoss.getPosition()), false));
         // A forced break is always taken, so neither the difference glue nor the after space is
         // emitted for it.
         if (this.breakPoss.isForcedBreak()) {
            return items;
         }

         // Example: a space of optimum 6 before the break and 4 after it merge to 6 without the
         // break. whole is 6 and parts is 10, so a glue of width -4 follows the penalty, and 6 - 4
         // + 4 gives 6 when the break is not taken. Stretch and shrink are subtracted the same way
         // and may also go negative.
         SpaceRange whole = sum(this.noBreakLengths);
         SpaceRange parts = spaceBefore.plus(spaceAfter);
         if (!whole.equals(parts)) {
            items.addItem(glue(whole.getOpt() - parts.getOpt(), whole.getStretch() - parts.getStretch(), whole.getShrink() - parts.getShrink()));
         }
      }

      // Only a run without a break gets a Resolved position. Its box is emitted even when the
      // after space is zero, so notifyConditionals can still find the run.
      LayoutPosition position = this.breakPoss == null ? new Resolved(this) : null;
      if (!spaceAfter.equals(SpaceRange.ZERO) || position != null) {
         items.addItem(new BoxElement(0, position, true));
      }

      if (!spaceAfter.equals(SpaceRange.ZERO)) {
         items.addItem(barrier());
         items.addItem(glue(spaceAfter.getOpt(), spaceAfter.getStretch(), spaceAfter.getShrink()));
      }

      return items;
   }

   /**
    * Replaces each run of spaces, borders, padding and breaks in the list by boxes, glues and
    * penalties.
    */
   public static void resolveElementList(List<LayoutItem> elements) {
      int index = 0;
      while (index < elements.size()) {
         // Elements already resolved stay as they are; only unresolved ones start a run.
         if (!elements.get_Item(index).getElement().isUnresolved()) {
            index++;
            continue;
         }

         int start = index;
         List<EdgeElement> before = new List<EdgeElement>();
         List<EdgeElement> after = new List<EdgeElement>();
         BreakElement breakPoss = null;
         while (index < elements.size()) {
            LayoutElement element = elements.get_Item(index).getElement();
            // A run ends at a resolved element or at a second break, which then starts the next
            // run.
            if (!element.isUnresolved() || breakPoss != null && element instanceof BreakElement) {
               break;
            }

            if (element instanceof BreakElement) {
               breakPoss = (BreakElement)element;
            } else if (breakPoss == null) {
               before.addItem((EdgeElement)element);
            } else {
               after.addItem((EdgeElement)element);
            }

            index++;
         }

         // Without a break the run is all after the start of the list, or before its end.
         if (breakPoss == null) {
            before.addRange(after);
            after = before;
            before = new List<EdgeElement>();
         }

         // start == 0 and index == elements.size() tell the resolver whether the run touches the
         // start or the end of the whole list.
         List<LayoutItem> resolved = new Wrapping(before, breakPoss, after, start == 0, index == elements.size()).generate();
         elements.removeRange(start, index - start);
         elements.insertRange(start, resolved);
         // Scanning resumes just past the inserted items.
         index = start + resolved.size();
      }
   }

   /**
    * Tells the layouts of the items how their spaces, borders and padding came out for the part
    * of the list from start to end: taken breaks at prevBreak (before the part) and at end,
    * breaks inside the part not taken.
    */
   public static void notifyConditionals(List<LayoutItem> elements, int start, int end, int prevBreak) {
      Wrapping atStart = null;
      Wrapping atEnd = null;
      // A taken break before the part means the part begins with the after side of that break's
      // run. prevBreak 0 is never treated as such a break.
      if (prevBreak > 0 && elements.get_Item(prevBreak).getElement().getPosition() instanceof Inner) {
         atStart = ((Inner)elements.get_Item(prevBreak).getElement().getPosition()).resolver;
         notify(atStart.after, atStart.afterLengths);
      }

      // A taken break at end means the part closes with the before side of that run. An end of -1
      // skips this check.
      if (end > -1 && elements.get_Item(end).getElement().getPosition() instanceof Inner) {
         atEnd = ((Inner)elements.get_Item(end).getElement().getPosition()).resolver;
         notify(atEnd.before, atEnd.beforeLengths);
      }

      // Inside the part, a Resolved box contributes its run's after side. A break's Inner whose
      // run was not handled above was not taken, so its noBreak resolution applies.
      for (int i = start; i <= end; i++) {
         LayoutPosition position = elements.get_Item(i).getElement().getPosition();
         if (position instanceof Resolved) {
            Wrapping run = ((Resolved)position).resolver;
            notify(run.after, run.afterLengths);
         } else if (position instanceof Inner) {
            Wrapping run = ((Inner)position).resolver;
            if (run != atStart && run != atEnd) {
               notify(run.noBreak, run.noBreakLengths);
            }
         }
      }
   }

   private static void notify(EdgeElement[] items, SpaceRange[] lengths) {
      for (int i = 0; i < items.length; i++) {
         LayoutPosition position = items[i].getPosition();
         // Follows getInnerPosition to the innermost position, whose layout is the one that owns
         // the edge.
         while (position.getInnerPosition() != null) {
            position = position.getInnerPosition();
         }

         // Only owners that are a RenderState are told; others are passed over. The length given
         // is null for an item dropped in the resolution being reported.
         if (position.getLayout() instanceof RenderState) {
            RenderState owner = (RenderState)position.getLayout();
            if (items[i] instanceof SpaceElement) {
               owner.setBorder(items[i].getSide(), lengths[i]);
            } else if (items[i] instanceof BorderElement) {
               owner.markBorderSet(items[i].getSide(), lengths[i]);
            } else {
               owner.markBorderCleared(items[i].getSide(), lengths[i]);
            }
         }
      }
   }

   /**
    * The position of a break whose surrounding spaces were resolved: it stands in the element
    * list for the break's own position, which unwrap gives back.
    */
   public static class Inner extends LayoutPosition {
      /**
       * The break's own position, given back by unwrap.
       */
      private final LayoutPosition original;
      /**
       * Lets notifyConditionals reach all three resolutions of the run from the break's penalty.
       */
      private final Wrapping resolver;

      private Inner(Wrapping resolver, LayoutManager layout, LayoutPosition original) {
         super(layout);
         this.original = original;
         this.resolver = resolver;
      }

      public LayoutPosition unwrap() {
         return this.original;
      }
   }

   /**
    * The position of a resolved run without a break.
    */
   public static class Resolved extends LayoutPosition {
      private final Wrapping resolver;

      private Resolved(Wrapping resolver) {
         // No layout manager is set; the position only carries the run's resolver.
         super(null);
         this.resolver = resolver;
      }
   }
}
