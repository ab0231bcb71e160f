/*
 * Reads PostScript-style font data from the byte array held by the shared decryption context,
 * using one byte offset that scan, nextToken and readBinary all advance. scan finds the next
 * delimiter, moves past it and lets each enabled token read from there, passing what they read up
 * the parent chain through accept. readEntries and its helpers parse "/Key value def" definitions
 * into DictEntry items, using nextToken with a one-token pushback, and decrypt charstrings and
 * subroutines through the context. The entries are tagged 0 for text and names, 2 for numbers, 3
 * for dictionaries, 4 for arrays, 5 for number lists and 8 for charstrings.
 */
package com.aspose.truetype;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 *  Base of the Type 1 and metrics scanners. An element is found with tryMatch and read by the
 *  tokens in turn, each handed to accept; PostScript data is read token by token.
 */
public abstract class ScanBase
{
	protected byte[][] noDelimiters = new byte[0][];
	/**
	 * Empty until a subclass fills it; with no delimiters findDelimiter finds nothing, so scan
	 * returns false at once.
	 */
	protected byte[][] delimiters = new byte[0][];

	private DecryptionContext context;
	private ScanBase parent;
	/**
	 * Read in array order on every scan, each from wherever the one before left the position.
	 */
	private Token[] tokens = new Token[0];
	private ParseListener listener;
	/**
	 * Byte offset into the context input; every reading method starts here and moves it forward.
	 */
	private int position;
	private boolean elementEnded;
	/**
	 * Holds at most one token; a second pushBack before a read overwrites the first.
	 */
	private String pending;

	protected ScanBase(DecryptionContext context, ScanBase parent)
	{
		this.context = context;
		this.parent = parent;
	}

	protected DecryptionContext getContext()
	{
		return context;
	}

	public void setListener(ParseListener value)
	{
		listener = value;
	}

	/**
	 *  Hands this parser's results to the listener.
	 */
	protected void notifyListener()
	{
		if (listener != null)
		{
			listener.dispatch(this);
		}
	}

	public Token[] getChildren()
	{
		return tokens;
	}

	protected void setTokens(Token[] value)
	{
		tokens = value;
	}

	public void init()
	{
	}

	public int getPosition()
	{
		return position;
	}

	protected void seek(int pos)
	{
		position = pos;
	}

	boolean isElementEnded()
	{
		return elementEnded;
	}

	void endElement()
	{
		elementEnded = true;
	}

	/**
	 *  Finds where the next element starts: after the next of the delimiters at or after
	 *  current. delimiter[0] gets the delimiter found, index[0] its position.
	 */
	protected boolean tryMatch(int current, byte[][] delimiter, int[] index)
	{
		int[] end = new int[1];
		delimiter[0] = findDelimiter(current, end);
		index[0] = end[0];
		// True only when a delimiter starts before the end of the input; otherwise index[0] is the
		// input length.
		return end[0] < context.getInput().length;
	}

	/**
	 *  The first delimiter at or after start, and its position in end[0]; an empty delimiter at
	 *  the end of the data when there is none.
	 */
	byte[] findDelimiter(int start, int[] end)
	{
		byte[] input = context.getInput();
		// The earliest position wins, and at one position the first matching delimiter in array
		// order; with delimiters {"ab", "a"} and input "xab" the result is "ab" at 1.
		for (int p = start; p < input.length; p++)
		{
			for (byte[] d : delimiters)
			{
				// Empty delimiters are skipped, and the length check keeps matches from reading
				// past the end.
				if (d.length > 0 && p + d.length <= input.length && matches(input, p, d))
				{
					end[0] = p;
					return d;
				}
			}
		}
		end[0] = input.length;
		return new byte[0];
	}

	private static boolean matches(byte[] input, int p, byte[] d)
	{
		for (int k = 0; k < d.length; k++)
		{
			if (input[p + k] != d[k])
			{
				return false;
			}
		}
		return true;
	}

	/**
	 *  Passes a read token up to the enclosing scanner.
	 */
	public void accept(Object obj)
	{
		// At the outermost scanner, with no parent, the token goes nowhere.
		if (parent != null)
		{
			parent.accept(obj);
		}
	}

	/**
	 *  Reads the next element; false at the end of the data.
	 */
	public boolean scan()
	{
		if (position >= context.getInput().length)
		{
			return false;
		}
		byte[][] delimiter = new byte[1][];
		int[] index = new int[1];
		if (!tryMatch(position, delimiter, index))
		{
			// Parks the position at the end so later calls return false straight away.
			position = context.getInput().length;
			return false;
		}
		// Continues after the delimiter: a two-byte delimiter found at 10 leaves the position at
		// 12.
		seek(index[0] + delimiter[0].length);
		// Cleared for each element so a token can mark the element ended through endElement.
		elementEnded = false;
		for (Token token : tokens)
		{
			if (token.isEnabled() && token.read(this))
			{
				accept(token);
			}
		}
		return true;
	}

