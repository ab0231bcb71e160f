/*
 * Splits a written name into an optional prefix and a local name once, at construction. The full
 * spelling drives equals, hashCode and toString, while matches compares only local names.
 */
package com.aspose.xml.dom;

import com.aspose.slides.ms.system.StringHelper;

/**
 * A name as written, "prefix:local" or "local". Two qualified names are equal when they are
 * spelled the same.
 */
public final class QualifiedName
{
    private final java.lang.String name;
    private final java.lang.String prefix;
    private final java.lang.String localName;

    private QualifiedName(java.lang.String name)
    {
        this.name = name;
        // Splits at the first colon only. For example, "svg:rect" gives prefix "svg" and local
        // name "rect", and "a:b:c" gives prefix "a" and local name "b:c". Without a colon, the
        // prefix is null and the local name is the whole name.
        int colon = name.indexOf(':');
        this.prefix = colon < 0 ? null : name.substring(0, colon);
        this.localName = colon < 0 ? name : name.substring(colon + 1);
    }

    public static QualifiedName of(java.lang.String name)
    {
        // A null name is replaced by StringHelper.EMPTY, so name and localName are never null, and
        // equals, hashCode and matches do not throw on them.
        return new QualifiedName(name == null ? StringHelper.EMPTY : name);
    }

    public java.lang.String getName()
    {
        return this.name;
    }

    public java.lang.String getPrefix()
    {
        return this.prefix;
    }

    public java.lang.String getLocalName()
    {
        return this.localName;
    }

    /**
     * True when both names have the same local name.
     */
    public boolean matches(QualifiedName other)
    {
        // Prefixes are ignored: "svg:rect" matches "rect", although equals treats the two as
        // different.
        return other != null && this.localName.equals(other.localName);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof QualifiedName && this.name.equals(((QualifiedName)obj).name);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same string that equals compares, so equal names always have equal hash
        // codes.
        return this.name.hashCode();
    }

    @Override
    public java.lang.String toString()
    {
        return this.name;
    }
}
