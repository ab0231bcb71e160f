/*
 * Immutable values pairing a keep's strength with the context it applies to. of builds them from a
 * KeepProperty, combine merges two of them, and getPenalty turns one into a break cost.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.properties.PropertyValue;

/**
 * The strength of a keep and the context it holds in (9 auto, 28 column, 104 page, 75 line).
 */
public final class SyncKind {
   private static final int STRENGTH_AUTO = Integer.MIN_VALUE;
   private static final int STRENGTH_ALWAYS = Integer.MAX_VALUE;

   public static final SyncKind AUTO = new SyncKind(STRENGTH_AUTO, Constants.EN_AUTO);
   public static final SyncKind DEFAULT = AUTO;
   public static final SyncKind ALWAYS = new SyncKind(STRENGTH_ALWAYS, Constants.EN_LINE);

   private final int strength;
   private final int context;

   private SyncKind(int strength, int context) {
      this.strength = strength;
      this.context = context;
   }

   /**
    * The keep of the narrowest context whose strength is not auto: the line before the column
    * before the page.
    */
   public static SyncKind of(KeepProperty keep) {
      SyncKind kind = AUTO;
      kind = kind.update(keep.getWithinPage(), Constants.EN_PAGE);
      kind = kind.update(keep.getWithinColumn(), Constants.EN_COLUMN);
      kind = kind.update(keep.getWithinLine(), Constants.EN_LINE);
      return kind;
   }

   private SyncKind update(PropertyValue value, int context) {
      if (value == null || value.getType() == Constants.EN_AUTO) {
         return this;
      }
      // An always value maps to the top strength; any other non-auto value uses its integer value
      // as the strength.
      int strength = value.getType() == Constants.EN_ALWAYS ? STRENGTH_ALWAYS : value.getValue();
      return new SyncKind(strength, context);
   }

   public boolean isAuto() {
      return this.strength == STRENGTH_AUTO;
   }

   public int getContext() {
      return this.context;
   }

   /**
    * 0 for auto, INFINITE for always, and one less for an integer strength.
    */
   public int getPenalty() {
      if (this.strength == STRENGTH_AUTO) {
         return 0;
      }
      return this.strength == STRENGTH_ALWAYS ? LayoutElement.INFINITE : LayoutElement.INFINITE - 1;
   }

   private static int getPriority(int context) {
      switch (context) {
      case Constants.EN_LINE:
         return 0;
      case Constants.EN_COLUMN:
         return 1;
      case Constants.EN_PAGE:
         return 2;
      default:
         return 3;
      }
   }

   /**
    * The keep that wins: always before anything weaker, then the narrower context, then the
    * stronger keep; ties keep this one.
    */
   public SyncKind combine(SyncKind other) {
      // Always wins over a weaker keep, while two always keeps fall through to the context test.
      // Example: always in page against 5 in line gives the page keep; always in page against
      // always in line gives the line keep.
      if (this.strength == STRENGTH_ALWAYS && this.strength > other.strength) {
         return this;
      }
      if (other.strength == STRENGTH_ALWAYS && other.strength > this.strength) {
         return other;
      }
      // A lower priority number means a narrower context. AUTO's context ranks last, so AUTO loses
      // to any keep in a line, column or page context.
      int own = getPriority(this.context);
      int others = getPriority(other.context);
      if (own == others) {
         return this.strength >= other.strength ? this : other;
      }
      return own < others ? this : other;
   }
}
