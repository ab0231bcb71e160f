/*
 * Turns SVG elements into vector path shapes and adds them to a ShapeGroup: path data is parsed
 * here, other shapes are built by ShapeConverter, styles are applied by SvgStyleConverter and
 * transforms by ImageStreamReader. parsePathData works in three stages: it spaces and splits the d
 * string into tokens, groups the tokens into command segments that normalizeSegments splits as
 * they fill, and resolves those segments into absolute points, curves and arcs inside PathFigure
 * objects. Clip paths are built from the elements in clipPathDefs, so those must be registered
 * before an element that names one is rendered. Pending points live in the coordinates field, so
 * one instance can parse only one path at a time.
 */
package com.aspose.svg.render;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.internal.rendering.html.ImageRenderer;
import com.aspose.svg.imaging.render.BlurFilter;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Decimal;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.SolidBrush;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.svg.dom.SvgElement;

import java.util.Iterator;

class SvgShapeRenderer
{
	/**
	 * Converts attribute text to float lengths; it is shared with pathBuilder and effectRenderer.
	 */
	private LengthParser lengthParser;
	private ShapeConverter pathBuilder;
	private final ImageStreamReader transformHandler;
	private final com.aspose.slides.Collections.Generic.Dictionary<Integer, Float> pendingValues =
		new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();
	private SvgStyleConverter effectRenderer;
	private SvgRenderer context;
	/**
	 * The twenty path command letters. parsePathData uses this list only to put a space on each
	 * side of a letter, so "M10,20L5" splits into separate tokens.
	 */
	private static com.aspose.slides.Collections.Generic.List<Character> pathCommandLetters = new
		com.aspose.slides.Collections.Generic.List<Character>(com.aspose.slides.ms.system.FrameArrayHelper.if__4(com.aspose.slides.ms.system.FrameArrayHelper.do__4(new char[]{ 'M', 'm', 'Z', 'z', 'L', 'l', 'H',
		'h', 'V', 'v', 'C', 'c', 'S', 's', 'Q', 'q', 'T', 't', 'A', 'a' })));
	/**
	 * A flat list of pending x,y pairs (key = index) for the straight-line run being built. Once
	 * it holds at least four values (two points), the run is written into the current figure as a
	 * polyline through pathBuilder.toFloatArray.
	 */
	private com.aspose.slides.Collections.Generic.Dictionary<Integer, Float> coordinates = new
		com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();
	// command codes drawn as curves (C, c, S, s, Q, q, T, t)
	private final com.aspose.slides.Collections.Generic.List<Integer> whitespaceCodes =
		new com.aspose.slides.Collections.Generic.List<Integer>(com.aspose.slides.ms.system.FrameArrayHelper.if__4(com.aspose.slides.ms.system.FrameArrayHelper.do__4(new int[]{ 9, 10,
		11, 12, 13, 14, 15, 16 })));
	// move-to command codes (M, m)
	private final com.aspose.slides.Collections.Generic.List<Integer> flagTypes =
		new com.aspose.slides.Collections.Generic.List<Integer>(com.aspose.slides.ms.system.FrameArrayHelper.if__4(com.aspose.slides.ms.system.FrameArrayHelper.do__4(new int[]{ 0, 1 })));
	private final com.aspose.slides.Collections.Generic.List<Integer> segmentTypes =
		new com.aspose.slides.Collections.Generic.List<Integer>(com.aspose.slides.ms.system.FrameArrayHelper.if__4(com.aspose.slides.ms.system.FrameArrayHelper.do__4(new int[]{ 10, 18, 6,
		4, 1, 14, 12, 16, 8 })));
	/**
	 * Clip path definitions keyed by id without the leading '#'. Callers fill this through
	 * getClipPathDefs, which returns the dictionary itself; buildClipPath only reads from it.
	 */
	private final com.aspose.slides.Collections.Generic.Dictionary<String, SvgElement> clipPathDefs =
		new com.aspose.slides.Collections.Generic.Dictionary<String, SvgElement>();
	private static int instanceCount = 0;
	/**
	 * Maps a name to its index: 0 to 19 are the command letters in the order listed, 20 to 23 are
	 * the line attributes used by renderLine, and 24 to 29 are the tag names used by buildClipPath
	 * and computeShapeBounds.
	 */
	private static final com.aspose.slides.ms.lang.StringSwitchMap elementNames = new com.aspose.slides.ms.lang.StringSwitchMap("M", "m", "Z", "z", "L", "l", "H", "h", "V", "v", "C", "c", "S", "s", "Q", "q", "T", "t", "A", "a", "x1", "y1", "x2", "y2", "circle",
		"ellipse", "path", "polygon", "rect", "polyline");

	public final ShapeConverter getPathBuilder()
	{
		return this.pathBuilder;
	}

	public final SvgStyleConverter getEffectRenderer()
	{
		return this.effectRenderer;
	}

	public final SvgRenderer getContext()
	{
		return this.context;
	}

	// constructor
	SvgShapeRenderer(SvgRenderer context, LengthParser lengthParser, ImageStreamReader transformHandler)
	{
		// pathBuilder and effectRenderer are given the same lengthParser and transformHandler as
		// this renderer, so lengths and transforms resolve the same way in all three.
		this.context = context;
		this.lengthParser = lengthParser;
		this.pathBuilder = new ShapeConverter(lengthParser, transformHandler);

		this.transformHandler = transformHandler;
		this.effectRenderer = new SvgStyleConverter(this, this.lengthParser, this.transformHandler);
	}

	/**
	 * Returns the live dictionary rather than a copy, so entries a caller adds are seen by later
	 * buildClipPath calls.
	 */
	public final com.aspose.slides.Collections.Generic.Dictionary<String, SvgElement> getClipPathDefs()
	{
		return this.clipPathDefs;
	}

