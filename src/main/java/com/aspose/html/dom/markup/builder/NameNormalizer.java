/*
 * Maps lower-case SVG and MathML names back to their mixed-case spellings through two static
 * tables built once at class load; any name not found is returned unchanged.
 */
package com.aspose.html.dom.markup.builder;

import java.util.HashMap;

/**
 * Restores the mixed case of SVG and MathML names, which the tokeniser reads in lower case.
 */
public final class NameNormalizer {
	/**
	 * The keys are lower-case, so only a fully lower-cased name is matched.
	 */
	private static final HashMap<String, String> TAG_NAMES = table("altGlyph", "altGlyphDef", "altGlyphItem",
			"animateColor", "animateMotion", "animateTransform", "clipPath", "feBlend", "feColorMatrix",
			"feComponentTransfer", "feComposite", "feConvolveMatrix", "feDiffuseLighting", "feDisplacementMap",
			"feDistantLight", "feDropShadow", "feFlood", "feFuncA", "feFuncB", "feFuncG", "feFuncR",
			"feGaussianBlur", "feImage", "feMerge", "feMergeNode", "feMorphology", "feOffset", "fePointLight",
			"feSpecularLighting", "feSpotLight", "feTile", "feTurbulence", "foreignObject", "glyphRef",
			"linearGradient", "radialGradient", "textPath");

	/**
	 * glyphRef appears here and in TAG_NAMES because tag and attribute lookups use separate
	 * tables.
	 */
	private static final HashMap<String, String> ATTRIBUTE_NAMES = table("attributeName", "attributeType",
			"baseFrequency", "baseProfile", "calcMode", "clipPathUnits", "diffuseConstant", "edgeMode",
			"filterUnits", "glyphRef", "gradientTransform", "gradientUnits", "kernelMatrix", "kernelUnitLength",
			"keyPoints", "keySplines", "keyTimes", "lengthAdjust", "limitingConeAngle", "markerHeight",
			"markerUnits", "markerWidth", "maskContentUnits", "maskUnits", "numOctaves", "pathLength",
			"patternContentUnits", "patternTransform", "patternUnits", "pointsAtX", "pointsAtY", "pointsAtZ",
			"preserveAlpha", "preserveAspectRatio", "primitiveUnits", "refX", "refY", "repeatCount", "repeatDur",
			"requiredExtensions", "requiredFeatures", "specularConstant", "specularExponent", "spreadMethod",
			"startOffset", "stdDeviation", "stitchTiles", "surfaceScale", "systemLanguage", "tableValues", "targetX",
			"targetY", "textLength", "viewBox", "viewTarget", "xChannelSelector", "yChannelSelector", "zoomAndPan",
			"definitionURL");

	private NameNormalizer() {
	}

	/**
	 * Each name is stored under its toLowerCase form, e.g. "viewBox" under "viewbox".
	 */
	private static HashMap<String, String> table(String... names) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String name : names)
			map.put(name.toLowerCase(), name);
		return map;
	}

	/**
	 * For example, "foreignobject" gives "foreignObject", while "foreignObject" or "div" comes
	 * back as is; a null name returns null.
	 */
	public static String normalizeTagName(String name) {
		String fixed = TAG_NAMES.get(name);
		return fixed == null ? name : fixed;
	}

	/**
	 * Works like normalizeTagName, e.g. "definitionurl" gives "definitionURL".
	 */
	public static String normalizeAttributeName(String name) {
		String fixed = ATTRIBUTE_NAMES.get(name);
		return fixed == null ? name : fixed;
	}
}
