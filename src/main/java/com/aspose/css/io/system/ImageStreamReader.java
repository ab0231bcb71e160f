/*
 * Parses an nth-child argument into the coefficients a and b and prints them back with toString;
 * the constructor is private, so fromExpression is the only way to build one.
 */
package com.aspose.css.io.system;

import com.aspose.css.io.CssException;
import com.aspose.slides.ms.system.StringHelper;

import java.util.Locale;

/**
 * The an+b argument of the nth-child family of pseudo-classes.
 */
public class ImageStreamReader
{
	private final int a;
	private final int b;

	private ImageStreamReader(int a, int b)
	{
		this.a = a;
		this.b = b;
	}

	public final int getA()
	{
		return a;
	}

	public final int getB()
	{
		return b;
	}

	/**
	 * Reads "odd", "even", "b", "an", "an+b" or "an-b" (white space ignored, a may be "", "+" or
	 * "-").
	 */
	public static ImageStreamReader fromExpression(String expression)
	{
		// White space is removed and case folded first, so " 2N + 1 " reads as "2n+1".
		String text = expression.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
		if (text.equals("odd"))
			return new ImageStreamReader(2, 1);
		if (text.equals("even"))
			return new ImageStreamReader(2, 0);
		try
		{
			int n = text.indexOf('n');
			// Without n the text is b alone, e.g. "+5" gives a 0 and b 5.
			if (n < 0)
				return new ImageStreamReader(0, Integer.parseInt(stripPlus(text)));
			// Everything before n is a and everything after is b; e.g. "-n+3" has coefficient "-",
			// giving a -1, and rest "+3", giving b 3.
			String coefficient = text.substring(0, n);
			int a;
			if (coefficient.isEmpty() || coefficient.equals("+"))
				a = 1;
			else if (coefficient.equals("-"))
				a = -1;
			else
				a = Integer.parseInt(stripPlus(coefficient));
			String rest = text.substring(n + 1);
			int b = rest.isEmpty() ? 0 : Integer.parseInt(stripPlus(rest));
			return new ImageStreamReader(a, b);
		}
		catch (NumberFormatException ex)
		{
			// Any bad number, e.g. "xn" or "2n+" (whose rest strips to ""), becomes a CssException
			// naming the text as given.
			throw new CssException(StringHelper.format("Invalid nth expression '{0}'.", expression));
		}
	}

	private static String stripPlus(String text)
	{
		return text.startsWith("+") ? text.substring(1) : text;
	}

	@Override
	public String toString()
	{
		if (a == 0)
			return String.valueOf(b);
		// E.g. a 2 and b -1 print "2n-1": a negative b brings its own sign, a positive b gets a
		// plus.
		String head = a == 1 ? "n" : a == -1 ? "-n" : a + "n";
		if (b == 0)
			return head;
		return head + (b > 0 ? "+" : "") + b;
	}
}
