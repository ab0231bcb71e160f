/*
 * Wraps an embedded object element. Its properties read and write attributes: spacing and tab
 * index are parsed as integers, while height and width are kept as raw strings. It also carries
 * two fields that live outside the attributes: a form, found from the ancestors on demand, and a
 * parameter document that package code assigns through setParams. Visiting lets the visitor handle
 * the whole object; its children are visited only when the visitor declines, and the end callback
 * runs either way.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class ObjectElement extends StyleNode implements Styled {
		/**
		 * Owning form as cached by getForm or set by setForm; it is not stored as an attribute.
		 */
		private HtmlFormElement style;
		/**
		 * Parameter document, null until setParams is called; nothing in this class builds it.
		 */
		private HtmlDocument params;
		public ObjectElement(ElementData elementData, Document parentDocument) {
				super(elementData, parentDocument);
		}

		/**
		 * The first non-null lookup is kept; a null result is searched again next time, and
		 * setForm overrides either.
		 */
		@Override
		public final HtmlFormElement getForm() {
				if (style == null)
						style = findAncestor(HtmlFormElement.class);
				return style;
		}

		@Override
		public final void setForm(HtmlFormElement form) {
				style = form;
		}

		public final String getCode() {
				return getAttribute("code", StringHelper.Empty);
		}
		public final void setCode(String value) {
				setAttribute("code", value);
		}

		public final String getAlign() {
				return getAttribute("align", StringHelper.Empty);
		}
		public final void setAlign(String value) {
				setAttribute("align", value);
		}

		public final String getArchive() {
				return getAttribute("archive", StringHelper.Empty);
		}
		public final void setArchive(String value) {
				setAttribute("archive", value);
		}

		public final String getBorder() {
				return getAttribute("border", StringHelper.Empty);
		}
		public final void setBorder(String value) {
				setAttribute("border", value);
		}

		public final String getCodebase() {
				return getAttribute("codebase", StringHelper.Empty);
		}
		public final void setCodebase(String value) {
				setAttribute("codebase", value);
		}

		public final String getCodetype() {
				return getAttribute("codetype", StringHelper.Empty);
		}
		public final void setCodetype(String value) {
				setAttribute("codetype", value);
		}

		public final String getClassid() {
				return getAttribute("classid", StringHelper.Empty);
		}
		public final void setClassid(String value) {
				setAttribute("classid", value);
		}

		public final String getData() {
				return getAttribute("data", StringHelper.Empty);
		}
		public final void setData(String value) {
				setAttribute("data", value);
		}

		public final boolean isDeclare() {
				// Presence alone sets the result, so the attribute reads as true whatever value it
				// carries.
				return hasAttribute("declare");
		}
		public final void setDeclare(boolean value) {
				setBooleanAttribute("declare", value);
		}

		public final String getHeight() {
				// Returned as text, so values such as "50%" pass through unparsed, unlike the
				// float height on images.
				return getAttribute("height", StringHelper.Empty);
		}
		public final void setHeight(String value) {
				setAttribute("height", value);
		}

		public final int getHspace() {
				// Integer with 0 as the fallback; vspace and tabindex follow the same pattern.
				return getTypedAttribute("hspace", 0, Integer.class);
		}
		public final void setHspace(int value) {
				setIntAttribute("hspace", value);
		}

		public final String getName() {
				return getAttribute("name", StringHelper.Empty);
		}
		public final void setName(String value) {
				setAttribute("name", value);
		}

		public final String getStandby() {
				return getAttribute("standby", StringHelper.Empty);
		}
		public final void setStandby(String value) {
				setAttribute("standby", value);
		}

		public final int getTabindex() {
				return getTypedAttribute("tabindex", 0, Integer.class);
		}
		public final void setTabindex(int value) {
				setIntAttribute("tabindex", value);
		}

		public final String getType() {
				return getAttribute("type", StringHelper.Empty);
		}
		public final void setType(String value) {
				setAttribute("type", value);
		}

		public final String getUsemap() {
				return getAttribute("usemap", StringHelper.Empty);
		}
		public final void setUsemap(String value) {
				setAttribute("usemap", value);
		}

		public final int getVspace() {
				return getTypedAttribute("vspace", 0, Integer.class);
		}
		public final void setVspace(int value) {
				setIntAttribute("vspace", value);
		}

		public final String getWidth() {
				return getAttribute("width", StringHelper.Empty);
		}
		public final void setWidth(String value) {
				setAttribute("width", value);
		}

		public final HtmlDocument getParams() {
			// Returns the field as last set, with no attribute lookup.
			return params;
		}

		/**
		 * Package-private, so only code in this package can assign the parameter document.
		 */
		final void setParams(HtmlDocument value) {
			params = value;
		}

		@Override
		public void accept(HtmlVisitor visitor) {
				// Children are visited only when the visitor did not handle the object itself.
				if (!visitor.visitObject(this))
					acceptChildren(visitor);
				// Runs in both branches, so every object visit ends with this callback whether or
				// not its children were walked.
				visitor.visitObjectEnd(this);
		}
}
