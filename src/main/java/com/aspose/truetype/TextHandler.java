/*
 * Token that takes an element's value from the context's input, running from the scanner position
 * up to the next delimiter. The text is decoded as ISO-8859-1 and trimmed, the scanner is moved
 * past the delimiter, and the element is ended so it is read only once.
 */
package com.aspose.truetype;

import java.nio.charset.StandardCharsets;

/**
 *  Reads the value of an element: the text up to the next delimiter.
 */
public class TextHandler extends Token
{
	private DecryptionContext context;

	public TextHandler(DecryptionContext context, ScanBase owner)
	{
		this.context = context;
	}

	/**
	 *  Reads the rest of the element up to a delimiter, which it consumes; nothing once the
	 *  element has ended.
	 */
	@Override
	boolean read(ScanBase scanner)
	{
		if (scanner.isElementEnded())
		{
			return false;
		}
		byte[] input = context.getInput();
		int start = scanner.getPosition();
		// The one-element array lets findDelimiter report where the value ends while it returns
		// the delimiter bytes.
		int[] end = new int[1];
		byte[] delimiter = scanner.findDelimiter(start, end);
		setValue(new String(input, start, end[0] - start, StandardCharsets.ISO_8859_1).trim());
		// Seeking past the delimiter makes the next read start after it.
		scanner.seek(end[0] + delimiter.length);
		scanner.endElement();
		return true;
	}
}
