/*
 * An immutable record of one problem met during a parse, filled in by a single constructor call.
 * Only the severity, message and location have getters here.
 */
package com.aspose.xml.dom;

/**
 * An error met while building a document: severity (1 warning, 2 error, 3 fatal error), message,
 * type, the related exception and data, and its location.
 */
public class ParseError
{
    /**
     * The severity is stored as given, with no range check against the values listed above.
     */
    private final byte severity;
    private final java.lang.String message;
    private final java.lang.String type;
    private final Object relatedException;
    private final Object relatedData;
    private final SourceLocation location;

    public ParseError(byte severity, java.lang.String message, java.lang.String type, Object relatedException, Object relatedData, SourceLocation location)
    {
        this.severity = severity;
        this.message = message;
        this.type = type;
        this.relatedException = relatedException;
        this.relatedData = relatedData;
        this.location = location;
    }

    public final byte getSeverity()
    {
        return this.severity;
    }

    public final java.lang.String getMessage()
    {
        return this.message;
    }

    public final SourceLocation getLocation()
    {
        return this.location;
    }
}
