package com.aspose.html.dom.markup.builder;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.xml.dom.ParseError;

/**
 * The parse errors gathered during one parse.
 */
public class ParseErrorList extends List<ParseError> {
}
