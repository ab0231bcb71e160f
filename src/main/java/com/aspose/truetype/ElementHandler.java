/*
 * A token that reads one word from the scanner's position in the input bytes and moves the scanner
 * past that word.
 */
package com.aspose.truetype;

import java.nio.charset.StandardCharsets;

/**
 *  Reads the key of an element: its first word.
 */
public class ElementHandler extends Token
{
	private byte[] input;

	public ElementHandler(ScanBase owner, byte[] input)
	{
		this.input = input;
	}

	/**
	 *  Reads the word that names the element.
	 */
	@Override
	boolean read(ScanBase scanner)
	{
		int p = scanner.getPosition();
		// Only spaces and tabs are skipped, so a line break at the position gives an empty word.
		while (p < input.length && (input[p] == ' ' || input[p] == '\t'))
		{
			p++;
		}
		int start = p;
		// Bytes are signed, so bytes 0x80 to 0xFF compare as negative and end the word as well.
		while (p < input.length && input[p] > ' ')
		{
			p++;
		}
		// The value is set and the scanner moved even for an empty word, so false means no word
		// was found here.
		setValue(new String(input, start, p - start, StandardCharsets.ISO_8859_1));
		scanner.seek(p);
		return p > start;
	}
}
