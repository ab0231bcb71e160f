package com.aspose.xml.dom;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;

/** 
 <p>Represents Xml attributes collection.</p>
*/
public class XmlAttributeCollection extends XmlNodeCollection<Attr>
	implements com.aspose.xml.dom.api.AttributeCollection
{
	XmlAttributeCollection(Element owner)
	{
		super(owner, (short) 5);
	}


    /**
     * Gets a value indicating if the named attribute exists.
     *
     * @param name Name of the attribute to check on existence.
     * @return <c>true</c> if attribute exists in collection; otherwise <c>false</c>.
     */
    @Override
    public final boolean hasAttribute(String name)
	{
		return getNamedItem(name) != null;
	}

	/** 
	 Gets an attribute by name.
	 @param name Attribute name.
	 @return Attribute.
	*/
	@Override
	public final com.aspose.xml.dom.api.Attribute getAttribute(String name)
	{
		return Operators.<Attr>as(getNamedItem(name), Attr.class);

	}

    public final Attr appendAttributeNode(Attr attr) {
        // The namespace is registered with the owner document before the attribute is appended.
        registerNamespace(attr);
        return Operators.<Attr>as(appendItem(attr), Attr.class);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final com.aspose.xml.dom.api.Attribute appendAttribute(com.aspose.xml.dom.api.Attribute attr) {
        return appendAttributeNode(Operators.<Attr>as(attr, Attr.class));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final com.aspose.xml.dom.api.Attribute createAttribute(String name) {
        return Operators.<Attr>as(createItem(name), Attr.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final com.aspose.xml.dom.api.Attribute removeAttribute(com.aspose.xml.dom.api.Attribute attribute) {
        // Attributes are matched by reference, not by name, so a different Attr with the same name
        // stays. Only the first match is removed, and null is returned when there is none.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == attribute) {
                removeAt(i);
                return attribute;
            }
        }
        return null;
    }

    /**
     * Gets an attribute by namespace and name.
     *
     * @param namespace Attribute namespace.
     * @param name Attribute name.
     * @return Attribute.
     */
    @Override
    public final com.aspose.xml.dom.api.Attribute getAttributeNs(String namespace, String name)

    {
        return Operators.<Attr>as(getNamedItemNs(namespace, name), Attr.class);
    }


    /** 
    Inserts an attribute, registering its namespace when it is an xmlns declaration.
    @return The inserted attribute.
    	*/
    public final com.aspose.xml.dom.api.Attribute addNamespaceAttribute(
		com.aspose.xml.dom.api.Attribute attribute)
    {
    	// The namespace is registered before insertion, as it is in appendAttributeNode. This path
    	// uses insertItem instead of appendItem.
    	registerNamespace(Operators.<Attr>as(attribute, Attr.class));
    	return (com.aspose.xml.dom.api.Attribute) insertItem(Operators.<Attr>as(attribute, Attr.class));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final com.aspose.xml.dom.api.Attribute insertAttribute(com.aspose.xml.dom.api.Attribute attr) {
        return addNamespaceAttribute(Operators.<Attr>as(attr, Attr.class));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final com.aspose.xml.dom.api.Attribute findAttributeNs(String namespace, String name)
    {
        return Operators.<Attr>as(findNamedItemNs(namespace, name), Attr.class);
    }

    // Registers the namespace declared by an "xmlns" prefixed attribute in the owner document.
    private void registerNamespace(Attr attr) {
        // Only attributes whose prefix is exactly "xmlns" are registered. The key is the declared
        // prefix, the local name "a" of "xmlns:a", and the attribute value is the namespace URI.
        if (StringHelper.areEqual(attr.getNamePrefix(), "xmlns"))
            attr.getOwnerDocument().getNamespaceManager().addNamespace(attr.getLocalName(), attr.getAttributeValue());
    }
}
