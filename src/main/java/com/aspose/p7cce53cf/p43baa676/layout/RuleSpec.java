package com.aspose.p7cce53cf.p43baa676.layout;

/**
 * The hyphenation of a word as it is handed down to the layouts that hold its text.
 */
public class RuleSpec
{
}
