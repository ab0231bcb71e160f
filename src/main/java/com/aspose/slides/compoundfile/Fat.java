/*
 * Keeps the FAT, one int per sector naming the next sector of its chain, and hands out sectors for
 * new chains. load builds it from the sectors the DIFAT lists. On writing, allocateChain and
 * allocateSector take entries marked -1 and grow the table on demand, registering each new FAT
 * sector with the linked Difat.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.FrameArrayHelper;

public class Fat extends SectorTable {

	private int sectorSize = 0;
	private int nextFree = 0;
	private Difat difat = null;

	public Fat(int sectorSize) {
		super();
		this.sectorSize = sectorSize;
	}

	public final void load(Difat difat, SectorSource sectorSource) {
		int[] arrFat = difat.getTable();
		// Reads no more FAT sectors than either the header count or the DIFAT table allows; each
		// holds sectorSize/4 entries, 128 for 512-byte sectors.
		long streamLength = Math.max(0L, Math.min((long) sectorSource.readHeader().getFatCount(), (long) arrFat.length));
		this.table = new int[(int) (streamLength * sectorSize / 4)];
		FrameArrayHelper.fillInts(table, -1);

		int cc = 0;

		// loop through all valid sectors of the fat in accordance with difat
		// and add
		for (cc = 0; cc < streamLength; cc++) {
			// Ids at or above 0xFFFFFFFA unsigned name no sector; the cursor still advances so
			// that later FAT sectors keep their positions.
			if ((arrFat[cc] & 0xFFFFFFFFL) < 0xFFFFFFFAL) {
				Sector source = sectorSource.getSector(arrFat[cc]);
				addChain(source, source.getData().length);

			} else {
				this.cursor += sectorSize / 4;
			}
		}
	}

	/**
	 * Links the tail of sector's chain to a fresh free sector and ends the chain there with -2; a
	 * negative sector starts a new chain.
	 */
	public int allocateAfter(int sector) {
		int[] chain = null;
		int free = -1;
		if (sector >= 0) {
			chain = this.getChain(sector);
		} else {
			chain = new int[0];
		}
		free = findFreeSector();

		if (chain.length != 0) {
			this.table[chain[chain.length - 1]] = free;
		}
		this.table[free] = -2;

		return free;
	}

	/**
	 * If the free sectors are 5, 6 and 7, allocateChain(3) sets table[5]=6, table[6]=7 and
	 * table[7]=-2 and returns 5; a count of 0 still takes one sector.
	 */
	public int allocateChain(int sectorCount) {
		int first = allocateAfter(-5);
		int next = first;
		for (int cc = 1; cc < sectorCount; cc++) {
			next = allocateAfter(next);
		}

		return first;

	}

	/**
	 * nextFree only moves forward; when the table runs out it grows, marks the first new free
	 * entry -3 as a FAT sector and appends it to the DIFAT.
	 */
	private int findFreeSector() {
		if (nextFree + 1 > table.length - 1) {
			this.grow();
			while (table[nextFree] != -1) {
				nextFree++;
			}
			table[nextFree] = -3;
			difat.append(nextFree);
		}

		while (table[nextFree] != -1) {
			nextFree++;
			if (nextFree >= table.length) {
				return findFreeSector();
			}
		}
		return nextFree;
	}


	@Override
	public int getSectorCount(int sectorSize) {
		if (table != null)
			return (int) MathHelper.ceiling((table.length * 4d) / sectorSize);
		else
			return 0;
	}

	public int allocateSector() {
		int docsat = findFreeSector();
		table[docsat] = -4;
		return docsat;
	}


	public void setDifat(Difat difat) {
		this.difat = difat;
	}

	/**
	 * Returns the entries marked -4 by allocateSector, which CompoundFile uses as the positions of
	 * the DIFAT sectors.
	 */
	public int[] getAllocatedSectors() {
		int ssa = getEntryCount();
		List<Integer> idsArr = new List<Integer>();
		for (int i = 0; i < ssa; i++) {
			if (table[i] == -4)
				idsArr.addItem(i);
		}
		return FrameArrayHelper.toIntArray(idsArr);
	}
}
