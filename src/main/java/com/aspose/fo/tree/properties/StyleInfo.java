/*
 * Captures two string properties once from a PropertyReader. The private constructor means
 * instances come only from the from method.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.PropertyReader;

/**
 * The accessibility properties of an object: its role and source document.
 */
public class StyleInfo {
	private final String role;
	private final String sourceDocument;

	private StyleInfo(String role, String sourceDocument) {
		this.role = role;
		this.sourceDocument = sourceDocument;
	}

	public static StyleInfo from(PropertyReader propertyReader) {
		// Both properties are looked up by their constants and taken as their specified text
		// through getString.
		return new StyleInfo(propertyReader.get(Constants.PR_ROLE).getString(),
			propertyReader.get(Constants.PR_SOURCE_DOCUMENT).getString());
	}

	public final String getRole() {
		return role;
	}

	public final String getSourceDocument() {
		return sourceDocument;
	}
}
