/*
 * Exercises PptDocumentReader against PowerPoint files built in memory with Apache POI.
 * presentation() makes a two-slide show, open() wraps bytes in a CompoundFile, and the tests edit
 * entries or stream bytes before handing the file to the reader. Coverage runs from format probing
 * and encryption detection, through full loading and save-and-reload round trips, to merging an
 * appended incremental edit. It also covers refusing looping edit chains, old or broken files,
 * password-protected files and signature storages. options() supplies the two ILoadOptions values,
 * while slides() and bytesOf() turn loaded records into comparable lists and bytes.
 */
package com.aspose.slides.ppt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ILoadOptions;
import com.aspose.slides.IWarningCallback;
import com.aspose.slides.IWarningInfo;
import com.aspose.slides.PptCorruptFileException;
import com.aspose.slides.PptReadException;
import com.aspose.slides.PptUnsupportedFormatException;
import com.aspose.slides.common.SignaturesRemovedWarning;
import com.aspose.slides.common.WarningAbortException;
import com.aspose.slides.compoundfile.CompoundFile;
import com.aspose.slides.compoundfile.DirectoryEntry;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.apache.poi.hslf.usermodel.HSLFPictureData;
import org.apache.poi.hslf.usermodel.HSLFPictureShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.usermodel.PictureData;
import org.junit.jupiter.api.Test;

public class PptDocumentReaderTest {

	/** Two slides, a picture on the second, and a transition on the first. */
	public static byte[] presentation() throws IOException {
		try (HSLFSlideShow show = new HSLFSlideShow()) {
			HSLFSlide first = show.createSlide();
			HSLFSlide second = show.createSlide();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A 2 by 2 RGB image is enough to give the second slide exactly one picture for the
			// picture-list assertions.
			ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
			HSLFPictureData picture = show.addPicture(png.toByteArray(), PictureData.PictureType.PNG);
			second.addShape(new HSLFPictureShape(picture));

			// Hiding and then unhiding leaves the slide visible. The lookup below expects an
			// SSSlideInfoAtom in the first slide's record; if none is found, the setters throw
			// NullPointerException.
			first.setHidden(true);
			first.setHidden(false);
			SSSlideInfoAtom info = (SSSlideInfoAtom) first.getSlideRecord().findFirstOfType(1017);
			info.setEffectType((short) 10);
			info.setEffectDirection((short) 2);
			info.setSpeed((short) 0);
			info.setSlideTime(3000);
			info.setEffectTransitionFlagByBit(SSSlideInfoAtom.AUTO_ADVANCE_BIT, true);
			info.setEffectTransitionFlagByBit(SSSlideInfoAtom.MANUAL_ADVANCE_BIT, true);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The slide show is closed by try-with-resources only after write has filled the
			// buffer.
			show.write(out);
			return out.toByteArray();
		}
	}

	public static CompoundFile open(byte[] data) {
		return new CompoundFile(new ByteArrayInputStream(data));
	}

	/**
	 * Only the two members the tests vary are implemented. A null callback lets tests see the
	 * behaviour when no listener is present.
	 */
	static ILoadOptions options(boolean onlyProperties, IWarningCallback callback) {
		return new ILoadOptions() {
			public boolean getOnlyLoadDocumentProperties() {
				return onlyProperties;
			}

			public IWarningCallback getWarningCallback() {
				return callback;
			}
		};
	}

	public static ArrayList<TextRecord> slides(PptDocumentReader reader) {
		ArrayList<TextRecord> slides = new ArrayList<TextRecord>();
		// Keeps the persist-context children that are TextRecord instances of type SLIDE, in their
		// stored order; other record types are skipped.
		for (PptRecord record : reader.getPersistContext().getChildren()) {
			if (record instanceof TextRecord && record.getRecordType() == PptObject.SLIDE) {
				slides.add((TextRecord) record);
			}
		}
		return slides;
	}

	private static byte[] bytesOf(PptRecord record) {
		MemoryStream stream = new MemoryStream();
		// Serialises the record into a fresh stream, so records from two separate loads can be
		// compared byte for byte.
		record.write(new com.aspose.slides.ms.system.io.BinaryWriter(stream));
		return stream.toArray();
	}

