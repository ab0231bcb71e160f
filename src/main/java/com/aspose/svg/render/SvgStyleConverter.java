/*
 * Converts an SVG element's presentation settings, taken from its style attribute and from its own
 * attributes, into fill, fill rule and stroke settings on a PathShape. applyStyle drives the work:
 * it sends each declaration and attribute through applyProperty, which records values in one
 * StyleProperties object shared by those calls, and then builds the fill opacity and the pen from
 * that object. Paint values become a solid color through parseColor, or, for url(#id) references,
 * are looked up in the definitions dictionary. A reference can become a linear gradient brush, a
 * radial gradient drawn into an image tile, or a rendered pattern group. The class never adds to
 * definitions itself; entries arrive through getDefinitions.
 */
package com.aspose.svg.render;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.SolidBrush;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.drawing.drawing2d.PathGradientBrush;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.drawing.imaging.RasterImage;
import com.aspose.slides.internal.common.ViewerConfigurator;
import com.aspose.svg.dom.SvgElement;

import java.util.Iterator;

/// <summary>
/// This class converts style attributes of SVG element to the corresponding Aspose.Slides elements.
/// </summary>
class SvgStyleConverter {
	/**
	 * Tag names that get the default black fill when the element has no fill attribute; other
	 * tags, such as line or text, get no default brush.
	 */
	private List<String> shapeTags = new List<String>(
			com.aspose.slides.ms.system.FrameArrayHelper.do__8(new String[] { "path", "circle", "rect", "ellipse", "polygon" }));
	/**
	 * Keyed by the id that extractUrlId returns; applyPaint reads gradients and patterns from here
	 * and never adds entries.
	 */
	private final Dictionary<String, SvgElement> definitions = new Dictionary<String, SvgElement>();

	/**
	 * Returns the field itself, so entries a caller adds here are what applyPaint later resolves
	 * url(#id) paints against.
	 */
	public final Dictionary<String, SvgElement> getDefinitions() {
		return definitions;
	}

	/**
	 * Parses stroke widths, dash values, opacities and gradient coordinates, and turns percentages
	 * into lengths against shape bounds.
	 */
	private final LengthParser lengths;
	/**
	 * Parses the transform and gradientTransform attribute strings.
	 */
	private final ImageStreamReader transforms;
	/**
	 * Supplies url id extraction, shape bounding boxes and the rendering context used to draw
	 * pattern children.
	 */
	private SvgShapeRenderer references;

	/// <summary>
	/// Create an instance of <see cref="SvgStyleConverter"/> class
	/// </summary>
	SvgStyleConverter(SvgShapeRenderer converter, LengthParser lengths, ImageStreamReader transforms) {
		this.lengths = lengths;
		this.transforms = transforms;
		this.references = converter;
	}

