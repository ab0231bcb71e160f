/*
 * Read-only view of declarations: a name by position, then a value and a priority by name.
 */
package com.aspose.css;

/**
 * A block of property declarations.
 */
public interface StyleDeclaration
{
	int getLength();

	String item(int index);

	String getPropertyValue(String propertyName);

	String getPropertyPriority(String propertyName);

	String getCssText();
}
