/*
 * Holds the conversion options as a wrapper around one Styles object, which in turn holds the
 * style sheet text. Both are fixed at construction and read back through byte_ and case_.
 */
package com.aspose.p883e881b.p7cce53cf.pf4dd765c;

/**
 * Options of a conversion: the user's style sheet, applied after the default one.
 */
public class b
{
	private final Styles styles;

	/**
	 * The user's style sheet.
	 */
	public static class Styles
	{
		private final String styleSheet;

		public Styles(String styleSheet)
		{
			this.styleSheet = styleSheet;
		}

		public final String case_()
		{
			return styleSheet;
		}
	}

	public b(Styles styles)
	{
		this.styles = styles;
	}

	public final Styles byte_()
	{
		return styles;
	}
}
