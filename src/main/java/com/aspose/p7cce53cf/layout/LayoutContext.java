/*
 * Carries layout parameters from a parent layout to a child, and results from the child back.
 * Flags are a bit set tested through isSet, and keeps build up through the update methods until
 * cleared. The pending before and after marks live in lists that are created on the first add and
 * copied whenever a context is derived from another, so two contexts never share them. Results
 * such as the content range and the maximum width are written by the child after the call. The
 * short-named methods at the end only forward to the named accessors.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.Constants;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.typesetting.flow.BoolMarker;
import com.aspose.slides.Collections.Generic.List;

/**
 * What a layout hands its child when asking for its element list, and what the child hands back:
 * flags, the reference width, the stack limits, the pending keeps, and the border and padding
 * marks waiting for the next break.
 */
public class LayoutContext {
   /** The first child of a block: a break-before is handled by the parent. */
   public static final int SUPPRESS_BREAK_BEFORE = 0x10;
   /**
    * Each flag is its own bit (0x10, 0x20, 0x40, 0x80), so they combine with OR in one int without
    * clashing. NEW_AREA is declared further down on the same scheme.
    */
   public static final int FIRST_AREA = 0x20;
   public static final int LAST_AREA = 0x80;

   /**
    * Bit set of the flag constants, changed only through the constructor, setFlags and setFlag.
    */
   private int flags;
   private int referenceWidth;
   private int leading;
   private double mode;
   /**
    * Defaults to SpaceRange.ZERO, so a context that was never set up still has a stack limit.
    * breakLimit starts as null and needs a check before use.
    */
   private SpaceRange stackLimit = SpaceRange.ZERO;
   private SpaceRange breakLimit;
   /**
    * Both keeps start as AUTO, which means no keep is pending.
    */
   private SyncKind keepWithNext = SyncKind.AUTO;
   private SyncKind keepWithPrevious = SyncKind.AUTO;
   /**
    * Null until the first mark is added, and the getters hand out null in that state, so callers
    * must check before iterating.
    */
   private List<LayoutElement> pendingBeforeMarks;
   private List<LayoutElement> pendingAfterMarks;
   private BoolMarker spaceBefore;
   private BoolMarker spaceAfter;
   private SegmentState state;
   private int leftLimit;
   private int rightLimit;
   private int breakBefore = Constants.EN_AUTO;
   private int breakAfter = Constants.EN_AUTO;
   private SpaceRange widthRange;

   /**
    * Starts with only the given flags. Everything else keeps its default, such as a zero reference
    * width and AUTO keeps.
    */
   public LayoutContext(int flags) {
      this.flags = flags;
   }

   /**
    * A context with the values of another, but not the widths measured for it, which a child
    * gives back; the pending marks are copied.
    */
   public LayoutContext(LayoutContext source) {
      this.flags = source.flags;
      this.referenceWidth = source.referenceWidth;
      this.leading = source.leading;
      this.mode = source.mode;
      this.stackLimit = source.stackLimit;
      this.breakLimit = source.breakLimit;
      this.keepWithNext = source.keepWithNext;
      this.keepWithPrevious = source.keepWithPrevious;
      this.spaceBefore = source.spaceBefore;
      this.spaceAfter = source.spaceAfter;
      this.state = source.state;
      this.leftLimit = source.leftLimit;
      this.rightLimit = source.rightLimit;
      this.breakBefore = source.breakBefore;
      this.breakAfter = source.breakAfter;
      // These fields are declared near the end of the class and are copied as well. contentRange,
      // maxWidth and widthRange are not copied; they are left for the child to fill.
      this.stretchRatio = source.stretchRatio;
      this.baseline = source.baseline;
      this.lineSpacing = source.lineSpacing;
      this.writingMode = source.writingMode;
      // Goes through the helper so the new context gets lists of its own; sharing them would let
      // marks added in one context appear in the other.
      this.copyPendingMarksFrom(source);
   }

   /**
    * ORs the bits in and never clears any, so a flag that is already on stays on; call setFlag
    * with false to turn a bit off.
    */
   public void setFlags(int flags) {
      this.flags |= flags;
   }

   /**
    * Example: flags 0xA0 with setFlag(LAST_AREA, false) leave 0x20, and setFlag(LAST_AREA, true)
    * on 0x20 gives 0xA0 again.
    */
   public void setFlag(int flag, boolean set) {
      this.flags = set ? this.flags | flag : this.flags & ~flag;
   }

   /**
    * True when any bit of the argument is set, so passing several flags ORed together asks whether
    * at least one of them is on.
    */
   public boolean isSet(int flag) {
      return (this.flags & flag) != 0;
   }

   public boolean suppressesBreakBefore() {
      return this.isSet(SUPPRESS_BREAK_BEFORE);
   }

   public boolean isLastArea() {
      return this.isSet(LAST_AREA);
   }

   public int getReferenceWidth() {
      return this.referenceWidth;
   }

