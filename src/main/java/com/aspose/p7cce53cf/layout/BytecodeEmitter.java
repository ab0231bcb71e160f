package com.aspose.p7cce53cf.layout;

import com.aspose.engine.common.PropertyBag;
import com.aspose.engine.common.PropertyIds;
import com.aspose.engine.data.Payload;
import com.aspose.engine.geometry.SizeSpec;
import com.aspose.engine.graphics.BorderLine;
import com.aspose.engine.graphics.Mask;
import com.aspose.engine.graphics.ScaleSpec;
import com.aspose.engine.graphics.SeparatorLine;
import com.aspose.engine.model.values.BodyLayoutSpec;
import com.aspose.engine.model.values.ExtentSpec;
import com.aspose.engine.model.values.FillSpec;
import com.aspose.engine.model.values.Modifier;
import com.aspose.engine.model.values.SeparatorSpec;
import com.aspose.engine.values.LengthSpec;
import com.aspose.engine.values.PropertyValue;
import com.aspose.engine.values.len;
import com.aspose.slides.ms.system.MathHelper;

/** Copies the layout settings of a frame (paddings, borders, position, sizes) into a {@link PropertyBag}. */
public class BytecodeEmitter {

    private BytecodeEmitter() {
    }

    public static void emitJumpOps(PropertyBag layout, ExtentSpec extent, boolean inSwitch, boolean inLoop,
                                   PropertyValue pv) {
        // Indexes 0 to 3 map to left, right, top and bottom here. Only top and bottom take a
        // context flag; left and right always pass false.
        int offset = extent.getPadding(2, inSwitch, pv);
        // Only a positive padding is stored. Zero and negative values leave the key unset, unlike
        // emitClassFlags, which also stores negatives.
        if (offset > 0) layout.set(PropertyIds.PADDING_TOP, offset);

        offset = extent.getPadding(3, inLoop, pv);
        if (offset > 0) layout.set(PropertyIds.PADDING_BOTTOM, offset);

        offset = extent.getPadding(0, false, pv);
        if (offset > 0) layout.set(PropertyIds.PADDING_LEFT, offset);

        offset = extent.getPadding(1, false, pv);
        if (offset > 0) layout.set(PropertyIds.PADDING_RIGHT, offset);

        emitJumpOp(layout, extent, inSwitch, 2,
                BorderLine.KIND_DEFAULT, PropertyIds.BORDER_TOP);
        emitJumpOp(layout, extent, inLoop, 3,
                BorderLine.KIND_DEFAULT, PropertyIds.BORDER_BOTTOM);
        emitJumpOp(layout, extent, false, 0,
                BorderLine.KIND_DEFAULT, PropertyIds.BORDER_LEFT);
        emitJumpOp(layout, extent, false, 1,
                BorderLine.KIND_DEFAULT, PropertyIds.BORDER_RIGHT);
    }

    /**
     * Emits a border only when its width is positive. A side with a pattern but zero width is
     * dropped, whereas createOperand keeps it.
     */
    private static void emitJumpOp(PropertyBag layout, ExtentSpec extent, boolean inContext,
                                   int index, int kind, int opcode) {
        int value = extent.getBorderWidth(index, inContext);
        if (value > 0) {
            BorderLine op = new BorderLine(
                extent.getBorderStyle(index),
                value,
                extent.getBorderColor(index).toArgb(),
                kind,
                extent.getBorderPattern(index));
            layout.set(opcode, op);
        }
    }

    public static void emitLabelOps(PropertyBag layout, ExtentSpec extent, PropertyValue pv) {
        // Borders go in first; the paddings follow through emitDefaultLabels with every context
        // flag false.
        BorderLine op = createOperand(extent, 0);
        if (op != null) layout.set(PropertyIds.BORDER_LEFT, op);

        op = createOperand(extent, 1);
        if (op != null) layout.set(PropertyIds.BORDER_RIGHT, op);

        op = createOperand(extent, 2);
        if (op != null) layout.set(PropertyIds.BORDER_TOP, op);

        op = createOperand(extent, 3);
        if (op != null) layout.set(PropertyIds.BORDER_BOTTOM, op);

        emitDefaultLabels(layout, extent, pv);
    }