	@Test
	void probeTellsPlainFromEncrypted() throws IOException {
		CompoundFile plain = open(presentation());
		assertTrue(PptDocumentReader.isSupportedFormat(plain));
		assertFalse(PptDocumentReader.hasEncryptedSummary(plain));
		assertFalse(PptDocumentReader.hasEncryptedDocument(plain));

		// Only the entry's name matters here: an empty EncryptedSummary storage is enough to flip
		// both probes.
		plain.getRootEntry().addEntry(new DirectoryEntry("EncryptedSummary"));
		assertTrue(PptDocumentReader.hasEncryptedSummary(plain));
		assertFalse(PptDocumentReader.isSupportedFormat(plain));
		// An empty compound file is reported as unsupported.
		assertFalse(PptDocumentReader.isSupportedFormat(new CompoundFile()));
	}

	@Test
	void encryptionSessionRecordMarksTheDocumentEncrypted() throws IOException {
		PptDocumentReader reader = new PptDocumentReader(open(presentation()), null);
		RecordGroup session = new RecordGroup(0, PptObject.CRYPT_SESSION_10_CONTAINER);
		session.addChild(new PptRecord(0, 0, 12053, new byte[4]));
		// One above the largest persist id, so the new container cannot clash with an existing
		// one.
		session.setPersistId(reader.getPersistContext().getMaxPersistId() + 1);
		// Inserting ahead of the last two children keeps the UserEditAtom last, as the load test
		// expects of a saved document.
		reader.getPersistContext().getChildren().insertItem(reader.getPersistContext().getChildren().size() - 2, session);
		MemoryStream saved = new MemoryStream();
		reader.writeTo(saved);

		assertTrue(PptDocumentReader.hasEncryptedDocument(open(saved.toArray())));
	}

	@Test
	void loadsRecordsPicturesAndDocumentState() throws IOException {
		PptDocumentReader reader = new PptDocumentReader(open(presentation()), options(false, null));

		PersistContext context = reader.getPersistContext();
		assertEquals(2, slides(reader).size());
		assertTrue(context.getChildren().get_Item(0) instanceof SlideListContainer);
		assertTrue(context.getSlideListContainer().getChildren().size() > 0);
		assertTrue(context.getChildren().get_Item(context.getChildren().size() - 1) instanceof UserEditAtom);
		assertEquals("Arial", slides(reader).get(0).getFontName());
		assertEquals(1, reader.getPictures().getItems().size());
		assertEquals(0xF01E, reader.getPictures().getItem(0).getRecordType());
		// A positive value shows that Current User points at a user edit past the start of the
		// document stream.
		assertTrue(reader.getDocumentState().getCurrentUser().getOffsetToCurrentEdit() > 0);
		assertTrue(reader.getSummaryInformation() != null);
		assertTrue(reader.areAllRecordsLoaded());
		assertFalse(reader.isEncrypted());
	}

	@Test
	void savedContainerLoadsAgainWithTheSameRecords() throws IOException {
		byte[] original = presentation();
		// Null options: the round trip has to work without any load options.
		PptDocumentReader reader = new PptDocumentReader(open(original), null);
		MemoryStream saved = new MemoryStream();
		reader.writeTo(saved);

		PptDocumentReader again = new PptDocumentReader(open(saved.toArray()), null);
		PersistContext before = reader.getPersistContext();
		PersistContext after = again.getPersistContext();
		assertEquals(before.getChildren().size(), after.getChildren().size());
		for (int i = 0; i < before.getChildren().size(); i++) {
			PptRecord a = before.getChildren().get_Item(i);
			PptRecord b = after.getChildren().get_Item(i);
			assertEquals(a.getRecordType(), b.getRecordType());
			assertEquals(a.getPersistId(), b.getPersistId());
			// The serialised bytes must match as well as type and persist id, so saving and
			// reloading changes no record.
			assertArrayEquals(bytesOf(a), bytesOf(b));
		}
		assertArrayEquals(reader.getPictures().getItem(0).getData(), again.getPictures().getItem(0).getData());
		assertEquals(reader.getDocumentState().getCurrentUser().getUserName(),
			again.getDocumentState().getCurrentUser().getUserName());

		// Reopening the saved bytes with POI shows they are still readable by an independent
		// reader.
		try (HSLFSlideShow show = new HSLFSlideShow(new ByteArrayInputStream(saved.toArray()))) {
			assertEquals(2, show.getSlides().size());
			assertEquals(1, show.getPictureData().size());
		}
	}

