/*
 * Keeps the DIFAT, the list of sector ids that hold the FAT. Its first 109 entries live in the
 * header, and the rest spill into DIFAT sectors chained through their last four bytes. On reading,
 * read fills the header slots and load follows the sector chain. On writing, Fat calls append for
 * each new FAT sector and Difat takes sectors for its own overflow from that Fat, so setFat must
 * come before append.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.io.BinaryReader;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.BitConverter;

public class Difat extends SectorTable {
	private static final int difatHeaderSlots = 109;
	private int count = 0;
	private Fat fat = null;
	private int nextSector = -2;

	public void setFat(Fat fat){
		this.fat = fat;
	}
	/**
	 * Skips overflow slots whose offset past the header slots is a multiple of 128 (indices 236,
	 * 364, ...), because append stores a DIFAT sector link there.
	 */
	public final int[] getSectorIds(){
		List<Integer> intList = new List<Integer>();
		for (int i = 0; i < this.table.length; i++){
			if((i-difatHeaderSlots + 1)<=0 || (i-difatHeaderSlots + 1) % (127+1) != 0){
				intList.addItem(this.table[i]);
			}
		}
		return FrameArrayHelper.toIntArray(intList);
	}
	public final int getNextSector(){
		return nextSector;
	}

	public Difat(int sectorSize) {
		this(0, sectorSize);
	}

	public Difat(int FatCount, int sectorSize) {
		super();
		initialize(FatCount, sectorSize);
	}

	private void initialize(int FatCount, int sectorSize) {
		this.cursor = difatHeaderSlots;
		if (FatCount > 0)
			this.table = new int[difatHeaderSlots + (sectorSize / 4) * FatCount];
		else
			this.table = new int[difatHeaderSlots];
		FrameArrayHelper.fillInts(table, -2);
		count = 0;
		
	}

	public final void read(Stream buffer) {
		int cc = 0;
		BinaryReader reader = new BinaryReader(buffer);

		while (cc < difatHeaderSlots) {
			this.table[cc] = reader.readInt32();
			cc++;
		}

		if (cc == difatHeaderSlots) {
			entryCount = difatHeaderSlots;
		}		
		else{
			updateEntryCount();
		}
	}
	/**
	 * A header-only table grows when slot 109 is needed and the first DIFAT sector becomes
	 * nextSector; a grown table grows one slot early and stores the newly allocated DIFAT sector
	 * id before sector.
	 */
	public void append(int sector) {
		if (((count > table.length - 1) && (table.length == difatHeaderSlots))
				|| ((count > table.length - 2) && (table.length != difatHeaderSlots))) {
			if (table.length == difatHeaderSlots) {
				grow();
				nextSector = fat.allocateSector();
			} else {
				this.grow();
				this.table[count] = fat.allocateSector();
				count++;
			}
		}
		this.table[count] = sector;
		count++;
	}

	@Override
	public int getEntryCount() {
		updateEntryCount();
		return entryCount;
	}

	/**
	 * Counts the leading non-negative entries, so [3, 7, -2, 9] gives 2.
	 */
	private void updateEntryCount() {
		this.entryCount = -1;
		while (this.table.length > ++entryCount && this.table[entryCount] >= 0) {
		}
		
	}

	/**
	 * Each sector contributes at most its length minus four bytes, capped by the slots left, so a
	 * 512-byte sector adds up to 127 entries; the loop ends on a negative next index or a full
	 * table.
	 */
	public void load(SectorSource sourceStream, int startSector) {
		Sector source = null;
		int sect = startSector;

		while (sect > -1 && this.cursor < this.table.length) {
			source = sourceStream.getSector(sect);
			addChain(source, MathHelper.min(source.getData().length - 4, (this.table.length-cursor) * 4));
			sect = readNextIndex(source);
		}
		this.cursor = difatHeaderSlots;
		updateEntryCount();
	

	}

	private int readNextIndex(Sector source) {
		byte[] buf = new byte[4];
		System.arraycopy(source.getData(), source.getData().length - 4, buf, 0, 4);

		return BitConverter.toInt32(buf, 0);
	}

	@Override
	public List<Sector> toSectors(int sectorSize) {
		int FatEntryCount = getEntryCount();
		List<Sector> sectorList = new List<Sector>();

		if (FatEntryCount > 109) {
			int index = 109;
			while (index < FatEntryCount) {
				byte[] buffer = new byte[sectorSize];
				FrameArrayHelper.fillBytes(buffer, (byte)-1);
				int bufIndex = 0;
				int sectorMax = index * 4 + sectorSize < FatEntryCount * 4 ? sectorSize : (FatEntryCount - index) * 4;
				while (bufIndex < sectorMax) {
					buffer[bufIndex] = (byte) (table[index] & 0xFF);
					buffer[bufIndex + 1] = (byte) (table[index] >> 8 & 0xFF);
					buffer[bufIndex + 2] = (byte) (table[index] >> 16 & 0xFF);
					buffer[bufIndex + 3] = (byte) (table[index] >> 24 & 0xFF);
					bufIndex += 4;
					index++;
				}

				Sector sector = new Sector(buffer);
				sectorList.addItem(sector);

			}
		}
		else{
			return new List<Sector>();
		}
		return sectorList;
	}

	@Override
	public int getSectorCount(int sectorSize) {
		return (int) MathHelper.ceiling((this.table.length - difatHeaderSlots) * 4.0 / sectorSize);
	}

	/**
	 * Produces the 436-byte header DIFAT array, with leading valid entries in little-endian order
	 * and unused slots as 0xFF bytes.
	 */
	public byte[] toBytes() {
		byte[] buf = new byte[difatHeaderSlots * 4];
		FrameArrayHelper.fillBytes(buf, (byte)-1);

		int num = 0;
		while (num < getEntryCount() && num < difatHeaderSlots) {
			buf[4 * num] = (byte) (table[num] & 0xFF);
			buf[4 * num + 1] = (byte) (table[num] >> 8 & 0xFF);
			buf[4 * num + 2] = (byte) (table[num] >> 16 & 0xFF);
			buf[4 * num + 3] = (byte) (table[num] >> 24 & 0xFF);
			num++;
		}
		return buf;
	}
}
