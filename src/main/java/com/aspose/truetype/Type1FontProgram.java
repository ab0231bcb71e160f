/*
 * Holds the values a Type 1 parser extracts from the font program: top-level font dictionary
 * entries, FontInfo, the Private dictionary with its Subrs, the bounding box and font matrix
 * number arrays, and the CharStrings as EncodingData. Type1Font reads the name, FontInfo and
 * CharStrings from here; many other fields are only set. Every container object is created up
 * front, so its getter returns a usable object before any parsing.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Hashtable;

/**
 *  The dictionaries of a Type 1 font program: font dictionary, FontInfo, Private, Subrs and
 *  CharStrings.
 */
public class Type1FontProgram
{
	private String fontName;
	private int paintType;
	private int fontType;
	private int uniqueId;
	private int strokeWidth;
	/**
	 * Starts empty rather than null, so getData is usable before setPrivateValues.
	 */
	private byte[] data = new byte[0];
	private FontInfo metrics = new FontInfo();
	private PrivateData privateData = new PrivateData();
	private Values boundingBox = new Values();
	private Values fontMatrix = new Values();
	private TextValue metricsHolder = new TextValue();
	/**
	 * Shared by reference: parsers fill entries and entryIndex on this same object that Type1Font
	 * reads.
	 */
	private EncodingData encodingData = new EncodingData();

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	public void setPaintType(int value)
	{
		paintType = value;
	}

	public void setFontType(int value)
	{
		fontType = value;
	}

	public void setUniqueId(int value)
	{
		uniqueId = value;
	}

	public void setStrokeWidth(int value)
	{
		strokeWidth = value;
	}

	public FontInfo getMetrics()
	{
		return metrics;
	}

	public PrivateData getPrivateData()
	{
		return privateData;
	}

	public Values getBoundingBox()
	{
		return boundingBox;
	}

	public Values getFontMatrix()
	{
		return fontMatrix;
	}

	public TextValue getMetricsHolder()
	{
		return metricsHolder;
	}

	/**
	 *  The glyphs: CharStrings by name.
	 */
	public EncodingData getEncodingData()
	{
		return encodingData;
	}

	/**
	 *  Takes the decrypted eexec part, which the second pass reads.
	 */
	public void setPrivateValues(byte[] value)
	{
		data = value;
	}

	public byte[] getData()
	{
		return data;
	}

	/**
	 * Names and text values from the FontInfo dictionary; Type1Font prefers these over the AFM/PFM
	 * metrics for family, weight, full name and italic angle.
	 */
	public static class FontInfo
	{
		private String familyName;
		private String weight;
		private String version;
		private String notice;
		private String fullName;
		/**
		 * Stays 0 unless set; Type1Font reads any nonzero value here as italic.
		 */
		private double italicAngle;
		private double underlinePosition;
		private double underlineThickness;
		private boolean fixedPitch;

		public String getFamilyName()
		{
			return familyName;
		}

		public void setFamilyName(String value)
		{
			familyName = value;
		}

		public String getWeight()
		{
			return weight;
		}

		public void setWeight(String value)
		{
			weight = value;
		}

		public void setVersion(String value)
		{
			version = value;
		}

		public void setNotice(String value)
		{
			notice = value;
		}

		public String getFullName()
		{
			return fullName;
		}

		public void setFullName(String value)
		{
			fullName = value;
		}

		public void setItalicAngle(double value)
		{
			italicAngle = value;
		}

		public double getItalicAngle()
		{
			return italicAngle;
		}

		public void setUnderlinePosition(double value)
		{
			underlinePosition = value;
		}

		public void setUnderlineThickness(double value)
		{
			underlineThickness = value;
		}

		public void setFixedPitch(boolean value)
		{
			fixedPitch = value;
		}
	}

	/**
	 *  The Private dictionary: hinting values, subroutines and charstring settings.
	 */
	public static class PrivateData
	{
		private String stdHW;
		private String stdVW;
		/**
		 * RD, ND and NP are kept as the text found, not parsed.
		 */
		private String rd;
		private String nd;
		private String np;
		private String otherSubrs;
		private SubrsTable subrs = new SubrsTable();
		/**
		 * The blue arrays stay null until set, unlike subrs, which exists from the start.
		 */
		private double[] blueValues;
		private double[] otherBlues;
		private double[] familyBlues;
		private double[] familyOtherBlues;
		private double blueScale;
		private int blueShift;
		private int blueFuzz;
		private String stemSnapH;
		private String stemSnapV;
		private boolean forceBold;
		private boolean rndStemUp;
		private int languageGroup;
		private int password;
		/**
		 * Starts at 4 when the dictionary sets no lenIV.
		 */
		private int lenIV = 4;
		private String minFeature;

		public void setStdHW(String value)
		{
			stdHW = value;
		}

		public void setStdVW(String value)
		{
			stdVW = value;
		}

		public void setRD(String value)
		{
			rd = value;
		}

		public void setND(String value)
		{
			nd = value;
		}

		public void setNP(String value)
		{
			np = value;
		}

		public void setOtherSubrs(String value)
		{
			otherSubrs = value;
		}

		public SubrsTable getSubrs()
		{
			return subrs;
		}

		public void setSubrs(SubrsTable value)
		{
			subrs = value;
		}

		public double[] getBlueValues()
		{
			return blueValues;
		}

		public void setBlueValues(double[] value)
		{
			blueValues = value;
		}

		public void setOtherBlues(double[] value)
		{
			otherBlues = value;
		}

		public void setFamilyBlues(double[] value)
		{
			familyBlues = value;
		}

		public void setFamilyOtherBlues(double[] value)
		{
			familyOtherBlues = value;
		}

		public void setBlueScale(double value)
		{
			blueScale = value;
		}

		public void setBlueShift(int value)
		{
			blueShift = value;
		}

		public void setBlueFuzz(int value)
		{
			blueFuzz = value;
		}

		public void setStemSnapH(String value)
		{
			stemSnapH = value;
		}

		public void setStemSnapV(String value)
		{
			stemSnapV = value;
		}

		public boolean isForceBold()
		{
			return forceBold;
		}

		public void setForceBold(boolean value)
		{
			forceBold = value;
		}

		public boolean isRndStemUp()
		{
			return rndStemUp;
		}

		public void setRndStemUp(boolean value)
		{
			rndStemUp = value;
		}

		public void setLanguageGroup(int value)
		{
			languageGroup = value;
		}

		public void setPassword(int value)
		{
			password = value;
		}

		public int getLenIV()
		{
			return lenIV;
		}

		public void setLenIV(int value)
		{
			lenIV = value;
		}

		public void setMinFeature(String value)
		{
			minFeature = value;
		}
	}

	/**
	 * A number array, empty until set, so getValues returns an empty array before any setter runs.
	 */
	public static class Values
	{
		private double[] values = new double[0];

		public double[] getValues()
		{
			return values;
		}

		public void setValues(double[] value)
		{
			values = value;
		}
	}

	/**
	 * Holds one string, which is only ever written.
	 */
	public static class TextValue
	{
		private String value;

		public void setValue(String value)
		{
			this.value = value;
		}
	}

	/**
	 * entries holds the CharStrings in order, and entryIndex maps each name to its index there as
	 * an Integer. Type1Font uses entries.length as the glyph count and casts the index it finds,
	 * so both must be filled together.
	 */
	public static class EncodingData
	{
		public EncodingEntry[] entries = new EncodingEntry[0];
		public Hashtable entryIndex = new Hashtable();
	}
}
