/*
 * Produces tokens on demand from the input text: read calls step until the queue holds something,
 * and step reads one piece according to the current state. Plain text piles up in chars and is
 * flushed as one character token whenever another token is emitted, so text always comes out
 * before the markup that follows it. Callers steer the reading between reads by switching the
 * state, naming the start tag whose end tag closes raw text, dropping a line feed after a tag, and
 * supplying the foreign-content test. The position reached is copied back to the InputSource on
 * every read.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.html.dom.markup.builder.states.TokeniserState;
import com.aspose.html.dom.nodes.input.InputSource;
import com.aspose.xml.dom.ParseError;
import com.aspose.xml.dom.SourceLocation;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Splits HTML text into tokens. The characters between two pieces of markup are handed on as one
 * token. Tag and attribute names are read in lower case; character references are resolved in
 * text and attribute values.
 */
public class Tokeniser {
	/** Code points that references to 0x80-0x9F stand for (windows-1252). */
	private static final char[] C1_REPLACEMENTS = { '\u20AC', '\u0081', '\u201A', '\u0192', '\u201E', '\u2026',
			'\u2020', '\u2021', '\u02C6', '\u2030', '\u0160', '\u2039', '\u0152', '\u008D', '\u017D', '\u008F',
			'\u0090', '\u2018', '\u2019', '\u201C', '\u201D', '\u2022', '\u2013', '\u2014', '\u02DC', '\u2122',
			'\u0161', '\u203A', '\u0153', '\u009D', '\u017E', '\u0178' };

	private final InputSource reader;
	private final ErrorHandler errorHandler;
	private final String text;
	private int pos;
	/**
	 * Only RCDATA, RAWTEXT, SCRIPT_DATA and PLAINTEXT change how step reads; every other state
	 * reads as DATA. Once an end tag closes RCDATA, RAWTEXT or script text, the state returns to
	 * DATA on its own.
	 */
	private TokeniserState state = TokeniserState.DATA;
	/**
	 * Set by every emitted start tag, so after "<textarea>" it already holds "textarea". While it
	 * is null, RCDATA, RAWTEXT and script text never close.
	 */
	private String lastStartTag;
	private final StringBuilder chars = new StringBuilder();
	/**
	 * Several tokens can be queued at once: reading "ab<p>" queues "ab" and then <p>.
	 */
	private final ArrayDeque<Token> pending = new ArrayDeque<Token>();
	private BooleanSupplier foreignContent;

	public Tokeniser(InputSource input, ErrorHandler errorHandler) {
		this.reader = input;
		this.errorHandler = errorHandler;
		this.text = input.getText();
		this.pos = input.getPosition();
	}

	public final InputSource getReader() {
		return reader;
	}

	public final void transition(TokeniserState state) {
		this.state = state;
	}

	public final void switchToDataState() {
		transition(TokeniserState.DATA);
	}

	public final void switchToRawtext() {
		transition(TokeniserState.RAWTEXT);
	}

	/**
	 * The name an end tag must have to close RCDATA, RAWTEXT or script text.
	 */
	public final void setLastStartTag(String tagName) {
		this.lastStartTag = tagName;
	}

	/**
	 * Tells whether the tree is in SVG or MathML content, where a CDATA section is text.
	 */
	public final void setForeignContent(BooleanSupplier test) {
		this.foreignContent = test;
	}

	/**
	 * The next token; after the end of the input every call gives an end-of-file token.
	 */
	public final Token read() {
		// At the end of input each step emits a fresh EOF token, so every later read gets one too.
		while (pending.isEmpty())
			step();
		// pos can lie beyond the token returned when later tokens are still queued, such as the
		// tag behind a flushed text token.
		reader.setPosition(pos);
		return pending.poll();
	}

	/**
	 * Hands the characters gathered so far on as a character token.
	 */
	public final void flush() {
		if (chars.length() == 0)
			return;
		pending.add(new Token.CharacterToken(chars.toString()));
		chars.setLength(0);
	}

	/**
	 * Drops a line feed that comes right after the tag just read, as after pre, listing and
	 * textarea.
	 */
	public final void ignoreLineFeed() {
		// With tokens still queued, pos no longer sits right after the tag returned, so the line
		// feed is dropped only on an empty queue.
		if (pending.isEmpty() && charAt(pos) == '\n')
			pos++;
	}

	private void emit(Token token) {
		// Flushing first keeps text and markup in source order.
		flush();
		if (token.isStartTag())
			lastStartTag = token.getTag().getName();
		pending.add(token);
	}