    /** Sets the four border lines, leaving out each side whose skip flag is set. */
    public static void emitSkippableLabels(PropertyBag layout, ExtentSpec extent,
                                           boolean skipFirst, boolean skipSecond,
                                           boolean skipThird, boolean skipFourth,
                                           PropertyValue pv) {
        BorderLine op = createOperand(extent, 0);
        if (op != null && !skipFirst) layout.set(PropertyIds.BORDER_LEFT, op);

        op = createOperand(extent, 1);
        if (op != null && !skipSecond) layout.set(PropertyIds.BORDER_RIGHT, op);

        op = createOperand(extent, 2);
        if (op != null && !skipThird) layout.set(PropertyIds.BORDER_TOP, op);

        op = createOperand(extent, 3);
        if (op != null && !skipFourth) layout.set(PropertyIds.BORDER_BOTTOM, op);
    }

    /**
     * The separator is written only for a positive width, so zero or negative widths leave it
     * unset.
     */
    public static void emitPrivateField(PropertyBag layout, SeparatorSpec priv, PropertyValue pv) {
        if (priv.getWidth() > 0) {
            SeparatorLine separator = new SeparatorLine(
                priv.getStyle(),
                priv.getWidth(),
                priv.getColor().toArgb());
            layout.set(PropertyIds.SEPARATOR, separator);
        }
    }

    /**
     * isSequential needs at least four entries, one per side in left, right, top, bottom order. A
     * shorter array throws before all sides are set.
     */
    public static void emitVariantOps(PropertyBag layout,
                                      ExtentSpec.Side first, ExtentSpec.Side second,
                                      ExtentSpec.Side third, ExtentSpec.Side fourth,
                                      boolean[] isSequential) {
        BorderLine op = createOperandFor(first, isSequential[0]);
        if (op != null) layout.set(PropertyIds.BORDER_LEFT, op);

        op = createOperandFor(second, isSequential[1]);
        if (op != null) layout.set(PropertyIds.BORDER_RIGHT, op);

        op = createOperandFor(third, isSequential[2]);
        if (op != null) layout.set(PropertyIds.BORDER_TOP, op);

        op = createOperandFor(fourth, isSequential[3]);
        if (op != null) layout.set(PropertyIds.BORDER_BOTTOM, op);
    }

    private static void emitDefaultLabels(PropertyBag layout, ExtentSpec extent, PropertyValue pv) {
        emitClassFlags(layout, extent, false, false, false, false, pv);
    }

    /**
     * Any nonzero padding is stored, negative ones included. flag1 to flag4 go to left, right, top
     * and bottom in that order.
     */
    public static void emitClassFlags(PropertyBag layout, ExtentSpec extent,
                                      boolean flag1, boolean flag2,
                                      boolean flag3, boolean flag4,
                                      PropertyValue pv) {
        int metric = extent.getPadding(0, flag1, pv);
        if (metric != 0) layout.set(PropertyIds.PADDING_LEFT, metric);

        metric = extent.getPadding(1, flag2, pv);
        if (metric != 0) layout.set(PropertyIds.PADDING_RIGHT, metric);

        metric = extent.getPadding(2, flag3, pv);
        if (metric != 0) layout.set(PropertyIds.PADDING_TOP, metric);

        metric = extent.getPadding(3, flag4, pv);
        if (metric != 0) layout.set(PropertyIds.PADDING_BOTTOM, metric);
    }

    private static BorderLine createOperand(ExtentSpec extent, int index) {
        int value = extent.getBorderWidth(index, false);
        // A side is left out only when it has neither width nor pattern. A zero-width side with a
        // pattern still yields a line of width 0.
        if (value == 0 && extent.getBorderPattern(index) == null) {
            return null;
        }
        return new BorderLine(
            extent.getBorderStyle(index),
            value,
            extent.getBorderColor(index).toArgb(),
            BorderLine.KIND_DEFAULT,
            extent.getBorderPattern(index));
    }

    /**
     * Only the width decides here, and the pattern is ignored for that test. The flag picks the
     * merged kind over the single kind.
     */
    private static BorderLine createOperandFor(ExtentSpec.Side variant, boolean includeOffset) {
        int value = variant.getWidth();
        if (value != 0) {
            return new BorderLine(
                variant.getStyle(),
                value,
                variant.getColor().toArgb(),
                includeOffset ? BorderLine.KIND_MERGED : BorderLine.KIND_SINGLE,
                variant.pattern);
        }
        return null;
    }