	/// <summary>
	/// Parse and apply style attribute.
	/// </summary>
	final void applyStyle(PathShape shape, SvgElement element, SizeF style,
			ShapeGroup resourceManager) {
		// A RuntimeException anywhere below ends the method at once, and whatever was already set
		// on the shape stays, for example a fill with no pen.
		try {
			// One props object per call gathers values from both style and attributes, so a later
			// value for the same property replaces an earlier one.
			StyleProperties props = new StyleProperties();
			// Passes the same value that applyProperty uses for "winding", so winding is the rule
			// unless a fill-rule of "evenodd" follows.
			shape.if__4(1);

			// Style declarations are applied before the element's attributes in the loop below, so
			// an attribute such as fill="red" overrides fill in style.
			if (element.attributes.containsKey("style")) {
				// Tabs and line breaks also split the text, so a declaration broken across lines
				// falls apart into pieces, and pieces without ':' are dropped by the check below.
				for (String stylePart : StringHelper.do__29(element.attributes.get_Item("style").toString(),
						new String[] { ";", "\r", "\n", "\t" }, 1)) {
					// Each declaration is split at ':' and only the first two pieces are used. A
					// declaration without ':' is skipped.
					if (stylePart.indexOf(':') < 0)
						continue;
					applyProperty(StringHelper.for_(StringHelper.do__28(stylePart, ':')[0]),
							StringHelper.for_(StringHelper.do__28(stylePart, ':')[1]), shape, element, style.try__2(),
							props, resourceManager);
				}
			}

			// A shape with no fill attribute gets SVG's initial fill, black, unless style gave a
			// fill, none included. The fill rule set above or by style stays.
			if (!element.attributes.containsKey("fill") && shapeTags.containsItem(element.tagName)) {
				com.aspose.slides.drawing.graphics.ObjectKey fillColor = com.aspose.slides.drawing.graphics.ObjectKey.case_;

				// At this point hasFill can only have been set by the style attribute, because the
				// attribute loop has not run yet.
				if (!props.hasFill) {
					shape.do__9(new com.aspose.slides.drawing.graphics.SolidBrush(fillColor));
				}
			}

			// Every attribute goes to applyProperty, geometry ones included; names with no
			// matching case leave props unchanged, though the transform step there still runs on
			// each call.
			Iterator i = element.attributes.iterator();
			try {
				while (i.hasNext()) {
					DictionaryEntry styleEntry = (DictionaryEntry) i.next();
					applyProperty(StringHelper.for_(styleEntry.getKey().toString()),
							StringHelper.for_(styleEntry.getValue().toString()), shape, element, style.try__2(), props,
							resourceManager);
				}
			} finally {
				if (Operators.do__3(i, Disposable.class))
					((Disposable) i).dispose();
			}

			// A non-zero fill opacity scales only a solid brush: with fill-opacity 0.5 and a first
			// component of 255, 127.5 goes to Operators.new__2. Gradient, image and pattern fills
			// keep their own values.
			if (props.fillOpacity != 0) {
				// Apply fill opacity to the solid brush of the shape
				if (shape.if__3() != null && Operators.if__3(shape.if__3(), com.aspose.slides.drawing.graphics.SolidBrush.class)) {
					com.aspose.slides.drawing.graphics.SolidBrush solidBrush = (com.aspose.slides.drawing.graphics.SolidBrush) shape.if__3();
					// Only the first of the four components is multiplied; the other three are
					// copied from the old value.
					solidBrush.do__3(new com.aspose.slides.drawing.graphics.ObjectKey(
							Operators.new__2(solidBrush.for_().if__2() * props.fillOpacity, 13),
							solidBrush.for_().for_(), solidBrush.for_().int__2(), solidBrush.for_().new_()));
				}
			} else {
				shape.do__9(null);
			}

			// A stroke other than "none" turns this on and a later "none" turns it off, so the
			// last stroke value read decides whether a pen is built.
			if (props.hasStroke) {
				// Build the stroke
				com.aspose.slides.drawing.graphics.ObjectKey color = props.strokeColor;

				// Handled the same way as fill opacity, by scaling only the first component of the
				// stroke color.
				if (props.strokeOpacity != 0) {
					color = new com.aspose.slides.drawing.graphics.ObjectKey(
							Operators.new__2(props.strokeColor.if__2() * props.strokeOpacity, 13),
							props.strokeColor.for_(), props.strokeColor.int__2(), props.strokeColor.new_());
				}

				// The stroke width is multiplied by a value derived from props.scale, which comes
				// from any scale() steps in the element's transform.
				com.aspose.slides.drawing.graphics.Pen border = new com.aspose.slides.drawing.graphics.Pen(color,
						props.strokeWidth * MathHelper.do__4(props.scale));

				// A one-entry array such as "5" is not applied, and the empty array that "null"
				// produces is skipped too.
				if (props.dashArray.length > 1) {
					border.do__6(props.dashArray);
				}

				// -1 is taken to mean unset for dash offset, line cap and line join, so the pen
				// keeps its own setting.
				if (props.dashOffset != -1) {
					border.for__3(props.dashOffset);
				}
				if (props.lineCap != -1) {
					switch (props.lineCap) {
					case 2:
						border.new__2(2);
						break;
					case 3:
						border.new__2(3);
						break;
					default:
						border.new__2(0);
						break;
					}

					border.if__3(props.lineCap);
					border.for__2(props.lineCap);
				}

				if (props.lineJoin != -1) {
					// Remaps the codes from parseLineJoin: miter 0 stays 0, round 1 becomes 2,
					// bevel 2 becomes 1.
					switch (props.lineJoin) {
					case 0:
						border.int__3(0);
						break;
					case 1:
						border.int__3(2);
						break;
					case 2:
						border.int__3(1);
						break;
					}
				}

				// The pen is handed to the shape only when a stroke is on; otherwise the shape's
				// existing stroke is left as it was.
				shape.do__8(border);
			}

		} catch (RuntimeException ex) {
			// Malformed attribute values are ignored.
		}
	}

