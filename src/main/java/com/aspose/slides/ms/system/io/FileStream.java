/*
 * Implements Stream over a RandomAccessFile opened for reading and writing, so one object can
 * read, write and seek. Every checked java.io.IOException is rethrown as this package's unchecked
 * IOException, carrying only the message. The constructor sets the starting state: append mode
 * seeks to the end, and otherwise the file is truncated to zero length. setLength is not
 * overridden here, so it throws NotSupportedException from Stream.
 */
package com.aspose.slides.ms.system.io;

import java.io.RandomAccessFile;

/**
 * A stream over a file on disk, opened for reading and writing.
 */
public class FileStream extends Stream {

	private final RandomAccessFile file;

	FileStream(String path, boolean append) {
		try {
			// The "rw" mode creates the file when it is missing.
			file = new RandomAccessFile(path, "rw");
			if (append) {
				file.seek(file.length());
			} else {
				file.setLength(0);
			}
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		try {
			int n = file.read(buffer, offset, count);
			// RandomAccessFile returns -1 at the end of the file; this is mapped to 0, because
			// under the Stream contract 0 means the end of the data.
			return n < 0 ? 0 : n;
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		try {
			file.write(buffer, offset, count);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public long getPosition() {
		try {
			return file.getFilePointer();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void setPosition(long value) {
		try {
			file.seek(value);
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public long getLength() {
		try {
			return file.length();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void close() {
		try {
			file.close();
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}
}