	/**
	 * Builds a PathShape from the element's d attribute, with the element's transform applied at
	 * the end. A figure is started before the loop, and a new one is started after each Z and
	 * before each move that follows drawn points.
	 */
	final PathShape parsePathData(SvgElement element, SizeF state)
	{
		PathShape path = new PathShape();
		// 19 is the code getElementType gives to non-commands, so no command counts as active
		// before the first letter.
		int currentCommand = 19;
		boolean afterCommand = false;
		String text = element.attributes.get_Item("d").toString();
		String tempPathDataStr = StringHelper.do__2;

		for (int i = 0; i < text.length(); i++)
		{
			char sep = text.charAt(i);
			String value = CharHelper.float_(sep);
			// A minus sign gets a leading space so that "10-5" splits into "10" and "-5"; the "e"
			// test on the text built so far is meant to keep an exponent sign, as in "1e-5",
			// joined to its number.
			if ("-".equals(value) && !StringHelper.if__11(tempPathDataStr, "e", true, com.aspose.slides.ms.system.globalization.CultureInfo.int__4()))
			{
				value = " -";
			}

			if (pathCommandLetters.indexOf(sep) > -1)
			{
				tempPathDataStr = StringHelper.do__32(tempPathDataStr, StringHelper.do__53(" ", value, " "));
			}
			else
			{
				tempPathDataStr = StringHelper.do__32(tempPathDataStr, value);
			}
		}

		// Splits on spaces, commas, carriage returns, line feeds and tabs. Example: "M10,20L5 5"
		// has been spaced into " M 10,20 L 5 5" and yields M, 10, 20, L, 5, 5.
		String[] input = StringHelper.do__29(tempPathDataStr, new String[]{ " ", ",", "\r", "\n", "\t" }, 1);
		// Segments keyed by their order from 0. Each holds a command code, the raw numbers in
		// values, and later the resolved absolute numbers in output.
		com.aspose.slides.Collections.Generic.Dictionary<Integer, OutlineWriter> segments = new com.aspose.slides.Collections.Generic.Dictionary<Integer, OutlineWriter>();
		boolean skipZeroValue = false;
		int zpos = 0;
		for (String sval : input)
		{
			int types = getElementType(sval);

			// Completes the case begun below: the path opened with a lowercase m that was turned
			// into M. At token position 3, the number after the move's x and y starts a relative l
			// segment, so further pairs become relative line-to steps. Example: "m 10 20 5 5"
			// gives M[10,20] and l[5,5].
			if (skipZeroValue && zpos == 3 && types == 19)
			{
				segments.addItem((int)segments.size(), new OutlineWriter(4, new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>()));
				currentCommand = 4;
				skipZeroValue = false;
			}

			if (types != 19)
			{
				// SVG reads a leading relative move as absolute, so a first m is stored as M (0)
				// and the case is flagged for the check above.
				if (segments.size() == 0 && types== 1)
				{
					types = 0;
					skipZeroValue = true;
				}

				segments.addItem((int) segments.size(), new OutlineWriter(types, new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>()));
				currentCommand = types;
				afterCommand = false;
			}
			else
			{
				// A number joins the values of the newest segment at the next index; both branches
				// below append it the same way.
				int len = ((OutlineWriter) segments.get_Item((int) segments.size() - 1)).values.size();

				if (afterCommand)
				{
					((OutlineWriter) segments.get_Item((int) segments.size() - 1)).values.addItem(len, lengthParser.parseLength(sval, StringHelper.do__2, element));
					afterCommand = false;
				}
				else
				{
					((OutlineWriter) segments.get_Item((int) segments.size() - 1)).values.addItem(len, lengthParser.parseLength(sval, StringHelper.do__2, element));

					if (currentCommand != 17 && currentCommand != 18)
					{
						afterCommand = true;
					}
				}
			}

			// normalizeSegments runs after every token, so no segment ever holds more than one
			// extra value. The one-element arrays act as by-reference cells, and their contents
			// are read back.
			com.aspose.slides.Collections.Generic.Dictionary<Integer, OutlineWriter>[] segmentsRef = new Dictionary[]{segments};
			int[] currentCommandRef = new int[]{currentCommand};
			normalizeSegments(segmentsRef, currentCommandRef);
			segments = segmentsRef[0];
			currentCommand = currentCommandRef[0];

			zpos++;
		}

		// Clears points left over from an earlier call, because coordinates is an instance field.
		coordinates.clear();

		float currentX = 0;
		float currentY = 0;
		int currentSubpath = 0;

		PathFigure currentContour = new PathFigure();
		path.do__4(currentContour);

		// Second pass: each segment is resolved against currentX and currentY, the point where the
		// previous segment ended.
		for (int sc = 0; sc < segments.size(); sc++)
		{
			pendingValues.clear();

			OutlineWriter prevSegment = null;

			// Any runtime exception while one segment is resolved is dropped, and the loop
			// continues with the next segment, keeping whatever that segment had already appended.
			try
			{
				OutlineWriter segment = (OutlineWriter) segments.get_Item(sc);
				OutlineWriter nextSegment = null;

				if (sc < segments.size() - 1)
				{
					nextSegment = (OutlineWriter) segments.get_Item(sc + 1);
				}

				if (sc > 0)
				{
					prevSegment = (OutlineWriter) segments.get_Item(sc - 1);
				}

				// Absolute move: pending points of two or more are flushed into the current
				// figure, which is then marked with do__8(true), and a new figure begins. The
				// move's own values then start the new point run.
				if (segment.command == 0)
				{
					currentSubpath = sc;
					// Fewer than four values means only a previous move point is pending; it is
					// not flushed and simply stays at the front of the list.
					if (coordinates.size() >= 4)
					{
						currentContour.do__4(pathBuilder.toFloatArray(element, coordinates, false));
						currentContour.do__8(true);

						coordinates = new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();

						currentContour = new PathFigure();
						path.do__4(currentContour);
					}

					for (int i = 0; i < segment.values.size(); i++)
					{
						coordinates.addItem((int) coordinates.size(), segment.values.get_Item(i));
						segment.output.addItem((int)segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
					}

					currentX = coordinates.get_Item(coordinates.size() - 2);
					currentY = coordinates.get_Item(coordinates.size() - 1);
				}
				else if (segment.command == 1)
				{
					// Relative move: same flushing as M, but each pair is offset by the point
					// before the segment. Example: current (10,20) and m 5 5 give (15,25).
					currentSubpath = sc;
					if (coordinates.size() >= 4)
					{
						currentContour.do__4(pathBuilder.toFloatArray(element, coordinates, false));
						currentContour.do__8(true);

						coordinates = new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();

						currentContour = new PathFigure();
						path.do__4(currentContour);
					}

					for (int i = 0; i < segment.values.size(); i += 2)
					{
						coordinates.addItem((int) coordinates.size(), currentX + segment.values.get_Item(i));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

						coordinates.addItem((int) coordinates.size(), currentY + segment.values.get_Item(i + 1));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
					}

					currentX = coordinates.get_Item(coordinates.size() - 2);
					currentY = coordinates.get_Item(coordinates.size() - 1);
				}
				else if (segment.command == 3)
				{ // L
					// The current point is pushed first so that the line run starts where the last
					// segment ended, even after a curve or arc has emptied coordinates.
					if (prevSegment != null)
					{
						coordinates.addItem((int) coordinates.size(), currentX);
						coordinates.addItem((int) coordinates.size(), currentY);
					}

					for (int i = 0; i < segment.values.size(); i++)
					{
						coordinates.addItem((int) coordinates.size(), segment.values.get_Item(i));
						segment.output.addItem((int)segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
					}

					currentX = coordinates.get_Item(coordinates.size() - 2);
					currentY = coordinates.get_Item(coordinates.size() - 1);
				}
				else if (segment.command == 4)
				{ // l
					// Relative line: lastX and lastY move along with each pair, so offsets add up.
					// Example: from (0,0), l 1 1 2 2 gives (1,1) and then (3,3).
					float lastX = currentX;
					float lastY = currentY;

					if (prevSegment != null)
					{
						coordinates.addItem((int) coordinates.size(), currentX);
						coordinates.addItem((int) coordinates.size(), currentY);
					}

					for (int i = 0; i < segment.values.size(); i += 2)
					{
						coordinates.addItem((int) coordinates.size(), lastX + segment.values.get_Item(i));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

						coordinates.addItem((int) coordinates.size(), lastY + segment.values.get_Item(i + 1));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

						lastX = coordinates.get_Item(coordinates.size() - 2);
						lastY = coordinates.get_Item(coordinates.size() - 1);
					}

					currentX = coordinates.get_Item(coordinates.size() - 2);
					currentY = coordinates.get_Item(coordinates.size() - 1);
				}
				else if (segment.command == 5)
				{
					// Horizontal line: each value is an absolute x paired with the unchanged
					// currentY.
					if (prevSegment != null)
					{
						coordinates.addItem((int) coordinates.size(), currentX);
						coordinates.addItem((int) coordinates.size(), currentY);
					}

					for (int i = 0; i < segment.values.size(); i++)
					{
						coordinates.addItem((int) coordinates.size(), segment.values.get_Item(i));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

						coordinates.addItem((int) coordinates.size(), currentY);
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
					}

					currentX = coordinates.get_Item(coordinates.size() - 2);
					currentY = coordinates.get_Item(coordinates.size() - 1);
				}
				else if (segment.command == 6)
				{
					// Relative horizontal line, handled only when a segment precedes it. Example:
					// from (10,20), h 5 gives (15,20).
					if (prevSegment != null)
					{
						float lastX = currentX;
						float lastY = currentY;
						coordinates.addItem((int) coordinates.size(), lastX);
						coordinates.addItem((int) coordinates.size(), lastY);

						for (int i = 0; i < segment.values.size(); i++)
						{
							float newX = lastX + segment.values.get_Item(i);
							coordinates.addItem((int) coordinates.size(), newX);
							segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

							coordinates.addItem((int) coordinates.size(), lastY);
							segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

							lastX = coordinates.get_Item(coordinates.size() - 2);
							lastY = coordinates.get_Item(coordinates.size() - 1);
						}

						currentX = coordinates.get_Item(coordinates.size() - 2);
						currentY = coordinates.get_Item(coordinates.size() - 1);
					}
				}
				else if (segment.command == 7)
				{
					// Absolute vertical line, handled only when a segment precedes it: each value
					// is a y paired with currentX.
					if (prevSegment != null)
					{
						coordinates.addItem((int) coordinates.size(), currentX);
						coordinates.addItem((int) coordinates.size(), currentY);

						for (int i = 0; i < segment.values.size(); i++)
						{
							coordinates.addItem((int) coordinates.size(), currentX);
							segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

							coordinates.addItem((int) coordinates.size(), segment.values.get_Item(i));
							segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
						}

						currentX = coordinates.get_Item(coordinates.size() - 2);
						currentY = coordinates.get_Item(coordinates.size() - 1);
					}
				}
				else if (segment.command == 8)
				{
					// Relative vertical line: each value is added to the running y, and x stays
					// fixed.
					if (prevSegment != null)
					{
						float lastX = currentX;
						float lastY = currentY;
						coordinates.addItem((int) coordinates.size(), lastX);
						coordinates.addItem((int) coordinates.size(), lastY);

						for (int i = 0; i < segment.values.size(); i++)
						{
							float newY = lastY + segment.values.get_Item(i);
							coordinates.addItem((int) coordinates.size(), lastX);
							segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

							coordinates.addItem((int) coordinates.size(), newY);
							segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

							lastX = coordinates.get_Item(coordinates.size() - 2);
							lastY = coordinates.get_Item(coordinates.size() - 1);
						}

						currentX = coordinates.get_Item(coordinates.size() - 2);
						currentY = coordinates.get_Item(coordinates.size() - 1);
					}
				}
				else if (segment.command == 17 || segment.command == 18)
				{ // A a
					// Pending straight lines are written first so that they come before the arc in
					// the figure.
					if (coordinates.size() >= 4)
					{
						currentContour.do__4(pathBuilder.toFloatArray(element, coordinates, false));
					}

					// Each arc uses seven values: rx, ry, x-axis rotation, large-arc flag, sweep
					// flag, end x and end y. For a, the end point is offset by the start point, so
					// from (10,10), a 5 5 0 0 1 10 0 ends at (20,10).
					for (int i = 0; i < segment.values.size(); i += 7)
					{
						float offsetX = 0;
						float offsetY = 0;

						if (segment.command == 18)
						{
							offsetX = currentX;
							offsetY = currentY;
						}

						// Any flag value other than exactly 0 counts as true.
						ArcConverter.addArc(new PointF(currentX, currentY),
							new PointF(segment.values.get_Item(i + 5) + offsetX, segment.values.get_Item(i + 6) + offsetY), new SizeF(segment.values.get_Item(i + 0), segment.values.get_Item(i + 1)),

							segment.values.get_Item(i + 2),

							(segment.values.get_Item(i + 3) == 0) ? false : true,

							(segment.values.get_Item(i + 4) == 0) ? false : true,

							currentContour);

						currentX = segment.values.get_Item(i + 5) + offsetX;
						currentY = segment.values.get_Item(i + 6) + offsetY;
					}

					// If the next segment is a move, the figure is ended here and a new figure is
					// begun, so the move starts separately.
					if (nextSegment != null && flagTypes.containsItem(nextSegment.command))
					{
						currentContour.do__8(true);

						currentContour = new PathFigure();
						path.do__4(currentContour);
					}

					// The arc has been written, so the pending run restarts empty; a line that
					// follows pushes the current point again.
					coordinates = new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();
				}
				else if (whitespaceCodes.containsItem(segment.command))
				{
					// Curves (codes 9 to 16) flush pending lines first, so the order of pieces in
					// the figure follows the path.
					if (coordinates.size() >= 4)
					{
						currentContour.do__4(pathBuilder.toFloatArray(element, coordinates, false));
					}

					OutlineWriter[] segmentRef = new OutlineWriter[]{segment};
					// applyCommand receives the previous segment along with the start point, and
					// it may replace the segment through the one-element array; the replacement is
					// kept for later segments to read as their previous segment.
					BezierSegment curve = pathBuilder.applyCommand(element, segmentRef, prevSegment, true, currentX, currentY);
					segment = segmentRef[0];
					currentContour.do__4(curve);

					if (nextSegment != null && flagTypes.containsItem(nextSegment.command))
					{
						currentContour.do__8(true);

						currentContour = new PathFigure();
						path.do__4(currentContour);
					}

					coordinates = new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();
					// The new current point is read back from the returned curve, not from the
					// segment's values.
					currentX = curve.do__4().int__2().if__5();
					currentY = curve.do__4().int__2().for_();
				}
				else if (segment.command == 2)
				{
					// Close: the current point and the subpath start are pushed as one closing
					// line. Four values are always present, so the flush below always runs and
					// begins a new figure.
					coordinates.addItem((int) coordinates.size(), currentX);
					coordinates.addItem((int) coordinates.size(), currentY);

					// Z returns to the start of the current subpath. currentSubpath is the last
					// move-to segment or the segment right after the last Z, and segment 0 before
					// either. That segment's output must already hold its resolved start point at
					// indexes 0 and 1.
					if (currentSubpath > 0)
					{
						coordinates.addItem((int) coordinates.size(), ((OutlineWriter) segments.get_Item(currentSubpath)).output.get_Item(0));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

						coordinates.addItem((int) coordinates.size(), ((OutlineWriter) segments.get_Item(currentSubpath)).output.get_Item(1));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
					}
					else
					{
						coordinates.addItem((int) coordinates.size(), ((OutlineWriter) segments.get_Item(0)).output.get_Item(0));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));

						coordinates.addItem((int) coordinates.size(), ((OutlineWriter) segments.get_Item(0)).output.get_Item(1));
						segment.output.addItem((int) segment.output.size(), coordinates.get_Item((int) coordinates.size() - 1));
					}

					if (coordinates.size() >= 4)
					{
						currentContour.do__4(pathBuilder.toFloatArray(element, coordinates, false));
						currentContour.do__8(true);

						currentContour = new PathFigure();
						path.do__4(currentContour);
					}

					currentX = coordinates.get_Item(coordinates.size() - 2);
					currentY = coordinates.get_Item(coordinates.size() - 1);
					coordinates = new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>();

					// The segment after a Z becomes the subpath start for a later Z, unless a move
					// takes its place first.
					if (sc < segments.size() - 1)
					{
						currentSubpath = sc + 1;
					}
				}
			}
			catch (RuntimeException rex)
			{
			}
		}

		// The last open run is flushed without do__8, unlike runs ended by a move or Z.
		if (coordinates.size() >= 4)
		{
			currentContour.do__4(pathBuilder.toFloatArray(element, coordinates, false));
		}

		// The transform is applied to the whole PathShape once, after all figures are built.
		if (element.attributes.containsKey("transform"))
		{
			this.transformHandler.applyShapeTransform(element, path, state.try__2());
		}

		return path;
	}

