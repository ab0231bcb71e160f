/*
 * Checks that a slide's transition settings survive being read from the slide's record into a
 * Slide model and written back from the model. The read and write helpers wrap a Slide, the
 * slide's TextRecord and the document's PersistContext in the contexts SlideTransitionConverter
 * takes. Each test can therefore write a model into a record and read a fresh model out of that
 * same record. Transition sounds live in the document's sound collection and the slide refers to
 * them by id, so the sound tests check both the stored id and the shared collection. One test
 * saves and reopens the whole file, both with this library and with Apache POI's HSLF reader.
 */
package com.aspose.slides;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ppt.PersistContext;
import com.aspose.slides.ppt.PptDocumentReader;
import com.aspose.slides.ppt.PptDocumentReaderTest;
import com.aspose.slides.ppt.PptObject;
import com.aspose.slides.ppt.TextRecord;
import com.aspose.slides.ppt.TransitionData;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFSoundData;

import org.junit.jupiter.api.Test;

class SlideTransitionConverterTest {

    /**
     * Reads into a new Slide, so everything the result holds came from the record's transition
     * data and not from an earlier model.
     */
    private static Slide read(TextRecord record, PersistContext document) {
        Slide slide = new Slide();
        SlideTransitionConverter.readTransition(new SlideContext(slide, new PresentationContext(document), record.getTransition()));
        return slide;
    }

    /**
     * Writes the slide's transition and hidden state into the given record; the tests then read
     * the same record back to see what was kept.
     */
    private static void write(Slide slide, TextRecord record, PersistContext document) {
        SlideTransitionConverter.writeTransition(new WriteContext(slide, record, new ResourceContext(document)));
    }

    @Test
    void readsTheStoredTransitionAndWritesItBack() throws IOException {
        PptDocumentReader reader = new PptDocumentReader(PptDocumentReaderTest.open(PptDocumentReaderTest.presentation()), null);
        PersistContext document = reader.getPersistContext();
        TextRecord record = PptDocumentReaderTest.slides(reader).get(0);
        // A copy of the stored atom's bytes is taken so that the check after the write compares
        // against the bytes as they were before it.
        byte[] stored = record.findChild(PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM).getData().clone();

        Slide slide = read(record, document);
        ISlideShowTransition transition = slide.getSlideShowTransition();
        // These are the values the first slide of the test presentation holds; this type yields a
        // side-direction holder, and its direction comes back as 3.
        assertEquals(20, transition.getType());
        assertEquals(3, ((SideDirectionTransition) transition.getValue()).getDirection());
        assertEquals(2, transition.getSpeed());
        assertEquals(3000, transition.getAdvanceAfterTime());
        assertTrue(transition.getAdvanceOnClick());
        assertNull(transition.getSound());
        assertEquals(-1, transition.getSoundMode());
        assertFalse(slide.getHidden());

        // Writing the unchanged model marks the record changed, yet it must reproduce the stored
        // atom byte for byte.
        write(slide, record, document);
        assertTrue(record.isChanged());
        assertArrayEquals(stored, record.findChild(PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM).getData());
    }