    public static void emitInstruction(PropertyBag layout, ExtentSpec extent, PropertyValue pv,
                                       int sourceOffset1, int sourceOffset2,
                                       int targetOffset1, int targetOffset2) {
        // An unpositioned extent leaves POSITION untouched, not even cleared.
        if (!extent.isPositioned()) return;

        PropertyIds.Position entry = new PropertyIds.Position();
        entry.setColor(extent.color.toArgb());
        entry.mode = extent.mode;

        entry.setAnchor(extent.getAnchor());
        if (extent.getTarget() != null) {
            entry.setReference(extent.reference);

            entry.setTarget(extent.getTarget());
            entry.setTargetKind(extent.targetKind);

            if (extent.horizontalOffset != null) {
                // Axis mode 96 lets both offsets apply. 114 allows only the horizontal one and 113
                // only the vertical one.
                if (entry.getAxisMode() == 96 || entry.getAxisMode() == 114) {
                    // The offset is evaluated only once the bag has a positive width. Otherwise X
                    // keeps its default.
                    if (layout.getWidth() > 0) {
                        // The length is measured from the target's origin. With targetOffset1 =
                        // 500 and origin x = 200 it is 300; if that evaluates to 120 and
                        // sourceOffset1 = 50, X becomes 170.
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
                        len lenValue = new len(
                            pv,
                            10,
                            targetOffset2 - entry.getTarget().getOrigin().getY());
                        entry.setY(sourceOffset2 + extent.verticalOffset.evaluate(lenValue));
                    }
                }
            }
        }

        layout.set(PropertyIds.POSITION, entry);
    }

    public static void emitInstructionAtOffset(PropertyBag layout, ExtentSpec extent, PropertyValue pv) {
        if (!extent.isPositioned()) return;

        PropertyIds.Position entry = new PropertyIds.Position();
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
                        // The reference length is the bag's width plus both insets, less the
                        // target's x origin. Width 400, insets 10 and 10 and origin 20 give 400.
                        // No source offset is added afterwards.
                        int target = layout.getWidth()
                            + extent.getInsetX(false, pv)
                            + extent.getInsetY(false, pv)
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
                        // Same pattern vertically, using the top and bottom margins. Height 300,
                        // margins 5 and 5 and origin 10 give 300.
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

        layout.set(PropertyIds.POSITION, entry);
    }

    public static void emitShortJumps(PropertyBag layout, ExtentSpec extent,
                                      int offset1, int offset2, PropertyValue pv) {
        int metric = offset1;
        if (metric != 0) layout.set(PropertyIds.WIDTH, metric);

        // Content width is the outer width minus borders and inset. 200 - 4 - 16 = 180 is stored,
        // a negative result is stored too, and exactly zero is skipped.
        metric = offset1 - extent.getBorderWidthX(false) - extent.getInsetX(false, pv);
        if (metric != 0) layout.set(PropertyIds.CONTENT_WIDTH, metric);

        metric = offset2;
        if (metric != 0) layout.set(PropertyIds.HEIGHT, metric);

        metric = offset2 - extent.getBorderWidthY(false) - extent.getInsetY(false, pv);
        if (metric != 0) layout.set(PropertyIds.CONTENT_HEIGHT, metric);
    }

    public static void emitJumpFromOffsets(PropertyBag layout, ExtentSpec extent,
                                           BodyLayoutSpec bodyLayout, PropertyValue pv) {
        emitShortJumps(
            layout,
            extent,
            bodyLayout.width.evaluate(pv),
            bodyLayout.height.evaluate(pv),
            pv);
    }

    public static int computeOffset(double value, ScaleSpec spec) {
        // A missing spec yields 0, which emitOffsetOp treats as "leave unset".
        if (spec == null) return 0;

        int limit = spec.getBase();

        // Positive values use the positive scale. Zero and negatives take the negative scale; for
        // zero the product is 0 and the result is the base. Base 100, value 2.5 and positive scale
        // 4 give 110.
        if (value > 0) {
            return limit + MathHelper.round(value * spec.getPositiveScale(), 14);
        }
        return limit + MathHelper.round(value * spec.getNegativeScale(), 14);
    }

