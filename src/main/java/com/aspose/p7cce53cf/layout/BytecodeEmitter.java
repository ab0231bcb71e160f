/*
 * Copies frame and text settings into the traits of a layout Area. The settings covered are
 * paddings, border lines, separator, position, outer and content sizes, range-based offsets, font,
 * fill colors, and a set of single-value traits. Every method is static and writes only through
 * the Area's set call. No state is shared, so calls can come in any order. Most methods skip the
 * write when the value is zero, null or empty, so an absent trait stands for "none" rather than a
 * stored default. Several public methods only forward to another one with the same arguments.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.Trait;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.traits.BorderProps;
import com.aspose.engine.graphics.Mask;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.engine.graphics.SeparatorLine;
import com.aspose.fo.tree.properties.BodyLayoutSpec;
import com.aspose.fo.tree.properties.BorderInfo;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.engine.model.values.FillSpec;
import com.aspose.engine.model.values.Modifier;
import com.aspose.engine.model.values.SeparatorSpec;
import com.aspose.fo.properties.LengthSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.engine.values.len;
import com.aspose.slides.ms.system.MathHelper;

/** Copies the layout settings of a frame (paddings, borders, position, sizes) into a {@link Area}. */
public class BytecodeEmitter {

    /**
     * No instances are made; all members are static and hold no state.
     */
    private BytecodeEmitter() {
    }

    /**
     * Sets padding and border traits on all four sides, with inSwitch as the context flag for the
     * left side and inLoop for the right side. Only strictly positive paddings and widths are
     * written, so zero or negative values leave a trait unset. emitClassFlags, by contrast, keeps
     * negative paddings.
     */
    public static void emitJumpOps(Area layout, ExtentSpec extent, boolean inSwitch, boolean inLoop,
                                   PropertyValue pv) {
        // Indexes 0 to 3 are the before, after, start and end sides. Only start and end take a
        // context flag; before and after always pass false.
        int offset = extent.getPadding(2, inSwitch, pv);
        if (offset > 0) layout.set(Trait.PADDING_LEFT, offset);

        offset = extent.getPadding(3, inLoop, pv);
        if (offset > 0) layout.set(Trait.PADDING_RIGHT, offset);

        offset = extent.getPadding(0, false, pv);
        if (offset > 0) layout.set(Trait.PADDING_TOP, offset);

        offset = extent.getPadding(1, false, pv);
        if (offset > 0) layout.set(Trait.PADDING_BOTTOM, offset);

        // Borders use the same per-side flags as the paddings above, so a side's padding and
        // border width are read in one context.
        emitJumpOp(layout, extent, inSwitch, 2,
                BorderProps.KIND_DEFAULT, Trait.BORDER_LEFT);
        emitJumpOp(layout, extent, inLoop, 3,
                BorderProps.KIND_DEFAULT, Trait.BORDER_RIGHT);
        emitJumpOp(layout, extent, false, 0,
                BorderProps.KIND_DEFAULT, Trait.BORDER_TOP);
        emitJumpOp(layout, extent, false, 1,
                BorderProps.KIND_DEFAULT, Trait.BORDER_BOTTOM);
    }

    /**
     * Builds one side's border from the extent's style, ARGB color and pattern and stores it under
     * opcode. This happens only when that side's width in the given context is above zero. kind is
     * passed through unchanged.
     */
    private static void emitJumpOp(Area layout, ExtentSpec extent, boolean inContext,
                                   int index, int kind, int opcode) {
        int value = extent.getBorderWidth(index, inContext);
        if (value > 0) {
            BorderProps op = new BorderProps(
                extent.getBorderStyle(index),
                value,
                extent.getBorderColor(index).toArgb(),
                kind,
                extent.getBorderPattern(index));
            layout.set(opcode, op);
        }
    }

    /**
     * Sets the four borders without a context flag and then the paddings through
     * emitDefaultLabels. A side gets a border when its width is nonzero or it has a pattern, so a
     * zero-width patterned border is still stored. pv only feeds the padding step.
     */
    public static void emitLabelOps(Area layout, ExtentSpec extent, PropertyValue pv) {
        BorderProps op = createOperand(extent, 0);
        if (op != null) layout.set(Trait.BORDER_TOP, op);

        op = createOperand(extent, 1);
        if (op != null) layout.set(Trait.BORDER_BOTTOM, op);

        op = createOperand(extent, 2);
        if (op != null) layout.set(Trait.BORDER_LEFT, op);

        op = createOperand(extent, 3);
        if (op != null) layout.set(Trait.BORDER_RIGHT, op);

        emitDefaultLabels(layout, extent, pv);
    }

