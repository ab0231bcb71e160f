/*
 * Holds a stream's bytes in a buffer that may be longer than the size while data is appended;
 * getData trims the buffer to the size when asked. Bytes come in by following a FAT or mini-stream
 * chain and appending each sector. They go out again through toSectors as whole, zero-padded
 * sectors.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;

import java.util.Arrays;

/**
 * A stream of the compound file. Its size is the length of its data.
 */
public class DirectoryEntry extends DirectoryNode {

	private byte[] data = new byte[0];

	public DirectoryEntry() {
		this("");
	}

	public DirectoryEntry(String name) {
		super(name);
	}

	/** Reads the whole chain that starts at startSector. */
	public DirectoryEntry(int startSector, Fat fat, SectorSource sectors) {
		this();
		// Appends every sector whole, in chain order, so the size ends up a multiple of the sector
		// size.
		for (int id : fat.getChain(startSector)) {
			appendData(sectors.getSector(id).getData());
		}
	}

	public byte[] getData() {
		// Arrays.copyOf trims or zero-extends the buffer so that its length equals the size.
		if (data.length != getSize()) {
			data = Arrays.copyOf(data, getSize());
		}
		return data;
	}

	public void setData(byte[] value) {
		data = value;
		setSize(value.length);
	}

	public byte[] getStreamData() {
		return getData();
	}

	public void appendData(byte[] value) {
		int size = getSize();
		if (data.length < size + value.length) {
			// Grows to at least double the buffer so repeated appends copy less: an empty buffer
			// taking 512 bytes becomes 512 long, and appending 512 more makes it 1024.
			data = Arrays.copyOf(data, Math.max(2 * data.length, size + value.length));
		}
		System.arraycopy(value, 0, data, size, value.length);
		setSize(size + value.length);
	}

	public void loadFromFat(int startSector, Fat fat, SectorSource sectors) {
		data = new DirectoryEntry(startSector, fat, sectors).getData();
	}

	public void loadFromMiniStream(int startSector, MiniStream miniStream, List<Sector> rootSectors) {
		DirectoryEntry chain = new DirectoryEntry();
		for (int id : miniStream.getChain(startSector)) {
			// Mini-chain ids index straight into the given sector list.
			chain.appendData(rootSectors.get_Item(id).getData());
		}
		data = chain.getData();
	}

	/** The number of sectors the data takes; a chain holds at least one sector. */
	public int getSectorCount(int sectorSize) {
		// Rounds up: 1000 bytes in 512-byte sectors take 2, and an empty stream still takes 1.
		return Math.max(1, (getSize() + sectorSize - 1) / sectorSize);
	}

	public List<Sector> toSectors(int sectorSize) {
		List<Sector> sectors = new List<Sector>();
		byte[] bytes = getData();
		for (int i = 0; i < getSectorCount(sectorSize); i++) {
			byte[] sector = new byte[sectorSize];
			// Copies what remains for this sector, clamped at 0, so the last sector, and the one
			// sector of an empty stream, are zero-padded.
			System.arraycopy(bytes, i * sectorSize, sector, 0, Math.max(0, Math.min(sectorSize, bytes.length - i * sectorSize)));
			sectors.addItem(new Sector(sector));
		}
		return sectors;
	}
}