   public void setReferenceWidth(int referenceWidth) {
      this.referenceWidth = referenceWidth;
   }

   /**
    * Space to leave before the first area, in millipoints.
    */
   public int getLeading() {
      return this.leading;
   }

   public void setLeading(int leading) {
      this.leading = leading;
   }

   /**
    * How far the spaces are stretched (positive) or shrunk (negative), as a share of what they
    * may give.
    */
   /**
    * The alignment context of the inline content laid out in this context.
    */
   public SegmentState getState() {
      return this.state;
   }

   public SegmentState import__2() {
      return this.getState();
   }

   public void setState(SegmentState state) {
      this.state = state;
   }

   /**
    * The border and padding of the enclosing inlines at the start of a line.
    */
   public int getLeftLimit() {
      return this.leftLimit;
   }

   public void setLeftLimit(int leftLimit) {
      this.leftLimit = leftLimit;
   }

   /**
    * The border and padding of the enclosing inlines at the end of a line.
    */
   public int getRightLimit() {
      return this.rightLimit;
   }

   public void setRightLimit(int rightLimit) {
      this.rightLimit = rightLimit;
   }

   public double getMode() {
      return this.mode;
   }

   public void setMode(double mode) {
      this.mode = mode;
   }

   public SpaceRange getStackLimit() {
      return this.stackLimit;
   }

   public void setStackLimit(SpaceRange stackLimit) {
      this.stackLimit = stackLimit;
   }

   public SpaceRange getBreakLimit() {
      return this.breakLimit;
   }

   public void setBreakLimit(SpaceRange breakLimit) {
      this.breakLimit = breakLimit;
   }

   public SyncKind getKeepWithNext() {
      return this.keepWithNext;
   }

   public SyncKind getKeepWithPrevious() {
      return this.keepWithPrevious;
   }

   /**
    * Merges the new keep into the pending one through SyncKind.combine instead of overwriting it,
    * so keeps reported one after another build up until cleared.
    */
   public void updateKeepWithNext(SyncKind kind) {
      this.keepWithNext = this.keepWithNext.combine(kind);
   }

   public void updateKeepWithPrevious(SyncKind kind) {
      this.keepWithPrevious = this.keepWithPrevious.combine(kind);
   }

   /**
    * A keep counts as pending whenever it is anything other than AUTO.
    */
   public boolean isKeepWithNextPending() {
      return !this.keepWithNext.isAuto();
   }

   public boolean isKeepWithPreviousPending() {
      return !this.keepWithPrevious.isAuto();
   }

   /**
    * Sets AUTO directly, discarding whatever keep has been combined so far.
    */
   public void clearKeepWithNext() {
      this.keepWithNext = SyncKind.AUTO;
   }

   public void clearKeepWithPrevious() {
      this.keepWithPrevious = SyncKind.AUTO;
   }

   /**
    * The spaces met before the next area is placed.
    */
   public BoolMarker getSpaceBefore() {
      return this.spaceBefore;
   }

   public void setSpaceBefore(BoolMarker spaceBefore) {
      this.spaceBefore = spaceBefore;
   }

   /**
    * The spaces met after the last area placed.
    */
   public BoolMarker getSpaceAfter() {
      return this.spaceAfter;
   }

   public void setSpaceAfter(BoolMarker spaceAfter) {
      this.spaceAfter = spaceAfter;
   }

   public List<LayoutElement> getPendingBeforeMarks() {
      return this.pendingBeforeMarks;
   }

   public List<LayoutElement> getPendingAfterMarks() {
      return this.pendingAfterMarks;
   }

   /**
    * Creates the list on first use, which is why the getters can return null.
    */
   public void addPendingBeforeMark(LayoutElement mark) {
      if (this.pendingBeforeMarks == null) {
         this.pendingBeforeMarks = new List<LayoutElement>();
      }
      this.pendingBeforeMarks.addItem(mark);
   }

   public void addPendingAfterMark(LayoutElement mark) {
      if (this.pendingAfterMarks == null) {
         this.pendingAfterMarks = new List<LayoutElement>();
      }
      this.pendingAfterMarks.addItem(mark);
   }

   /**
    * The lists are copied, so marks added later to either context stay its own.
    */
   public void copyPendingMarksFrom(LayoutContext source) {
      // A null source list stays null rather than becoming an empty list, so the rule that null
      // means no marks carries over.
      this.pendingBeforeMarks = source.pendingBeforeMarks == null ? null : new List<LayoutElement>(source.pendingBeforeMarks);
      this.pendingAfterMarks = source.pendingAfterMarks == null ? null : new List<LayoutElement>(source.pendingAfterMarks);
   }

   /**
    * Drops both lists outright, and the next add starts a fresh one.
    */
   public void clearPendingMarks() {
      this.pendingBeforeMarks = null;
      this.pendingAfterMarks = null;
   }

