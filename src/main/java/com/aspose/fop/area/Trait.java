/*
 * Gathers the integer keys under which areas store their traits, plus the small value classes some
 * traits hold. Each key is a distinct number from 1 to 52, used as the dictionary key by Area.set
 * and Area.getTrait. The constants at the end are second names that share those numbers, so a
 * trait set under one name is read under the other. The class only holds constants and nested
 * types.
 */
package com.aspose.fop.area;

import com.aspose.fo.tree.properties.BackgroundImage;

/**
 * The keys of area traits. The sides are named left, right, top and bottom but stand for the
 * before, after, start and end edges, the order of the border and padding indexes 0 to 3.
 */
public final class Trait {
	/**
	 * Private, so no instance is ever made.
	 */
	private Trait() {
	}

	/**
	 * Border keys run from 1 to 4 and padding keys from 5 to 8 in the same side order, so each
	 * padding key is its border key plus 4.
	 */
	public static final int BORDER_LEFT = 1;
	public static final int BORDER_RIGHT = 2;
	public static final int BORDER_TOP = 3;
	public static final int BORDER_BOTTOM = 4;
	public static final int PADDING_LEFT = 5;
	public static final int PADDING_RIGHT = 6;
	public static final int PADDING_TOP = 7;
	public static final int PADDING_BOTTOM = 8;
	public static final int SEPARATOR = 9;
	/** The background, a {@link Position}. */
	public static final int POSITION = 10;
	public static final int WIDTH = 11;
	public static final int CONTENT_WIDTH = 12;
	public static final int HEIGHT = 13;
	public static final int CONTENT_HEIGHT = 14;
	/** The space before. */
	public static final int FIRST_OFFSET = 15;
	/** The space after. */
	public static final int SECOND_OFFSET = 16;
	public static final int SIZE_WIDTH = 17;
	public static final int SIZE_HEIGHT = 18;
	public static final int PRIMARY_ENABLED = 19;
	public static final int PRIMARY_COLOR = 20;
	public static final int SECONDARY_ENABLED = 21;
	public static final int SECONDARY_COLOR = 22;
	public static final int TERTIARY_ENABLED = 23;
	public static final int TERTIARY_COLOR = 24;
	public static final int MARKER = 25;
	/** The structure tree element of the content. */
	public static final int PAYLOAD = 26;
	/** The id of the object that produced the area. */
	public static final int NAME = 27;
	public static final int FIRST_LENGTH = 28;
	public static final int MODIFIER = 29;
	public static final int SECOND_LENGTH = 30;
	public static final int SEQUENCE_NUMBER = 31;
	public static final int LEVEL = 32;
	public static final int LEADING_MODIFIER = 33;
	public static final int TRAILING_MODIFIER = 34;
	public static final int MASK = 35;
	/** The structure tag name, a String. */
	public static final int STRUCTURE_TAG = 36;
	/** The structure tree element, a {@link com.aspose.fop.accessibility.StructureTreeElement}. */
	public static final int STRUCTURE_ELEMENT = 37;
	/** An {@link ExternalLink}. */
	public static final int EXTERNAL_LINK = 38;
	/** An {@link InternalLink}. */
	public static final int INTERNAL_LINK = 39;
	/** The text colour, a {@link com.aspose.slides.ms.system.drawing.Color}. */
	public static final int COLOR = 40;
	/** The decoration lines of text, an Integer of {@link #UNDERLINE}, {@link #OVERLINE} and {@link #LINE_THROUGH}. */
	public static final int TEXT_DECORATION = 41;
	/** The visibility, an Integer; 57 is hidden. */
	public static final int VISIBILITY = 42;
	/** The font key, a String. */
	public static final int FONT = 43;
	/** The font size in millipoints, an Integer. */
	public static final int FONT_SIZE = 44;
	/** The font variant, an Integer; 131 is small-caps. */
	public static final int FONT_VARIANT = 45;
	/** The z-index, a {@link com.aspose.fo.tree.properties.PropertyValue}. */
	public static final int Z_INDEX = 46;
	/** The shift of a line's start from the block's start edge, in millipoints. */
	public static final int START_INDENT = 47;
	/** The shift of a line's end from the block's end edge, in millipoints. */
	public static final int END_INDENT = 48;
	/** Marks a viewport, which may clip its content. */
	public static final int IS_VIEWPORT_AREA = 49;
	/** Marks an area that sets up a new frame for its content. */
	public static final int IS_REFERENCE_AREA = 50;
	/** The stacking priority of a block placed in a line, a number. */
	public static final int PRIORITY = 51;
	/** Set on a block placed where it stands rather than stacked. */
	public static final int POSITIONED = 52;

