/*
 * Base element for styled markup: keeps the element's cached computed styles per pseudo-element
 * and its counter scope for the style engine, answers tree and attribute questions, and drives a
 * HtmlVisitor walk. accept reports the node and calls acceptChildren, which recurses through
 * children in order, so subclasses change only the callbacks for their own node. Typed attribute
 * reads fall back to a default instead of failing, and setters write text that the readers parse
 * back.
 */
package com.aspose.markup.dom;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.DocumentStyle;
import com.aspose.css.StyledElement;
import com.aspose.css.engine.CounterScope;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.RenderState;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.NodeList;
import com.aspose.xml.dom.XmlText;
import com.aspose.xml.dom.api.NodeListApi;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Base of the HTML and SVG element classes: typed attribute access, tree helpers and the visitor
 * walk. By default a node is reported with the generic start and end tag callbacks around its
 * children.
 */
public class StyleNode extends Element implements StyledElement {
	/**
	 * The same data given to the superclass, kept here for getElementData.
	 */
	private final ElementData elementData;
	/**
	 * One computed style per pseudo-element key, filled and read by the style engine through
	 * setCachedStyle and getCachedStyle; nothing here clears it.
	 */
	private final HashMap<String, PropertyValues> cachedStyles = new HashMap<String, PropertyValues>();
	/**
	 * Created with the node, so every element has its own counter scope for its whole life.
	 */
	private final CounterScope counters = new CounterScope();

	public StyleNode(ElementData elementData, Document ownerDocument) {
		super(elementData, ownerDocument);
		this.elementData = elementData;
	}

	public final Document getDocument() {
		return getOwnerDocument();
	}

	public final ElementData getElementData() {
		return elementData;
	}

	/**
	 * The declarations of the style attribute, read by the owner document's style engine; null
	 * when the document has none.
	 */
	@Override
	public final CssStyleDeclaration getInlineStyle() {
		DocumentStyle document = Operators.as(getOwnerDocument(), DocumentStyle.class);
		// Without a DocumentStyle owner or its engine there is nothing to parse the declarations
		// with.
		if (document == null || document.getStyleEngine() == null) {
			return null;
		}
		// Asked anew on each call; an absent style attribute is passed on as null.
		return document.getStyleEngine().createPseudoNode(getAttribute("style"), this);
	}

	@Override
	public final PropertyValues getCachedStyle(String pseudoElement) {
		return cachedStyles.get(pseudoElement);
	}

	@Override
	public final void setCachedStyle(String pseudoElement, PropertyValues style) {
		cachedStyles.put(pseudoElement, style);
	}

	@Override
	public final CounterScope getCounters() {
		return counters;
	}

	public void accept(HtmlVisitor visitor) {
		// The visitor sees the start callback, then every child, then the end callback.
		visitor.visitStartTag(this);
		acceptChildren(visitor);
		visitor.visitEndTag(this);
	}

	/**
	 * Visits the StyleNode and text children in order. A plain element has no callbacks of its
	 * own, so its children are visited in its place; other nodes are passed over.
	 */
	public final void acceptChildren(HtmlVisitor visitor) {
		acceptChildren(this, visitor);
	}

	/**
	 * Comments and other node kinds are skipped. For a parent whose child is a plain Element
	 * holding a StyleNode, the StyleNode's accept runs directly, as if it were the parent's own
	 * child.
	 */
	public static void acceptChildren(Node parent, HtmlVisitor visitor) {
		for (Node child = parent.firstChild(); child != null; child = child.nextSibling()) {
			if (child instanceof StyleNode) {
				((StyleNode) child).accept(visitor);
			}
			else if (child instanceof Element) {
				acceptChildren(child, visitor);
			}
			else if (child instanceof XmlText) {
				visitor.visitText((XmlText) child);
			}
		}
	}

	public final StyleNode getParentElement() {
		// Null when the parent is not a StyleNode, such as the document itself.
		return Operators.as(getParentNode(), StyleNode.class);
	}

	/**
	 * The computed style of this element. Every call gives a new view of the one style the
	 * element caches.
	 */
	public final SyntaxNode getStyle() {
		return new SyntaxNode(this);
	}

	/**
	 * Position among the parent's child nodes; -1 without a parent.
	 */
	public final int getIndex() {
		Node parent = getParentNode();
		if (parent == null) {
			return -1;
		}
		int index = 0;
		// Counts nodes of every kind, text included: a parent holding a text node, a comment and
		// then this element gives 2.
		for (Node node = parent.getFirstChild(); node != this; node = node.getNextSibling()) {
			index++;
		}
		return index;
	}