    @Test
    void soundAndHiddenStateRoundTripAndAreCleared() throws IOException {
        PptDocumentReader reader = new PptDocumentReader(PptDocumentReaderTest.open(PptDocumentReaderTest.presentation()), null);
        PersistContext document = reader.getPersistContext();
        // The second slide starts without a slide show info atom.
        TextRecord record = PptDocumentReaderTest.slides(reader).get(1);
        assertNull(record.findChild(PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM));

        Slide plain = new Slide();
        // A slide with only default settings writes nothing, so the atom stays absent.
        write(plain, record, document);
        assertNull(record.findChild(PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM));

        Slide slide = new Slide();
        slide.setHidden(true);
        slide.getSlideShowTransition().setType(19);
        slide.getSlideShowTransition().setSound(new Audio(new byte[] { 1, 2, 3 }));
        slide.getSlideShowTransition().setSoundMode(0);
        // The hidden flag, a type, a sound and sound mode 0 force both an atom and a sound entry
        // to be written.
        write(slide, record, document);

        Slide back = read(record, document);
        assertTrue(back.getHidden());
        assertArrayEquals(new byte[] { 1, 2, 3 }, back.getSlideShowTransition().getSound().getBinaryData());
        assertEquals(0, back.getSlideShowTransition().getSoundMode());
        // The sound gets id 1, the first entry of the sound collection. Type 19 reads back as a
        // wheel with 4 spokes, although no spoke count was set.
        assertEquals(1, ((SlideShowTransition) back.getSlideShowTransition()).getSoundReference().getId());
        assertEquals(4, ((WheelTransition) back.getSlideShowTransition().getValue()).getSpokes());

        slide.setHidden(false);
        write(slide, record, document);
        assertFalse(read(record, document).getHidden());
        // Adding the same bytes again returns id 1, the id the earlier writes gave them.
        assertEquals(1, document.getContainer().getSounds().addSound(new byte[] { 1, 2, 3 }));

        // The stored sound id becomes 7, which no sound in the collection has, so reading yields
        // no sound rather than failing.
        TransitionData missing = record.getTransition();
        missing.setSoundId(7);
        missing.commit();
        assertNull(read(record, document).getSlideShowTransition().getSound());
    }

    @Test
    void aSavedTransitionSoundIsReadBackByTheLibraryAndByHslf() throws IOException {
        PptDocumentReader reader = new PptDocumentReader(PptDocumentReaderTest.open(PptDocumentReaderTest.presentation()), null);
        TextRecord record = PptDocumentReaderTest.slides(reader).get(0);
        TransitionData missing = record.getTransition();
        // Here the id points at 1 while the document has no sound collection at all, so reading
        // again yields no sound.
        missing.setSoundId(1);
        missing.commit();
        assertNull(read(record, reader.getPersistContext()).getSlideShowTransition().getSound());
        assertNull(reader.getPersistContext().getContainer().findChild(PptObject.SOUND_COLLECTION));

        Slide slide = new Slide();
        slide.getSlideShowTransition().setType(19);
        slide.getSlideShowTransition().setSound(new Audio(new byte[] { 4, 5, 6 }));
        // Writing a sound creates the sound collection. The whole document is then saved and
        // opened twice, once by this library and once by HSLF.
        write(slide, record, reader.getPersistContext());
        MemoryStream saved = new MemoryStream();
        reader.writeTo(saved);

        PptDocumentReader again = new PptDocumentReader(PptDocumentReaderTest.open(saved.toArray()), null);
        Slide back = read(PptDocumentReaderTest.slides(again).get(0), again.getPersistContext());
        assertArrayEquals(new byte[] { 4, 5, 6 }, back.getSlideShowTransition().getSound().getBinaryData());

        try (HSLFSlideShow show = new HSLFSlideShow(new ByteArrayInputStream(saved.toArray()))) {
            HSLFSoundData[] sounds = show.getSoundData();
            assertEquals(1, sounds.length);
            assertArrayEquals(new byte[] { 4, 5, 6 }, sounds[0].getData());
            // The record found by that type number is read as an SSSlideInfoAtom, and its sound
            // reference must be 1, the id the writer gave.
            SSSlideInfoAtom info = (SSSlideInfoAtom) show.getSlides().get(0).getSlideRecord().findFirstOfType(1017);
            assertEquals(1, info.getSoundIdRef());
        }
    }