    /** Sets the four border lines, leaving out each side whose skip flag is set. */
    public static void emitSkippableLabels(Area layout, ExtentSpec extent,
                                           boolean skipFirst, boolean skipSecond,
                                           boolean skipThird, boolean skipFourth,
                                           PropertyValue pv) {
        // Unlike emitLabelOps, no padding is set here and pv is not read. The border is still
        // built for a skipped side; only the set call is left out.
        BorderProps op = createOperand(extent, 0);
        if (op != null && !skipFirst) layout.set(Trait.BORDER_TOP, op);

        op = createOperand(extent, 1);
        if (op != null && !skipSecond) layout.set(Trait.BORDER_BOTTOM, op);

        op = createOperand(extent, 2);
        if (op != null && !skipThird) layout.set(Trait.BORDER_LEFT, op);

        op = createOperand(extent, 3);
        if (op != null && !skipFourth) layout.set(Trait.BORDER_RIGHT, op);
    }

    /**
     * Stores a separator only for a positive width; a zero or negative width writes nothing. pv is
     * not read.
     */
    public static void emitPrivateField(Area layout, SeparatorSpec priv, PropertyValue pv) {
        if (priv.getWidth() > 0) {
            SeparatorLine separator = new SeparatorLine(
                priv.getStyle(),
                priv.getWidth(),
                priv.getColor().toArgb());
            layout.set(Trait.SEPARATOR, separator);
        }
    }

    /**
     * isSequential needs at least four entries, one per side in before, after, start, end order. A
     * shorter array throws before all sides are set.
     */
    public static void emitVariantOps(Area layout,
                                      BorderInfo first, BorderInfo second,
                                      BorderInfo third, BorderInfo fourth,
                                      boolean[] isSequential) {
        // A true flag gives that side KIND_MERGED and a false one KIND_SINGLE; a zero width on a
        // side sets no border there.
        BorderProps op = createOperandFor(first, isSequential[0]);
        if (op != null) layout.set(Trait.BORDER_TOP, op);

        op = createOperandFor(second, isSequential[1]);
        if (op != null) layout.set(Trait.BORDER_BOTTOM, op);

        op = createOperandFor(third, isSequential[2]);
        if (op != null) layout.set(Trait.BORDER_LEFT, op);

        op = createOperandFor(fourth, isSequential[3]);
        if (op != null) layout.set(Trait.BORDER_RIGHT, op);
    }

    /**
     * Paddings with all four context flags false.
     */
    private static void emitDefaultLabels(Area layout, ExtentSpec extent, PropertyValue pv) {
        emitClassFlags(layout, extent, false, false, false, false, pv);
    }

    /**
     * Any nonzero padding is stored, negative ones included. flag1 to flag4 go to before, after,
     * start and end in that order.
     */
    public static void emitClassFlags(Area layout, ExtentSpec extent,
                                      boolean flag1, boolean flag2,
                                      boolean flag3, boolean flag4,
                                      PropertyValue pv) {
        // Side order here is before, after, start, end, mapping to top, bottom, left, right,
        // whereas emitJumpOps handles start and end first.
        int metric = extent.getPadding(0, flag1, pv);
        if (metric != 0) layout.set(Trait.PADDING_TOP, metric);

        metric = extent.getPadding(1, flag2, pv);
        if (metric != 0) layout.set(Trait.PADDING_BOTTOM, metric);

        metric = extent.getPadding(2, flag3, pv);
        if (metric != 0) layout.set(Trait.PADDING_LEFT, metric);

        metric = extent.getPadding(3, flag4, pv);
        if (metric != 0) layout.set(Trait.PADDING_RIGHT, metric);
    }

    /**
     * Returns null only when the context-free width is zero and there is no pattern. Otherwise it
     * returns a KIND_DEFAULT border, whose width may be negative since only zero is tested.
     */
    private static BorderProps createOperand(ExtentSpec extent, int index) {
        int value = extent.getBorderWidth(index, false);
        if (value == 0 && extent.getBorderPattern(index) == null) {
            return null;
        }
        return new BorderProps(
            extent.getBorderStyle(index),
            value,
            extent.getBorderColor(index).toArgb(),
            BorderProps.KIND_DEFAULT,
            extent.getBorderPattern(index));
    }