	/**
	 *  The next PostScript token: a name (/Name), a number or word, a bracket or brace, a
	 *  string with its parentheses, or hex data in angle brackets; null at the end.
	 */
	protected String nextToken()
	{
		// A pushed-back token is returned before any input is scanned.
		if (pending != null)
		{
			String t = pending;
			pending = null;
			return t;
		}
		byte[] input = context.getInput();
		int p = position;
		while (p < input.length)
		{
			// A comment runs to the line end; the line-end byte is then skipped as a blank on the
			// next pass.
			if (input[p] == '%')
			{
				while (p < input.length && input[p] != '\n' && input[p] != '\r')
				{
					p++;
				}
			}
			else if ((input[p] & 0xFF) <= ' ')
			{
				// The unsigned compare counts space and all control bytes as blanks; bytes from
				// 0x80 up are not blanks.
				p++;
			}
			else
			{
				break;
			}
		}
		if (p >= input.length)
		{
			position = p;
			return null;
		}
		int start = p;
		char c = (char)(input[p] & 0xFF);
		if ("[]{}".indexOf(c) >= 0)
		{
			p++;
		}
		else if (c == '(')
		{
			// The opening parenthesis raises depth to 1 on the first pass, so the token ends at
			// the matching close; a backslash skips the next byte, so "(a\)b)" ends at its last
			// ")".
			int depth = 0;
			do
			{
				if (input[p] == '\\')
				{
					p++;
				}
				else if (input[p] == '(')
				{
					depth++;
				}
				else if (input[p] == ')')
				{
					depth--;
				}
				p++;
			}
			while (p < input.length && depth > 0);
		}
		else if (c == '<')
		{
			// Hex data runs up to and including the first '>'.
			while (p < input.length && input[p] != '>')
			{
				p++;
			}
			p++;
		}
		else
		{
			p++;
			// The first byte is always taken, so "/FontName/Foo" gives "/FontName" and then
			// "/Foo"; a word stops at a blank, bracket, brace, parenthesis, '<', '/' or '%'.
			while (p < input.length && (input[p] & 0xFF) > ' ' && "[]{}()</%".indexOf((char)input[p]) < 0)
			{
				p++;
			}
		}
		// An unterminated string or hex token can leave p past the end, so it is clamped.
		position = Math.min(p, input.length);
		// ISO-8859-1 maps each byte to one char, so the token's length equals the bytes consumed.
		return new String(input, start, position - start, StandardCharsets.ISO_8859_1);
	}

	protected void pushBack(String token)
	{
		pending = token;
	}

	/**
	 *  The length bytes of binary data that follow the token just read and one blank.
	 */
	protected byte[] readBinary(int length)
	{
		byte[] input = context.getInput();
		// Skips the one blank after the RD-style token; on truncated data n shrinks and fewer
		// bytes come back.
		int start = Math.min(position + 1, input.length);
		int n = Math.min(length, input.length - start);
		byte[] result = new byte[n];
		System.arraycopy(input, start, result, 0, n);
		position = start + n;
		return result;
	}

