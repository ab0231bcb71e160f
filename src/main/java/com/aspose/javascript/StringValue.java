/*
 * Holds one Java string as a script value and turns it into a number by script rules, falling back
 * to NaN for any text that spells no number.
 */
package com.aspose.javascript;

/**
 * A string value.
 */
public class StringValue extends ScriptValue
{
    private final String value;

    public StringValue(String value)
    {
        this.value = value;
    }

    @Override
    public String getClassName()
    {
        return "String";
    }

    /**
     * The number the trimmed text spells: 0 for an empty text, a decimal or 0x hexadecimal
     * number, or Infinity with an optional sign; NaN for anything else.
     */
    @Override
    public double toNumber()
    {
        String text = value.trim();
        if (text.length() == 0)
        {
            return 0;
        }
        if (text.startsWith("0x") || text.startsWith("0X"))
        {
            try
            {
                // The digits after the prefix are read in base 16, so "0x1F" gives 31; an empty
                // rest such as "0x", or any non-hex digit, throws and gives NaN.
                return Long.parseLong(text.substring(2), 16);
            }
            catch (NumberFormatException e)
            {
                return Double.NaN;
            }
        }
        // The sign is stripped only for the checks below, so "-0x10" never reaches the hex branch
        // and ends as NaN at the pattern.
        String unsigned = text.startsWith("+") || text.startsWith("-") ? text.substring(1) : text;
        if (unsigned.equals("Infinity"))
        {
            return text.startsWith("-") ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        }
        // The pattern keeps out text that Double.parseDouble would still accept, such as "1d" or
        // "NaN"; "1.", ".5" and "2e-3" pass, "." and "e5" do not.
        if (!unsigned.matches("(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
        {
            return Double.NaN;
        }
        // The signed text is parsed, so "-1.5e2" passes the pattern as "1.5e2" and gives -150.0.
        return Double.parseDouble(text);
    }

    @Override
    public String toString()
    {
        return value;
    }
}