	/// <summary>
	/// Parse and apply attribute.
	/// </summary>
	final void applyProperty(String property, String value, PathShape shape, SvgElement element,
			SizeF style, StyleProperties props, ShapeGroup resourceManager) {
		try {
			// Case labels are positions in keywords: fill is 0, stroke is 4, stroke-width is 10.
			// opacity, at position 3, has no case and changes nothing.
			switch (keywords.do__2(property)) {
			case 0: // fill
				// For "none" no brush is set here, but hasFill still stops applyStyle from adding
				// the default black.
				props.hasFill = true;
				if (!"none".equals(value)) {
					applyPaint(shape, element, value, style.try__2(), resourceManager);
				}
				break;
			case 1: // fill-opacity
				props.fillOpacity = Operators.char_(Operators.this__14(value,
						com.aspose.slides.ms.system.globalization.CultureInfo.int__4()), 15);
				break;
			case 2: // fill-rule
				// Only these two words are recognised; any other value, SVG's "nonzero" included,
				// leaves the rule as it was, which is winding by default.
				if ("winding".equals(value)) {
					shape.if__4(1);
				} else if ("evenodd".equals(value)) {
					shape.if__4(0);
				}
				break;
			case 4: // stroke
				if (!"none".equals(value)) {
					props.hasStroke = true;
					// parseColor swallows its own errors, so an unreadable stroke color still
					// turns the stroke on and uses parseColor's fallback color.
					props.strokeColor = com.aspose.slides.drawing.convert.ColorConverter.do__3(parseColor(value).bf());
				} else {
					props.hasStroke = false;
				}
				break;
			case 5: // stroke-dasharray
				// If any dash entry fails to parse, the catch below keeps the earlier dashArray.
				props.dashArray = parseDashArray(value, shape, style.try__2());
				break;
			case 6: // stroke-dashoffset
				props.dashOffset = (float) MathHelper.new__3(lengths.parseLength(value, StringHelper.do__2,
						element));
				break;
			case 7: // stroke-linecap
				props.lineCap = parseLineCap(value);
				break;
			case 8: // stroke-linejoin
				props.lineJoin = parseLineJoin(value);
				break;
			case 9: // stroke-opacity
				// Unlike fill-opacity, which is parsed as a plain number, stroke-opacity goes
				// through lengths.parseLength.
				props.strokeOpacity = lengths.parseLength(value, StringHelper.do__2, element);
				break;
			case 10: // stroke-width
				props.strokeWidth = lengths.parseLength(value, "xy", element);
				break;
			}

			// This step runs after every property, whatever its name, and only when the transform
			// text contains "scale"; props.scale is otherwise left unchanged.
			if (element.attributes.containsKey("transform")
					&& StringHelper.char_(element.attributes.get_Item("transform").toString(), "scale")) {
				Dictionary transformList = transforms.parseTransformList(
						element.attributes.get_Item("transform").toString(), style.try__2());
				float scaleFactor = 1;

				// Walks the transforms from last to first, skipping every type other than scale.
				// For each scale it takes the smaller of its two arguments and multiplies it in.
				// Example: scale(2,3) scale(4,0.5) gives 0.5 from the second, then 0.5 * 2 = 1.
				for (int n = transformList.size() - 1; n >= 0; n--) {
					TransformEntry transform = (TransformEntry) transformList.get_Item(n);

					String type = transform.type;
					float[] args = transform.arguments;

					switch (keywords.do__2(type)) {
					case 11: // scale
						// If args holds fewer than two values, args[1] throws, the catch below
						// swallows it and props.scale keeps its earlier value.
						float scale = args[0];

						if (args[1] < scale) {
							scale = args[1];
						}

						// Both branches come to the same product, since 1 * scale equals scale.
						if (scaleFactor == 1) {
							scaleFactor = scale;
						} else {
							scaleFactor = scaleFactor * scale;
						}
						break;
					}
				}

				props.scale = scaleFactor;
			}
		} catch (RuntimeException ex) {
			// Malformed attribute values are ignored.
		}
	}

	/// <summary>
	/// Parse line cap value.
	/// </summary>
	final int parseLineCap(String value) {
		// Any value not listed, such as "inherit", returns 0, the same as butt.
		switch (keywords.do__2(value)) {
		case 12: // butt
			return 0;
		case 13: // round
			return 2;
		case 14: // square
			return 1;
		}

		return 0;
	}

