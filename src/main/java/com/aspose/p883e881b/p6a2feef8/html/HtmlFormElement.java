/*
 * Represents a form element whose string attributes are read through getAttribute with an
 * empty-string fallback and written through setAttribute. Its controls are found by looking up a
 * fixed set of tag names, built once and shared by every instance. A visitor sees the form wrapped
 * in visitFormStart and visitFormEnd around its children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Document;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.readonly.ReadOnlyCollection;
import com.aspose.slides.ms.system.StringHelper;

public class HtmlFormElement extends StyleNode {
	/**
	 * Volatile, so a thread that reads a non-null value outside the lock also sees the fully built
	 * collection; with the second null check under the lock, the set is built at most once.
	 */
	private static volatile ReadOnlyCollection<String> controlTagCache;
	private static final Object lock = new Object();

	// Lazily builds the shared read-only list of form control tag names.
	private static IGenericEnumerable<String> getControlTags() {
		if (controlTagCache == null) {
			synchronized(lock) {
				if (controlTagCache == null) {
					// Capacity 8 matches the eight names added below. The field is assigned only
					// after all adds and the ReadOnlyCollection wrap, so no reader ever sees a
					// list that is still being filled.
					List<String> tags = new List<String>(8);
					tags.addItem("BUTTON");
					tags.addItem("FIELDSET");
					tags.addItem("KEYGEN");
					tags.addItem("OUTPUT");
					tags.addItem("SELECT");
					tags.addItem("TEXTAREA");
					tags.addItem("INPUT");
					tags.addItem("OBJECT");
					controlTagCache = new ReadOnlyCollection<String>(tags);
				}
			}
		}
		return controlTagCache;
	}

    public HtmlFormElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	/**
	 * Each call runs a fresh tag-name lookup, so the result reflects the tree at that moment;
	 * getLength repeats the same lookup rather than reusing this one.
	 */
	public final Content getElements() {
		return new ContentImpl(getElementsByTagNames(getControlTags()));
	}

	public final int getLength() {
		return getElementsByTagNames(getControlTags()).getCount();
	}

	public final String getName() {
		return getAttribute("name", StringHelper.EMPTY);
	}

	public final void setName(String value) {
		setAttribute("name", value);
	}

	public final String getAcceptCharset() {
		return getAttribute("accept-charset", StringHelper.EMPTY);
	}

	public final void setAcceptCharset(String value) {
		setAttribute("accept-charset", value);
	}

	public final String getAction() {
		return getAttribute("action", StringHelper.EMPTY);
	}

	public final void setAction(String value) {
		setAttribute("action", value);
	}

	public final String getEnctype() {
		return getAttribute("enctype", StringHelper.EMPTY);
	}

	public final void setEnctype(String value) {
		setAttribute("enctype", value);
	}

	public final String getMethod() {
		return getAttribute("method", StringHelper.EMPTY);
	}

	public final void setMethod(String value) {
		setAttribute("method", value);
	}

	public final String getTarget() {
		return getAttribute("target", StringHelper.EMPTY);
	}

	public final void setTarget(String value) {
		setAttribute("target", value);
	}

	// No-op.
	public final void submit() {
	}

	// No-op.
	public final void reset() {
	}
	
	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitFormStart(this);
		acceptChildren(visitor);
		visitor.visitFormEnd(this);
	}
}
