/*
 * Stores sector numbers as an int array shared with subclasses. addChain fills the array from
 * sector bytes at a running cursor. getChain follows the links from a start index. grow appends
 * free entries. toSectors and getSectorCount cut the array back into sector-sized blocks for
 * writing.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.BitConverter;
import com.aspose.slides.ms.system.FrameArrayHelper;

import java.util.Arrays;

/**
 * A table of sector numbers, one 32-bit entry per sector, as the FAT, the DIFAT and the mini FAT
 * keep them. Free entries are -1 and a chain ends at -2.
 */
public abstract class SectorTable {

	/**
	 * 128 four-byte entries make 512 bytes. grow adds this many whatever the sector size.
	 */
	private static final int ENTRIES_PER_SECTOR = 128;

	protected int[] table = new int[0];
	protected int cursor = 0;
	protected int entryCount = 0;

	public final void addChain(Sector source, int length) {
		byte[] data = source.getData();
		// Reads only whole 4-byte entries within length, and the cursor carries over between
		// calls. The caller must size the table first, as MiniStream.load does, or the write runs
		// past its end.
		for (int i = 0; i + 4 <= length; i += 4) {
			table[cursor++] = BitConverter.toInt32(data, i);
		}
	}

	public final int[] getChain(int start) {
		List<Integer> chain = new List<Integer>();
		// Stops at any negative link (-1 free, -2 end) or any index outside the table. With {1,
		// -2} and start 0, the result is [0, 1].
		for (int sector = start; sector >= 0 && sector < table.length; sector = table[sector]) {
			chain.addItem(sector);
		}
		return FrameArrayHelper.toIntArray(chain);
	}

	protected final void grow() {
		int length = table.length;
		table = Arrays.copyOf(table, length + ENTRIES_PER_SECTOR);
		// The new tail is marked free (-1) so that allocation can find it.
		Arrays.fill(table, length, table.length, -1);
	}

	public final int[] getTable() {
		return table;
	}

	public int getEntryCount() {
		return table.length;
	}

	/** The table as sectors; a chain holds at least one sector. */
	public List<Sector> toSectors(int sectorSize) {
		List<Sector> sectors = new List<Sector>();
		int perSector = sectorSize / 4;
		// The second condition makes an empty table still yield one sector.
		for (int first = 0; first < table.length || sectors.size() == 0; first += perSector) {
			byte[] data = new byte[sectorSize];
			// Slots past the last entry stay -1, so the padding in the final sector reads as free.
			Arrays.fill(data, (byte) -1);
			for (int i = 0; i < perSector && first + i < table.length; i++) {
				Header.putInt32(data, 4 * i, table[first + i]);
			}
			sectors.addItem(new Sector(data));
		}
		return sectors;
	}

	public int getSectorCount(int sectorSize) {
		// Rounds up. 130 entries take 520 bytes, which needs 2 sectors of 512. An empty table
		// still counts 1, matching toSectors.
		return Math.max(1, (table.length * 4 + sectorSize - 1) / sectorSize);
	}
}