	protected static boolean isNumber(String token)
	{
		if (token == null || token.length() == 0)
		{
			return false;
		}
		try
		{
			Double.parseDouble(token);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 *  Reads definitions "/Key value def" into entries up to the "end" of a nested dictionary or
	 *  the end of the data.
	 */
	protected void readEntries(ArrayList<DictEntry> entries)
	{
		String t;
		while ((t = nextToken()) != null)
		{
			// "closefile" and "eexec" end the definitions as well as "end".
			if ("end".equals(t) || "closefile".equals(t) || "eexec".equals(t))
			{
				return;
			}
			// Tokens that are not names, such as "def" or "readonly", are passed over; a lone "/"
			// is ignored.
			if (t.length() > 1 && t.charAt(0) == '/')
			{
				DictEntry entry = readValue(t.substring(1));
				if (entry != null)
				{
					entries.add(entry);
				}
			}
		}
	}

	private DictEntry readValue(String key)
	{
		String t = nextToken();
		if (t == null)
		{
			return null;
		}
		if (t.charAt(0) == '/')
		{
			return new DictEntry(key, t.substring(1), 0);
		}
		if (t.charAt(0) == '(')
		{
			// "(abc)" gives "abc"; Math.max keeps the substring valid for a lone "(" and gives "".
			return new DictEntry(key, t.substring(1, Math.max(1, t.length() - 1)), 0);
		}
		if ("[".equals(t) || "{".equals(t))
		{
			return readList(key, "[".equals(t) ? "]" : "}");
		}
		if (!isNumber(t))
		{
			// Names like these, such as a value ending in "Encoding", are kept as text of kind 0.
			if ("true".equals(t) || "false".equals(t) || t.endsWith("Encoding"))
			{
				return new DictEntry(key, t, 0);
			}
			// a procedure working with the name, not a definition
			pushBack(t);
			return null;
		}
		// A number is followed by "dict", "array" or anything else, which decides how it is read.
		String next = nextToken();
		if ("dict".equals(next))
		{
			if ("CharStrings".equals(key))
			{
				return new DictEntry(key, readCharStrings(), 3);
			}
			ArrayValue nested = new ArrayValue();
			readEntries(nested.getItems());
			return new DictEntry(key, nested, 3);
		}
		if ("array".equals(next))
		{
			if ("Subrs".equals(key))
			{
				return new DictEntry(key, readSubrs(), 4);
			}
			if ("Encoding".equals(key))
			{
				return new DictEntry(key, readEncoding(), 4);
			}
			// Other arrays make no entry, and the "array" token has been consumed.
			return null;
		}
		// The lookahead goes back so the loop in readEntries sees it: "/lenIV 4 def" makes a
		// number entry 4 and sets the context's lenIV, and "def" is then passed over.
		pushBack(next);
		double value = Double.parseDouble(t);
		if ("lenIV".equals(key))
		{
			context.setLenIV((int)value);
		}
		return new DictEntry(key, value, 2);
	}

	/**
	 *  A list of numbers becomes their text (type 5); any other list its text (type 0).
	 */
	private DictEntry readList(String key, String close)
	{
		StringBuilder text = new StringBuilder();
		boolean numbers = true;
		// Depth starts at 1 for the opening bracket already read; nested brackets are kept in the
		// text and make numbers false, so "[0.001 0 0 0.001 0 0]" gives "0.001 0 0 0.001 0 0" of
		// kind 5.
		int depth = 1;
		String t;
		while ((t = nextToken()) != null)
		{
			if ("[".equals(t) || "{".equals(t))
			{
				depth++;
			}
			else if ("]".equals(t) || "}".equals(t))
			{
				if (--depth == 0)
				{
					break;
				}
			}
			numbers &= isNumber(t);
			if (text.length() > 0)
			{
				text.append(' ');
			}
			text.append(t);
		}
		return new DictEntry(key, text.toString(), numbers ? 5 : 0);
	}

	/**
	 *  "/name length RD binary ND" up to "end": glyph names with their decrypted charstrings.
	 */
	private ArrayValue readCharStrings()
	{
		ArrayValue glyphs = new ArrayValue();
		String t;
		while ((t = nextToken()) != null && !"end".equals(t))
		{
			// The length token is stored as pending so the next nextToken returns it again; if it
			// is not a number it stays pending and the loop reads it as its next token.
			if (t.length() > 1 && t.charAt(0) == '/' && isNumber(pending = nextToken()))
			{
				int length = (int)Double.parseDouble(nextToken());
				// Skips the token that introduces the binary data.
				nextToken();
				glyphs.getItems().add(new DictEntry(t.substring(1), context.decryptCharString(readBinary(length)), 8));
			}
		}
		return glyphs;
	}

	/**
	 *  "dup index length RD binary NP" items: numbered decrypted charstrings.
	 */
	private CharStringsArray readSubrs()
	{
		CharStringsArray subrs = new CharStringsArray();
		String t;
		while ((t = nextToken()) != null)
		{
			if ("dup".equals(t))
			{
				// The index and length come first; the decryption uses the context's lenIV.
				int index = (int)Double.parseDouble(nextToken());
				int length = (int)Double.parseDouble(nextToken());
				nextToken();
				subrs.getEntries().add(new CharStringEntry(0, index, context.decryptCharString(readBinary(length))));
			}
			else if (!"NP".equals(t) && !"|".equals(t) && !"noaccess".equals(t) && !"put".equals(t))
			{
				return subrs;
			}
		}
		return subrs;
	}

	/**
	 *  "first step last {...} for" ranges (type 1) and "dup code /name put" codes (type 2) up
	 *  to "def".
	 */
	private CharStringsArray readEncoding()
	{
		CharStringsArray codes = new CharStringsArray();
		String t;
		ArrayList<String> numbers = new ArrayList<String>();
		while ((t = nextToken()) != null && !"def".equals(t))
		{
			if ("dup".equals(t))
			{
				int code = (int)Double.parseDouble(nextToken());
				String name = nextToken();
				// The name's leading slash is dropped; the entry is tagged 2 with the code.
				codes.getEntries().add(new CharStringEntry(2, code, name.substring(1).getBytes(StandardCharsets.ISO_8859_1)));
			}
			else if (isNumber(t))
			{
				// Numbers are gathered until a "{"; "0 1 255 {1 index exch /.notdef put} for"
				// gives the range "0 1 255" tagged 1.
				numbers.add(t);
			}
			else if ("{".equals(t) && numbers.size() >= 3)
			{
				String range = String.join(" ", numbers.subList(numbers.size() - 3, numbers.size()));
				codes.getEntries().add(new CharStringEntry(1, 0, range.getBytes(StandardCharsets.ISO_8859_1)));
				numbers.clear();
			}
		}
		return codes;
	}
}