	private void error(String message) {
		if (errorHandler != null)
			errorHandler.handleError(new ParseError((byte) 2, message, "", null, null,
					new SourceLocation(-1L, -1L, pos, -1L, null, null)));
	}

	private void step() {
		// emit flushes any text left in chars ahead of the EOF token.
		if (pos >= text.length()) {
			emit(new Token.EofToken());
			return;
		}
		switch (state) {
		case RCDATA:
			readText(true);
			break;
		case RAWTEXT:
			readText(false);
			break;
		case SCRIPT_DATA:
			readScript();
			break;
		case PLAINTEXT:
			// PLAINTEXT never ends: the rest of the input becomes text, with NUL read as U+FFFD.
			chars.append(text.substring(pos).replace('\0', '\uFFFD'));
			pos = text.length();
			break;
		default:
			readData();
			break;
		}
	}

	private void readData() {
		char c = text.charAt(pos);
		if (c == '&') {
			pos = characterReference(text, pos + 1, false, chars);
		} else if (c == '<') {
			readTagOpen();
		} else if (c == '\0') {
			error("Unexpected null character");
			pos++;
		} else {
			int end = pos + 1;
			// Takes the whole run up to the next '<', '&' or NUL in one append: "ab<c" adds "ab"
			// and leaves pos on '<'.
			while (end < text.length() && "<&\0".indexOf(text.charAt(end)) < 0)
				end++;
			chars.append(text, pos, end);
			pos = end;
		}
	}

