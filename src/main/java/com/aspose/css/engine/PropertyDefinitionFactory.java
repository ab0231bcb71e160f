/*
 * Builds a new list of every property definition on each call, with one addItem per property.
 * Plain properties use PropertyDefinition, shorthands use ShorthandPropertyDefinition with their
 * longhand names, and font-size uses FontSizeDefinition. The arguments are the numeric id, the CSS
 * name, the inherited flag and the initial value as CSS text. The list keeps insertion order,
 * which is mostly alphabetical but not throughout, so anything that walks it by index sees exactly
 * this sequence.
 */
package com.aspose.css.engine;

import com.aspose.css.engine.properties.FontSizeDefinition;
import com.aspose.css.engine.properties.PropertyDefinition;
import com.aspose.css.engine.properties.ShorthandPropertyDefinition;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

/**
 * The CSS 2 properties: id, name, whether inherited, and initial value (null where the initial
 * value depends on other properties or the user agent). content and the counter properties take
 * value lists.
 */
public class PropertyDefinitionFactory
{
	/**
	 * Each call returns new list and definition objects, so one caller editing its list does not
	 * affect another's.
	 */
	public final IGenericList<PropertyDefinition> createDefinitions()
	{
		List<PropertyDefinition> definitions = new List<PropertyDefinition>();
		// Ids are not consecutive (15, then 17), so an id is never a list position.
		definitions.addItem(new PropertyDefinition(15, "azimuth", true, "center", false));
		// Shorthand arguments are the id, the name, the inherited flag, a second flag and then the
		// longhand names; background has both flags false.
		definitions.addItem(new ShorthandPropertyDefinition(17, "background", false, false,
				"background-image", "background-repeat", "background-attachment", "background-position", "background-color"));
		// The five background longhands follow in alphabetical order, which differs from the order
		// the shorthand lists them in.
		definitions.addItem(new PropertyDefinition(18, "background-attachment", false, "scroll", false));
		definitions.addItem(new PropertyDefinition(20, "background-color", false, "transparent", false));
		definitions.addItem(new PropertyDefinition(21, "background-image", false, "none", false));
		definitions.addItem(new PropertyDefinition(23, "background-position", false, "0% 0%", false));
		definitions.addItem(new PropertyDefinition(24, "background-repeat", false, "repeat", false));
		// border names the four side shorthands rather than longhands, so expanding it yields
		// further shorthands, each naming a width, a style and a color.
		definitions.addItem(new ShorthandPropertyDefinition(32, "border", false, false,
				"border-top", "border-right", "border-bottom", "border-left"));
		definitions.addItem(new ShorthandPropertyDefinition(33, "border-bottom", false, false,
				"border-bottom-width", "border-bottom-style", "border-bottom-color"));
		// The side colors start null; in CSS 2 their initial value follows the color property,
		// which one fixed string cannot express.
		definitions.addItem(new PropertyDefinition(34, "border-bottom-color", false, null, false));
		definitions.addItem(new PropertyDefinition(37, "border-bottom-style", false, "none", false));
		definitions.addItem(new PropertyDefinition(38, "border-bottom-width", false, "medium", false));
		// border-collapse and border-spacing are inherited, unlike the other border properties.
		definitions.addItem(new PropertyDefinition(39, "border-collapse", true, "separate", false));
		// The second flag is true here, as it is for border-style, border-width, margin, padding,
		// cue and pause, whose longhands are four sides or a before/after pair.
		definitions.addItem(new ShorthandPropertyDefinition(40, "border-color", false, true,
				"border-top-color", "border-right-color", "border-bottom-color", "border-left-color"));
		definitions.addItem(new ShorthandPropertyDefinition(47, "border-left", false, false,
				"border-left-width", "border-left-style", "border-left-color"));
		definitions.addItem(new PropertyDefinition(48, "border-left-color", false, null, false));
		definitions.addItem(new PropertyDefinition(49, "border-left-style", false, "none", false));
		definitions.addItem(new PropertyDefinition(50, "border-left-width", false, "medium", false));
		definitions.addItem(new ShorthandPropertyDefinition(52, "border-right", false, false,
				"border-right-width", "border-right-style", "border-right-color"));
		definitions.addItem(new PropertyDefinition(53, "border-right-color", false, null, false));
		definitions.addItem(new PropertyDefinition(54, "border-right-style", false, "none", false));
		definitions.addItem(new PropertyDefinition(55, "border-right-width", false, "medium", false));
		definitions.addItem(new PropertyDefinition(56, "border-spacing", true, "0", false));
		definitions.addItem(new ShorthandPropertyDefinition(57, "border-style", false, true,
				"border-top-style", "border-right-style", "border-bottom-style", "border-left-style"));
		definitions.addItem(new ShorthandPropertyDefinition(58, "border-top", false, false,
				"border-top-width", "border-top-style", "border-top-color"));
		definitions.addItem(new PropertyDefinition(59, "border-top-color", false, null, false));
		definitions.addItem(new PropertyDefinition(62, "border-top-style", false, "none", false));
		definitions.addItem(new PropertyDefinition(63, "border-top-width", false, "medium", false));
		definitions.addItem(new ShorthandPropertyDefinition(64, "border-width", false, true,
				"border-top-width", "border-right-width", "border-bottom-width", "border-left-width"));
		// The offsets bottom, left, right and top all start at auto and are not inherited.
		definitions.addItem(new PropertyDefinition(65, "bottom", false, "auto", false));
		definitions.addItem(new PropertyDefinition(69, "caption-side", true, "top", false));
		definitions.addItem(new PropertyDefinition(70, "clear", false, "none", false));
		definitions.addItem(new PropertyDefinition(71, "clip", false, "auto", false));
		definitions.addItem(new PropertyDefinition(72, "color", true, "black", false));
		// cue expands to cue-before then cue-after, while the longhands themselves are listed
		// after then before.
		definitions.addItem(new ShorthandPropertyDefinition(87, "cue", false, true, "cue-before", "cue-after"));
		definitions.addItem(new PropertyDefinition(88, "cue-after", false, "none", false));
		definitions.addItem(new PropertyDefinition(89, "cue-before", false, "none", false));
		definitions.addItem(new PropertyDefinition(90, "cursor", true, "auto", false));
		definitions.addItem(new PropertyDefinition(91, "direction", true, "ltr", false));
		definitions.addItem(new PropertyDefinition(100, "elevation", true, "level", false));
		definitions.addItem(new PropertyDefinition(101, "empty-cells", true, "show", false));
		definitions.addItem(new PropertyDefinition(111, "float", false, "none", false));
		// font and list-style are the only shorthands with inherited true, which matches their
		// inherited longhands; font also covers line-height.
		definitions.addItem(new ShorthandPropertyDefinition(113, "font", true, false,
				"font-style", "font-variant", "font-weight", "font-size", "line-height", "font-family"));
		definitions.addItem(new PropertyDefinition(114, "font-family", true, "serif", false));
		// The subclass is built with id 116 and supplies the name, the inherited flag and the
		// medium initial value itself, then computes sizes in pixels.
		definitions.addItem(new FontSizeDefinition(116));
		definitions.addItem(new PropertyDefinition(117, "font-size-adjust", true, "none", false));
		definitions.addItem(new PropertyDefinition(118, "font-stretch", true, "normal", false));
		definitions.addItem(new PropertyDefinition(119, "font-style", true, "normal", false));
		definitions.addItem(new PropertyDefinition(121, "font-variant", true, "normal", false));
		definitions.addItem(new PropertyDefinition(127, "font-weight", true, "normal", false));
		// height, width and their max variants start at auto or none, and the min variants start
		// at "0".
		definitions.addItem(new PropertyDefinition(142, "height", false, "auto", false));
		definitions.addItem(new PropertyDefinition(150, "left", false, "auto", false));
		definitions.addItem(new PropertyDefinition(151, "letter-spacing", true, "normal", false));
		// line-height is inherited and starts at normal; it is both a longhand of font and a
		// property in its own right.
		definitions.addItem(new PropertyDefinition(153, "line-height", true, "normal", false));
		// list-style names position, type and image, the same three longhands that follow in
		// alphabetical order.
		definitions.addItem(new ShorthandPropertyDefinition(158, "list-style", true, false,
				"list-style-position", "list-style-type", "list-style-image"));
		definitions.addItem(new PropertyDefinition(159, "list-style-image", true, "none", false));
		definitions.addItem(new PropertyDefinition(160, "list-style-position", true, "outside", false));
		definitions.addItem(new PropertyDefinition(161, "list-style-type", true, "disc", false));
		// margin and padding expand in top, right, bottom, left order; their longhands start at
		// "0" and are listed alphabetically.
		definitions.addItem(new ShorthandPropertyDefinition(162, "margin", false, true,
				"margin-top", "margin-right", "margin-bottom", "margin-left"));
		definitions.addItem(new PropertyDefinition(163, "margin-bottom", false, "0", false));
		definitions.addItem(new PropertyDefinition(164, "margin-left", false, "0", false));
		definitions.addItem(new PropertyDefinition(165, "margin-right", false, "0", false));
		definitions.addItem(new PropertyDefinition(166, "margin-top", false, "0", false));
		// marker-offset and marks are included here, and size and page further down, all starting
		// at auto or none.
		definitions.addItem(new PropertyDefinition(167, "marker-offset", false, "auto", false));
		definitions.addItem(new PropertyDefinition(168, "marks", false, "none", false));
		definitions.addItem(new PropertyDefinition(173, "max-height", false, "none", false));
		definitions.addItem(new PropertyDefinition(174, "max-width", false, "none", false));
		definitions.addItem(new PropertyDefinition(175, "min-height", false, "0", false));
		definitions.addItem(new PropertyDefinition(176, "min-width", false, "0", false));
		// orphans and widows take the number "2" as text, like other numeric initial values such
		// as pitch-range "50".
		definitions.addItem(new PropertyDefinition(187, "orphans", true, "2", false));
		definitions.addItem(new ShorthandPropertyDefinition(188, "outline", false, false,
				"outline-width", "outline-style", "outline-color"));
		// outline-color starts at the invert keyword, so unlike the border side colors it needs no
		// null.
		definitions.addItem(new PropertyDefinition(189, "outline-color", false, "invert", false));
		definitions.addItem(new PropertyDefinition(191, "outline-style", false, "none", false));
		definitions.addItem(new PropertyDefinition(192, "outline-width", false, "medium", false));
		definitions.addItem(new PropertyDefinition(193, "overflow", false, "visible", false));
		definitions.addItem(new ShorthandPropertyDefinition(198, "padding", false, true,
				"padding-top", "padding-right", "padding-bottom", "padding-left"));
		definitions.addItem(new PropertyDefinition(199, "padding-bottom", false, "0", false));
		definitions.addItem(new PropertyDefinition(200, "padding-left", false, "0", false));
		definitions.addItem(new PropertyDefinition(201, "padding-right", false, "0", false));
		definitions.addItem(new PropertyDefinition(202, "padding-top", false, "0", false));
		// From here the ids leave ascending order: page (207) comes before page-break-after (203),
		// and content and the counter properties (83 to 85) sit among the page-break entries.
		definitions.addItem(new PropertyDefinition(207, "page", false, "auto", false));
		definitions.addItem(new PropertyDefinition(203, "page-break-after", false, "auto", false));
		definitions.addItem(new PropertyDefinition(204, "page-break-before", false, "auto", false));
		// Only these three entries pass true as the last argument; every other PropertyDefinition
		// passes false.
		definitions.addItem(new PropertyDefinition(83, "content", false, "normal", true));
		definitions.addItem(new PropertyDefinition(84, "counter-reset", false, "none", true));
		definitions.addItem(new PropertyDefinition(85, "counter-increment", false, "none", true));
		definitions.addItem(new PropertyDefinition(205, "page-break-inside", false, "auto", false));
		definitions.addItem(new ShorthandPropertyDefinition(208, "pause", false, true, "pause-before", "pause-after"));
		definitions.addItem(new PropertyDefinition(209, "pause-after", false, "0", false));
		definitions.addItem(new PropertyDefinition(210, "pause-before", false, "0", false));
		definitions.addItem(new PropertyDefinition(212, "pitch", true, "medium", false));
		definitions.addItem(new PropertyDefinition(213, "pitch-range", true, "50", false));
		// display (92) is also out of alphabetical place, between pitch-range and play-during.
		definitions.addItem(new PropertyDefinition(92, "display", false, "inline", false));
		definitions.addItem(new PropertyDefinition(214, "play-during", false, "auto", false));
		definitions.addItem(new PropertyDefinition(215, "position", false, "static", false));
		// quotes and voice-family are inherited and start null, like the border side colors.
		definitions.addItem(new PropertyDefinition(216, "quotes", true, null, false));
		definitions.addItem(new PropertyDefinition(221, "richness", true, "50", false));
		definitions.addItem(new PropertyDefinition(222, "right", false, "auto", false));
		definitions.addItem(new PropertyDefinition(229, "size", false, "auto", false));
		definitions.addItem(new PropertyDefinition(230, "speak", true, "normal", false));
		definitions.addItem(new PropertyDefinition(231, "speak-header", true, "once", false));
		definitions.addItem(new PropertyDefinition(232, "speak-numeral", true, "continuous", false));
		definitions.addItem(new PropertyDefinition(233, "speak-punctuation", true, "none", false));
		definitions.addItem(new PropertyDefinition(235, "speech-rate", true, "medium", false));
		definitions.addItem(new PropertyDefinition(236, "stress", true, "50", false));
		definitions.addItem(new PropertyDefinition(238, "table-layout", false, "auto", false));
		definitions.addItem(new PropertyDefinition(240, "text-align", true, "left", false));
		// text-decoration and text-shadow are not inherited, while text-align, text-indent and
		// text-transform are.
		definitions.addItem(new PropertyDefinition(246, "text-decoration", false, "none", false));
		definitions.addItem(new PropertyDefinition(258, "text-shadow", false, "none", false));
		definitions.addItem(new PropertyDefinition(260, "text-transform", true, "none", false));
		definitions.addItem(new PropertyDefinition(262, "top", false, "auto", false));
		// text-indent comes after top rather than with the other text properties.
		definitions.addItem(new PropertyDefinition(254, "text-indent", true, "0", false));
		definitions.addItem(new PropertyDefinition(271, "unicode-bidi", false, "normal", false));
		definitions.addItem(new PropertyDefinition(272, "vertical-align", false, "baseline", false));
		definitions.addItem(new PropertyDefinition(273, "visibility", true, "visible", false));
		definitions.addItem(new PropertyDefinition(274, "voice-family", true, null, false));
		definitions.addItem(new PropertyDefinition(275, "volume", true, "medium", false));
		definitions.addItem(new PropertyDefinition(283, "white-space", true, "normal", false));
		definitions.addItem(new PropertyDefinition(284, "widows", true, "2", false));
		definitions.addItem(new PropertyDefinition(285, "width", false, "auto", false));
		definitions.addItem(new PropertyDefinition(287, "word-spacing", true, "normal", false));
		// z-index ends the list; a property not added here has no definition in the result.
		definitions.addItem(new PropertyDefinition(289, "z-index", false, "auto", false));
		// Every id and name above appears exactly once; this method does no duplicate check
		// itself.
		return definitions;
	}
}