    /**
     * The pattern field is copied as it stands, null included. Example: width 0 returns null
     * whatever includeOffset is; width 2 with includeOffset true gives a KIND_MERGED border of
     * width 2.
     */
    private static BorderProps createOperandFor(BorderInfo variant, boolean includeOffset) {
        int value = variant.getWidth();
        if (value != 0) {
            return new BorderProps(
                variant.getStyle(),
                value,
                variant.getColor().toArgb(),
                includeOffset ? BorderProps.KIND_MERGED : BorderProps.KIND_SINGLE,
                variant.pattern);
        }
        return null;
    }

    /**
     * Builds a position trait for a positioned extent. Color, mode and anchor are always copied;
     * reference, target and target kind only when a target exists. X is set only with a horizontal
     * offset, axis mode 96 or 114 and a positive area width. Y is set only with a vertical offset,
     * axis mode 96 or 113 and a positive height.
     */
    public static void emitInstruction(Area layout, ExtentSpec extent, PropertyValue pv,
                                       int sourceOffset1, int sourceOffset2,
                                       int targetOffset1, int targetOffset2) {
        // An unpositioned extent leaves the area untouched, with no position trait at all.
        if (!extent.isPositioned()) return;

        Trait.Position entry = new Trait.Position();
        entry.setColor(extent.color.toArgb());
        entry.mode = extent.mode;

        entry.setAnchor(extent.getAnchor());
        if (extent.getTarget() != null) {
            entry.setReference(extent.reference);

            entry.setTarget(extent.getTarget());
            entry.setTargetKind(extent.targetKind);

            if (extent.horizontalOffset != null) {
                if (entry.getAxisMode() == 96 || entry.getAxisMode() == 114) {
                    if (layout.getWidth() > 0) {
                        // Example: targetOffset1 of 120 and a target origin X of 20 give a length
                        // of 100. If the offset evaluates to 15 and sourceOffset1 is 5, X becomes
                        // 20.
                        len lenValue = new len(
                            pv,
                            9,
                            targetOffset1 - entry.getTarget().getOrigin().getX());
                        entry.setX(sourceOffset1 + extent.horizontalOffset.evaluate(lenValue));
                    }
                }
            }

            if (extent.verticalOffset != null) {
                if (entry.getAxisMode() == 96 || entry.getAxisMode() == 113) {
                    if (layout.getHeight() > 0) {
                        // Same scheme as X, using targetOffset2, the target origin's Y and
                        // sourceOffset2.
                        len lenValue = new len(
                            pv,
                            10,
                            targetOffset2 - entry.getTarget().getOrigin().getY());
                        entry.setY(sourceOffset2 + extent.verticalOffset.evaluate(lenValue));
                    }
                }
            }
        }

        // The position is stored even with no target or offsets, then carrying only color, mode
        // and anchor.
        layout.set(Trait.POSITION, entry);
    }

    /**
     * Works like emitInstruction, but the lengths come from the area itself and no source offset
     * is added to the result.
     */
    public static void emitInstructionAtOffset(Area layout, ExtentSpec extent, PropertyValue pv) {
        if (!extent.isPositioned()) return;

        Trait.Position entry = new Trait.Position();
        entry.setColor(extent.color.toArgb());
        entry.mode = extent.mode;

        entry.setAnchor(extent.getAnchor());
        if (extent.getTarget() != null) {
            entry.setReference(extent.reference);

            entry.setTarget(extent.getTarget());
            entry.setTargetKind(extent.targetKind);

            if (extent.horizontalOffset != null) {
                if (entry.getAxisMode() == 96 || entry.getAxisMode() == 114) {
                    if (layout.getWidth() > 0) {
                        // Example: width 200, X inset 10 and target origin X 30 give 180 as the
                        // length the horizontal offset is evaluated against.
                        int target = layout.getWidth()
                            + extent.getInsetX(false, pv)
                            - entry.getTarget().getOrigin().getX();
                        len lenValue = new len(
                            pv,
                            9,
                            target);
                        entry.setX(extent.horizontalOffset.evaluate(lenValue));
                    }
                }
            }

            if (extent.verticalOffset != null) {
                if (entry.getAxisMode() == 96 || entry.getAxisMode() == 113) {
                    if (layout.getHeight() > 0) {
                        // The vertical base adds both top and bottom margins to the height,
                        // whereas the horizontal base adds the X inset.
                        int target = layout.getHeight()
                            + extent.getMarginTop(false, pv)
                            + extent.getMarginBottom(false, pv)
                            - entry.getTarget().getOrigin().getY();
                        len lenValue = new len(
                            pv,
                            10,
                            target);
                        entry.setY(extent.verticalOffset.evaluate(lenValue));
                    }
                }
            }
        }

        layout.set(Trait.POSITION, entry);
    }

