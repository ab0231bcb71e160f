/*
 * Turns a reader's font properties into a cleaned list of families, a size and a numeric weight,
 * then matches the families against a font catalog. Matching keeps the given order and accepts a
 * family that has a normal-style font at the asked weight or at 400. When no family matches, the
 * whole list is used. do__4 pairs each family from that result with the weight.
 */
package com.aspose.render.dom.style;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.slides.Collections.Generic.List;

/**
 * The font properties of an object: its families, size and weight.
 */
public class SpecProvider
{
	/** The font size. */
	public final MarginSpec size;
	public final MarginSpec fontSpec;
	public final MarginSpec do__2;
	private final String[] families;
	private final int weight;

	public SpecProvider(String familyList, MarginSpec size, int weight)
	{
		// Splits on commas, then trims spaces and strips both kinds of quote: "'My Font', serif"
		// gives My Font and serif.
		String[] names = familyList.split(",");
		for (int i = 0; i < names.length; i++)
		{
			names[i] = names[i].trim().replace("'", "").replace("\"", "");
		}
		this.families = names;
		this.size = size;
		this.fontSpec = size;
		this.do__2 = size;
		this.weight = weight;
	}

	/**
	 * The font-family, font-size and font-weight of the reader; bold gives 700, normal 400.
	 */
	public static SpecProvider from(PropertyReader propertyReader)
	{
		String weight = propertyReader.get(Constants.PR_FONT_WEIGHT).getText();
		// A weight that is neither bold nor normal is taken as the reader's enum value for
		// font-weight.
		return new SpecProvider(propertyReader.get(Constants.PR_FONT_FAMILY).getText(), propertyReader.get(Constants.PR_FONT_SIZE),
			"bold".equals(weight) ? 700 : "normal".equals(weight) ? 400 : propertyReader.get(Constants.PR_FONT_WEIGHT).asEnum());
	}

	/**
	 * The families, in order, that the catalog has a font for; all of them when it has none.
	 */
	public String[] getFamilies(FontInfo catalog)
	{
		List<String> found = new List<String>();
		for (String family : families)
		{
			// The second lookup lets a family pass at weight 400 even when the catalog has nothing
			// at the asked weight.
			if (catalog.fontLookup(family, "normal", weight) != null || catalog.fontLookup(family, "normal", 400) != null)
			{
				found.addItem(family);
			}
		}
		// When nothing matches, the field array itself is returned, not a copy, so callers must
		// not change its elements.
		return found.size() == 0 ? families : found.toArray(new String[0]);
	}

	public String[] getSizes(FontInfo catalog)
	{
		return getFamilies(catalog);
	}

	public int getWeight()
	{
		return weight;
	}

	/**
	 * The families the catalog has a font for, each at the weight asked for.
	 */
	public com.aspose.p7cce53cf.p883e881b.l[] do__4(FontInfo catalog)
	{
		String[] names = getFamilies(catalog);
		com.aspose.p7cce53cf.p883e881b.l[] triplets = new com.aspose.p7cce53cf.p883e881b.l[names.length];
		for (int i = 0; i < names.length; i++)
		{
			// Each l is built from the family name and the asked weight, even when only the lookup
			// at 400 matched.
			triplets[i] = new com.aspose.p7cce53cf.p883e881b.l(names[i], weight);
		}
		return triplets;
	}

	public int getMargin()
	{
		return weight;
	}
}
