package com.aspose.truetype;

/**
 *  Closes a contour made by a charstring.
 */
public class ClosePathSegment extends ContourEnd
{
}
