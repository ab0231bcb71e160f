package com.aspose.pageconvert.output;

/**
 * A group of runs; property 11 holds its arrangement, 2 its span and 4 its offset.
 */
public class GroupEntry extends LayoutEntry
{
}
