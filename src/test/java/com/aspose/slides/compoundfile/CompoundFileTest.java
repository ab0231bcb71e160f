/*
 * Checks that CompoundFile writes and reads compound document files, both against itself and
 * against Apache POI's POIFS in each direction. Streams are built with fileWith and written with
 * write to a MemoryStream or with save to an OutputStream. They are read back through the
 * InputStream constructor and compared byte for byte. Stream sizes fall on both sides of the
 * format's 4096-byte limit for the mini stream.
 */
package com.aspose.slides.compoundfile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.slides.ms.system.io.MemoryStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

class CompoundFileTest {

	/**
	 * The i / 251 term makes each byte differ from the byte 256 or 512 positions later, so a
	 * sector read from the wrong place does not match; bytes(3, 7) is { 0, 7, 14 }.
	 */
	private static byte[] bytes(int length, int seed) {
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			data[i] = (byte) (i * seed + i / 251);
		}
		return data;
	}

	private static CompoundFile fileWith(String[] names, byte[][] contents) {
		CompoundFile file = new CompoundFile();
		for (int i = 0; i < names.length; i++) {
			DirectoryEntry entry = new DirectoryEntry(names[i]);
			entry.setData(contents[i]);
			file.getRootEntry().addEntry(entry);
		}
		return file;
	}

	private static byte[] dataOf(CompoundFile file, String name) {
		return ((DirectoryEntry) file.getRootEntry().getEntry(name)).getData();
	}

	@Test
	void smallAndLargeStreamsRoundTripThroughAStream() {
		byte[] small = bytes(1000, 7);
		byte[] large = bytes(40000, 13);
		MemoryStream target = new MemoryStream();
		fileWith(new String[] { "Small", "Large" }, new byte[][] { small, large }).write(target);

		CompoundFile read = new CompoundFile(new ByteArrayInputStream(target.toArray()));
		assertArrayEquals(small, dataOf(read, "Small"));
		assertArrayEquals(large, dataOf(read, "Large"));
	}

	@Test
	void saveToAnOutputStreamWritesWholeSectors() {
		byte[] large = bytes(40000, 3);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fileWith(new String[] { "Data", "Tiny" }, new byte[][] { large, bytes(10, 5) }).save(out);

		// A saved file is padded to whole 512-byte sectors, so its length is a multiple of 512.
		assertEquals(0, out.size() % 512);
		CompoundFile read = new CompoundFile(new ByteArrayInputStream(out.toByteArray()));
		assertArrayEquals(large, dataOf(read, "Data"));
		assertArrayEquals(bytes(10, 5), dataOf(read, "Tiny"));
		assertNull(read.getRootEntry().getEntry("Missing"));
	}

	@Test
	void anotherProgramReadsOurFile() throws Exception {
		String[] names = new String[12];
		byte[][] contents = new byte[12][];
		for (int i = 0; i < names.length; i++) {
			names[i] = "Stream" + i;
			// Even-numbered streams get 300 * i bytes, from 0 up to 3000, all below the mini
			// stream limit, and Stream0 is empty. Odd-numbered streams get 5000 + 900 * i bytes,
			// from 5900 up to 14900, so they use regular sectors.
			contents[i] = bytes(i % 2 == 0 ? 300 * i : 5000 + 900 * i, i + 1);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fileWith(names, contents).save(out);

		try (POIFSFileSystem poi = new POIFSFileSystem(new ByteArrayInputStream(out.toByteArray()))) {
			for (int i = 0; i < names.length; i++) {
				DocumentEntry entry = (DocumentEntry) poi.getRoot().getEntry(names[i]);
				byte[] data = new byte[entry.getSize()];
				try (DocumentInputStream in = new DocumentInputStream(entry)) {
					in.readFully(data);
				}
				assertArrayEquals(contents[i], data, names[i]);
			}
		}
	}

	@Test
	void weReadAFileAnotherProgramWrote() throws Exception {
		byte[] small = bytes(2000, 11);
		// 300000 bytes fill 586 sectors of 512 bytes, more than the 128 entries a single 512-byte
		// allocation table sector can chain.
		byte[] large = bytes(300000, 17);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (POIFSFileSystem poi = new POIFSFileSystem()) {
			poi.createDocument(new ByteArrayInputStream(small), "Small");
			poi.createDocument(new ByteArrayInputStream(large), "Large");
			poi.getRoot().createDirectory("Storage").createDocument("Inner", new ByteArrayInputStream(bytes(50, 2)));
			poi.writeFilesystem(out);
		}

		CompoundFile read = new CompoundFile(new ByteArrayInputStream(out.toByteArray()));
		assertArrayEquals(small, dataOf(read, "Small"));
		assertArrayEquals(large, dataOf(read, "Large"));
		// A nested storage comes back as a RootEntry whose own entries are looked up by name.
		RootEntry storage = (RootEntry) read.getRootEntry().getEntry("Storage");
		assertArrayEquals(bytes(50, 2), ((DirectoryEntry) storage.getEntry("Inner")).getData());
	}

	@Test
	void aFileWithNoMiniStreamReadsItsEmptyStream() throws Exception {
		byte[] large = bytes(9000, 19);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (POIFSFileSystem poi = new POIFSFileSystem()) {
			poi.createDocument(new ByteArrayInputStream(large), "Large");
			// The file holds only a large stream and an empty one, so POI writes no mini stream,
			// and the empty entry must still read as a zero-length array.
			poi.createDocument(new ByteArrayInputStream(new byte[0]), "Empty");
			poi.writeFilesystem(out);
		}

		CompoundFile read = new CompoundFile(new ByteArrayInputStream(out.toByteArray()));
		assertArrayEquals(large, dataOf(read, "Large"));
		assertEquals(0, dataOf(read, "Empty").length);
	}
}