	@Test
	void incrementalEditsAreMergedAndALoopingChainIsRefused() throws IOException {
		PptDocumentReader reader = new PptDocumentReader(open(presentation()), null);
		PersistContext context = reader.getPersistContext();
		// Baseline child count: after merging an appended edit, the reader should end with this
		// same count rather than with duplicates.
		int records = context.getChildren().size();
		MemoryStream first = new MemoryStream();
		reader.writeTo(first);
		CompoundFile file = open(first.toArray());
		// These are the raw bytes of the first save. The tail is appended after them, so
		// stream.length is the absolute offset where the tail begins.
		byte[] stream = ((DirectoryEntry) file.getRootEntry().getEntry("PowerPoint Document")).getData();

		// a second edit that rewrites the document record only, appended after the first
		PptDocumentReader edited = new PptDocumentReader(open(first.toArray()), null);
		PersistContext tail = new PersistContext();
		SlideListContainer document = edited.getPersistContext().getSlideListContainer();
		tail.addChild(document);
		tail.addChild(new PersistDirectory());
		UserEditAtom userEdit = edited.getPersistContext().getUserEdit();
		tail.addChild(userEdit);
		MemoryStream appended = new MemoryStream();
		appended.write(stream, 0, stream.length);
		// Tail-relative offsets become absolute by adding stream.length, the size of the first
		// save.
		long directoryOffset = stream.length + tail.getPersistDirectoryOffset();
		long userEditOffset = stream.length + tail.getUserEditOffset();
		PersistDirectory directory = (PersistDirectory) tail.getChildren().get_Item(1);
		MemoryStream tailBytes = new MemoryStream();
		tail.writeRecords(new com.aspose.slides.ms.system.io.BinaryWriter(tailBytes));
		byte[] tailData = tailBytes.toArray();
		// shift the directory's offsets and link the edit to the first one
		PptRecord.wrap(tailData).putInt((int) tail.getPersistDirectoryOffset() + 12, (int) stream.length);
		// Adding 8 skips the user edit's 8-byte record header. Within the atom, +8 holds the
		// previous edit's offset and +12 the persist directory's offset.
		int edit = (int) tail.getUserEditOffset() + 8;
		PptRecord.wrap(tailData).putInt(edit + 8, (int) reader.getDocumentState().getCurrentUser().getOffsetToCurrentEdit());
		PptRecord.wrap(tailData).putInt(edit + 12, (int) directoryOffset);
		appended.write(tailData, 0, tailData.length);
		assertEquals(1, directory.getPersistEntries().size());

		file.getRootEntry().removeEntry(file.getRootEntry().getEntry("PowerPoint Document"));
		DirectoryEntry pptStream = new DirectoryEntry("PowerPoint Document");
		pptStream.setData(appended.toArray());
		file.getRootEntry().addEntry(pptStream);
		// Current User now names the appended edit, so the reader starts its chain there and
		// follows the link back to the first edit.
		setCurrentEdit(file, userEditOffset);
		MemoryStream merged = new MemoryStream();
		file.write(merged);

		PptDocumentReader loaded = new PptDocumentReader(open(merged.toArray()), null);
		// The unchanged child count and two slides show that the rewritten document record
		// replaced the earlier one instead of being added alongside it.
		assertEquals(records, loaded.getPersistContext().getChildren().size());
		assertEquals(2, slides(loaded).size());

		// the second edit points back at itself
		PptRecord.wrap(tailData).putInt(edit + 8, (int) userEditOffset);
		// appended still holds the unpatched tail, so the copy overwrites it at stream.length with
		// the self-referencing version. pptStream is already attached to the file, so setData
		// alone updates it.
		byte[] looping = appended.toArray();
		System.arraycopy(tailData, 0, looping, stream.length, tailData.length);
		pptStream.setData(looping);
		MemoryStream corrupt = new MemoryStream();
		file.write(corrupt);
		// Following the previous-edit links would never end, so the reader is expected to detect
		// the cycle and report corruption.
		assertThrows(PptCorruptFileException.class, () -> new PptDocumentReader(open(corrupt.toArray()), null));
	}

