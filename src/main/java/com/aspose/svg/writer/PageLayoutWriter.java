/*
 * Builds SVG text in one StringBuilder through chained calls, each of which appends and returns
 * the writer. startElement pushes each opened name onto a stack, so endElement closes elements in
 * reverse order. Callers write attributes, call closeStartTag, write content and then call
 * endElement. style hands the same buffer to a TextStyleWriter, whose endStyle returns here.
 * Numbers are formatted with the en-US culture, and path commands append space-separated
 * coordinates.
 */
package com.aspose.svg.writer;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.xml.dom.impl.ls.XmlSerializer;

/**
 * Builds SVG markup: elements with their attributes and text, and path data.
 */
public class PageLayoutWriter {
    /**
     * A fixed culture keeps the decimal separator a point whatever the machine's locale, as SVG
     * number syntax needs.
     */
    private static final CultureInfo CULTURE = new CultureInfo("en-US");

    private final StringBuilder result = new StringBuilder();
    /**
     * Holds the names of elements whose start tags were written but not yet closed; endElement
     * pops from it.
     */
    private final Stack<String> elements = new Stack<String>();

    static String number(float value) {
        return FloatHelper.toString(value, CULTURE);
    }

    public PageLayoutWriter newLine() {
        result.append('\n');
        return this;
    }

    /** Four spaces for each level. */
    public PageLayoutWriter indent(int level) {
        for (int i = 0; i < level; i++) {
            result.append("    ");
        }
        return this;
    }

    public PageLayoutWriter write(String text) {
        result.append(text);
        return this;
    }

    /**
     * Writes only "<name" and leaves the tag open for attributes; closeStartTag must follow before
     * any content.
     */
    private PageLayoutWriter startElement(String name) {
        elements.push(name);
        result.append('<').append(name);
        return this;
    }

    public PageLayoutWriter openGroup() {
        return startElement("g");
    }

    public PageLayoutWriter startText() {
        return startElement("text");
    }

    public PageLayoutWriter transform(Matrix matrix) {
        // Writes the six affine values in the matrix(a b c d e f) order of SVG: M11, M12, M21, M22
        // and then the two offsets. For a translation the offsets are the last two values.
        result.append(" transform=\"matrix(").append(number(matrix.getM11())).append(' ').append(number(matrix.getM12()))
                .append(' ').append(number(matrix.getM21())).append(' ').append(number(matrix.getM22())).append(' ')
                .append(number(matrix.getOffsetX())).append(' ').append(number(matrix.getOffsetY())).append(")\"");
        return this;
    }

    public PageLayoutWriter attribute(String name, float value) {
        result.append(' ').append(name).append("=\"").append(number(value)).append('"');
        return this;
    }

    /** Starts the style attribute; its end returns to this writer. */
    public TextStyleWriter style() {
        // The opening quote is left unclosed. TextStyleWriter writes into this same buffer, and
        // its endStyle adds the closing quote.
        result.append(" style=\"");
        return new TextStyleWriter(this, result);
    }

    public PageLayoutWriter closeStartTag() {
        result.append('>');
        return this;
    }

    /** Writes the text with the XML special characters escaped. */
    public PageLayoutWriter text(String text) {
        // Escaping keeps characters such as < and & in the text from being read as markup.
        XmlSerializer.escape(text, false, result);
        return this;
    }

    /** Closes the element started last. */
    public PageLayoutWriter endElement() {
        // Closes whatever startElement opened most recently. No indentation or newline is added.
        result.append("</").append(elements.pop()).append('>');
        return this;
    }

    public PageLayoutWriter moveTo(PointF point) {
        result.append("M ").append(number(point.getX())).append(' ').append(number(point.getY())).append(' ');
        return this;
    }

    public PageLayoutWriter lineTo(PointF point) {
        result.append("L ").append(number(point.getX())).append(' ').append(number(point.getY())).append(' ');
        return this;
    }

    /** A cubic curve; one that does not continue the path first moves to its start. */
    public PageLayoutWriter bezierTo(PointF start, PointF control1, PointF control2, PointF end, boolean continued) {
        // If continued is false, a moveTo to start comes first, so the curve begins at start. If
        // it is true, start is not written and the curve runs on from the path's current point.
        if (!continued) {
            moveTo(start);
        }
        result.append("C ").append(number(control1.getX())).append(' ').append(number(control1.getY())).append(' ')
                .append(number(control2.getX())).append(' ').append(number(control2.getY())).append(' ')
                .append(number(end.getX())).append(' ').append(number(end.getY())).append(' ');
        return this;
    }

    public String getResult() {
        // Returns the text as built so far; elements still open are not closed.
        return result.toString();
    }
}
