/*
 * Decodes the 16-byte body into fields on construction, lets callers change them, and encodes them
 * again only in commit. stored remembers whether the slide had an atom, so a slide without one
 * gets none while every value stays zero. An existing TransitionData does not see later changes to
 * the slide's atom.
 */
package com.aspose.slides.ppt;

import java.nio.ByteBuffer;

/**
 * The values of a slide show slide info atom: advance time, sound id, effect direction and
 * type, flags and speed, in a 16-byte body. Changes reach the slide record on commit.
 */
public class TransitionData
{
	private static final int SIZE = 16;

	private final TextRecord owner;
	private final boolean stored;
	private int advanceTime;
	private int soundId;
	private byte effectDirection;
	private byte effectType;
	private int flags;
	private byte speed;

	TransitionData(TextRecord owner, byte[] data)
	{
		this.owner = owner;
		this.stored = data != null;
		if (data != null)
		{
			ByteBuffer buffer = PptRecord.wrap(data);
			advanceTime = buffer.getInt(0);
			soundId = buffer.getInt(4);
			effectDirection = buffer.get(8);
			effectType = buffer.get(9);
			// Flags are read as unsigned 16 bits. Byte 12 is the speed, and bytes 13 to 15 are
			// ignored and written back as zeros.
			flags = buffer.getShort(10) & 0xFFFF;
			speed = buffer.get(12);
		}
	}

	public int getAdvanceTime()
	{
		return advanceTime;
	}

	public void setAdvanceTime(int value)
	{
		advanceTime = value;
	}

	public int getSoundId()
	{
		return soundId;
	}

	public void setSoundId(int value)
	{
		soundId = value;
	}

	public byte getEffectDirection()
	{
		return effectDirection;
	}

	public void setEffectDirection(byte value)
	{
		effectDirection = value;
	}

	public byte getEffectType()
	{
		return effectType;
	}

	public void setEffectType(byte value)
	{
		effectType = value;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	public byte getSpeed()
	{
		return speed;
	}

	public void setSpeed(byte value)
	{
		speed = value;
	}

	/**
	 * Writes the values into the slide's atom. A slide that had no atom gets one only when a
	 * value is set.
	 */
	public void commit()
	{
		// A slide that had an atom is always rewritten, even with all zeros, so clearing the
		// values takes effect.
		if (!stored && advanceTime == 0 && soundId == 0 && effectDirection == 0 && effectType == 0
			&& flags == 0 && speed == 0)
		{
			return;
		}
		// Mirrors the constructor's offsets: advanceTime 0, soundId 4, direction 8, type 9, flags
		// 10, speed 12, with the rest zero.
		owner.setTransition(PptRecord.newBuffer(SIZE)
			.putInt(advanceTime)
			.putInt(soundId)
			.put(effectDirection)
			.put(effectType)
			.putShort((short)flags)
			.put(speed)
			.array());
	}
}
