/*
 * Models the tokeniser's output as one abstract class with a nested final subclass per kind, each
 * reporting its kind through getType. The is-methods test that kind and the get-methods cast this
 * token to the matching subclass, so a caller tests first and casts second; a wrong cast throws
 * ClassCastException. Tag tokens stay mutable while being built: the tokeniser sets the name after
 * construction and adds attributes one at a time.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.xml.dom.QualifiedName;

import java.util.ArrayList;

/**
 * A token the tokeniser hands to the tree builder: doctype, start or end tag, comment,
 * characters, or the end of the input.
 */
public abstract class Token {

	public enum TokenType {
		DOCTYPE, START_TAG, END_TAG, COMMENT, CHARACTER, EOF
	}

	public abstract TokenType getType();

	public final boolean isDoctype() {
		return getType() == TokenType.DOCTYPE;
	}

	public final boolean isStartTag() {
		return getType() == TokenType.START_TAG;
	}

	public final boolean isEndTag() {
		return getType() == TokenType.END_TAG;
	}

	public final boolean isComment() {
		return getType() == TokenType.COMMENT;
	}

	public final boolean isCharacter() {
		return getType() == TokenType.CHARACTER;
	}

	public final boolean isEof() {
		return getType() == TokenType.EOF;
	}

	/**
	 * True for a start tag of one of the names.
	 */
	public final boolean isStartTag(String... names) {
		// Names compare exactly, and the tokeniser lower-cases tag names, so pass lower-case
		// names: isStartTag("A") does not match a token read from "<A>".
		return isStartTag() && contains(getTag().getName(), names);
	}

	public final boolean isEndTag(String... names) {
		return isEndTag() && contains(getTag().getName(), names);
	}

	/**
	 * A linear search; an empty names array gives false.
	 */
	private static boolean contains(String name, String[] names) {
		for (String item : names) {
			if (item.equals(name))
				return true;
		}
		return false;
	}

	/**
	 * Valid for start and end tags only; any other token throws ClassCastException.
	 */
	public final TagAttributes getTag() {
		return (TagAttributes) this;
	}

	public final StartTagToken getStartTag() {
		return (StartTagToken) this;
	}

	public final CommentToken getComment() {
		return (CommentToken) this;
	}

	public final CharacterToken getCharacter() {
		return (CharacterToken) this;
	}

	public final DoctypeToken getDoctype() {
		return (DoctypeToken) this;
	}

	public static final class DoctypeToken extends Token {
		private final String name;
		private final String publicId;
		private final String systemId;
		private final boolean forceQuirks;

		public DoctypeToken(String name, String publicId, String systemId, boolean forceQuirks) {
			this.name = name;
			this.publicId = publicId;
			this.systemId = systemId;
			this.forceQuirks = forceQuirks;
		}

		@Override
		public TokenType getType() {
			return TokenType.DOCTYPE;
		}

		public String getName() {
			return name;
		}

		/**
		 * Null when the doctype has no public identifier.
		 */
		public String getPublicId() {
			return publicId;
		}

		public String getSystemId() {
			return systemId;
		}

		public boolean isForceQuirks() {
			return forceQuirks;
		}

		@Override
		public String toString() {
			// Only the name is shown, without identifiers or the quirks flag; a nameless doctype
			// prints "<!doctype null>".
			return "<!doctype " + name + ">";
		}
	}

	/**
	 * A start or end tag: its name and its attributes in source order, the first of a name kept.
	 */
	public abstract static class TagAttributes extends Token {
		private String name;
		private boolean selfClosing;
		/**
		 * A list rather than a map keeps attributes in source order, at the cost of linear
		 * lookups.
		 */
		private final ArrayList<TokenAttribute> attributes = new ArrayList<TokenAttribute>();

		protected TagAttributes(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public QualifiedName getTagName() {
			return QualifiedName.of(name);
		}

		/**
		 * The live list is returned, so changes made through it bypass the duplicate check in
		 * addAttribute.
		 */
		public ArrayList<TokenAttribute> getAttributes() {
			return attributes;
		}

		/**
		 * The value of the named attribute, or null.
		 */
		public String getAttribute(String attributeName) {
			// Returns the first match, which is the only one when attributes are added through
			// addAttribute.
			for (TokenAttribute attr : attributes) {
				if (attr.getName().equals(attributeName))
					return attr.getValue();
			}
			return null;
		}

		/**
		 * Adds the attribute unless the tag already has one of that name.
		 */
		public boolean addAttribute(String attributeName, String value) {
			// The test relies on stored values being non-null; the tokeniser passes "" for an
			// attribute with no value. For "<a x x=1>", x keeps "" and the second x is refused.
			if (getAttribute(attributeName) != null)
				return false;
			attributes.add(new TokenAttribute(attributeName, value));
			return true;
		}

		public boolean isSelfClosing() {
			return selfClosing;
		}

		public void setSelfClosing(boolean selfClosing) {
			this.selfClosing = selfClosing;
		}

		public static final class TokenAttribute {
			private String name;
			private final String value;

			public TokenAttribute(String name, String value) {
				this.name = name;
				this.value = value;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getValue() {
				return value;
			}
		}
	}

	public static final class StartTagToken extends TagAttributes {
		public StartTagToken(String name) {
			super(name);
		}

		@Override
		public TokenType getType() {
			return TokenType.START_TAG;
		}

		@Override
		public String toString() {
			return "<" + getName() + ">";
		}
	}

	public static final class EndTagToken extends TagAttributes {
		public EndTagToken(String name) {
			super(name);
		}

		@Override
		public TokenType getType() {
			return TokenType.END_TAG;
		}

		@Override
		public String toString() {
			return "</" + getName() + ">";
		}
	}

	public static final class CommentToken extends Token {
		private final String data;

		public CommentToken(String data) {
			this.data = data;
		}

		@Override
		public TokenType getType() {
			return TokenType.COMMENT;
		}

		public String getData() {
			return data;
		}

		@Override
		public String toString() {
			return "<!--" + data + "-->";
		}
	}

	/**
	 * The characters read between two pieces of markup.
	 */
	public static final class CharacterToken extends Token {
		private final String data;

		public CharacterToken(String data) {
			this.data = data;
		}

		@Override
		public TokenType getType() {
			return TokenType.CHARACTER;
		}

		public String getData() {
			return data;
		}

		/**
		 * True when every character is white space: tab, line feed, form feed or space.
		 */
		public boolean isWhitespace() {
			// An empty token counts as white space, since its 0 leading spaces equal its length 0.
			return leadingSpaces() == data.length();
		}

		public int leadingSpaces() {
			int count = 0;
			// Counts white space from the start: "  \tab" gives 3.
			while (count < data.length() && isSpace(data.charAt(count)))
				count++;
			return count;
		}

		@Override
		public String toString() {
			return data;
		}
	}

	public static final class EofToken extends Token {
		@Override
		public TokenType getType() {
			return TokenType.EOF;
		}

		@Override
		public String toString() {
			return "EOF";
		}
	}

	static boolean isSpace(char c) {
		// Carriage return is not tested because InputSource turns it into a line feed before
		// tokenising. These four characters also end tag, attribute and doctype names in the
		// tokeniser.
		return c == ' ' || c == '\t' || c == '\n' || c == '\f';
	}
}