    /**
     * offset1 and offset2 are the outer width and height; content sizes subtract the border width
     * and inset on each axis. Zero results are not stored, but negative ones are. Example: offset1
     * 100 with X border width 4 and X inset 6 stores WIDTH 100 and CONTENT_WIDTH 90.
     */
    public static void emitShortJumps(Area layout, ExtentSpec extent,
                                      int offset1, int offset2, PropertyValue pv) {
        int metric = offset1;
        if (metric != 0) layout.set(Trait.WIDTH, metric);

        metric = offset1 - extent.getBorderWidthX(false) - extent.getInsetX(false, pv);
        if (metric != 0) layout.set(Trait.CONTENT_WIDTH, metric);

        metric = offset2;
        if (metric != 0) layout.set(Trait.HEIGHT, metric);

        metric = offset2 - extent.getBorderWidthY(false) - extent.getInsetY(false, pv);
        if (metric != 0) layout.set(Trait.CONTENT_HEIGHT, metric);
    }

    public static void emitJumpFromOffsets(Area layout, ExtentSpec extent,
                                           BodyLayoutSpec bodyLayout, PropertyValue pv) {
        // The body layout's width and height are evaluated with pv and passed on as the outer
        // sizes.
        emitShortJumps(
            layout,
            extent,
            bodyLayout.width.evaluate(pv),
            bodyLayout.height.evaluate(pv),
            pv);
    }

    /**
     * A null range gives 0. Otherwise the result is the base plus value times the positive scale
     * when value is above zero. For zero or negative values the negative scale is used instead,
     * with the product passed through MathHelper.round with 14. Example: base 10, value 2.0,
     * positive scale 3.0 gives 16; value -1.0 with negative scale 4.0 gives 6.
     */
    public static int computeOffset(double value, SpaceRange spec) {
        if (spec == null) return 0;

        int limit = spec.getBase();

        if (value > 0) {
            return limit + MathHelper.round(value * spec.getPositiveScale(), 14);
        }
        return limit + MathHelper.round(value * spec.getNegativeScale(), 14);
    }

    /**
     * Both traits are computed from offset1, each against its own range; a null range or a zero
     * result leaves that trait unset.
     */
    public static void emitThrowWhile(Area layout, double offset1, SpaceRange spec1, SpaceRange spec2) {
        emitOffsetOp(layout, Trait.FIRST_OFFSET, spec1, offset1);
        emitOffsetOp(layout, Trait.SECOND_OFFSET, spec2, offset1);
    }

    private static void emitOffsetOp(Area layout, int opcode, SpaceRange spec, double offset) {
        int metric = computeOffset(offset, spec);
        // Zero results, including those from a null range, are not stored.
        if (metric != 0) layout.set(opcode, metric);
    }

    public static void emitNoop(Area layout, int field1, int field2) {
    }

    /**
     * field is used without a null check, so a null font throws.
     */
    public static void emitFieldRefs(Area layout, Font field) {
        // Both are always written, the size even when zero.
        layout.set(Trait.FONT, field.getFontKey());
        layout.set(Trait.FONT_SIZE, field.getFontSize());
    }

    /**
     * A null fill spec sets nothing. Each present primary, secondary or tertiary part writes an
     * enabled flag and its ARGB color; the marker writes only a flag. Absent parts leave their
     * traits unset rather than false.
     */
    public static void emitAttributes(Area layout, FillSpec props) {
        if (props != null) {
            if (props.hasPrimary()) {
                layout.set(Trait.PRIMARY_ENABLED, true);
                layout.set(Trait.PRIMARY_COLOR, props.getPrimaryColor().toArgb());
            }

            if (props.hasSecondary()) {
                layout.set(Trait.SECONDARY_ENABLED, true);
                layout.set(Trait.SECONDARY_COLOR, props.getSecondaryColor().toArgb());
            }

            if (props.hasTertiary()) {
                layout.set(Trait.TERTIARY_ENABLED, true);
                layout.set(Trait.TERTIARY_COLOR, props.getTertiaryColor().toArgb());
            }

            if (props.hasMarker()) {
                layout.set(Trait.MARKER, true);
            }
        }
    }

