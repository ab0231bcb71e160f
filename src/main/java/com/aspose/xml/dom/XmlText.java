package com.aspose.xml.dom;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.system.XmlTextNode;

/**
 * Text node class. The content is stored in {@link #getText()} property.
 */
public class XmlText extends XmlContentNode implements XmlTextNode {
	XmlText(String text, Document doc) {
		super(text, doc);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final XmlTextNode splitText(int offset) {
		// Everything from offset to the end moves to the new node. For example, length 10 and
		// offset 4 give a 6-character tail, and this node keeps 4 characters. The tail is read
		// before deleteData shortens this node.
		int characterCount = getLength() - offset;
		String newText = substringData(offset, characterCount);

		deleteData(offset, characterCount);

		XmlTextNode xmlText = getOwnerDocument().createTextNode(newText);

		// This node must have a parent, or this call throws. The tail goes right after this node.
		getParentNode()
				.insertBefore(Operators.as(xmlText, Node.class), getNextSibling());
		return xmlText;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isWhitespace() {
		// Empty content has no non-whitespace character, so it counts as whitespace.
		for (int f = 0; f < getContent().length(); f++) {
			if (!CharHelper.isWhiteSpace(getContent().charAt(f))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getValue() {
		return getText();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValue(String value) {
		// This replaces the node instead of changing it in place. A caller that still holds this
		// reference is left with a detached node.
		appendText(value);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return getOwnerDocument().textNodeName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNodeName() {
		return getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte getNodeType() {
		return 3;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public XmlElementNode cloneNode(boolean deep) {
		return getOwnerDocument().createTextNode(getContent());
	}

	/**
	 * Gets the content of the text node.
	 * 
	 * @return Text content of node.
	 */
	@Override
	public String getData() {
		return getContent();
	}

	/**
	 * Gets the content of the text node.
	 * 
	 * @return Text content of node.
	 */
	@Override
	public String getText() {
		return getData();
	}

	/**
	 * Converts text node to string.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Removes this node from its parent and puts a new text node with the given
	 * content at its place.
	 * 
	 * @param content
	 *            Content of the new text node.
	 * @return Created text node, or {@code null} if the content is null or empty.
	 */
	@Override
	public final XmlTextNode appendText(String content) {
		checkModifiable();
		// The parent and next sibling are saved before removal, so the replacement can be put back
		// in the same position.
		Node parent = getParentNode();
		Node nextSibling = getNextSibling();
		getParentNode().removeChild(this);
		// Null or empty content only removes this node and adds no replacement.
		if (StringHelper.isNullOrEmpty(content)) {
			return null;
		}
		XmlTextNode tnt = parent.getOwnerDocument().createTextNode(content);
		if (nextSibling != null) {
			parent.insertBefore(Operators.as(tnt, Node.class),
					nextSibling);
		} else {
			parent.appendChild(tnt);
		}

		return tnt;
	}
}