	/// <summary>
	/// Parse line join value.
	/// </summary>
	final int parseLineJoin(String value) {
		// Any value not listed returns 0, the same as miter.
		switch (keywords.do__2(value)) {
		case 13: // round
			return 1;
		case 15: // miter
			return 0;
		case 16: // bevel
			return 2;
		}

		return 0;
	}

	/// <summary>
	/// Parse color value.
	/// </summary>
	final Color parseColor(String value) {
		Color result = Color.class_().bf();

		// "none" returns here, skipping the rebuild at the end of the method.
		if ("none".equals(StringHelper.byte__2(value))) {
			return Color.class_();
		}

		try {
			if (StringHelper.if__9(StringHelper.byte__2(value), "rgb(")) {
				// Takes the text after "rgb(" and before the closing ")" and reads three
				// comma-separated parts, so "rgb(255,0,0)" gives 255, 0 and 0.
				String temp = StringHelper.do__13(value, "rgb(", StringHelper.do__2);
				if (StringHelper.for__5(StringHelper.byte__2(temp), ")"))
					temp = StringHelper.do__13(temp, ")", StringHelper.do__2);

				String[] values = StringHelper.do__29(temp, new String[] { "," }, 1);

				Color.do__6(255, Operators.byte__12(values[0]),
						Operators.byte__12(values[1]),
						Operators.byte__12(values[2])).do__12(result);
			} else if (StringHelper.if__9(StringHelper.byte__2(value), "#") && value.length() == 7) {
				String temp = StringHelper.do__13(value, "#", StringHelper.do__2);

				// Splits the six digits into three pairs, so "#ff8000" gives "ff", "80" and "00".
				String[] values = { StringHelper.if__23(temp, 0, 2), StringHelper.if__23(temp, 2, 2),
						StringHelper.if__23(temp, 4, 2) };

				Color.do__6(255, IntegerHelper.do__7(values[0], 512),
						IntegerHelper.do__7(values[1], 512),
						IntegerHelper.do__7(values[2], 512)).do__12(result);
			} else if (StringHelper.if__9(StringHelper.byte__2(value), "#") && value.length() == 4) {
				String temp = StringHelper.do__13(value, "#", StringHelper.do__2);

				String[] values = { StringHelper.if__23(temp, 0, 1), StringHelper.if__23(temp, 1, 1),
						StringHelper.if__23(temp, 2, 1) };

				// Each short hex digit expands to a doubled digit (0xF -> 0xFF)
				Color.do__6(255, 17 * IntegerHelper.do__7(values[0], 512),
						17 * IntegerHelper.do__7(values[1], 512),
						17 * IntegerHelper.do__7(values[2], 512)).do__12(result);
			} else {
				// Any other form is handed whole to Color.do__9; if that throws, result keeps its
				// starting value.
				Color.do__9(value).do__12(result);
			}
		} catch (RuntimeException rex) {
			// Unparsable colors keep the default value.
		}

		// Both parsed and fallback colors are rebuilt here from three of result's components
		// through Color.do__5.
		return Color.do__5(Operators.new__2(result.void_(), 6),
				Operators.new__2(result.break_(), 6),
				Operators.new__2(result.catch_(), 6));
	}

	/// <summary>
	/// Parse stroke-dasharray.
	/// </summary>
	final float[] parseDashArray(String value, PathShape shape,
			SizeF style) {
		float[] result;

		// Spaces and commas both separate entries, so "5, 3" and "5 3" are read the same way.
		String[] dashes = StringHelper.do__29(value, new String[] { " ", "," }, 1);

		// The literal text "null" as the only entry gives an empty array, which applyStyle does
		// not pass to the pen.
		if (dashes.length == 1 && "null".equals(dashes[0])) {
			return new float[0];
		}

		result = new float[dashes.length];

		for (int i = 0; i < dashes.length; i++) {
			// Each entry goes through lengths.parseLength with a null element, so "5,3" gives two
			// values, one for each entry.
			result[i] = Operators.char_(Operators.this__9(lengths.parseLength(dashes[i], StringHelper.do__2, null)), 15);
		}

		return result;
	}