	private static void setCurrentEdit(CompoundFile file, long offset) {
		DirectoryEntry currentUser = (DirectoryEntry) file.getRootEntry().getEntry("Current User");
		// Offset 16 lies after the 8-byte record header and the size and header-token words. The
		// data is cloned, patched, then set back on the entry.
		byte[] data = currentUser.getData().clone();
		PptRecord.wrap(data).putInt(16, (int) offset);
		currentUser.setData(data);
	}

	@Test
	void powerPoint95AndBrokenStreamsAreRefused() throws IOException {
		CompoundFile ppt95 = open(presentation());
		// An empty PersistentStorage Directory entry is enough for the reader to refuse the file
		// as unsupported.
		ppt95.getRootEntry().addEntry(new DirectoryEntry("PersistentStorage Directory"));
		assertThrows(PptUnsupportedFormatException.class, () -> new PptDocumentReader(ppt95, null));

		CompoundFile broken = open(presentation());
		// Offset 3 does not land on a user edit record, so reading fails.
		setCurrentEdit(broken, 3);
		assertThrows(PptReadException.class, () -> new PptDocumentReader(broken, null));

		CompoundFile noUser = open(presentation());
		// Without Current User there is no offset to start the edit chain from.
		noUser.getRootEntry().removeEntry(noUser.getRootEntry().getEntry("Current User"));
		assertThrows(PptReadException.class, () -> new PptDocumentReader(noUser, null));
	}

	@Test
	void encryptedDocumentNeedsAPasswordUnlessOnlyPropertiesAreLoaded() throws IOException {
		CompoundFile file = open(presentation());
		file.getRootEntry().addEntry(new DirectoryEntry("EncryptedSummary"));
		// This is com.aspose.slides' own InvalidPasswordException, not PDFBox's class of the same
		// name. A full load of a protected file needs a password, and none is given.
		assertThrows(com.aspose.slides.InvalidPasswordException.class,
			() -> new PptDocumentReader(file, options(false, null)));

		// Loading only properties skips the protected content: the reader reports encryption and
		// summary data but leaves the persist context null.
		PptDocumentReader reader = new PptDocumentReader(file, options(true, null));
		assertTrue(reader.isEncrypted());
		assertTrue(reader.getSummaryInformation() != null);
		assertNull(reader.getPersistContext());
	}

	@Test
	void signaturesAreStrippedWithAWarning() throws IOException {
		ArrayList<IWarningInfo> warnings = new ArrayList<IWarningInfo>();
		CompoundFile file = open(presentation());
		file.getRootEntry().addEntry(new DirectoryEntry("_signatures"));
		// Returning 0 from the callback lets loading continue after the warning.
		new PptDocumentReader(file, options(false, w -> {
			warnings.add(w);
			return 0;
		}));
		assertEquals(1, warnings.size());
		assertTrue(warnings.get(0) instanceof SignaturesRemovedWarning);
		// The storage is removed from the caller's own CompoundFile object.
		assertNull(file.getRootEntry().getEntry("_signatures"));

		CompoundFile noOptions = open(presentation());
		noOptions.getRootEntry().addEntry(new DirectoryEntry("_xmlsignatures"));
		// With no options there is no callback, yet the signature storage is still removed.
		new PptDocumentReader(noOptions, null);
		assertNull(noOptions.getRootEntry().getEntry("_xmlsignatures"));

		CompoundFile aborted = open(presentation());
		aborted.getRootEntry().addEntry(new DirectoryEntry("_signatures"));
		// A callback returning 1 stops loading with WarningAbortException.
		assertThrows(WarningAbortException.class, () -> new PptDocumentReader(aborted, options(false, w -> 1)));
	}
}