	/**
	 * Text up to the end tag of the last start tag, which switches back to the data state.
	 */
	private void readText(boolean references) {
		// If the input ends first, the text gathered so far comes out ahead of EOF on the next
		// step.
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (c == '<' && isAppropriateEndTag()) {
				// Skips "</" so readTag starts at the name; the state is set back before the tag
				// is read.
				pos += 2;
				state = TokeniserState.DATA;
				readTag(new Token.EndTagToken(null));
				return;
			}
			if (c == '&' && references) {
				pos = characterReference(text, pos + 1, false, chars);
				continue;
			}
			chars.append(c == '\0' ? '\uFFFD' : c);
			pos++;
		}
	}

	/**
	 * Script text up to its end tag. After "<!--" a "<script" tag starts a part that only its
	 * "</script" ends, and the end tag does not close the script there; "-->" ends both.
	 */
	private void readScript() {
		// The flags are local because one call reads the whole script up to its end tag or the end
		// of input.
		boolean escaped = false;
		boolean doubleEscaped = false;
		while (pos < text.length()) {
			if (!escaped && text.startsWith("<!--", pos)) {
				chars.append("<!--");
				pos += 4;
				// "<!-->" opens no escaped part, since the character after "<!--" is '>'.
				escaped = charAt(pos) != '>';
				continue;
			}
			if (escaped && text.startsWith("-->", pos)) {
				chars.append("-->");
				pos += 3;
				escaped = false;
				doubleEscaped = false;
				continue;
			}
			char c = text.charAt(pos);
			if (c == '<') {
				// The end-tag test comes before the escape tests, so "</script>" closes the script
				// in an escaped part but not in a double-escaped one. In
				// "<!--<script>a</script>-->" the "<!--" escapes, "<script>" double-escapes, the
				// inner "</script>" only leaves double escape and stays text, "-->" clears both,
				// and a later "</script>" closes.
				if (!doubleEscaped && isAppropriateEndTag()) {
					pos += 2;
					state = TokeniserState.DATA;
					readTag(new Token.EndTagToken(null));
					return;
				}
				if (escaped && !doubleEscaped && isScriptTag(pos + 1))
					doubleEscaped = true;
				else if (doubleEscaped && charAt(pos + 1) == '/' && isScriptTag(pos + 2))
					doubleEscaped = false;
			}
			chars.append(c == '\0' ? '\uFFFD' : c);
			pos++;
		}
	}

	private boolean isScriptTag(int index) {
		// charAt past the end gives U+FFFF, which fails the test, so "<script" at the very end
		// does not count.
		char after = charAt(index + 6);
		return text.regionMatches(true, index, "script", 0, 6)
				&& (Token.isSpace(after) || after == '/' || after == '>');
	}

	private boolean isAppropriateEndTag() {
		if (lastStartTag == null || !text.startsWith("</", pos))
			return false;
		int end = pos + 2 + lastStartTag.length();
		// A character must follow the name, so "</title" at the very end stays text. With
		// lastStartTag "title", "</TITLE>" matches and "</titles>" does not.
		return end < text.length() && text.regionMatches(true, pos + 2, lastStartTag, 0, lastStartTag.length())
				&& (Token.isSpace(text.charAt(end)) || text.charAt(end) == '/' || text.charAt(end) == '>');
	}

	private void readTagOpen() {
		char next = charAt(pos + 1);
		if (next == '!') {
			readMarkupDeclaration();
		} else if (next == '/') {
			char first = charAt(pos + 2);
			if (isAsciiLetter(first)) {
				pos += 2;
				readTag(new Token.EndTagToken(null));
			} else if (first == '>') {
				error("Missing end tag name");
				// "</>" produces nothing; all three characters are skipped.
				pos += 3;
			} else if (pos + 2 >= text.length()) {
				error("End of file before tag name");
				// A lone "</" at the end of input stays as text.
				chars.append("</");
				pos += 2;
			} else {
				error("Invalid first character of tag name");
				pos += 2;
				// The bogus comment starts after "</", so "</1>" gives the comment "1".
				readBogusComment();
			}
		} else if (isAsciiLetter(next)) {
			pos++;
			readTag(new Token.StartTagToken(null));
		} else if (next == '?') {
			error("Unexpected question mark instead of tag name");
			pos++;
			// pos moves only past '<', so the comment keeps the '?': "<?xml?>" gives "?xml?".
			readBogusComment();
		} else {
			error("Invalid first character of tag name");
			// Any other character after '<', as in "< " or "<1", leaves '<' as literal text.
			chars.append('<');
			pos++;
		}
	}

	/**
	 * Reads a tag from its name on. A tag the input ends in is dropped.
	 */
	private void readTag(Token.TagAttributes tag) {
		int start = pos;
		// The name is never empty: readTagOpen saw a letter here, and readText and readScript have
		// matched lastStartTag.
		while (pos < text.length() && !Token.isSpace(text.charAt(pos)) && text.charAt(pos) != '/'
				&& text.charAt(pos) != '>')
			pos++;
		tag.setName(lowerCase(text.substring(start, pos)));
		while (true) {
			skipSpaces();
			if (pos >= text.length()) {
				error("End of file in tag");
				// A tag cut off by the end of input is dropped; pos is at the end, so the next
				// step emits EOF.
				return;
			}
			char c = text.charAt(pos);
			if (c == '>') {
				pos++;
				emit(tag);
				return;
			}
			if (c == '/') {
				pos++;
				if (charAt(pos) == '>') {
					pos++;
					tag.setSelfClosing(true);
					emit(tag);
					return;
				}
				error("Unexpected solidus in tag");
				// A stray '/' is reported and skipped while the attribute loop goes on, so "<a /
				// b>" gets attribute b.
				continue;
			}
			// The first character is taken whatever it is, so "<a =x>" gives an attribute named
			// "=x".
			start = pos++;
			while (pos < text.length() && !Token.isSpace(text.charAt(pos)) && "/>=".indexOf(text.charAt(pos)) < 0)
				pos++;
			String name = lowerCase(text.substring(start, pos));
			String value = "";
			skipSpaces();
			if (charAt(pos) == '=') {
				pos++;
				skipSpaces();
				char quote = charAt(pos);
				if (quote == '"' || quote == '\'') {
					int end = text.indexOf(quote, pos + 1);
					if (end < 0) {
						error("End of file in tag");
						pos = text.length();
						// An unclosed quote consumes the rest of the input and drops the tag.
						return;
					}
					value = decodeAttribute(text.substring(pos + 1, end));
					pos = end + 1;
				} else if (quote == '>') {
					// "<a x=>" gives x an empty value and leaves '>' for the loop to close the
					// tag.
					error("Missing attribute value");
				} else {
					start = pos;
					// An unquoted value stops only at white space or '>', so "<a href=x/>" gives
					// href "x/" and the tag is not self-closing.
					while (pos < text.length() && !Token.isSpace(text.charAt(pos)) && text.charAt(pos) != '>')
						pos++;
					value = decodeAttribute(text.substring(start, pos));
				}
			}
			if (!tag.addAttribute(name, value))
				error("Duplicate attribute " + name);
		}
	}

	private String decodeAttribute(String raw) {
		// A value holding neither '&' nor NUL is returned as it is, without building a new string.
		if (raw.indexOf('&') < 0 && raw.indexOf('\0') < 0)
			return raw;
		StringBuilder value = new StringBuilder();
		int i = 0;
		while (i < raw.length()) {
			char c = raw.charAt(i++);
			if (c == '&')
				i = characterReference(raw, i, true, value);
			else
				value.append(c == '\0' ? '\uFFFD' : c);
		}
		return value.toString();
	}

	private void readMarkupDeclaration() {
		if (text.startsWith("<!--", pos)) {
			pos += 4;
			readComment();
		} else if (text.regionMatches(true, pos + 2, "doctype", 0, 7)) {
			// Nine characters skip "<!doctype" in any letter case.
			pos += 9;
			readDoctype();
		} else if (text.startsWith("[CDATA[", pos + 2) && foreignContent != null && foreignContent.getAsBoolean()) {
			pos += 9;
			int end = text.indexOf("]]>", pos);
			if (end < 0) {
				error("End of file in CDATA");
				end = text.length();
			}
			// CDATA content is appended raw: no references are resolved and NUL is kept.
			chars.append(text, pos, end);
			// min keeps pos at the end when no "]]>" was found.
			pos = Math.min(end + 3, text.length());
		} else {
			error("Incorrectly opened comment");
			pos += 2;
			// The comment starts after "<!", so "<!x>" gives "x".
			readBogusComment();
		}
	}

	private void readBogusComment() {
		int end = text.indexOf('>', pos);
		if (end < 0)
			end = text.length();
		String data = text.substring(pos, end).replace('\0', '\uFFFD');
		// Skips the '>', or stays at the end when none was found.
		pos = Math.min(end + 1, text.length());
		emit(new Token.CommentToken(data));
	}

	/**
	 * A comment ends at "-->", or at "--!>"; "<!-->" and "<!--->" are empty comments.
	 */
	private void readComment() {
		if (charAt(pos) == '>' || text.startsWith("->", pos)) {
			error("Abrupt closing of empty comment");
			// A '>' is known to follow here, so indexOf never gives -1.
			pos = text.indexOf('>', pos) + 1;
			emit(new Token.CommentToken(""));
			return;
		}
		int end = text.indexOf("-->", pos);
		int bang = text.indexOf("--!>", pos);
		int length = 3;
		// The nearer ending wins: in "a--!>b-->" the comment is "a" and four characters are
		// skipped.
		if (bang >= 0 && (end < 0 || bang < end)) {
			error("Incorrectly closed comment");
			end = bang;
			length = 4;
		}
		String data;
		if (end < 0) {
			error("End of file in comment");
			data = text.substring(pos);
			pos = text.length();
		} else {
			data = text.substring(pos, end);
			pos = end + length;
		}
		emit(new Token.CommentToken(data.replace('\0', '\uFFFD')));
	}

	/**
	 * A doctype with no name, a broken identifier or no end forces quirks mode.
	 */
	private void readDoctype() {
		skipSpaces();
		// "<!doctype>" or the end of input gives a nameless doctype.
		if (pos >= text.length() || text.charAt(pos) == '>') {
			error("Missing doctype name");
			pos = Math.min(pos + 1, text.length());
			emit(new Token.DoctypeToken(null, null, null, true));
			return;
		}
		int start = pos;
		while (pos < text.length() && !Token.isSpace(text.charAt(pos)) && text.charAt(pos) != '>')
			pos++;
		String name = lowerCase(text.substring(start, pos));
		String publicId = null;
		String systemId = null;
		boolean forceQuirks = false;
		skipSpaces();
		if (text.regionMatches(true, pos, "public", 0, 6)) {
			pos += 6;
			skipSpaces();
			publicId = readIdentifier();
			// A missing or broken public identifier also skips the system identifier.
			forceQuirks = publicId == null;
			skipSpaces();
			if (!forceQuirks && (charAt(pos) == '"' || charAt(pos) == '\''))
				systemId = readIdentifier();
		} else if (text.regionMatches(true, pos, "system", 0, 6)) {
			pos += 6;
			skipSpaces();
			systemId = readIdentifier();
			forceQuirks = systemId == null;
		} else if (charAt(pos) != '>') {
			error("Invalid character sequence after doctype name");
			forceQuirks = true;
		}
		// Whatever lies between the last identifier and '>' is skipped unchecked.
		int end = text.indexOf('>', pos);
		if (end < 0) {
			error("End of file in doctype");
			forceQuirks = true;
			pos = text.length();
		} else {
			pos = end + 1;
		}
		emit(new Token.DoctypeToken(name, publicId, systemId, forceQuirks));
	}

	private String readIdentifier() {
		char quote = charAt(pos);
		if (quote != '"' && quote != '\'') {
			error("Missing quote before doctype identifier");
			return null;
		}
		int end = text.indexOf(quote, pos + 1);
		int close = text.indexOf('>', pos + 1);
		// A '>' before the closing quote ends the identifier early; pos stays on that '>' so
		// readDoctype closes the doctype there. For example, the input <!doctype html public "x>
		// gives a null identifier.
		if (end < 0 || (close >= 0 && close < end)) {
			error("Abrupt doctype identifier");
			pos = close < 0 ? text.length() : close;
			return null;
		}
		String id = text.substring(pos + 1, end);
		pos = end + 1;
		return id;
	}

	/**
	 * Resolves the reference that starts at index i of s, just after its '&', into out, and gives
	 * the index after it. What is no reference leaves '&' in out and i as it was. In an attribute
	 * a name without its semicolon followed by '=' or a letter or digit is no reference.
	 */
	private int characterReference(String s, int i, boolean inAttribute, StringBuilder out) {
		int length = s.length();
		if (i < length && s.charAt(i) == '#') {
			int j = i + 1;
			int radix = 10;
			if (j < length && (s.charAt(j) == 'x' || s.charAt(j) == 'X')) {
				radix = 16;
				j++;
			}
			int digits = j;
			long value = 0;
			// Character.digit also accepts non-ASCII digits, hence the test below 128.
			while (j < length && Character.digit(s.charAt(j), radix) >= 0 && s.charAt(j) < 128) {
				// Capping stops a long digit run from overflowing. The cap lies above 0x10FFFF, so
				// "&#99999999999;" still ends as U+FFFD.
				value = Math.min(value * radix + Character.digit(s.charAt(j), radix), 0x110000);
				j++;
			}
			if (j == digits) {
				error("Absence of digits in numeric character reference");
				out.append('&');
				// i points at '#', so "&#;" is then read as plain text.
				return i;
			}
			if (j < length && s.charAt(j) == ';')
				j++;
			else
				error("Missing semicolon after character reference");
			out.appendCodePoint(numericCharacter(value));
			return j;
		}
		int end = i;
		// The bound lets the run reach MAX_LENGTH + 1 characters; a longer run is cut there and
		// only its prefixes are tried.
		while (end < length && end - i <= NamedCharacters.MAX_LENGTH && isAsciiAlphanumeric(s.charAt(end)))
			end++;
		if (end < length && s.charAt(end) == ';') {
			// A full name followed by ';' is tried first, so "&amp;" consumes its semicolon.
			int code = NamedCharacters.get(s.substring(i, end));
			if (code >= 0) {
				out.appendCodePoint(code);
				return end + 1;
			}
		}
		// Otherwise the longest legacy prefix wins: "&notit;" matches "not" (172) and returns the
		// index after it, leaving "it;" as text.
		for (int k = end; k > i; k--) {
			int code = NamedCharacters.getLegacy(s.substring(i, k));
			if (code >= 0) {
				// The break tries no shorter prefix, so "&copy=1" in an attribute value stays
				// "&copy=1".
				if (inAttribute && k < length && (s.charAt(k) == '=' || isAsciiAlphanumeric(s.charAt(k))))
					break;
				error("Missing semicolon after character reference");
				out.appendCodePoint(code);
				return k;
			}
		}
		// On no match the name after '&' is read again as text.
		out.append('&');
		return i;
	}

	private int numericCharacter(long value) {
		if (value == 0 || value > 0x10FFFF || (value >= 0xD800 && value <= 0xDFFF)) {
			error("Invalid numeric character reference");
			return 0xFFFD;
		}
		// For example, &#x80; takes entry 0 of the table and &#x9F; entry 31. Other control
		// characters pass through unchanged.
		if (value >= 0x80 && value <= 0x9F) {
			error("Control character reference");
			return C1_REPLACEMENTS[(int) value - 0x80];
		}
		return (int) value;
	}

	private void skipSpaces() {
		while (pos < text.length() && Token.isSpace(text.charAt(pos)))
			pos++;
	}

	private char charAt(int index) {
		// U+FFFF past the end matches none of the characters the callers test for, so look-ahead
		// needs no bounds check.
		return index < text.length() ? text.charAt(index) : '\uFFFF';
	}

	private static boolean isAsciiLetter(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	private static boolean isAsciiAlphanumeric(char c) {
		return isAsciiLetter(c) || (c >= '0' && c <= '9');
	}

	private static String lowerCase(String name) {
		// Locale.ROOT keeps lower-casing independent of the default locale, so a Turkish locale
		// cannot turn 'I' into a dotless i.
		return name.toLowerCase(Locale.ROOT).replace('\0', '\uFFFD');
	}
}
