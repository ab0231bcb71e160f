/*
 * Non-instantiable holders that group the qualified tag names and the plain name lists used while
 * building the HTML tree.
 */
package com.aspose.html.dom;

import com.aspose.xml.dom.QualifiedName;

/**
 * Names of the HTML elements and element categories the tree builder tests for.
 */
public final class HtmlNames {
	private HtmlNames() {
	}

	public static final class Tags {
		public static final QualifiedName HTML = QualifiedName.of("html");
		public static final QualifiedName TABLE = QualifiedName.of("table");
		public static final QualifiedName TEMPLATE = QualifiedName.of("template");

		private Tags() {
		}
	}

	public static final class Categories {
		private Categories() {
		}

		/**
		 * Elements that take the current form element as their form owner.
		 */
		public static final class FormAssociated {
			/**
			 * Lower-case local names held as plain strings, compared by value rather than as
			 * qualified names like those in Tags.
			 */
			public static final String[] NAMES = { "button", "fieldset", "input", "keygen", "label", "object", "output",
					"select", "textarea", "img" };

			private FormAssociated() {
			}
		}
	}
}