    public static void emitThrowWhile(PropertyBag layout, double offset1, ScaleSpec spec1, ScaleSpec spec2) {
        emitOffsetOp(layout, PropertyIds.FIRST_OFFSET, spec1, offset1);
        emitOffsetOp(layout, PropertyIds.SECOND_OFFSET, spec2, offset1);
    }

    /**
     * A zero result is never stored, so a value that lands exactly on 0 is indistinguishable from
     * a missing spec.
     */
    private static void emitOffsetOp(PropertyBag layout, int opcode, ScaleSpec spec, double offset) {
        int metric = computeOffset(offset, spec);
        if (metric != 0) layout.set(opcode, metric);
    }

    public static void emitNoop(PropertyBag layout, int field1, int field2) {
    }

    public static void emitFieldRefs(PropertyBag layout, SizeSpec field) {
        // Both sizes are always written, even when zero.
        layout.set(PropertyIds.SIZE_WIDTH, field.getWidth());
        layout.set(PropertyIds.SIZE_HEIGHT, field.getHeight());
    }

    public static void emitAttributes(PropertyBag layout, FillSpec props) {
        // A null spec sets nothing. The flags are only ever set to true and are never cleared to
        // false.
        if (props != null) {
            if (props.hasPrimary()) {
                layout.set(PropertyIds.PRIMARY_ENABLED, true);
                layout.set(PropertyIds.PRIMARY_COLOR, props.getPrimaryColor().toArgb());
            }

            if (props.hasSecondary()) {
                layout.set(PropertyIds.SECONDARY_ENABLED, true);
                layout.set(PropertyIds.SECONDARY_COLOR, props.getSecondaryColor().toArgb());
            }

            if (props.hasTertiary()) {
                layout.set(PropertyIds.TERTIARY_ENABLED, true);
                layout.set(PropertyIds.TERTIARY_COLOR, props.getTertiaryColor().toArgb());
            }

            if (props.hasMarker()) {
                layout.set(PropertyIds.MARKER, true);
            }
        }
    }

    public static void emitSwitchBlock(PropertyBag layout, Payload switchValue) {
        if (switchValue != null) layout.set(PropertyIds.PAYLOAD, switchValue);
    }

    public static void emitTryName(PropertyBag layout, String name) {
        // A null or empty name leaves NAME unset.
        if (name != null && name.length() > 0) layout.set(PropertyIds.NAME, name);
    }

    public static void emitPackageName(PropertyBag layout, LengthSpec name) {
        if (name != null) layout.set(PropertyIds.FIRST_LENGTH, name);
    }

    public static void emitContinue(PropertyBag layout, Modifier modifier) {
        // A null modifier or code 95 leaves MODIFIER unset; every other code is stored as is.
        if (modifier != null && modifier.getCode() != 95) {
            layout.set(PropertyIds.MODIFIER, modifier.getCode());
        }
    }

    public static void emitStrictfp(PropertyBag layout, LengthSpec name) {
        if (name != null) layout.set(PropertyIds.SECOND_LENGTH, name);
    }

    public static void emitVolatile(PropertyBag layout, int value) {
        // Stored unconditionally, zero included.
        layout.set(PropertyIds.SEQUENCE_NUMBER, value);
    }

    public static void emitInterface(PropertyBag layout, int metric) {
        layout.set(PropertyIds.LEVEL, metric);
    }

    public static void emitProtected(PropertyBag layout, Modifier modifier) {
        // Only code 149 is recorded, and it is written as the constant rather than read back.
        // emitTransient follows the same rule for the trailing key.
        if (modifier != null && modifier.getCode() == 149) {
            layout.set(PropertyIds.LEADING_MODIFIER, 149);
        }
    }

    public static void emitTransient(PropertyBag layout, Modifier modifier) {
        if (modifier != null && modifier.getCode() == 149) {
            layout.set(PropertyIds.TRAILING_MODIFIER, 149);
        }
    }

    public static void emitAbstract(PropertyBag layout, int mask) {
        // A zero mask leaves MASK unset, and any nonzero value is wrapped in a new Mask.
        if (mask != 0) layout.set(PropertyIds.MASK, new Mask(mask));
    }
}