    @Test
    void everyTypeAndDirectionSurvivesWriteAndRead() throws IOException {
        PptDocumentReader reader = new PptDocumentReader(PptDocumentReaderTest.open(PptDocumentReaderTest.presentation()), null);
        PersistContext document = reader.getPersistContext();
        TextRecord record = PptDocumentReaderTest.slides(reader).get(1);
        // Types 1 to 21, eight direction values and three speeds make 504 round trips through the
        // same record, each one overwriting the one before.
        for (int type = 1; type <= 21; type++) {
            for (int direction = 0; direction < 8; direction++) {
                for (int speed = 0; speed < 3; speed++) {
                    Slide slide = new Slide();
                    ISlideShowTransition transition = slide.getSlideShowTransition();
                    transition.setType(type);
                    transition.setSpeed(speed);
                    Object value = transition.getValue();
                    // The expected description is taken before the write, after setDirection has
                    // fitted the direction into the holder's range.
                    String expected = setDirection(value, direction);
                    write(slide, record, document);

                    ISlideShowTransition back = read(record, document).getSlideShowTransition();
                    String where = "type " + type + " direction " + direction;
                    assertEquals(type, back.getType(), where);
                    assertEquals(speed, back.getSpeed(), where);
                    // Holders are compared through their descriptions, so two distinct holder
                    // objects with the same settings count as equal.
                    assertEquals(expected, describe(back.getValue()), where);
                }
            }
        }
    }

    // sets a direction the holder accepts and returns its description
    private static String setDirection(Object value, int direction) {
        // Direction values 0 to 7 are folded into each holder's range. For example, direction 6
        // gives orientation 0, side 2, wheel spokes from index 6 % 5 = 1 (that is, 2) and split
        // orientation 6 / 2 % 2 = 1 with direction 0. A value of no listed kind is left unchanged.
        if (value instanceof OrientationTransition) {
            ((OrientationTransition) value).setDirection((byte) (direction % 2));
        } else if (value instanceof SideDirectionTransition) {
            ((SideDirectionTransition) value).setDirection(direction % 4);
        } else if (value instanceof InOutTransition) {
            ((InOutTransition) value).setDirection(direction % 2);
        } else if (value instanceof OptionalBlackTransition) {
            ((OptionalBlackTransition) value).setFromBlack(direction % 2 == 1);
        } else if (value instanceof WheelTransition) {
            ((WheelTransition) value).setSpokes(new int[] { 1, 2, 3, 4, 8 }[direction % 5]);
        } else if (value instanceof EightDirectionTransition) {
            ((EightDirectionTransition) value).setDirection(direction);
        } else if (value instanceof CornerDirectionTransition) {
            ((CornerDirectionTransition) value).setDirection(direction % 4);
        } else if (value instanceof SplitTransition) {
            ((SplitTransition) value).setOrientation(direction / 2 % 2);
            ((SplitTransition) value).setDirection(direction % 2);
        }
        // The description is read back from the holder, so it shows the value the holder kept.
        return describe(value);
    }

    /**
     * Builds a text form from a kind word and the holder's settings, such as "split 1 0", so that
     * holders can be compared by value.
     */
    private static String describe(Object value) {
        if (value instanceof OrientationTransition) {
            return "orientation " + ((OrientationTransition) value).getDirection();
        } else if (value instanceof SideDirectionTransition) {
            return "side " + ((SideDirectionTransition) value).getDirection();
        } else if (value instanceof InOutTransition) {
            return "in-out " + ((InOutTransition) value).getDirection();
        } else if (value instanceof OptionalBlackTransition) {
            return "black " + ((OptionalBlackTransition) value).getFromBlack();
        } else if (value instanceof WheelTransition) {
            return "wheel " + ((WheelTransition) value).getSpokes();
        } else if (value instanceof EightDirectionTransition) {
            return "eight " + ((EightDirectionTransition) value).getDirection();
        } else if (value instanceof CornerDirectionTransition) {
            return "corner " + ((CornerDirectionTransition) value).getDirection();
        } else if (value instanceof SplitTransition) {
            return "split " + ((SplitTransition) value).getOrientation() + " " + ((SplitTransition) value).getDirection();
        }
        // Any other value, null included, falls back to String.valueOf, which gives "null" for
        // null.
        return String.valueOf(value);
    }
}
