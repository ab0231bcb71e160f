package com.aspose.xml.dom;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.api.XmlElementNode;

/** 
 <p>Represents xml declaration string.</p>
*/
public class XmlDeclaration extends Node
{
	private String version;
	static final String NO = "no";
	private String standalone;
	private String encoding;
	static final String YES = "yes";

    protected XmlDeclaration(String encoding, String version, String standalone, Document ownerDocument)
    {
        super(ownerDocument);
        // The setters run in this order at construction. An invalid standalone value therefore
        // throws here.
        this.setVersion(version);
        this.setStandalone(standalone);
        this.setEncoding(encoding);
    }


	/** 
	 Gets xml version attribute.
	 @return Xml version attribute.
	*/
	public final String getVersion()
	{
		return this.version;
	}

	/** 
	 Sets xml version attribute.
	*/
	public final void setVersion(String value)
	{
        String tmp = value;
        // A null version is stored as empty, so getVersion never returns null.
        if (tmp == null)
            tmp = StringHelper.EMPTY;

        this.version = tmp;
	}

	/**
	 * The deep flag is ignored; the copy is built by the owner document from this node's three
	 * attribute values.
	 */
	@Override
	public XmlElementNode cloneNode(boolean deep)
	{
		Document xrd = this.getOwnerDocument();

        return xrd.createXmlDeclaration(this.getEncoding(), this.getVersion(), this.getStandalone());
	}
    /**
     * {@inheritDoc}
     */
    @Override
    public String getNodeName() {
        return getName();
    }

	 /** 
	 {@inheritDoc}
	*/
	@Override
	public String getName()
	{
                 return "xml";
	}

     /**
     * {@inheritDoc}
     */
    @Override
    public byte getNodeType() {
        return 13;
    }

	/** 
	 Gets xml standalone attribute.
	 @return Xml standalone attribute.
	*/
	public final String getStandalone()
	{
		return this.standalone;
	}

	/** 
	 Sets xml standalone attribute. Attribute could have values "yes" or "no" only.
	*/
	public final void setStandalone(String value)
	{
		// Null becomes empty. Empty, "yes" and "no" are kept as given. Anything else throws,
		// including "Yes", because the match is case-sensitive.
		if (value == null)
			this.standalone = StringHelper.EMPTY;
		else if (value.length() == 0 || YES.equals(value) || NO.equals(value))
			this.standalone = value;
		else
			throw new ArgumentException();
	}

	/** 
	 Gets xml encoding attribute.
	 @return Xml encoding attribute.
	*/
	public final String getEncoding()
	{
		return this.encoding;
	}

	/** 
	 Sets xml encoding attribute.
	 @param value value
	*/
	final void setEncoding(String value)
	{
		// The encoding is stored as given, even when null, unlike version and standalone.
		this.encoding = value;
	}
}
