/*
 * Subclasses feed bytes in through update and produce the digest in finish. computeHash and
 * hashRange call update, then complete, which copies the digest and calls reset so that the next
 * input starts fresh.
 */
package com.aspose.slides.ms.system.security.cryptography;

import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.io.Stream;

/**
 * Base of the block hashes: a digest is computed over a whole buffer, after which the algorithm
 * starts over, so one object serves any number of inputs in a row.
 */
public abstract class HashAlgorithm implements Disposable {

	protected int hashSizeValue;

	public abstract void reset();

	protected abstract void update(byte[] data, int offset, int length);

	protected abstract byte[] finish();

	public byte[] computeHash(byte[] data) {
		return hashRange(data, 0, data.length);
	}

	/** Hashes what the stream holds from its position to its end. */
	public byte[] computeHash(Stream data) {
		byte[] buffer = new byte[4096];
		// Reads in 4096-byte blocks until read returns 0, so the stream is left at its end.
		for (int count; (count = data.read(buffer, 0, buffer.length)) > 0;) {
			update(buffer, 0, count);
		}
		return complete();
	}

	public byte[] hashRange(byte[] data, int offset, int length) {
		update(data, offset, length);
		return complete();
	}

	private byte[] complete() {
		// The digest is cloned before reset, so the returned array is independent of whatever
		// array finish handed back.
		byte[] hash = finish().clone();
		reset();
		return hash;
	}

	public void dispose() {
		reset();
	}
}
