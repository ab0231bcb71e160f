/*
 * Reads and writes the fields of a fixed-layout record body as unsigned 32-bit values at fixed
 * byte offsets. Every getter and setter goes through the shared get and set helpers, which work on
 * wrap(getData()). The no-argument constructor builds a default body. The encryption session field
 * is read only when the body is long enough to hold it.
 */
package com.aspose.slides.ppt;

/**
 * The user edit atom: links an edit to the previous one and to its persist directory.
 * Its values are read from and written into the record's body.
 */
public class UserEditAtom extends PptRecord
{
	/**
	 * These are byte offsets into the body. The field at 28 starts where the 28-byte default body
	 * ends.
	 */
	private static final int OFFSET_LAST_EDIT = 8;
	private static final int OFFSET_PERSIST_DIRECTORY = 12;
	private static final int DOC_PERSIST_ID_REF = 16;
	private static final int PERSIST_ID_SEED = 20;
	private static final int ENCRYPT_SESSION_PERSIST_ID_REF = 28;

	public UserEditAtom(int version, int instance, byte[] data)
	{
		super(version, instance, PptObject.USER_EDIT_ATOM, data);
	}

	public UserEditAtom()
	{
		// The default body is 28 bytes long, which is enough for every field up to the persist id
		// seed but not for the encryption session reference. It sets byte 7 to 3 and the document
		// persist id reference to 1; every other byte stays zero.
		this(0, 0, newBuffer(28).put(7, (byte)3).putInt(DOC_PERSIST_ID_REF, 1).array());
	}

	private long get(int offset)
	{
		// Masking with 0xFFFFFFFF reads the 32 bits as unsigned, so a stored -1 comes back as
		// 4294967295 rather than as a negative number.
		return wrap(getData()).getInt(offset) & 0xFFFFFFFFL;
	}

	private void set(int offset, long value)
	{
		// Only the low 32 bits of value are stored, so 4294967296 is written as 0.
		wrap(getData()).putInt(offset, (int)value);
	}

	public long getOffsetLastEdit()
	{
		return get(OFFSET_LAST_EDIT);
	}

	public void setOffsetLastEdit(long value)
	{
		set(OFFSET_LAST_EDIT, value);
	}

	public long getOffsetPersistDirectory()
	{
		return get(OFFSET_PERSIST_DIRECTORY);
	}

	public void setOffsetPersistDirectory(long value)
	{
		set(OFFSET_PERSIST_DIRECTORY, value);
	}

	public long getDocPersistIdRef()
	{
		return get(DOC_PERSIST_ID_REF);
	}

	public long getPersistIdSeed()
	{
		return get(PERSIST_ID_SEED);
	}

	public void setPersistIdSeed(long value)
	{
		set(PERSIST_ID_SEED, value);
	}

	/**
	 * The persist id of the encryption session, or 0 when the document is not encrypted.
	 */
	public long getEncryptSessionPersistIdRef()
	{
		// For the 28-byte default body, 28 + 4 = 32 is more than the length, so this returns 0
		// without reading past the end.
		return getData().length >= ENCRYPT_SESSION_PERSIST_ID_REF + 4 ? get(ENCRYPT_SESSION_PERSIST_ID_REF) : 0L;
	}
}
