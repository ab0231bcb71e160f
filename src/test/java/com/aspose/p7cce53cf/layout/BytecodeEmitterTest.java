/*
 * Checks the static BytecodeEmitter helpers that copy a table cell's resolved extent properties
 * onto an Area as traits. cell() binds a table, a row and a cell with the given attribute pairs
 * and returns the cell, whose ExtentSpec feeds the helpers. The tests cover padding, borders,
 * sizes, font and name, which sides are skipped or collapsed, background image placement,
 * stretched spaces, and traits written only for certain values. Lengths come out in thousandths of
 * a point, so 4pt is 4000.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.engine.model.values.FillSpec;
import com.aspose.engine.model.values.Modifier;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.table.TableCell;
import com.aspose.fo.table.TableRow;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.Trait;
import com.aspose.fop.traits.BorderProps;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.fop.fonts.Font;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import static com.aspose.fo.table.TableFixture.bind;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BytecodeEmitterTest {
    /**
     * bind runs innermost first, so the table is bound, then the row, then the cell; only the cell
     * receives the attribute pairs.
     */
    private static TableCell cell(String... attributes) {
        OutlineWriter table = new OutlineWriter(new FoSession());
        TableRow body = new TableRow(table);
        TableCell cell = new TableCell(body);
        bind(cell, bind(body, bind(table, null)), attributes);
        return cell;
    }

    @Test
    void copiesPaddingBordersSizesFontAndIdIntoTheArea() {
        TableCell cell = cell("padding-start", "4pt", "padding-after", "1pt", "border-before-style", "solid",
            "border-before-width", "2pt", "border-before-color", "#ff0000", "border-end-style", "solid",
            "border-end-width", "0pt");
        ExtentSpec spec = cell.getExtentSpec();
        Area area = new Area();

        // Together these four calls fill in borders and padding, width and content size, font, and
        // name.
        BytecodeEmitter.emitLabelOps(area, spec, null);
        BytecodeEmitter.emitShortJumps(area, spec, 200000, 0, null);
        BytecodeEmitter.emitFieldRefs(area, new Font("F1", null, 12000, 0));
        BytecodeEmitter.emitTryName(area, "cell-1");

        // The before side maps to the top trait: solid 2pt red gives width 2000, ARGB colour
        // 0xFFFF0000 and the default kind.
        BorderProps before = (BorderProps) area.getTrait(Trait.BORDER_TOP);
        assertEquals(2000, before.getWidth());
        assertEquals(0xFFFF0000, before.getColor());
        assertEquals(BorderProps.KIND_DEFAULT, before.getKind());
        // The end border is 0pt wide, so no right border trait is written.
        assertFalse(area.hasTrait(Trait.BORDER_RIGHT));
        assertEquals(4000, area.getTrait(Trait.PADDING_LEFT));
        assertEquals(1000, area.getTrait(Trait.PADDING_BOTTOM));
        // After padding maps to bottom, and the before side declares no padding, so no top padding
        // trait exists.
        assertFalse(area.hasTrait(Trait.PADDING_TOP));
        assertEquals(200000, area.getTrait(Trait.WIDTH));
        // The content width is the given 200000 minus the 4000 start padding, since no end padding
        // is set: 196000.
        assertEquals(196000, area.getTrait(Trait.CONTENT_WIDTH));
        assertFalse(area.hasTrait(Trait.HEIGHT));
        // With no height there is no HEIGHT trait, and the content height is minus the vertical
        // padding and border: -(1000 after padding + 2000 before border) = -3000.
        assertEquals(-3000, area.getTrait(Trait.CONTENT_HEIGHT));
        assertEquals("F1", area.getTrait(Trait.FONT));
        assertEquals(12000, area.getTrait(Trait.FONT_SIZE));
        assertEquals("cell-1", area.getTrait(Trait.NAME));
    }

    @Test
    void sidesAreSkippedOrDiscardedAsTheCallerSays() {
        // The negative start padding is kept as it is, not clamped to zero.
        ExtentSpec spec = cell("padding-before", "3pt", "padding-start", "-2pt", "border-start-style", "solid",
            "border-start-width", "1pt", "border-after-style", "solid", "border-after-width", "1pt").getExtentSpec();
        Area skipped = new Area();
        Area inline = new Area();
        Area collapsed = new Area();

        // With these flags the after border is left out, while the start border and the -2pt start
        // padding stay.
        BytecodeEmitter.emitSkippableLabels(skipped, spec, false, true, false, false, null);
        BytecodeEmitter.emitClassFlags(skipped, spec, false, false, false, false, null);
        // This call drops the start padding but keeps the before padding and the 1pt start border.
        BytecodeEmitter.emitJumpOps(inline, spec, false, false, null);
        // Per-side flags decide the border kind: the after border comes out merged, the start
        // border single, and the before side, which has no border, writes nothing.
        BytecodeEmitter.emitVariantOps(collapsed, spec.getSide(0), spec.getSide(1), spec.getSide(2), spec.getSide(3),
            new boolean[] {true, true, false, false});

        assertFalse(skipped.hasTrait(Trait.BORDER_BOTTOM));
        assertTrue(skipped.hasTrait(Trait.BORDER_LEFT));
        assertEquals(-2000, skipped.getTrait(Trait.PADDING_LEFT));
        assertFalse(inline.hasTrait(Trait.PADDING_LEFT));
        assertEquals(3000, inline.getTrait(Trait.PADDING_TOP));
        assertEquals(1000, ((BorderProps) inline.getTrait(Trait.BORDER_LEFT)).getWidth());
        assertEquals(BorderProps.KIND_MERGED, ((BorderProps) collapsed.getTrait(Trait.BORDER_BOTTOM)).getKind());
        assertEquals(BorderProps.KIND_SINGLE, ((BorderProps) collapsed.getTrait(Trait.BORDER_LEFT)).getKind());
        assertFalse(collapsed.hasTrait(Trait.BORDER_TOP));
    }

    @Test
    void backgroundImageIsPlacedOnTheAxesItDoesNotRepeatAlong(@TempDir Path dir) throws Exception {
        File png = dir.resolve("bg.png").toFile();
        // The image is 10 by 20 pixels, and its width is placed as 10pt.
        ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        String image = "url('" + png.toURI() + "')";
        ExtentSpec placed = cell("background-image", image, "background-repeat", "no-repeat",
            "background-position-horizontal", "50%", "background-position-vertical", "5pt",
            "padding-start", "4pt", "padding-end", "6pt").getExtentSpec();
        ExtentSpec repeatedX = cell("background-image", image, "background-repeat", "repeat-x",
            "background-position-horizontal", "50%", "background-color", "#00ff00").getExtentSpec();
        Area area = new Area();
        area.setWidth(100000);
        area.setHeight(80000);
        Area other = new Area();
        other.setWidth(100000);
        Area bare = new Area();

        // At 50% the image sits halfway across the width plus start and end padding, less its own
        // width: (100000 + 4000 + 6000 - 10000) / 2 = 50000. The vertical 5pt is used as given.
        BytecodeEmitter.emitInstructionAtOffset(area, placed, null);
        // repeat-x ignores the horizontal position, so x is 0, and the background colour is
        // carried on the same trait.
        BytecodeEmitter.emitInstruction(other, repeatedX, null, 1000, 2000, 100000, 0);
        // Without a background image no position trait is written.
        BytecodeEmitter.emitInstructionAtOffset(bare, cell().getExtentSpec(), null);

        Trait.Position position = (Trait.Position) area.getTrait(Trait.POSITION);
        assertEquals(50000, position.getX());
        assertEquals(5000, position.getY());
        assertTrue(position.getReference().endsWith("bg.png"));
        Trait.Position repeated = (Trait.Position) other.getTrait(Trait.POSITION);
        assertEquals(0, repeated.getX());
        assertEquals(Color.fromArgb(0, 255, 0).toArgb(), repeated.getColor());
        assertFalse(bare.hasTrait(Trait.POSITION));
    }

    @Test
    void theBackgroundIsPlacedAcrossTheStartAndEndPaddingOnly(@TempDir Path dir) throws Exception {
        File png = dir.resolve("bg.png").toFile();
        ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        ExtentSpec spec = cell("background-image", png.toURI().toString(), "background-repeat", "no-repeat",
            "background-position-horizontal", "100%", "padding-before", "30pt", "padding-after", "30pt").getExtentSpec();
        Area area = new Area();
        area.setWidth(100000);

        BytecodeEmitter.emitInstructionAtOffset(area, spec, null);

        // At 100% the image, 10pt wide, ends where the 100pt do: the before and after padding count for nothing.
        assertEquals(90000, ((Trait.Position) area.getTrait(Trait.POSITION)).getX());
    }

    @Test
    void spacesStretchOrShrinkWithTheAdjustment() {
        SpaceRange space = new SpaceRange(1000, 2000, 5000);
        Area area = new Area();

        // The adjustment moves from the middle value toward the maximum by that fraction: 2000 +
        // 0.5 * (5000 - 2000) = 3500.
        BytecodeEmitter.emitThrowWhile(area, 0.5, space, null);

        assertEquals(3500, area.getTrait(Trait.FIRST_OFFSET));
        assertFalse(area.hasTrait(Trait.SECOND_OFFSET));
        // computeOffset gives the minimum at -1 and the middle value at 0, and a null space gives
        // 0.
        assertEquals(1000, BytecodeEmitter.computeOffset(-1, space));
        assertEquals(2000, BytecodeEmitter.computeOffset(0, space));
        assertEquals(0, BytecodeEmitter.computeOffset(1, null));
    }

    @Test
    void decorationAndCodedTraitsAreSetOnlyForTheirValues() {
        Area area = new Area();
        Area none = new Area();

        // Each helper writes its trait only for some values: modifiers 7 and 149 are stored, while
        // 95, 48, the zero values and the empty name leave their traits unset.
        BytecodeEmitter.emitAttributes(area, new FillSpec(Color.fromArgb(0, 0, 255), null, null, true));
        BytecodeEmitter.emitContinue(area, new Modifier(7));
        BytecodeEmitter.emitContinue(none, new Modifier(95));
        BytecodeEmitter.emitProtected(area, new Modifier(149));
        BytecodeEmitter.emitTransient(none, new Modifier(48));
        BytecodeEmitter.emitAbstract(none, 0);
        BytecodeEmitter.emitVolatile(none, 0);
        BytecodeEmitter.emitTryName(none, "");

        assertEquals(true, area.getTrait(Trait.PRIMARY_ENABLED));
        assertFalse(area.hasTrait(Trait.SECONDARY_ENABLED));
        assertEquals(true, area.getTrait(Trait.MARKER));
        assertEquals(7, area.getTrait(Trait.MODIFIER));
        assertEquals(149, area.getTrait(Trait.LEADING_MODIFIER));
        assertEquals(0, none.getTrait(Trait.SEQUENCE_NUMBER));
        assertNull(none.getTrait(Trait.MODIFIER));
        assertFalse(none.hasTrait(Trait.TRAILING_MODIFIER));
        assertFalse(none.hasTrait(Trait.MASK));
        assertFalse(none.hasTrait(Trait.NAME));
    }
}
