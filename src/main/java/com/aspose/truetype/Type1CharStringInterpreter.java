/*
 * Interprets the decrypted Type 1 charstrings of one glyph into a PathBuilder. run decodes the
 * bytes, pushing numbers on the stack and passing operators to execute(int), with escaped
 * operators numbered 1200 plus their second byte. Subroutine calls recurse into run up to
 * MAX_DEPTH. The current point, the part offsets, the flex points and the finished flag are shared
 * across nested runs. execute(byte[]) runs the glyph and then finishes the path once.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Runs the decrypted Type 1 charstrings of a font into the path and width of a glyph: hsbw and
 *  sbw give the width and the start point, the Subrs are called, flex is drawn through OtherSubrs
 *  0 to 2, and seac puts an accent over a base glyph of the font.
 */
class Type1CharStringInterpreter
{
	/**
	 * Nesting deeper than this makes run return without doing anything.
	 */
	private static final int MAX_DEPTH = 10;
	private static EncodingTable standardEncoding = new EncodingTable();

	static
	{
		standardEncoding.initialize();
	}

	private Type1Font font;
	private PathBuilder pathBuilder;
	/**
	 * push silently drops values beyond 48.
	 */
	private double[] stack = new double[48];
	private int count;
	/**
	 * Values left by the last OtherSubr call, which the pop operator takes from the end.
	 */
	private ArrayList<Double> results = new ArrayList<Double>();
	/**
	 * Non-null between OtherSubrs 1 and 0; meanwhile moves only update the current point.
	 */
	private ArrayList<double[]> flexPoints;
	private double x;
	private double y;
	/**
	 * Shift of the seac part being run, added to its start point.
	 */
	private double offsetX;
	private double offsetY;
	/**
	 * Whether the current contour has segments, so it is closed at most once.
	 */
	private boolean open;
	private boolean composing;
	/**
	 * Set by endchar and seac; it stops the loop of every nested run.
	 */
	private boolean finished;
	private int depth;

	Type1CharStringInterpreter(Type1Font font, Glyph glyph)
	{
		this.font = font;
		this.pathBuilder = new PathBuilder(glyph);
	}

	public void execute(byte[] charString)
	{
		run(charString);
		pathBuilder.finish();
	}