    public static void emitSwitchBlock(Area layout, StructureTreeElement switchValue) {
        // A null element leaves the payload trait unset.
        if (switchValue != null) layout.set(Trait.PAYLOAD, switchValue);
    }

    public static void emitTextDecoration(Area layout, int decoration) {
        // The lines are a mask of Trait.UNDERLINE, OVERLINE and LINE_THROUGH; none sets nothing.
        if (decoration != 0) layout.set(Trait.TEXT_DECORATION, decoration);
    }

    public static void emitTryName(Area layout, String name) {
        // A null or empty name is not stored.
        if (name != null && name.length() > 0) layout.set(Trait.NAME, name);
    }

    /**
     * Forwards unchanged to emitTryName, as the other short-named methods below forward to their
     * named counterparts.
     */
    public static void do__20(Area layout, String name) {
        emitTryName(layout, name);
    }

    public static void do__5(Area layout, ExtentSpec extent, boolean skipFirst, boolean skipSecond,
                             boolean skipThird, boolean skipFourth, PropertyValue pv) {
        emitSkippableLabels(layout, extent, skipFirst, skipSecond, skipThird, skipFourth, pv);
    }

    public static void if__2(Area layout, ExtentSpec extent, boolean flag1, boolean flag2,
                             boolean flag3, boolean flag4, PropertyValue pv) {
        emitClassFlags(layout, extent, flag1, flag2, flag3, flag4, pv);
    }

    public static void if__3(Area layout, ExtentSpec extent, PropertyValue pv) {
        emitInstructionAtOffset(layout, extent, pv);
    }

    public static void emitPackageName(Area layout, LengthSpec name) {
        // A null length leaves the first length trait unset.
        if (name != null) layout.set(Trait.FIRST_LENGTH, name);
    }

    public static void emitContinue(Area layout, Modifier modifier) {
        // Stores the modifier's code unless the modifier is null or its code is 95; any other
        // code, 149 included, is written.
        if (modifier != null && modifier.getCode() != 95) {
            layout.set(Trait.MODIFIER, modifier.getCode());
        }
    }

    public static void emitStrictfp(Area layout, LengthSpec name) {
        // A null length leaves the second length trait unset.
        if (name != null) layout.set(Trait.SECOND_LENGTH, name);
    }

    public static void emitVolatile(Area layout, int value) {
        // Written without a check, zero included, as is the level below.
        layout.set(Trait.SEQUENCE_NUMBER, value);
    }

    public static void emitInterface(Area layout, int metric) {
        layout.set(Trait.LEVEL, metric);
    }

    public static void emitProtected(Area layout, Modifier modifier) {
        // Only code 149 is stored, and the constant is written rather than the modifier; any other
        // code or null sets nothing.
        if (modifier != null && modifier.getCode() == 149) {
            layout.set(Trait.LEADING_MODIFIER, 149);
        }
    }

    public static void emitTransient(Area layout, Modifier modifier) {
        // Same rule as emitProtected, applied to the trailing trait.
        if (modifier != null && modifier.getCode() == 149) {
            layout.set(Trait.TRAILING_MODIFIER, 149);
        }
    }

    public static void emitAbstract(Area layout, ExtentSpec extent, boolean inSwitch, boolean inLoop, PropertyValue pv) {
        // Forwards to emitJumpOps with the same flags.
        emitJumpOps(layout, extent, inSwitch, inLoop, pv);
    }

    public static void do__17(Area layout, Font font) {
        emitFieldRefs(layout, font);
    }

    public static void do__19(Area layout, StructureTreeElement element) {
        emitSwitchBlock(layout, element);
    }

    public static void do__18(Area layout, int decoration) {
        emitTextDecoration(layout, decoration);
    }

    /**
     * Overload of the padding-and-border emitAbstract; a nonzero mask is wrapped in a new Mask,
     * and zero sets nothing.
     */
    public static void emitAbstract(Area layout, int mask) {
        if (mask != 0) layout.set(Trait.MASK, new Mask(mask));
    }
}
