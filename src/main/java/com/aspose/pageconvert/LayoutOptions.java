/*
 * Exposes one process-wide instance: getInstance, getContext, current and defaults all return the
 * same object, so a change made through any of them is seen by every caller. The Settings object
 * can be swapped with applySettings. The justification, font and filter objects are fixed and
 * change only through their setters. In Settings, getMode, getKind and getEngineMode read one
 * field, as do getVariant and getDecorationMode. getSpacing always gives the constant 0.3, whereas
 * getSpacingTolerance starts at that value and can be changed.
 */
package com.aspose.pageconvert;

import com.aspose.slides.drawing.fonts.FontFactory;

/**
 * The options of the page conversion and layout, shared by the whole process.
 */
public final class LayoutOptions
{
	/**
	 * Created when the class initializes; the private fields and lack of a public constructor
	 * leave no way to make another.
	 */
	private static final LayoutOptions INSTANCE = new LayoutOptions();

	/**
	 * Not final, so applySettings replaces it; code still holding the old object keeps seeing the
	 * old switches.
	 */
	private Settings settings = new Settings();
	private final Justification justification = new Justification();
	private final FontSettings fontSettings = new FontSettings();
	private final FilterOptions filterOptions = new FilterOptions();
	/** The widest gap, in line heights, that still joins two pieces of a line. */
	private static final float defaultSpacing = 0.3f;
	private float spacingTolerance = defaultSpacing;

	public static LayoutOptions getInstance()
	{
		return INSTANCE;
	}

	public static LayoutOptions getContext()
	{
		return INSTANCE;
	}

	public static LayoutOptions current()
	{
		return INSTANCE;
	}

	public static LayoutOptions defaults()
	{
		return INSTANCE;
	}

	public float getSpacing()
	{
		return defaultSpacing;
	}

	public float getSpacingTolerance()
	{
		return spacingTolerance;
	}

	public void setSpacingTolerance(float value)
	{
		spacingTolerance = value;
	}

	public FilterOptions getFilterOptions()
	{
		return filterOptions;
	}

	/**
	 * Each call returns FontFactory's own shared instance rather than a factory held here.
	 */
	public FontFactory getFontProvider()
	{
		return FontFactory.getInstance();
	}

	public Settings getSettings()
	{
		return settings;
	}

	/**
	 * Takes the given switches for every layout from now on.
	 */
	public void applySettings(Settings value)
	{
		settings = value;
	}

	public Settings getMode()
	{
		return settings;
	}

	public Settings getOptions()
	{
		return settings;
	}

	public Justification getJustification()
	{
		return justification;
	}

	public FontSettings getFontSettings()
	{
		return fontSettings;
	}

	/**
	 * The engine mode (0 or 1), its variant (the decoration mode), and the switches of the layout.
	 */
	public static final class Settings
	{
		/**
		 * All the switches start at the Java defaults, 0 and false, until their setters run.
		 */
		private int mode;
		private int variant;
		private boolean enabled;
		private int alignment;
		private boolean preserveWhitespace;
		private int roundingMode;
		private boolean renderSpaces;

		public int getMode()
		{
			return mode;
		}

		public int getKind()
		{
			return mode;
		}

		public int getEngineMode()
		{
			return mode;
		}

		public void setMode(int value)
		{
			mode = value;
		}

		public int getVariant()
		{
			return variant;
		}

		public int getDecorationMode()
		{
			return variant;
		}

		public void setVariant(int value)
		{
			variant = value;
		}

		public boolean isEnabled()
		{
			return enabled;
		}

		public void setEnabled(boolean value)
		{
			enabled = value;
		}

		/** 0 puts every text piece on its own row, 1 joins pieces into justified lines. */
		public int getAlignment()
		{
			return alignment;
		}

		public void setAlignment(int value)
		{
			alignment = value;
		}

		public boolean isPreserveWhitespace()
		{
			return preserveWhitespace;
		}

		public void setPreserveWhitespace(boolean value)
		{
			preserveWhitespace = value;
		}

		/** 0 keeps measured values as they are, any other value rounds them. */
		public int getRoundingMode()
		{
			return roundingMode;
		}

		public void setRoundingMode(int value)
		{
			roundingMode = value;
		}

		public boolean isRenderSpaces()
		{
			return renderSpaces;
		}

		public void setRenderSpaces(boolean value)
		{
			renderSpaces = value;
		}
	}

	/**
	 * How the gaps of a line become spaces, tabs and spacing.
	 */
	public static final class Justification
	{
		/**
		 * Both modes start at 0 and change only through their setters.
		 */
		private int wordSpacingMode;
		private int indentMode;

		public int getWordSpacingMode()
		{
			return wordSpacingMode;
		}

		public void setWordSpacingMode(int value)
		{
			wordSpacingMode = value;
		}

		public int getIndentMode()
		{
			return indentMode;
		}

		public void setIndentMode(int value)
		{
			indentMode = value;
		}
	}

	public static final class FontSettings
	{
		private final FontMetrics fontMetrics = new FontMetrics();

		public FontMetrics getFontMetrics()
		{
			return fontMetrics;
		}
	}

	/**
	 * Character widths of a family, as a fraction of the font size.
	 */
	public static final class FontMetrics
	{
		public float getCharWidth(char c, String familyName)
		{
			// The font is made at size 1.0 and style 0, so the width scales with the size. For
			// example, a width of 0.5 at size 12 gives 6. A new font is created on every call.
			return FontFactory.getInstance().createFont(familyName, 1.0f, 0).getCharWidth(c);
		}
	}

	public static final class FilterOptions
	{
		/**
		 * Starts false, so joins are not restricted until setLetterStartRequired(true) is called.
		 */
		private boolean letterStartRequired;

		/** Lines are joined only from a piece that starts with a letter. */
		public boolean isLetterStartRequired()
		{
			return letterStartRequired;
		}

		public void setLetterStartRequired(boolean value)
		{
			letterStartRequired = value;
		}
	}
}