	/**
	 * Bit flags for TEXT_DECORATION, combined with OR: 1 | 4 = 5 marks underline and line-through
	 * together, and each flag is tested with AND.
	 */
	public static final int UNDERLINE = 1;
	public static final int OVERLINE = 2;
	public static final int LINE_THROUGH = 4;

	/**
	 * A link to an outside resource, with the window it opens in.
	 */
	public static class ExternalLink {
		private final String uri;
		private final String target;
		/**
		 * false unless set by the boolean constructor.
		 */
		private boolean newWindow;

		public ExternalLink(String uri, String target) {
			this.uri = uri;
			this.target = target;
		}

		/**
		 * A link that opens in a new window, or replaces the current document.
		 */
		public ExternalLink(String uri, boolean newWindow) {
			// The cast sends the call to the two-string constructor, leaving target null;
			// newWindow is set afterwards.
			this(uri, (String) null);
			this.newWindow = newWindow;
		}

		public boolean isNewWindow() {
			return newWindow;
		}

		public String getUri() {
			return uri;
		}

		public String getTarget() {
			return target;
		}
	}

	/**
	 * A link to an id in the document, with the page it is on.
	 */
	public static class InternalLink {
		/**
		 * LinkResolver fills pageRef with the page reference it was given and idRef with the id it
		 * waited for.
		 */
		private final String pageRef;
		private final String idRef;

		public InternalLink(String pageRef, String idRef) {
			this.pageRef = pageRef;
			this.idRef = idRef;
		}

		public String getPageRef() {
			return pageRef;
		}

		public String getIdRef() {
			return idRef;
		}
	}

	/**
	 * A background: its colour and, with an image, the image, how it repeats (the axis mode) and
	 * where it is placed.
	 */
	public static class Position {
		private int color;
		/**
		 * A public field, read and written directly; it is not the value getAxisMode returns.
		 */
		public int mode;
		private int anchor;
		private String reference;
		private BackgroundImage target;
		private int targetKind;
		private int x;
		private int y;

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public int getAnchor() {
			return anchor;
		}

		public void setAnchor(int anchor) {
			this.anchor = anchor;
		}

		public String getReference() {
			return reference;
		}

		public void setReference(String reference) {
			this.reference = reference;
		}

		public BackgroundImage getTarget() {
			return target;
		}

		public void setTarget(BackgroundImage target) {
			this.target = target;
		}

		public void setTargetKind(int targetKind) {
			this.targetKind = targetKind;
		}

		/**
		 * Returns the value stored by setTargetKind.
		 */
		public int getAxisMode() {
			return targetKind;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/** The end side of an inline area: its border, padding and space. */
	public static final int long_ = BORDER_RIGHT;
	public static final int catch_ = PADDING_RIGHT;
	public static final int super_ = END_INDENT;
	/** The start side of an inline area: its border, padding and space. */
	public static final int goto_ = BORDER_LEFT;
	public static final int break_ = PADDING_LEFT;
	public static final int short_ = START_INDENT;
	/**
	 * import__2 and double_ share their numbers with IS_VIEWPORT_AREA and IS_REFERENCE_AREA.
	 */
	public static final int import__2 = IS_VIEWPORT_AREA;
	public static final int double_ = IS_REFERENCE_AREA;
}
