/*
 * Bundles the settings of one recognition run. The output format code is the only field that can
 * be replaced. The layout switches, page measures and recognition factors are fixed objects that
 * callers change through their own setters, and setEnabled writes straight through to the layout
 * settings.
 */
package com.aspose.pageconvert;

import com.aspose.pageconvert.output.LayoutContext;

/**
 * What a page recognition produces: the output format (0 text boxes, 1 groups of runs and
 * segments), the layout switches, the page measures and the scales of runs and segments.
 */
public class ConversionOptions
{
	private int outputFormat;
	/**
	 * english is final and true, so isEnglish always returns true.
	 */
	private final boolean english = true;
	private final LayoutOptions.Settings layoutSettings = new LayoutOptions.Settings();
	private final LayoutContext pageSettings = new LayoutContext();
	private final RecognitionSettings recognitionSettings = new RecognitionSettings();

	public int getOutputFormat()
	{
		return outputFormat;
	}

	public void setOutputFormat(int value)
	{
		outputFormat = value;
	}

	/** Text markers of the page are applied to its pieces. */
	public boolean isEnglish()
	{
		return english;
	}

	public void setEnabled(boolean value)
	{
		layoutSettings.setEnabled(value);
	}

	public LayoutOptions.Settings getLayoutSettings()
	{
		return layoutSettings;
	}

	public LayoutContext getPageSettings()
	{
		return pageSettings;
	}

	public RecognitionSettings getRecognitionSettings()
	{
		return recognitionSettings;
	}

	/**
	 * The factors run extents and segment lengths are written in.
	 */
	public static final class RecognitionSettings
	{
		/**
		 * Both factors start at 1.0 and change only through their setters.
		 */
		private float gap = 1.0f;
		private float spacing = 1.0f;

		public float getGap()
		{
			return gap;
		}

		public void setGap(float value)
		{
			gap = value;
		}

		public float getSpacing()
		{
			return spacing;
		}

		public void setSpacing(float value)
		{
			spacing = value;
		}
	}
}
