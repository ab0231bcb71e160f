/*
 * Adds four typefaces for each configured family, in the order normal, bold, italic and bold
 * italic. Each typeface is registered under a numbered key together with its style and weight.
 */
package com.aspose.fop.fonts.collections;

import com.aspose.fop.fonts.FontCollection;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.fop.fonts.FontResolver;
import com.aspose.fop.fonts.Typeface;
import com.aspose.slides.Collections.Generic.List;

/**
 * The font families named in the settings, each in normal, bold, italic and bold italic, under
 * the keys F1, F2 and on.
 */
public class ConfiguredFontCollection implements FontCollection {
	/**
	 * Index i pairs STYLES[i] with WEIGHTS[i] and is also the style passed to the resolver, so
	 * index 1 is bold, 2 is italic and 3 is both.
	 */
	private static final String[] STYLES = { "normal", "normal", "italic", "italic" };
	private static final int[] WEIGHTS = { 400, 700, 400, 700 };

	private final FontResolver fontResolver;
	private List<String> fontSettings = new List<>();

	public ConfiguredFontCollection(FontResolver fontResolver) {
		this.fontResolver = fontResolver;
	}

	public void setFontSettings(List<String> fontSettings) {
		this.fontSettings = fontSettings;
	}

	@Override
	public int setup(int start, FontInfo fontInfo) {
		int num = start;
		for (String family : fontSettings) {
			for (int style = 0; style < 4; style++) {
				// For example, start 1 with two families gives keys F1 to F8 and returns 9.
				String key = "F" + num++;
				fontInfo.addMetrics(key, new Typeface(fontResolver.resolve(family, style)));
				fontInfo.addFontProperties(key, family, STYLES[style], WEIGHTS[style]);
			}
		}
		return num;
	}
}
