/*
 * Holds the fields of the 76-byte compound file header and converts them to and from bytes at
 * fixed offsets. read fills the fields from a byte array. write builds the array and sends it to a
 * stream. Sector sizes are kept as byte counts and stored on disk as powers of two, so a 512-byte
 * sector round-trips as 9. The setters take byte counts, not powers.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.ms.system.BitConverter;
import com.aspose.slides.ms.system.io.Stream;

/**
 * The compound file header up to the DIFAT: 76 bytes. Sector sizes are held in bytes and stored as
 * powers of two.
 */
public class Header {

	private static final byte[] SIGNATURE = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	/**
	 * Written by write but never read back by read, so it keeps its default after read.
	 */
	private short byteOrder = -2;
	private int sectorSize = 512;
	private int miniSectorSize = 64;
	private int fatCount = 0;
	private int directoryStart = -2;
	private int miniStreamCutoff = 4096;
	private int miniFatStart = -2;
	private int miniFatCount = 0;
	private int difatStart = -2;
	private int difatCount = 0;

	public void read(byte[] data) {
		// The stored value is a shift count: 9 gives 1 << 9 = 512, and 12 gives 4096.
		sectorSize = 1 << BitConverter.readInt16(data, 30);
		miniSectorSize = 1 << BitConverter.readInt16(data, 32);
		fatCount = BitConverter.toInt32(data, 44);
		directoryStart = BitConverter.toInt32(data, 48);
		miniStreamCutoff = BitConverter.toInt32(data, 56);
		miniFatStart = BitConverter.toInt32(data, 60);
		miniFatCount = BitConverter.toInt32(data, 64);
		difatStart = BitConverter.toInt32(data, 68);
		difatCount = BitConverter.toInt32(data, 72);
	}

	public void write(Stream target) {
		// The array starts zero-filled, so every offset not written below, such as 34 to 43 and 52
		// to 55, goes out as zero.
		byte[] data = new byte[76];
		System.arraycopy(SIGNATURE, 0, data, 0, SIGNATURE.length);
		putInt16(data, 24, 0x3E);
		// Chooses the version word from the sector size: 4096-byte sectors give 4, and every other
		// size gives 3.
		putInt16(data, 26, sectorSize == 4096 ? 4 : 3);
		putInt16(data, 28, byteOrder);
		// The inverse of the shift in read: numberOfTrailingZeros(512) is 9. This holds only while
		// the size is a power of two.
		putInt16(data, 30, Integer.numberOfTrailingZeros(sectorSize));
		putInt16(data, 32, Integer.numberOfTrailingZeros(miniSectorSize));
		putInt32(data, 44, fatCount);
		putInt32(data, 48, directoryStart);
		putInt32(data, 56, miniStreamCutoff);
		putInt32(data, 60, miniFatStart);
		putInt32(data, 64, miniFatCount);
		putInt32(data, 68, difatStart);
		putInt32(data, 72, difatCount);
		target.write(data, 0, data.length);
	}

	private static void putInt16(byte[] data, int offset, int value) {
		// Copies the first two of the four bytes that getBytes returns for the int.
		System.arraycopy(BitConverter.getBytes(value), 0, data, offset, 2);
	}

	/**
	 * Package-private so SectorTable.toSectors can write its entries in the same byte layout.
	 */
	static void putInt32(byte[] data, int offset, int value) {
		System.arraycopy(BitConverter.getBytes(value), 0, data, offset, 4);
	}

	public void setByteOrder(short value) {
		byteOrder = value;
	}

	public int getSectorSize() {
		return sectorSize;
	}

	public void setSectorSize(short value) {
		sectorSize = value;
	}

	public int getMiniSectorSize() {
		return miniSectorSize;
	}

	public void setMiniSectorSize(short value) {
		miniSectorSize = value;
	}

	public int getFatCount() {
		return fatCount;
	}

	public void setFatCount(int value) {
		fatCount = value;
	}

	public int getDirectoryStart() {
		return directoryStart;
	}

	public void setDirectoryStart(int value) {
		directoryStart = value;
	}

	public int getMiniStreamCutoff() {
		return miniStreamCutoff;
	}

	public void setMiniStreamCutoff(int value) {
		miniStreamCutoff = value;
	}

	public int getMiniFatStart() {
		return miniFatStart;
	}

	public void setMiniFatStart(int value) {
		miniFatStart = value;
	}

	public int getMiniFatCount() {
		return miniFatCount;
	}

	public void setMiniFatCount(int value) {
		miniFatCount = value;
	}

	public int getDifatStart() {
		return difatStart;
	}

	public void setDifatStart(int value) {
		difatStart = value;
	}

	public int getDifatCount() {
		return difatCount;
	}

	public void setDifatCount(int value) {
		difatCount = value;
	}
}
