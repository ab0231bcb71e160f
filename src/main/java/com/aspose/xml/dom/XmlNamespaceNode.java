package com.aspose.xml.dom;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.system.XmlPrefixedNode;

/** 
 <p>Represents the xml namespace</p>
*/
public class XmlNamespaceNode extends Node implements XmlPrefixedNode
{
	private String value;
	private String prefix;

    protected XmlNamespaceNode (String prefix, String value, Document ownerDocument) {
        super(ownerDocument);
        this.prefix = prefix;
        this.value = value;
    }


    /**
     * Returns the namespace prefix of the node.
     * May be {@code null} if the node has no prefix.
     */
    @Override
    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getNamespaceUri() {
        return this.value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setNamespaceUri(String value) {
        this.value = value;
    }

	/** 
	 Gets node name - node prefix
	 @return Node name.
	*/
	@Override
	public String getName()
	{
        // A null prefix is reported as the empty string, so the name is never null.
        if (prefix != null)
            return prefix;
		return StringHelper.EMPTY;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNodeName() {
        return getName();
    }

	/** 
	 Gets raw type of the node.
	 @return Node raw type.
	*/
	@Override
	public byte getNodeType()
	{
		return 7;
	}

	/** 
	 Creates node copy.
	 @param deep Not used by this node type.
	 @return Returns copy of the node.
	*/
	@Override
	public XmlElementNode cloneNode(boolean deep)
	{
		// The deep flag is ignored; the copy is made by the owner document from this node's prefix
		// and namespace URI.
		Document XmlNamespaceNodeWrapper = getOwnerDocument();

        return XmlNamespaceNodeWrapper.createNamespaceNode(this.prefix, this.value);
	}
}