   /**
    * Copies only the pending marks; the flags, keeps, limits and widths of this context are left
    * untouched.
    */
   public void copyFrom(LayoutContext source) {
      this.copyPendingMarksFrom(source);
   }

   /**
    * Clears the pending keeps.
    */
   public void reset() {
      // Flags, limits and pending marks stay as they are.
      this.clearKeepWithNext();
      this.clearKeepWithPrevious();
   }

   /**
    * A keep at the leading edge binds the content to what comes before it, so it merges into
    * keep-with-previous; addTrailing likewise feeds keep-with-next.
    */
   public void addLeading(SyncKind kind) {
      this.updateKeepWithPrevious(kind);
   }

   public void addTrailing(SyncKind kind) {
      this.updateKeepWithNext(kind);
   }

   public int getIndentation() {
      return this.getLeading();
   }

   /**
    * The break class that the content asks for before itself; auto when none.
    */
   public int getBreakBefore() {
      return this.breakBefore;
   }

   public void setBreakBefore(int breakBefore) {
      this.breakBefore = breakBefore;
   }

   public int getBreakAfter() {
      return this.breakAfter;
   }

   public void setBreakAfter(int breakAfter) {
      this.breakAfter = breakAfter;
   }

   /**
    * The widths the content may take, as measured for the parent's automatic layout.
    */
   public void setWidthRange(SpaceRange widthRange) {
      this.widthRange = widthRange;
	}

   /**
    * The child sets these results after it builds its element list, so a context derived through
    * the copy constructor starts without contentRange and maxWidth.
    */
   private SpaceRange contentRange;
   private int maxWidth;
   private double stretchRatio;
   private int baseline;
   private int lineSpacing;
   private int writingMode;

   /**
    * The narrowest and widest the content can be laid out; null until a child gives it.
    */
   public SpaceRange getContentRange() {
      return contentRange;
   }

   public void setContentRange(SpaceRange contentRange) {
      this.contentRange = contentRange;
   }

   /**
    * Another name for the content-range accessors, working on the same field.
    */
   public SpaceRange getCurrent() {
      return contentRange;
   }

   public void setCurrent(SpaceRange contentRange) {
      this.contentRange = contentRange;
   }

   /**
    * The width of the widest line, given back when the content is measured.
    */
   public void setMaxWidth(int maxWidth) {
      this.maxWidth = maxWidth;
   }

   /**
    * How far the glue of the line being laid out is stretched (positive) or shrunk (negative).
    */
   public void setStretchRatio(double stretchRatio) {
      this.stretchRatio = stretchRatio;
   }

   public int getBaseline() {
      return baseline;
   }

   public void setBaseline(int baseline) {
      this.baseline = baseline;
   }

   /**
    * The space added below each line but the last.
    */
   public int getLineSpacing() {
      return lineSpacing;
   }

   /**
    * The writing mode of the content.
    */
   public int getLanguage() {
      return writingMode;
   }

   public int getWidth() {
      return writingMode;
   }

   /**
    * How the content is aligned in the block-progression direction: start, or justify (70)
    * when lines are to be stretched to fill their space.
    */
   public int getAlignment() {
      return Constants.EN_START;
   }

   /** The first call for content going into a new parent area. */
   public static final int NEW_AREA = 0x40;

   /**
    * True when the content starts a new parent area and there is a leading space to add to.
    */
   public boolean isLeadingBreak() {
      // Needs both the NEW_AREA bit and a non-null space-before marker; the flag without a marker
      // gives false.
      return this.isSet(NEW_AREA) && this.spaceBefore != null;
   }

   /**
    * How far the line's spaces are stretched (positive) or shrunk (negative), as a share of
    * what they can give.
    */
   public double getRatio() {
      return this.stretchRatio;
   }

   public int getStartIndex() {
      return this.getReferenceWidth();
   }

   public void setWritingMode(int writingMode) {
      this.writingMode = writingMode;
   }

   /**
    * Forwarders under short names: each calls the accessor it wraps and adds nothing.
    */
   public SpaceRange final_() {
      return this.getStackLimit();
   }

   public void do__9(SpaceRange stackLimit) {
      this.setStackLimit(stackLimit);
   }

   public int float_() {
      return this.getReferenceWidth();
   }

   public void for__2(int referenceWidth) {
      this.setReferenceWidth(referenceWidth);
   }

   public void do__13(int writingMode) {
      this.setWritingMode(writingMode);
   }

   public SpaceRange private_() {
      return this.getContentRange();
   }

   public void if__8(SpaceRange contentRange) {
      this.setContentRange(contentRange);
   }

   public boolean int__2() {
      return this.isLastArea();
   }

   public void do__4(int flag, boolean set) {
      this.setFlag(flag, set);
   }

   public void do__7(BoolMarker spaceBefore) {
      this.setSpaceBefore(spaceBefore);
   }

   public BoolMarker break_() {
      return this.getSpaceAfter();
   }
}