	/// <summary>
	/// Parse/process paint data.
	/// </summary>
	final void applyPaint(PathShape shape, SvgElement element, String value,
			SizeF style, ShapeGroup resourceManager) {
		// Only values beginning with "url(#" are treated as references; an id missing from
		// definitions leaves the shape's brush as it was.
		if (StringHelper.if__9(value, "url(#")) {
			String id = references.extractUrlId(value);

			if (definitions.containsKey(id)) {
				SvgElement linkedElement = definitions.get_Item(id);

				if ("linearGradient".equals(linkedElement.tagName)) {
					// The stops of the linked gradient are inserted into this element's own child
					// list, so the stored definition itself changes. The containsItem check keeps
					// a second use from adding them again.
					if (linkedElement.attributes.containsKey("xlink:href")) {
						String linkId = references.extractUrlId(linkedElement.attributes.get_Item("xlink:href").toString());
						if (definitions.containsKey(linkId)) {
							SvgElement linkTarget = definitions.get_Item(linkId);
							for (int i = 0; i < linkTarget.children.size(); i++) {
								if (!linkedElement.children.containsItem(linkTarget.children.get_Item(i)))
									linkedElement.children.addItem(i, (SvgElement) linkTarget.children.get_Item(i));
							}
						}

					}

					List<com.aspose.slides.drawing.graphics.GradientStop> colors = new List<com.aspose.slides.drawing.graphics.GradientStop>();

					for (int i = 0; i < linkedElement.children.size(); i++) {
						if ("stop".equals(((SvgElement) linkedElement.children.get_Item(i)).tagName)) {
							SvgElement stop = (SvgElement) linkedElement.children.get_Item(i);
							stop.prepareAttributes();

							com.aspose.slides.drawing.graphics.ObjectKey color = com.aspose.slides.drawing.graphics.ObjectKey
									.do__3(parseColor(stop.attributes.get_Item("stop-color").toString()).bf());

							if (stop.attributes.containsKey("stop-opacity")) {
								// stop-opacity multiplies the first color component: 255 with
								// stop-opacity 0.4 gives 102.
								color = new com.aspose.slides.drawing.graphics.ObjectKey(
										Operators.for__3(
												color.if__2()
														* Operators.char_(Operators.this__14(stop.attributes.get_Item("stop-opacity").toString(),
																		com.aspose.slides.ms.system.globalization.CultureInfo.int__4()),
																15),
												13),
										color.for_(), color.int__2(), color.new_());
							}

							// An offset is a number from 0 to 1 or a percentage.
							String offset = stop.attributes.get_Item("offset").toString().trim();
							// "50%" becomes 50 / 100 = 0.5, while "0.3" stays 0.3.
							colors.addItem(new com.aspose.slides.drawing.graphics.GradientStop(color,
									Operators.char_(Operators.this__14(StringHelper.do__13(offset, "%", StringHelper.do__2),
													com.aspose.slides.ms.system.globalization.CultureInfo.int__4()),
											15) / (offset.endsWith("%") ? 100 : 1)));
						}
					}

					// A gradient with no stop children sets no brush, and the shape keeps its
					// current fill.
					if (colors.size() > 0) {
						PointF start = new PointF();
						PointF end = new PointF();

						RectangleF bounds = references.computeBoundingBox(shape).this_();
						// All four of x1, y1, x2 and y2 must be present; otherwise the line runs
						// between two values taken from the bounds, both at y 0, so the gradient
						// is horizontal.
						if (linkedElement.attributes.containsKey("x1") && linkedElement.attributes.containsKey("x2") && linkedElement.attributes.containsKey("y1") && linkedElement.attributes.containsKey("y2")) {
							// Get start
							float x1 = Operators.char_(Operators.this__3((linkedElement.attributes.get_Item("x1")),
									com.aspose.slides.ms.system.globalization.CultureInfo.int__4()),
									15);
							float y1 = Operators.char_(Operators.this__3((linkedElement.attributes.get_Item("y1")),
									com.aspose.slides.ms.system.globalization.CultureInfo.int__4()),
									15);

							// Get end
							float x2 = Operators.char_(Operators.this__3((linkedElement.attributes.get_Item("x2")),
									com.aspose.slides.ms.system.globalization.CultureInfo.int__4()),
									15);
							float y2 = Operators.char_(Operators.this__3((linkedElement.attributes.get_Item("y2")),
									com.aspose.slides.ms.system.globalization.CultureInfo.int__4()),
									15);

							start = new PointF(x1, y1);
							end = new PointF(x2, y2);
						} else {
							start = new PointF(bounds.new_(), 0);
							end = new PointF(bounds.byte_(), 0);
						}

						bounds = bounds.this_();

						// Avoid zero-sized gradient bounds
						if (FloatHelper.if__2(bounds.for__2(), 0.0f)) {
							bounds.do__10(bounds.for__2() + 0.01f);
						}

						if (FloatHelper.if__2(bounds.else_(), 0.0f)) {
							bounds.if__5(bounds.else_() + 0.01f);
						}

						// Built from the first and last stops, then given the full stop list, so
						// stops in between are included too.
						com.aspose.slides.drawing.graphics.LinearGradientBrush gradient = new com.aspose.slides.drawing.graphics.LinearGradientBrush(start.int__4(),
								end.int__4(), colors.get_Item(0).do__2(), colors.get_Item(colors.size() - 1).do__2());
						gradient.do__7(bounds.this_());
						gradient.do__5(colors.toArray(new com.aspose.slides.drawing.graphics.GradientStop[0]));
						gradient.do__4(1);

						// The gradient transform is applied after the stops and bounds are set.
						if (linkedElement.attributes.containsKey("gradientTransform")) {
							gradient.do__3(com.aspose.slides.drawing.graphics.MatrixConverter.do__3(transforms.parseTransform(
									linkedElement.attributes.get_Item("gradientTransform").toString(),
									style.try__2())));
						}

						shape.do__9(gradient);
					}
				}

				// A radialGradient inherits stops through xlink:href the same way as the linear
				// branch.
				if ("radialGradient".equals(linkedElement.tagName)) {
					if (linkedElement.attributes.containsKey("xlink:href")) {
						String linkId = references.extractUrlId(linkedElement.attributes.get_Item("xlink:href").toString());
						if (definitions.containsKey(linkId)) {
							SvgElement linkTarget = definitions.get_Item(linkId);
							for (int i = 0; i < linkTarget.children.size(); i++) {
								if (!linkedElement.children.containsItem(linkTarget.children.get_Item(i)))
									linkedElement.children.addItem(i, (SvgElement) linkTarget.children.get_Item(i));
							}
						}

					}
					RectangleF bounds = references.computeBoundingBox(shape).this_();
					// By default the center is at 50% of the bounds and the radius is 50% along
					// the same axis as cx. The focus stays at the center unless fx and fy are given.
					float fallbackX = lengths.percentOfBounds(bounds.this_(), 50f, false);
					float fallbackY = lengths.percentOfBounds(bounds.this_(), 50f, true);
					float fallbackR = lengths.percentOfBounds(bounds.this_(), 50f, false);
					float fallbackfX = 0f, fallbackfY = 0f;
					float r = fallbackR, fx = fallbackfX, fy = fallbackfY, cx = fallbackX, cy = fallbackY;


					if (linkedElement.attributes.containsKey("cx")) {
						// cx, cy, fx, fy and r are each resolved against the shape's bounds with
						// an axis hint; r uses "xy".
						cx = lengths.parseRelativeLength(linkedElement.attributes.get_Item("cx").toString(), "x", element,
								bounds.case_().try__2());
					}

					if (linkedElement.attributes.containsKey("cy")) {
						cy = lengths.parseRelativeLength(linkedElement.attributes.get_Item("cy").toString(), "y", element,
								bounds.case_().try__2());
					}

					fx = cx;
					fy = cy;

					if (linkedElement.attributes.containsKey("fx")) {
						fx = lengths.parseRelativeLength(linkedElement.attributes.get_Item("fx").toString(), "x", element,
								bounds.case_().try__2());
					}

					if (linkedElement.attributes.containsKey("fy")) {
						fy = lengths.parseRelativeLength(linkedElement.attributes.get_Item("fy").toString(), "y", element,
								bounds.case_().try__2());
					}

					if (linkedElement.attributes.containsKey("r")) {
						r = lengths.parseRelativeLength(linkedElement.attributes.get_Item("r").toString(), "xy", element,
								bounds.case_().try__2());
					}

					List<ColorStop> colorStopList = new List<ColorStop>();
					List<Float> colorStopOffsetList = new List<Float>();

					for (int i = 0; i < linkedElement.children.size(); i++) {
						if ("stop".equals(((SvgElement) linkedElement.children.get_Item(i)).tagName)) {
							ColorStop color = new ColorStop();

							SvgElement stop = (SvgElement) linkedElement.children.get_Item(i);

							// Only offsets that contain "%" are recorded, turned into lengths
							// along the x axis of the bounds through percentOfBounds.
							if (stop.attributes.containsKey("offset") && StringHelper.char_(stop.attributes.get_Item("offset").toString(), "%")) {
								colorStopOffsetList.addItem(lengths.percentOfBounds(bounds.this_(),
										Operators.char_(Operators.this__12((StringHelper
														.do__13(stop.attributes.get_Item("offset").toString(),
																"%",
																StringHelper.do__2))),
												15), false));
							}

							if (stop.attributes.containsKey("stop-color")) {
								parseColor(stop.attributes.get_Item("stop-color").toString()).do__12(color.color);
							}

							if (stop.attributes.containsKey("stop-opacity")) {
								color.opacity = Operators.char_(Operators.this__12(stop.attributes.get_Item("stop-opacity").toString()),
										15);
							}

							colorStopList.addItem(color);
						}
					}

					// The stops are passed to the brush in reverse document order.
					colorStopList.reverse();

					// When r is zero or negative createRadialBrush returns null, createTileImage
					// then throws on it, and applyProperty's catch leaves the fill unchanged.
					shape.do__9(createTileImage(
							createRadialBrush(cx, cy, r, fx, fy, 1, colorStopList.toArray(new ColorStop[0]),
									colorStopOffsetList.toArray(new Float[0]), bounds.else_()),
							bounds.this_(), 1));
				} else if ("pattern".equals(linkedElement.tagName) && definitions.containsKey(id)) {
					// Each pattern child is rendered into a new group that is handed to
					// resourceManager; the shape's own fill is not changed in this branch.
					ShapeGroup picture = new ShapeGroup();

					Iterator it = linkedElement.children.iterator();
					try {
						while (it.hasNext()) {
							DictionaryEntry child = (DictionaryEntry) it.next();
							references.getContext().renderElement((SvgElement) child.getValue(), picture, style.try__2(), false, true);
						}
					} finally {
						if (Operators.do__3(it, Disposable.class))
							((Disposable) it).dispose();
					}

					resourceManager.do__4(picture);
				}
			}
		} else {
			// A plain color value becomes a solid brush; unreadable text still yields parseColor's
			// fallback color.
			shape.do__9(new com.aspose.slides.drawing.graphics.SolidBrush(com.aspose.slides.drawing.convert.ColorConverter.do__3(parseColor(value).bf())));
		}
	}