	/**
	 * Whether the parent's child at that index is in normal flow: text, or an element that is
	 * neither floated nor absolutely positioned.
	 */
	public final boolean isIndexInFlow(int index) {
		// Without a parent the count starts at this node itself, so index 0 asks about this node.
		Node node = getParentNode() == null ? this : getParentNode().getFirstChild();
		for (int i = 0; i < index && node != null; i++) {
			node = node.getNextSibling();
		}
		StyleNode element = Operators.as(node, StyleNode.class);
		if (element == null) {
			// Any node that is not a StyleNode, text or otherwise, counts as in flow; an index
			// past the last child leaves node null and gives false.
			return node != null;
		}
		SyntaxNode style = element.getStyle();
		// For a StyleNode the answer comes from the float and position codes of its computed
		// style.
		return style.getFloat() == 2 && style.getPosition() != 2 && style.getPosition() != 3;
	}

	public final <T> T findAncestor(Class<T> type) {
		// Starts at the parent, so this element never matches itself; the nearest match wins.
		for (Node node = getParentNode(); node != null; node = node.getParentNode()) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		return null;
	}

	public final <T> T getChildOfType(Class<T> type) {
		// Looks only at direct children and returns the first match.
		for (Node node = firstChild(); node != null; node = node.nextSibling()) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		return null;
	}

	public final Element createElement(String name) {
		// The new element comes from the owner document and is not inserted anywhere.
		return getOwnerDocument().createElement(name);
	}

	/**
	 * Live list of the element children of that name.
	 */
	public final NodeListApi getChildrenByTagName(String name) {
		return NodeList.byAttributes(this, name, null, 1);
	}

	/**
	 * The text of the text children, joined.
	 */
	public final String getTitleText() {
		StringBuilder text = new StringBuilder();
		// Only direct text children count: for a<b>b</b>c the result is "ac".
		for (Node child = firstChild(); child != null; child = child.nextSibling()) {
			XmlText part = Operators.as(child, XmlText.class);
			if (part != null) {
				text.append(part.getData());
			}
		}
		return text.toString();
	}

	public final void setTitleText(String value) {
		// setTextContent replaces every child, not only the text ones, so getTitleText then
		// returns the value.
		setTextContent(value);
	}

	public final String getAttributeValue(String name) {
		return getAttribute(name);
	}

	/**
	 * The attribute's value, or defaultValue when the attribute is absent.
	 */
	public final String getAttribute(String name, String defaultValue) {
		String value = getAttribute(name);
		return value == null ? defaultValue : value;
	}

	public final String getAttributeOrDefault(String name, String defaultValue) {
		return getAttribute(name, defaultValue);
	}

	public final <T> T getTypedAttribute(String name, T defaultValue, Class<T> type) {
		return getTypedAttribute(name, defaultValue, type, null);
	}

	/**
	 * The attribute read as an Integer, Short, Float or Boolean. defaultValue is returned when the
	 * attribute is absent, does not match pattern (when one is given) or does not parse.
	 */
	public final <T> T getTypedAttribute(String name, T defaultValue, Class<T> type, String pattern) {
		String value = getAttribute(name);
		if (value == null) {
			return defaultValue;
		}
		// The value is trimmed before both the pattern and the parse, and the pattern must match
		// the whole trimmed value.
		value = value.trim();
		if (pattern != null && !Pattern.matches(pattern, value)) {
			return defaultValue;
		}
		// " 12 " read as Integer gives 12, while "12px" throws and gives the default; a type other
		// than the four also gives the default.
		try {
			if (type == Integer.class) {
				return type.cast(Integer.valueOf(Integer.parseInt(value)));
			}
			if (type == Short.class) {
				return type.cast(Short.valueOf(Short.parseShort(value)));
			}
			if (type == Float.class) {
				return type.cast(Float.valueOf(Float.parseFloat(value)));
			}
			if (type == Boolean.class) {
				return type.cast(Boolean.valueOf(RenderState.parse(value)));
			}
		}
		catch (RuntimeException e) {
			return defaultValue;
		}
		return defaultValue;
	}

	/**
	 * A true value is written as the attribute's own name; false removes the attribute.
	 */
	public final void setBooleanAttribute(String name, boolean value) {
		if (value) {
			// setBooleanAttribute("checked", true) writes checked="checked".
			setAttribute(name, name);
		}
		else {
			removeAttribute(name);
		}
	}

	public final void setFlagAttribute(String name, boolean value) {
		setBooleanAttribute(name, value);
	}

	public final void setIntAttribute(String name, int value) {
		setAttribute(name, Integer.toString(value));
	}

	public final void setFloatAttribute(String name, float value) {
		setAttribute(name, FloatHelper.toText(value));
	}
}
