/*
 * Stores a regular expression's source and flags and builds the Regex that RegExpFactory.construct
 * matches with.
 */
package com.aspose.javascript;

import com.aspose.slides.ms.system.text.regex.Regex;

import java.util.regex.Pattern;

/**
 * A regular expression with its flags. Its lastIndex property starts at 0.
 */
public class RegExpObject extends ThisValue
{
    private final String source;
    private final boolean global;
    private final boolean ignoreCase;
    private final boolean multiline;
    private final Regex matcher;

    public RegExpObject(String source, boolean global, boolean ignoreCase, boolean multiline)
    {
        this.source = source;
        this.global = global;
        this.ignoreCase = ignoreCase;
        this.multiline = multiline;
        // The flags become java.util.regex.Pattern bits. ignoreCase adds both CASE_INSENSITIVE and
        // UNICODE_CASE so that letters outside ASCII fold too, and multiline adds MULTILINE. The
        // global flag is not passed, because construct handles it itself.
        matcher = new Regex(source, (ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0) | (multiline ? Pattern.MULTILINE : 0));
        put("lastIndex", new NumberValue(0));
    }

    @Override
    public String getClassName()
    {
        return "RegExp";
    }

    public Regex getMatcher()
    {
        return matcher;
    }

    public boolean isGlobal()
    {
        return global;
    }

    @Override
    public String toString()
    {
        // Flags are always written in g, i, m order: source a+ with global and ignoreCase prints
        // /a+/gi.
        return "/" + source + "/" + (global ? "g" : "") + (ignoreCase ? "i" : "") + (multiline ? "m" : "");
    }
}