	/// <summary>
	/// Render the brush into an image used as the fill.
	/// </summary>
	static com.aspose.slides.drawing.graphics.ImageBrush createTileImage(PathGradientBrush brush,
			RectangleF bounds, float width) {
		com.aspose.slides.drawing.graphics.ImageBrush image;
		RasterImage bmp = new RasterImage(
				Operators.new__2(MathHelper.if__3((bounds.else_())), 14),
				Operators.new__2(MathHelper.if__3((bounds.for__2())), 14));
		try {
			// The bitmap, canvas and stream are disposed in reverse order of creation by the
			// nested finally blocks, even when drawing throws.
			ViewerConfigurator canvas = new ViewerConfigurator(bmp);
			try {
				MemoryStream ms = new MemoryStream();
				try {
					com.aspose.slides.drawing.graphics.MatrixConverter.do__3(brush.break_());
					// The brush gets a new Matrix before it is drawn.
					brush.for__2(new Matrix());

					// The whole bitmap is first painted with the first color entry of
					// brush.long_(), so pixels the gradient path does not cover show that color.
					canvas.try_().if__25(new SolidBrush(brush.long_().do__2()[0].bf()), 0, 0,
							bmp.if__2(), bmp.for_());
					canvas.try_().if__25(brush, 0, 0, bmp.if__2(), bmp.for_());

					// The drawn bitmap is written to ms, and the image brush is built from ms's
					// contents before ms is disposed.
					bmp.do__11(ms, 5);

					image = new com.aspose.slides.drawing.graphics.ImageBrush(ms.int__2());
					image.do__4(4);
					image.do__6(width);
				} finally {
					if (ms != null)
						ms.dispose();
				}
			} finally {
				if (canvas != null)
					canvas.dispose();
			}
		} finally {
			if (bmp != null)
				bmp.dispose();
		}

		return image;
	}

