/*
 * Reads a compound file's fixed header, its allocation table and single sectors from a seekable
 * stream. The header and the table are each read on first request and then cached. Reading the
 * table calls readHeader first, because it needs the sector size and the DIFAT fields.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Reads the header, the allocation tables and the sectors of a compound file from a stream.
 */
public class CompoundReader implements SectorSource {

	private static final int HEADER_SIZE = 76;

	private final Stream stream;
	private Header header = null;
	private Fat fat = null;

	public CompoundReader(Stream stream) {
		this.stream = stream;
	}

	public Header readHeader() {
		if (header == null) {
			header = new Header();
			header.read(readBytes(0, HEADER_SIZE));
		}
		return header;
	}

	public Fat readFat() {
		if (fat == null) {
			Header h = readHeader();
			Difat difat = new Difat(h.getDifatCount(), h.getSectorSize());
			// The first DIFAT entries sit right after the 76-byte header; sectors holding further
			// entries are loaded only when the header counts some.
			stream.seek(HEADER_SIZE, 0);
			difat.read(stream);
			if (h.getDifatCount() > 0) {
				difat.load(this, h.getDifatStart());
			}
			fat = new Fat(h.getSectorSize());
			fat.load(difat, this);
		}
		return fat;
	}

	public Sector getSector(int index) {
		int size = readHeader().getSectorSize();
		// Sector n starts one sector past the file start, because the first sector-sized block
		// holds the header: with 512-byte sectors, sector 0 is at 512 and sector 3 at 2048. The
		// long cast keeps the offset from overflowing int.
		return new Sector(readBytes((long) (index + 1) * size, size));
	}

	private byte[] readBytes(long offset, int count) {
		byte[] data = new byte[count];
		stream.seek(offset, 0);
		// Loops because a read can return fewer bytes than asked; it stops at the end of the
		// stream, and the bytes not read stay zero.
		for (int done = 0, read; done < count && (read = stream.read(data, done, count - done)) > 0; done += read) {
		}
		return data;
	}
}
