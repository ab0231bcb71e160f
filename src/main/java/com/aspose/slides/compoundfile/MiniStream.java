/*
 * Holds the mini FAT, one entry per mini sector. load copies its entries from the sectors of a FAT
 * chain, and allocateChain hands out new chains after the last used entry. Entries follow the
 * SectorTable conventions: -1 means free and -2 ends a chain.
 */
package com.aspose.slides.compoundfile;

/**
 * The mini FAT: the chains of the streams under the mini-stream cutoff, counted in mini sectors
 * of the root entry's stream.
 */
public class MiniStream extends SectorTable {

	private int nextFree = 0;

	public MiniStream(int miniSectorSize) {
		super();
	}

	public void load(int startSector, Fat fat, SectorSource sectors) {
		int[] chain = fat.getChain(startSector);
		// Sized for every 4-byte entry in the chain's sectors. Two 512-byte sectors give 256
		// entries, filled in order by addChain through the cursor reset on the next line.
		this.table = new int[chain.length * sectors.readHeader().getSectorSize() / 4];
		this.cursor = 0;
		for (int id : chain) {
			Sector source = sectors.getSector(id);
			addChain(source, source.getData().length);
		}
		// Moves back over trailing free entries. With a table of {1, -2, -1, -1}, nextFree ends at
		// 2, so new chains reuse the free tail.
		nextFree = table.length;
		while (nextFree > 0 && table[nextFree - 1] == -1) {
			nextFree--;
		}
	}

	/** Allocates sectorCount sectors, at least one, as one chain, and returns its first sector. */
	public int allocateChain(int sectorCount) {
		int first = nextFree;
		// Even a count of zero takes one entry. Example: with nextFree at 10 and a count of 3,
		// entries 10, 11 and 12 become 11, 12 and -2, and the method returns 10.
		for (int cc = 0; cc < Math.max(1, sectorCount); cc++) {
			if (nextFree == table.length) {
				// Adds 128 free entries whenever the next slot is past the end, so a chain may
				// span several grow calls.
				grow();
			}
			table[nextFree] = cc + 1 < sectorCount ? nextFree + 1 : -2;
			nextFree++;
		}
		return first;
	}
}