	/**
	 * Renders a path element into target, or, when it has a Gaussian blur filter, a blurred bitmap
	 * of it. Any runtime exception is dropped, and the element then adds nothing more.
	 */
	final void renderElement(SvgElement element, ShapeGroup target, SizeF state)
	{
		try
		{
			String transform = StringHelper.do__2;

			// x and y are turned into a translate(...) appended to the element's transform
			// attribute. This changes the element's attributes in place, so rendering it twice
			// appends the translation twice.
			if (element.attributes.containsKey("x") || element.attributes.containsKey("y"))
			{
				float offsetX = 0;
				float offsetY = 0;

				if (element.attributes.containsKey("x"))
				{
					offsetX = lengthParser.parseLength(element.attributes.get_Item("x").toString(), "x", element);
				}

				if (element.attributes.containsKey("y"))
				{
					offsetY = lengthParser.parseLength(element.attributes.get_Item("y").toString(), "y", element);
				}

				transform = StringHelper.do__53(" translate(", FloatHelper.try_(offsetX), ", ", FloatHelper.try_(offsetY), ")");

				if (element.attributes.containsKey("transform"))
				{
					element.attributes.set_Item("transform", element.attributes.get_Item("transform") + transform);
				}
				else
				{
					element.attributes.addItem("transform", transform);
				}
			}

			// parsePathData applies the transform, including the translate added above.
			PathShape geometryContainer = parsePathData(element, state.try__2());

			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				geometryContainer.do__10(this.buildClipPath(state.try__2(), element));
			}

			// The style is applied before the filter step because the blur reads the resulting
			// fill from geometryContainer.
			effectRenderer.applyStyle(geometryContainer, element, state.try__2(), target);

			if (element.attributes.contains("filter"))
			{
				// For a filter given as url(#id), the id is looked up in the definitions held by
				// effectRenderer.
				String fltrUrl = (String) element.attributes.get_Item("filter");
				if (StringHelper.if__9(fltrUrl, "url(#"))
				{
					fltrUrl = extractUrlId(fltrUrl);
					if (this.effectRenderer.getDefinitions().containsKey(fltrUrl))
					{
						Iterator iterator = ((SvgElement) this.effectRenderer.getDefinitions().get_Item(fltrUrl)).children.iterator();
						try
						{
							// first Gaussian blur effect of the filter
							SvgElement efct = null;
							// Only the first feGaussianBlur child counts; other filter effects are
							// ignored.
							while (iterator.hasNext())
							{
								SvgElement child = (SvgElement) ((DictionaryEntry) iterator.next()).getValue();
								if ("feGaussianBlur".equals(child.tagName))
								{
									efct = child;
									break;
								}
							}

							with_1:
							{
								// With no blur child, control leaves the labeled block and the
								// vector shape is added as usual.
								if (efct == null)
									break with_1;

								com.aspose.slides.drawing.render.system.BoundsCalculator blurSize = new com.aspose.slides.drawing.render.system.BoundsCalculator();
								geometryContainer.do__3(blurSize);

								// Bounds are measured after the shape's own matrix is applied.
								RectangleF shapeBounds = blurSize.if__8().do__27(com.aspose.slides.drawing.graphics.MatrixConverter.do__2(geometryContainer.int__2())).this_();
								RectangleF affectedArea = shapeBounds.this_();
								float shapeArea = shapeBounds.else_() * shapeBounds.for__2();

								// Shapes over 4,000,000 square units are not rasterized; they fall
								// through and are added as unblurred vectors.
								if (shapeArea > 4000 * 1000)
									break with_1;

								ImageRenderer test = new ImageRenderer();

								// The bitmap is 1.25 times the area, and the drawing below is
								// scaled by 0.75. Example: an area 100 by 40 gives a 125 by 50
								// bitmap in which the shape spans 75 by 30.
								float offs = 1.25f;
								float blurRadius = 1;

								if (efct.attributes.contains("stdDeviation"))
								{
									blurRadius = com.aspose.slides.ms.lang.Operators.char_(Decimal.if__12(
										(String) efct.attributes.get_Item("stdDeviation"), com.aspose.slides.ms.system.globalization.CultureInfo.int__4()), 15);
								}

								// stdDeviation (default 1) serves both as the blur radius and as
								// the margin added around the shape bounds.
								affectedArea.do__5(blurRadius, blurRadius);

								com.aspose.slides.ms.system.drawing.Bitmap toConvert = new com.aspose.slides.ms.system.drawing.Bitmap(
									com.aspose.slides.ms.lang.Operators.new__2(Float.valueOf(affectedArea.else_() * offs), 13),
									com.aspose.slides.ms.lang.Operators.new__2(Float.valueOf(affectedArea.for__2() * offs), 13), 2498570);

								try
								{
								{
									toConvert.do__19(120, 120);

									com.aspose.slides.ms.system.drawing.Graphics imgg = com.aspose.slides.ms.system.drawing.Graphics.do__2(toConvert);
									try
									{
										// Default background paint for the bitmap, replaced below
										// when the shape has a solid or linear gradient fill.
										com.aspose.slides.ms.system.drawing.Brush fillPaint = new SolidBrush(com.aspose.slides.ms.system.drawing.Color.do__6(1, 255, 255, 255).bf());
										com.aspose.slides.drawing.graphics.SolidBrush theFill = com.aspose.slides.ms.lang.Operators.do__2(
											geometryContainer.if__3(), com.aspose.slides.drawing.graphics.SolidBrush.class);
										// A solid fill is converted and rebuilt from three of its
										// color channels with the same leading 1 as the default,
										// then used to fill the whole bitmap.
										if (theFill != null)
										{
											SolidBrush pt = (SolidBrush) com.aspose.slides.drawing.convert.BrushConverter.do__2(theFill);

											pt.do__11(com.aspose.slides.ms.system.drawing.Color.do__6(1, com.aspose.slides.ms.lang.Operators.new__2(pt.case_().void_(), 6),
												com.aspose.slides.ms.lang.Operators.new__2(pt.case_().break_(), 6),
												com.aspose.slides.ms.lang.Operators.new__2(pt.case_().catch_(), 6)).bf());

											fillPaint = pt;
										}
										else
										{
											// For a linear gradient, the first field of each
											// stop's value is saved in arcKeys, set to 0 for the
											// conversion and put back afterwards, so the shape's
											// own gradient is left as it was.
											com.aspose.slides.drawing.graphics.LinearGradientBrush grad = com.aspose.slides.ms.lang.Operators.do__2(
												geometryContainer.if__3(), com.aspose.slides.drawing.graphics.LinearGradientBrush.class);
											if (grad != null)
											{
												int[] arcKeys = new int[grad.for_().length];
												int arcA = 0;
												for (com.aspose.slides.drawing.graphics.GradientStop arc : grad.for_())
												{
													arcKeys[arcA] = arc.do__2().if__2();
													arc.do__3(com.aspose.slides.drawing.graphics.ObjectKey.do__5(0, arc.do__2().for_(), arc.do__2().int__2(), arc.do__2().new_()));
													arcA++;
												}

												fillPaint = (com.aspose.slides.ms.system.drawing.drawing2d.LinearGradientBrush) com.aspose.slides.drawing.convert.BrushConverter.do__2(grad);

												arcA = 0;
												for (com.aspose.slides.drawing.graphics.GradientStop arc : grad.for_())
												{
													arc.do__3(com.aspose.slides.drawing.graphics.ObjectKey.do__5(arcKeys[arcA], arc.do__2().for_(), arc.do__2().int__2(), arc.do__2().new_()));
													arcA++;
												}

											}
										}

										imgg.if__23(fillPaint, new RectangleF(0, 0, toConvert.final_(), toConvert.char__2()));
										// Moves the area's corner to the bitmap origin at 0.75
										// scale before the shape is drawn.
										imgg.if__37(new Matrix(0.75f, 0, 0, 0.75f, -affectedArea.goto_() * 0.75f, -affectedArea.long_() * 0.75f));
										test.do__16(geometryContainer, imgg);
									}
									finally
									{
										if (imgg != null)
											imgg.dispose();
									}

									// opacity (default 1) is passed to the blur filter.
									float opacity = 1;

									if (element.attributes.contains("opacity"))
									{
										opacity = com.aspose.slides.ms.lang.Operators.char_(
											 Decimal.if__12((String) element.attributes.get_Item("opacity"),
											com.aspose.slides.ms.system.globalization.CultureInfo.int__4()), 15);
									}

									int qa;

									// Kernel size choice: shapes under 10 units on either side, or
									// over 1,000,000 square units, get 3, and the rest get 17.
									// Example: 500 by 400 (200,000) gives 17; 2000 by 1000 gives
									// 3.
									if (!(shapeBounds.else_() < 10) && !(shapeBounds.for__2() < 10))
									{
										if (shapeArea > 1000000)
										{
											qa = 3;
										}
										else if (shapeArea > 5000000)
										{
											qa = 15;
										}
										else
										{
											qa = 17;
										}
									}
									else
									{
										qa = 3;
									}

									com.aspose.slides.ms.system.drawing.Bitmap bitmap2 = BlurFilter.apply(toConvert,
										BlurFilter.createKernel(qa, blurRadius), opacity);
									try
									{
										MemoryStream final2 = new MemoryStream();
										bitmap2.do__17(final2, ImageFormat.long_());
										byte[] img = final2.int__2();

										// The blurred bitmap is added at the area's position and
										// size, instead of the vector shape.
										target.do__4(new ImageElement(affectedArea.try_().int__4(), affectedArea.case_().try__2(), img));
									}
									finally
									{
										if (bitmap2 != null)
											bitmap2.dispose();
									}
								}
								}
								finally
								{
									if (toConvert != null)
										toConvert.dispose();
								}
								// Returning here skips the target.do__4(geometryContainer) below,
								// so a blurred element appears only as an image.
								return;
							}
						}
						finally
						{
							if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
							{
								((Disposable) iterator).dispose();
							}
						}
					}
				}
			}

			target.do__4(geometryContainer);
		}
		catch (RuntimeException rex)
		{
		}
	}

	// maps a path command letter to its segment command code; 19 for anything else
	private int getElementType(String element)
	{
		int element2;
		// Example: "L" is index 4 and returns 3, "a" is index 19 and returns 18; Z and z both
		// return 2. Names such as "x1" or "circle" are in the same map but fall to the default.
		switch (elementNames.do__2(element))
		{
		case 0:
		{
			element2 = 0;
			break;
		}
		case 1:
		{
			element2 = 1;
			break;
		}
		case 2:
		{
			element2 = 2;
			break;
		}
		case 3:
		{
			element2 = 2;
			break;
		}
		case 4:
		{
			element2 = 3;
			break;
		}
		case 5:
		{
			element2 = 4;
			break;
		}
		case 6:
		{
			element2 = 5;
			break;
		}
		case 7:
		{
			element2 = 6;
			break;
		}
		case 8:
		{
			element2 = 7;
			break;
		}
		case 9:
		{
			element2 = 8;
			break;
		}
		case 10:
		{
			element2 = 9;
			break;
		}
		case 11:
		{
			element2 = 10;
			break;
		}
		case 12:
		{
			element2 = 11;
			break;
		}
		case 13:
		{
			element2 = 12;
			break;
		}
		case 14:
		{
			element2 = 13;
			break;
		}
		case 15:
		{
			element2 = 14;
			break;
		}
		case 16:
		{
			element2 = 15;
			break;
		}
		case 17:
		{
			element2 = 16;
			break;
		}
		case 18:
		{
			element2 = 17;
			break;
		}
		case 19:
		{
			element2 = 18;
			break;
		}
		default:
		{
			element2 = 19;
			break;
		}
		}
		return element2;
	}

	/**
	 * Splits overfull segments as they fill. A move (0 or 1) holding a third value hands that
	 * value to a new L (3) or l (4) segment, and later pairs follow it as line-to. A curve segment
	 * holding one value more than one curve takes (six for C or c, four for S, s, Q or q, two for
	 * T or t) hands it to a new segment of the same command, so each segment holds one curve.
	 * Example: "M 1 2 3 4" becomes M[1,2] and L[3,4]. Any runtime exception, such
	 * as an empty segment list, is swallowed and leaves the lists as they were.
	 */
	static void normalizeSegments(com.aspose.slides.Collections.Generic.Dictionary<Integer, OutlineWriter>[] segmentsRef,
		int[] currentCommandRef)
	{
		try
		{
			// Only the newest segment is checked, because values are always appended to it.
			OutlineWriter lastSegment = segmentsRef[0].get_Item(segmentsRef[0].size() - 1);

			if ((currentCommandRef[0] == 1 || currentCommandRef[0] == 0) && lastSegment.values.size() > 2)
			{
				OutlineWriter c = new OutlineWriter(currentCommandRef[0], new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>());

				if (currentCommandRef[0] == 1)
				{
					c.command = 4;
				}
				if (currentCommandRef[0] == 0)
				{
					c.command = 3;
				}

				// Updating the command makes later numbers continue into the new line segment.
				currentCommandRef[0] = c.command;

				c.values.addItem((int) c.values.size(), lastSegment.values.get_Item((int) lastSegment.values.size() - 1));
				lastSegment.values.removeItemByKey(lastSegment.values.size() - 1);

				segmentsRef[0].addItem((int) segmentsRef[0].size(), c);
			}

			if (((currentCommandRef[0] == 10 || currentCommandRef[0] == 9) && lastSegment.values.size() > 6)
				|| (currentCommandRef[0] >= 11 && currentCommandRef[0] <= 14 && lastSegment.values.size() > 4)
				|| ((currentCommandRef[0] == 15 || currentCommandRef[0] == 16) && lastSegment.values.size() > 2))
			{
				OutlineWriter c = new OutlineWriter(currentCommandRef[0], new com.aspose.slides.Collections.Generic.Dictionary<Integer, Float>());

				if (currentCommandRef[0] == 10)
				{
					c.command = 10;
				}
				if (currentCommandRef[0] == 9)
				{
					c.command = 9;
				}

				currentCommandRef[0] = c.command;

				// A single value moves, because a call after every number leaves at most one
				// extra. Example: the seventh number of "C 1 2 3 4 5 6 7" starts a second C
				// segment.
				c.values.addItem((int) c.values.size(), lastSegment.values.get_Item((int) lastSegment.values.size() - 1));
				lastSegment.values.removeItemByKey(lastSegment.values.size() - 1);

				segmentsRef[0].addItem((int) segmentsRef[0].size(), c);
			}
		}
		catch (RuntimeException rex)
		{
		}
	}

	/**
	 * Adds a PathShape to target before filling it, then adds the figure from
	 * pathBuilder.convertCircle and applies the clip, the transform and the style in that order.
	 * Exceptions are dropped, which can leave the added shape partly built.
	 */
	final void renderGroup(SvgElement element, ShapeGroup target, SizeF state,
		boolean background)
	{
		try
		{
			PathShape output = new PathShape();
			target.do__4(output);

			output.do__4(this.pathBuilder.convertCircle(element, background, state.try__2()));

			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				output.do__10(this.buildClipPath(state.try__2(), element));
			}

			if (element.attributes.containsKey("transform"))
			{
				this.transformHandler.applyShapeTransform(element, output, state.try__2());
			}

			this.effectRenderer.applyStyle(output, element, state.try__2(), target);
		}
		catch (RuntimeException rex)
		{
		}
	}

	/**
	 * Builds a PathShape around pathBuilder.convertRect. The style is applied before the shape is
	 * added to parentOutput, and the clip after it; exceptions are dropped.
	 */
	final void renderShape(SvgElement current, ShapeGroup parentOutput, SizeF state,
		boolean background)
	{
		try
		{
			PathFigure absoluteShapePath = this.pathBuilder.convertRect(current, state.try__2(), background);

			PathShape output = new PathShape();
			output.do__4(absoluteShapePath);
			this.effectRenderer.applyStyle(output, current, state.try__2(), parentOutput);

			parentOutput.do__4(output);

			if (current.attributes.containsKey("clip-path") || current.attributes.containsKey("view-clip-id"))
			{
				output.do__10(this.buildClipPath(state.try__2(), current));
			}
		}
		catch (RuntimeException rex)
		{
		}
	}

	/**
	 * Uses the PathShape returned by pathBuilder.convertPolyline directly, then clips, styles and
	 * adds it. No transform step runs here.
	 */
	final void renderCircle(SvgElement current, ShapeGroup parentOutput, SizeF state,
		boolean background)
	{
		try
		{
			PathShape output = this.pathBuilder.convertPolyline(current, state.try__2(), background);

			if (current.attributes.containsKey("clip-path") || current.attributes.containsKey("view-clip-id"))
			{
				output.do__10(this.buildClipPath(state.try__2(), current));
			}

			this.effectRenderer.applyStyle(output, current, state.try__2(), parentOutput);
			parentOutput.do__4(output);
		}
		catch (RuntimeException rex)
		{
		}
	}

	/**
	 * Wraps the figure from pathBuilder.convertEllipse, then applies clip, transform and style
	 * before adding it to target.
	 */
	final void renderPolygon(SvgElement element, ShapeGroup target, SizeF state)
	{
		try
		{
			PathShape output = new PathShape();
			output.do__4(this.pathBuilder.convertEllipse(element, state.try__2()));

			if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
			{
				output.do__10(this.buildClipPath(state.try__2(), element));
			}

			if (element.attributes.containsKey("transform"))
			{
				this.transformHandler.applyShapeTransform(element, output, state.try__2());
			}

			this.effectRenderer.applyStyle(output, element, state.try__2(), target);
			target.do__4(output);
		}
		catch (RuntimeException rex)
		{
		}
	}

	final void renderLine(SvgElement current, ShapeGroup target, SizeF state)
	{
		try
		{
			PathShape output = new PathShape();

			// x1, y1, x2 and y2 go into slots 0 to 3; a missing attribute leaves 0. Example: only
			// x2="5" and y2="5" give a line from (0,0) to (5,5).
			float[] v = new float[4];

			Iterator iterator = current.attributes.iterator();
			try
			{
				while (iterator.hasNext())
				{
					DictionaryEntry attribute = (DictionaryEntry) iterator.next();
					// Each matching attribute is read again by name from the element, not from the
					// entry.
					switch (elementNames.do__2(attribute.getKey().toString()))
					{
					case 20:
					{
						v[0] = this.lengthParser.parseLength(current.attributes.get_Item("x1").toString(), "x1", current);
						break;
					}
					case 21:
					{
						v[1] = this.lengthParser.parseLength(current.attributes.get_Item("y1").toString(), "y1", current);
						break;
					}
					case 22:
					{
						v[2] = this.lengthParser.parseLength(current.attributes.get_Item("x2").toString(), "x2", current);
						break;
					}
					case 23:
					{
						v[3] = this.lengthParser.parseLength(current.attributes.get_Item("y2").toString(), "y2", current);
						break;
					}
					}
				}
			}
			finally
			{
				if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			// The four values become a single polyline in one figure.
			Polyline line = new Polyline(v);

			PathFigure contour = new PathFigure();
			contour.do__4(line);
			output.do__4(contour);

			if (current.attributes.containsKey("transform"))
			{
				this.transformHandler.applyShapeTransform(current, output, state.try__2());
			}

			if (current.attributes.containsKey("clip-path") || current.attributes.containsKey("view-clip-id"))
			{
				output.do__10(this.buildClipPath(state.try__2(), current));
			}

			this.effectRenderer.applyStyle(output, current, state.try__2(), target);

			target.do__4(output);
		}
		catch (RuntimeException rex)
		{
		}
	}

	/**
	 * Strips a url reference down to its id. Example: "url(#clip1)" becomes "clip1".
	 */
	final String extractUrlId(String url)
	{
		String result = StringHelper.do__2;

		// Every "url(" is replaced with the given replacement, and then a leading '#' and a
		// trailing ')' are removed.
		result = StringHelper.do__13(url, "url(", StringHelper.do__2);

		if (result.charAt(0) == '#')
		{
			result = StringHelper.do__10(result, (int) 0, (int) 1);
		}

		if (StringHelper.for__5(result, ")"))
		{
			result = StringHelper.if__23(result, 0, result.length() - 1);
		}

		return result;
	}

	/**
	 * Builds the clip PathShape for an element from the entries its clip-path names, or returns
	 * null when no figure results.
	 */
	final PathShape buildClipPath(SizeF state, SvgElement current)
	{
		PathShape result = null;

		String clipId = StringHelper.do__2;

		com.aspose.slides.Collections.Generic.List<String> shapes = new com.aspose.slides.Collections.Generic.List<String>(com.aspose.slides.ms.system.FrameArrayHelper.do__8(new String[]{ "circle", "ellipse", "path",
			"polygon", "rect" }));

		if (current.attributes.containsKey("clip-path"))
		{
			// clip-path may hold several references separated by ';'. Each match builds a new
			// result, so only the last matching id takes effect.
			String[] clip_id = StringHelper.do__29(current.attributes.get_Item("clip-path").toString(), new String[]{ ";" }, 1);
			for (String cp : clip_id)
			{
				clipId = extractUrlId(cp);
				if (clipPathDefs.containsKey(clipId))
				{
					SvgElement selected = clipPathDefs.get_Item(clipId);

					// With objectBoundingBox units, child values are fractions of the clipped
					// element's own bounds, which computeShapeBounds measures.
					boolean strokeOrFillWidth = selected.attributes.containsKey("clipPathUnits") && "objectBoundingBox".equals(selected.attributes.get_Item("clipPathUnits").toString());
					RectangleF clipPathBounds = new RectangleF();

					if (strokeOrFillWidth)
					{
						RectangleF as = computeShapeBounds(current, state.try__2());
						as.new__3(clipPathBounds);
					}

					result = new PathShape();
					Iterator iterator = selected.children.iterator();
					try
					{
						while (iterator.hasNext())
						{
							SvgElement element = (SvgElement) ((DictionaryEntry) iterator.next()).getValue();
							Hashtable originalAttributes = null;

							// The child's attributes are saved before scaleClipShapes rewrites
							// them, and they are restored once the child's figures exist.
							if (strokeOrFillWidth && shapes.containsItem(element.tagName))
							{
								SvgElement[] elementRef = new SvgElement[]{element};
								originalAttributes = new Hashtable(element.attributes);
								// The rewrite lands on the child held in clipPathDefs, so its
								// attributes are put back once the child has been built.
								scaleClipShapes(elementRef, clipPathBounds.this_());
								element = elementRef[0];
							}

							// Circle, ellipse and rect figures are added directly; path and
							// polygon go through addClipShape so their transforms are applied.
							// Other tags, polyline among them, add nothing.
							switch (elementNames.do__2(element.tagName))
							{
							case 24:
							{
								result.do__4(getPathBuilder().convertCircle(element, true, state.try__2()));
								break;
							}
							case 25:
							{
								result.do__4(getPathBuilder().convertEllipse(element, state.try__2()));
								break;
							}
							case 26:
							{
								addClipShape(result, parsePathData(element, state.try__2()), element, state.try__2());
								break;
							}
							case 27:
							{
								addClipShape(result, getPathBuilder().convertPolyline(element, state.try__2(), true), element, state.try__2());
								break;
							}
							case 28:
							{
								result.do__4(getPathBuilder().convertRect(element, state.try__2(), true));
								break;
							}
							}

							if (originalAttributes != null)
							{
								element.attributes = originalAttributes;
							}
						}
					}
					finally
					{
						if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
						{
							((Disposable) iterator).dispose();
						}
					}
				}
			}
		}

		if (current.attributes.containsKey("view-clip-id"))
		{
		}

		// else_() is the figure count, as addClipShape uses it, so a clip with no figures gives
		// null.
		if (result == null || result.else_() == 0)
		{
			result = null;
		}

		return result;
	}

	private void addClipShape(PathShape result, PathShape shape, SvgElement element, SizeF state)
	{
		// The figures of a path or polygon join the others, with the transform of their own shape
		// moved into their points.
		for (int i = 0; i < shape.else_(); i++)
		{
			if (element.attributes.containsKey("transform"))
			{
				this.transformHandler.applyPathTransform(element, (PathFigure) shape.do__6(i), state);
			}
			result.do__4(shape.do__6(i));
		}
	}

	/**
	 * Replaces the element's attributes with a table that holds only the scaled keys, converted
	 * back to text; every other attribute is absent until buildClipPath restores the saved table.
	 */
	private void scaleClipShapes(SvgElement[] elementRef, RectangleF rct)
	{
		// Keys in hsv are scaled by one side of rct and keys in wdt by the other, and positions are
		// moved by its origin. Example: x of 0.5 on a box 200 wide at x 10 becomes 110.
		com.aspose.slides.Collections.Generic.List<String> hsv = new com.aspose.slides.Collections.Generic.List<String>(com.aspose.slides.ms.system.FrameArrayHelper.do__8(new String[]{ "x", "cx", "r", "rx", "width" }));
		com.aspose.slides.Collections.Generic.List<String> wdt = new com.aspose.slides.Collections.Generic.List<String>(com.aspose.slides.ms.system.FrameArrayHelper.do__8(new String[]{ "y", "cy", "ry", "height" }));
		com.aspose.slides.Collections.Hashtable cca = new Hashtable();

		Iterator iterator = elementRef[0].attributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DictionaryEntry soo = (DictionaryEntry) iterator.next();
				// Values are parsed with the same culture used for other number parsing; "r" and
				// "rx" scale by the first side only.
				if (hsv.containsItem(soo.getKey().toString()) || wdt.containsItem(soo.getKey().toString()))
				{
					float val = com.aspose.slides.ms.lang.Operators.char_(Operators.this__14(soo.getValue().toString(), com.aspose.slides.ms.system.globalization.CultureInfo.int__4()), 15);

					if (hsv.containsItem(soo.getKey().toString()))
					{
						val *= rct.else_();
					}

					if (wdt.containsItem(soo.getKey().toString()))
					{
						val *= rct.for__2();
					}

					if ("x".equals(soo.getKey().toString()) || "cx".equals(soo.getKey().toString()))
					{
						val += rct.getX();
					}

					if ("y".equals(soo.getKey().toString()) || "cy".equals(soo.getKey().toString()))
					{
						val += rct.getY();
					}

					cca.addItem(soo.getKey().toString(), FloatHelper.try_(val));
				}
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		elementRef[0].attributes = new Hashtable(cca);
	}

	/**
	 * Measures an element's bounds by building its geometry according to its tag. Polygon and
	 * polyline both use convertPolyline; any other tag returns an empty RectangleF.
	 */
	final RectangleF computeShapeBounds(SvgElement element, SizeF state)
	{
		RectangleF clipPathBounds = new RectangleF();
		switch (elementNames.do__2(element.tagName))
		{
			case 24:
			{
				PathShape cca = new PathShape();
				cca.do__4(getPathBuilder().convertCircle(element, true, state.try__2()));

				clipPathBounds = computeBoundingBox(cca).this_();
				break;
			}
			case 25:
			{
				PathShape cca = new PathShape();
				cca.do__4(getPathBuilder().convertEllipse(element, state.try__2()));

				clipPathBounds = computeBoundingBox(cca).this_();
				break;
			}
			case 26:
			{
				clipPathBounds = computeBoundingBox(parsePathData(element, state.try__2())).this_();
				break;
			}
			case 27:
			{
				clipPathBounds = computeBoundingBox(getPathBuilder().convertPolyline(element, state.try__2(), true)).this_();
				break;
			}
			case 28:
			{
				clipPathBounds = computeBoundingBox(getPathBuilder().convertRect(element, state.try__2(), true)).this_();
				break;
			}
			case 29:
			{
				clipPathBounds = computeBoundingBox(getPathBuilder().convertPolyline(element, state.try__2(), true)).this_();
				break;
			}
		}
		return clipPathBounds;
	}

	/**
	 * A BoundsCalculator measures the given element, and its result is returned as is.
	 */
	final RectangleF computeBoundingBox(GraphicElement path)
	{
		com.aspose.slides.drawing.render.system.BoundsCalculator flatten = new com.aspose.slides.drawing.render.system.BoundsCalculator();
		RectangleF result = flatten.do__18(path);
		return result;
	}
}
