/*
 * Accumulates a page's drawing operators as text, one per line, and writes them as a stream object
 * marked /FlateDecode.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.compression.Compressor;

import java.nio.charset.StandardCharsets;

/**
 * The drawing operators of a page, written as one compressed stream object.
 */
public class ContentStream extends SecurityHandlerBase {
	private final StringBuilder operators = new StringBuilder();

	public ContentStream(PdfContext context) {
		super(context);
	}

	/** Appends the operator and a line end; an empty operator writes nothing. */
	public void writeOperator(String operator) {
		if (operator.length() != 0) {
			// Each operator goes on its own line, so callers pass one complete operator together
			// with its operands.
			this.operators.append(operator).append('\n');
		}
	}

	public String getText() {
		return this.operators.toString();
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Filter", "/FlateDecode");
		// Characters outside ISO-8859-1 become '?' here. writeStream also writes /Length and
		// closes the dictionary, which is why no endDictionary follows.
		writer.writeStream(Compressor.compress(this.operators.toString().getBytes(StandardCharsets.ISO_8859_1), 6));
		writer.endObject();
	}
}