	final PathGradientBrush createRadialBrush(float cx,
			float cy, float r, float fx, float fy, float alpha,
			ColorStop[] colorStops,
			Float[] colorStopOffsets,
			float scale) {
		com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath gp;
		PathGradientBrush pathGradientBrush;

		gp = new com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath();

		// Builds the ellipse box at cx - r, cy - r with sides 2r: cx 50, cy 40 and r 10 give a 20
		// by 20 box starting at (40, 30).
		if (r > 0) {
			// Get bounding rectangle
			RectangleF bounds = new RectangleF(0f,
					0f, 2 * r, 2 * r);

			// Create path
			gp.do__18(bounds.goto_() - (bounds.else_() * 0.5f - cx),
					bounds.long_() - (bounds.for__2() * 0.5f - cy), bounds.else_(),
					bounds.for__2());

			pathGradientBrush = new PathGradientBrush(gp);

			// The focus point (fx, fy) is given to the brush apart from the center of its path.
			pathGradientBrush.do__15(new PointF(fx, fy));
			pathGradientBrush.do__16(buildColorStops(alpha, colorStops, colorStopOffsets, scale));

			return pathGradientBrush;
		}
		return null;
	}

	/// <summary>
	/// Build the color blend, padding it with stops at 0 and 1 where needed.
	/// </summary>
	private com.aspose.slides.ms.system.drawing.drawing2d.ColorBlend buildColorStops(float alpha, ColorStop[] colorStops,
			Float[] colorStopOffsets, float scale) {
		com.aspose.slides.ms.system.drawing.drawing2d.ColorBlend colorBlend = new com.aspose.slides.ms.system.drawing.drawing2d.ColorBlend();
		// Starts with one slot per stop and adds one more at each end that needs padding. An empty
		// offset array throws at the first index, and applyProperty's catch absorbs it.
		int blendCount = colorStops.length;
		boolean shouldAddStart = false;
		boolean shouldAddEnd = false;

		if (colorStopOffsets[0] > 0) {
			blendCount++;
			shouldAddStart = true;
		}

		if (colorStopOffsets[colorStops.length - 1] < 100 || (colorStopOffsets[colorStops.length - 1] < 1)) {
			blendCount++;
			shouldAddEnd = true;
		}

		colorBlend.do__4(new float[blendCount]);
		colorBlend.do__3((Color[]) com.aspose.slides.ms.system.FrameArrayHelper.do__7(
				com.aspose.slides.ms.system.FrameArrayHelper.do__33(Operators.do__7(Color.class), blendCount)));

		float offset;
		float alphaTemp;
		Color color = Color.double_().bf();

		// i walks the stops while j walks the blend slots. Example: offsets 20 and 80 with scale
		// 100 give four slots, positions 0, 0.2, 0.8 and 1. The first stop's color fills slots 0
		// and 1, and the second stop's color fills slots 2 and 3.
		for (int i = 0, j = 0; j < blendCount; j++) {
			// alpha times the stop's opacity is scaled to 0 to 255: opacity 0.5 with alpha 1 gives
			// 127.5.
			alphaTemp = alpha * colorStops[i].opacity;
			offset = colorStopOffsets[i] / scale;
			Color.do__7(Operators.new__2(alphaTemp * 255, 13),
					colorStops[i++].color.bf()).do__12(color);

			if (shouldAddStart && j == 0) {
				colorBlend.if__2()[j] = 0.0f;
				color.do__12(colorBlend.do__2()[j++]);
			}

			colorBlend.if__2()[j] = offset;
			color.do__12(colorBlend.do__2()[j]);

			if (shouldAddEnd && j == blendCount - 2) {
				colorBlend.if__2()[j + 1] = 1.0f;
				color.do__12(colorBlend.do__2()[++j]);
			}
		}

		// The last position is always forced to 1 whatever the offsets gave.
		if (colorBlend.if__2()[colorBlend.if__2().length - 1] != 1f) {
			colorBlend.if__2()[colorBlend.if__2().length - 1] = 1f;
		}

		return colorBlend;
	}

	/**
	 * Switch cases in this class refer to positions in this list, so inserting a name shifts every
	 * case number after it.
	 */
	private static final com.aspose.slides.ms.lang.StringSwitchMap keywords = new com.aspose.slides.ms.lang.StringSwitchMap(
			"fill",
			"fill-opacity",
			"fill-rule",
			"opacity",
			"stroke",
			"stroke-dasharray",
			"stroke-dashoffset",
			"stroke-linecap",
			"stroke-linejoin",
			"stroke-opacity",
			"stroke-width",
			"scale", // Scale transformation in the "transform" attribute.
			"butt",
			"round",
			"square",
			"miter",
			"bevel");
}
