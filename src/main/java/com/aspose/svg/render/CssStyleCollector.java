/*
 * addStyles can be called for several style blocks; the rules accumulate in one map from class
 * name to declaration text. getClassStyle reads that map to build style text for a class
 * attribute.
 */
package com.aspose.svg.render;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.system.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects the declarations of class rules (.name or tag.name) from style text, so that a class
 * attribute can be turned into style text.
 */
class CssStyleCollector
{
	/**
	 * Matches a selector list followed by a brace block that has no nested braces.
	 */
	private static final Pattern RULE = Pattern.compile("([^{}]+)\\{([^}]*)\\}");
	/**
	 * The whole selector must match, so ".a:hover" and "g .a" are ignored. "rect.a" counts as
	 * class a without checking the tag.
	 */
	private static final Pattern CLASS_SELECTOR = Pattern.compile("[A-Za-z0-9_-]*\\.([A-Za-z0-9_-]+)");

	private final Dictionary<String, String> classStyles = new Dictionary<String, String>();

	final void addStyles(String text)
	{
		// Comments and CDATA markers are removed first so that they are not read as part of a
		// selector.
		Matcher rule = RULE.matcher(text.replaceAll("(?s)/\\*.*?\\*/", "").replace("<![CDATA[", "").replace("]]>", ""));
		while (rule.find())
		{
			String declarations = rule.group(2).trim();
			for (String selector : StringHelper.do__29(rule.group(1), new String[] {","}, 1))
			{
				Matcher match = CLASS_SELECTOR.matcher(selector.trim());
				if (match.matches())
				{
					String name = match.group(1);
					// A class that appears in several rules gets its declarations joined with ';'
					// in the order they were added.
					classStyles.set_Item(name, classStyles.containsKey(name)
							? classStyles.get_Item(name) + ";" + declarations : declarations);
				}
			}
		}
	}

	/** The declarations of the classes named in a class attribute, in attribute order. */
	final String getClassStyle(String classNames)
	{
		StringBuilder style = new StringBuilder();
		for (String name : StringHelper.do__29(classNames, new String[] {" ", "\t", "\r", "\n"}, 1))
		{
			if (classStyles.containsKey(name))
			{
				// Each known class adds its text followed by ';', giving for example
				// "fill:red;stroke:blue;". Unknown classes are skipped, and no match gives "".
				style.append(classStyles.get_Item(name)).append(';');
			}
		}
		return style.toString();
	}
}