	private void run(byte[] data)
	{
		if (data == null || depth >= MAX_DEPTH)
		{
			return;
		}
		depth++;
		try
		{
			int i = 0;
			while (i < data.length && !finished)
			{
				// Bytes from 32 to 246 give v-139, so 139 is 0. Bytes 247 to 250 take one more
				// byte, so 247 0 is 108; 251 to 254 mirror that, so 251 0 is -108; 255 is followed
				// by a 4-byte big-endian signed integer.
				int v = data[i++] & 0xFF;
				if (v >= 32)
				{
					if (v <= 246)
					{
						push(v - 139);
					}
					else if (v <= 250)
					{
						push((v - 247) * 256 + (data[i++] & 0xFF) + 108);
					}
					else if (v <= 254)
					{
						push(-(v - 251) * 256 - (data[i++] & 0xFF) - 108);
					}
					else
					{
						push(((data[i] & 0xFF) << 24) | ((data[i + 1] & 0xFF) << 16) | ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF));
						i += 4;
					}
					continue;
				}
				// Return ends only the current subroutine; the caller's loop goes on.
				if (v == 11)
				{
					return;
				}
				// The escape byte 12 adds 1200 to the next byte, so 12 7 becomes sbw; a 12 at the
				// very end goes through as plain 12, which does nothing.
				execute(v == 12 && i < data.length ? 1200 + (data[i++] & 0xFF) : v);
			}
		}
		finally
		{
			depth--;
		}
	}

	private void push(double value)
	{
		if (count < stack.length)
		{
			stack[count++] = value;
		}
	}

	private void execute(int op)
	{
		// Operands are read from the bottom of the stack, and most operators clear it afterwards.
		// The early returns keep it so results flow on: callsubr pops only the subroutine number,
		// div replaces two values by their quotient, and callothersubr and pop leave values for
		// what follows.
		double[] s = stack;
		switch (op)
		{
			case 13:
				// hsbw has no y side bearing.
				start(s[0], 0, s[1]);
				break;
			case 1207:
				start(s[0], s[1], s[2]);
				break;
			case 21:
				moveTo(s[0], s[1]);
				break;
			case 22:
				moveTo(s[0], 0);
				break;
			case 4:
				moveTo(0, s[0]);
				break;
			case 5:
				lineTo(s[0], s[1]);
				break;
			case 6:
				lineTo(s[0], 0);
				break;
			case 7:
				lineTo(0, s[0]);
				break;
			case 8:
				curveTo(s[0], s[1], s[2], s[3], s[4], s[5]);
				break;
			case 30:
				// These two curves start vertical and end horizontal (30) or the reverse (31).
				curveTo(0, s[0], s[1], s[2], s[3], 0);
				break;
			case 31:
				curveTo(s[0], 0, s[1], s[2], 0, s[3]);
				break;
			case 9:
				closePath();
				break;
			case 14:
				closePath();
				finished = true;
				break;
			case 10:
				count--;
				SubrsTable subrs = font.getFontProgram().getPrivateData().getSubrs();
				int n = (int)s[count];
				// Missing Subrs, numbers out of range and empty entries are ignored.
				if (subrs != null && n >= 0 && n < subrs.entries.length && subrs.entries[n] != null)
				{
					run(subrs.entries[n].getData());
				}
				return;
			case 1206:
				seac(s[0], s[1], s[2], (int)s[3], (int)s[4]);
				break;
			case 1212:
				count--;
				s[count - 1] /= s[count];
				return;
			case 1216:
				callOtherSubr();
				return;
			case 1217:
				push(results.isEmpty() ? 0 : results.remove(results.size() - 1));
				return;
			case 1233:
				// Sets the point absolutely, though still shifted by the offset of the part being
				// run.
				x = offsetX + s[0];
				y = offsetY + s[1];
				break;
			default:
				// hints, dotsection
				break;
		}
		count = 0;
	}

	/**
	 *  hsbw and sbw: the side bearing point starts the outline; the width is the glyph's.
	 */
	private void start(double sbx, double sby, double width)
	{
		x = offsetX + sbx;
		y = offsetY + sby;
		// Seac parts keep the width the composite glyph's own hsbw set.
		if (!composing)
		{
			pathBuilder.setWidth(width, 0.0);
		}
	}

	private void moveTo(double dx, double dy)
	{
		x += dx;
		y += dy;
		if (flexPoints == null)
		{
			// A new contour closes the previous one first.
			closePath();
			pathBuilder.moveTo(new MoveToSegment(x, y));
		}
	}

	private void lineTo(double dx, double dy)
	{
		x += dx;
		y += dy;
		pathBuilder.lineTo(new LineToSegment(x, y));
		open = true;
	}

	private void curveTo(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3)
	{
		// Each control point is relative to the one before it.
		double x1 = x + dx1;
		double y1 = y + dy1;
		double x2 = x1 + dx2;
		double y2 = y1 + dy2;
		x = x2 + dx3;
		y = y2 + dy3;
		pathBuilder.curveTo(new CurveToSegment(x1, y1, x2, y2, x, y));
		open = true;
	}

	private void closePath()
	{
		if (open)
		{
			pathBuilder.closePath(new ClosePathSegment());
			open = false;
		}
	}

	/**
	 *  OtherSubrs 1 starts flex, 2 adds the current point, 0 draws the two curves of the seven
	 *  points and leaves the end point for pop; 3 leaves 3 for the subroutine that changes hints.
	 *  The arguments of any other are left for pop as they are.
	 */
	private void callOtherSubr()
	{
		// Pops the OtherSubr number, then the argument count, then the arguments; with a1 a2 2 n
		// on the stack, results become [a2, a1], so the first pop returns a1.
		int number = (int)stack[--count];
		int argCount = (int)stack[--count];
		results.clear();
		for (int i = 0; i < argCount && count > 0; i++)
		{
			results.add(stack[--count]);
		}
		if (number == 1)
		{
			flexPoints = new ArrayList<double[]>();
		}
		else if (number == 2 && flexPoints != null)
		{
			flexPoints.add(new double[]{x, y});
		}
		else if (number == 0 && flexPoints != null)
		{
			ArrayList<double[]> p = flexPoints;
			flexPoints = null;
			// Flex collects seven points: the reference point, then the two curves drawn from
			// points 1–3 and 4–6.
			if (p.size() == 7)
			{
				pathBuilder.curveTo(new CurveToSegment(p.get(1)[0], p.get(1)[1], p.get(2)[0], p.get(2)[1], p.get(3)[0], p.get(3)[1]));
				pathBuilder.curveTo(new CurveToSegment(p.get(4)[0], p.get(4)[1], p.get(5)[0], p.get(5)[1], p.get(6)[0], p.get(6)[1]));
				open = true;
			}
			results.clear();
			// Leaves x and then y for two pops, taken relative to the part offset that
			// setcurrentpoint adds back.
			results.add(y - offsetY);
			results.add(x - offsetX);
		}
		else if (number == 3)
		{
			results.clear();
			results.add(3.0);
		}
	}

	/**
	 *  The base glyph of standard code bchar, and over it the accent of code achar moved by
	 *  (adx - asb, ady); the width is the one hsbw gave.
	 */
	private void seac(double asb, double adx, double ady, int bchar, int achar)
	{
		// The base is drawn at the origin and the accent at (adx - asb, ady); finished stops the
		// composite's own charstring afterwards.
		composing = true;
		runPart(standardEncoding.getGlyphName((char)bchar), 0, 0);
		runPart(standardEncoding.getGlyphName((char)achar), adx - asb, ady);
		finished = true;
	}

	private void runPart(String name, double dx, double dy)
	{
		// The part is found by name among the font's charstrings; an unknown name draws nothing.
		Type1FontProgram.EncodingData glyphs = font.getFontProgram().getEncodingData();
		Object index = glyphs.entryIndex.get_Item(name);
		offsetX = dx;
		offsetY = dy;
		// Clearing finished and the stack lets each part run from scratch after the previous one
		// has ended.
		finished = false;
		count = 0;
		if (index != null)
		{
			run(glyphs.entries[(Integer)index].getData());
		}
		// Closing after each part keeps the base's last contour separate from the accent.
		closePath();
	}
}
