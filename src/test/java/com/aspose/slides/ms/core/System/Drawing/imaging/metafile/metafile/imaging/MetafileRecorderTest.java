/*
 * Checks that MetafileRecorder turns drawing calls into metafile records in call order, and that
 * build returns them as a Metafile. Each test starts from the same recorder, whose output always
 * begins with a header, a map mode and a layout record, so the first recorded drawing record sits
 * at index 3. The tests then compare record class names and contents. They also cover
 * current-position tracking for polylines, conversion of quadratic curves to cubic ones, shifting
 * every recorded coordinate with transformAll, and inserting a state record at a given index.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.metafile.imaging;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.Metafile;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontDescriptor;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.DrawStringRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.DrawStringsRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolyBezierShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolylineLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolylineShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.header.HeaderRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.imaging.DrawImageRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.LineToRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.MoveToRecord;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MetafileRecorderTest {
    /**
     * An identity transform without antialiasing or fractional metrics, used when strings are
     * measured to size their glyph rectangles.
     */
    private static final FontRenderContext FRC = new FontRenderContext(null, false, false);

    private static MetafileRecorder recorder() {
        // Every test uses the same bounds and dimensions, so record indices and coordinates can be
        // compared from test to test.
        return new MetafileRecorder(new Rectangle(0, 0, 100, 100), new Dimension(100, 100), new Dimension(96, 96));
    }

    /**
     * Simple class names let the expected record order be written as a list of strings.
     */
    private static List<String> names(Metafile metafile) {
        List<String> names = new ArrayList<String>();
        for (MetafileRecord record : metafile.getRecords()) {
            names.add(record.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    void drawingCallsBuildTheMetafileWithTheirRecords() {
        MetafileRecorder recorder = recorder();
        recorder.addMoveRecord(1, 2);
        recorder.addLineRecord(30, 40);
        // The rectangle becomes a PolylineLongRecord whose fifth point is (5, 5), back at the
        // starting corner.
        recorder.drawRectangle(new Rectangle(5, 5, 10, 10));
        recorder.fillRectangle(new Rectangle(0, 0, 4, 4));
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.lineTo(10, 0);
        path.lineTo(10, 10);
        path.curveTo(12, 12, 14, 14, 16, 10);
        path.closePath();
        // The path is recorded between begin and end path records: a MoveToRecord, one
        // PolylineShortRecord for both straight segments, a PolyBezierShortRecord for the curve,
        // then a CloseFigureRecord.
        recorder.appendPath(path);
        recorder.drawImage(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), new Rectangle(50, 50, 6, 4), new Rectangle(0, 0, 3, 2));
        // A null image adds no record, so the expected list holds only one DrawImageRecord.
        recorder.drawImage(null, new Rectangle(0, 0, 1, 1), new Rectangle(0, 0, 1, 1));
        // addObject returns a handle that selectObject records in a SelectObjectRecord, and the
        // strings drawn after it are recorded after that record.
        int font = recorder.addObject(new FontDescriptor("Dialog", Font.PLAIN, 12));
        recorder.selectObject(font);
        recorder.drawString("Hi", new Point(5, 60), FRC);
        recorder.drawStrings(new String[] {"a", "b"}, new Point[] {new Point(1, 70), new Point(9, 70)}, FRC);
        Metafile metafile = recorder.build();

        assertEquals(List.of("HeaderRecord", "MapModeRecord", "LayoutRecord", "MoveToRecord", "LineToRecord",
                "PolylineLongRecord", "FillRectangleRecord", "BeginPathRecord", "MoveToRecord", "PolylineShortRecord",
                "PolyBezierShortRecord", "CloseFigureRecord", "EndPathRecord", "DrawImageRecord", "SelectObjectRecord",
                "DrawStringRecord", "DrawStringsRecord"), names(metafile));
        MetafileRecord[] records = metafile.getRecords();
        // After a single addObject call, the test expects the header's objectCount to be 2.
        assertEquals(2, ((HeaderRecord) records[0]).objectCount);
        assertEquals(new Point(5, 5), ((PolylineLongRecord) records[5]).getPoints()[4]);
        assertEquals(new Rectangle(50, 50, 6, 4), ((DrawImageRecord) records[13]).getRectangle());
        // The 3 by 2 image is stored at 4 bytes per pixel, so its data is 3 * 2 * 4 = 24 bytes.
        assertEquals(3 * 2 * 4, ((DrawImageRecord) records[13]).getImage().getData().getBitsSize());
        Rectangle glyphs = ((DrawStringRecord) records[15]).getRectangle();
        // With the string placed at (5, 60), the measured glyph box must be non-empty, start at x
        // 5 or later, and end no lower than y 62.
        assertTrue(glyphs.width > 0 && glyphs.x >= 5 && glyphs.y + glyphs.height <= 62);
        DrawStringsRecord strings = (DrawStringsRecord) records[16];
        assertEquals("b", strings.getElements()[1].getText());
        assertEquals(new Point(9, 70), strings.getElements()[1].getLocation());
    }

    @Test
    void polylineBoundsIncludeTheCurrentPositionAndPickTheShortOrLongForm() {
        MetafileRecorder recorder = recorder();
        // The bounds include the current position as well as the points. Starting at (-5, 3) with
        // points (10, 20) and (4, 8) gives x from -5 to 10 and y from 3 to 20, which is
        // Rectangle(-5, 3, 15, 17), and all the values fit the short form.
        recorder.addMoveRecord(-5, 3);
        recorder.polyline(new Point[] {new Point(10, 20), new Point(4, 8)});
        // The current position is now (4, 8), the last point drawn. With (40000, 1) the bounds
        // become Rectangle(4, 1, 39996, 7), and since 40000 is beyond the signed 16-bit range the
        // long form is chosen.
        recorder.polyline(new Point[] {new Point(40000, 1)});
        // An empty point array adds no record, so the total is 3 leading records plus one move and
        // two polylines, 6 in all.
        recorder.polyline(new Point[0]);
        MetafileRecord[] records = recorder.build().getRecords();
        assertEquals(6, records.length);
        assertEquals(new Rectangle(-5, 3, 15, 17), ((PolylineShortRecord) records[4]).getBounds());
        assertEquals(new Rectangle(4, 1, 39996, 7), ((PolylineLongRecord) records[5]).getBounds());
    }

    @Test
    void quadraticCurvesBecomeCubicFromTheCurrentPosition() {
        MetafileRecorder recorder = recorder();
        recorder.addMoveRecord(0, 0);
        // Each control point of the cubic lies two thirds of the way from an end point towards the
        // quadratic control point. From (0, 0) with control (30, 30) and end (60, 0) this gives
        // (20, 20) and (60 - 20, 0 + 20) = (40, 20).
        recorder.polyQuadraticBezier(new Point[] {new Point(30, 30), new Point(60, 0)});
        PolyBezierShortRecord curve = (PolyBezierShortRecord) recorder.build().getRecords()[4];
        assertArrayEquals(new Point[] {new Point(20, 20), new Point(40, 20), new Point(60, 0)}, curve.getPoints());
    }

    @Test
    void transformAllMovesTheRecordedCoordinatesAndStateRecordsGoWhereAsked() {
        MetafileRecorder recorder = recorder();
        // Unlike the addMoveRecord and addLineRecord calls, these records land at indices 3 and 4
        // and then shift to 4 and 5 when a record is inserted at index 1.
        recorder.lineTo(3, 4);
        recorder.moveTo(7, 8);
        // Every recorded point moves by (10, 20): (3, 4) becomes (13, 24) and (7, 8) becomes (17,
        // 28).
        recorder.transformAll(new int[] {10, 20});
        // The first argument is the index where the StateRecord is placed; later records move down
        // by one.
        recorder.insertStateRecord(1, 2);
        MetafileRecord[] records = recorder.build().getRecords();
        assertEquals("StateRecord", records[1].getClass().getSimpleName());
        assertEquals(new Point(13, 24), ((LineToRecord) records[4]).getPoint());
        assertEquals(new Point(17, 28), ((MoveToRecord) records[5]).getPoint());
        // 3 leading records, 2 drawing records and the inserted state record make 6.
        assertEquals(6, recorder.getRecordCount());
    }
}
