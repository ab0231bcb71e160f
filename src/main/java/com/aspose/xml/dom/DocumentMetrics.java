/*
 * Holds one baseline value created along with each metrics object; getBaseline returns that same
 * instance on every call.
 */
package com.aspose.xml.dom;

import com.aspose.render.model.values.NumericValue;

/**
 * Measures of a document; a document that is not laid out has baseline 0.
 */
public class DocumentMetrics
{
    private final NumericValue baseline = new NumericValue(0, 0);

    public NumericValue getBaseline()
    {
        return this.baseline;
    }
}
