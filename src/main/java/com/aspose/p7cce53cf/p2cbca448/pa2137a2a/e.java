/*
 * Reads the link's internal and external destinations and its show-destination value in
 * bindProperties, before the parent binds the rest, and offers a test for whether each destination
 * is set. A caller checks synchronized_ or b before using implements_ or instanceof_. A link may
 * carry both destinations, one or neither, since each test looks only at its own field.
 */
package com.aspose.p7cce53cf.p2cbca448.pa2137a2a;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.render.dom.core.BlockNode;

/**
 * The fo:basic-link object: an inline whose content links to an id in the document or to an
 * outside resource.
 */
public class e extends BlockNode {
	private String internalDestination;
	private String externalDestination;
	private int showDestination;

	public e(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		internalDestination = propertyReader.get(Constants.PR_INTERNAL_DESTINATION).getText();
		externalDestination = propertyReader.get(Constants.PR_EXTERNAL_DESTINATION).getText();
		showDestination = propertyReader.get(Constants.PR_SHOW_DESTINATION).asEnum();
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName() {
		return "basic-link";
	}

	/** The element of the document's structure tree; none is built for this document. */
	public StructureTreeElement a() {
		return null;
	}

	/**
	 * True only when the internal destination text is non-null and has at least one character; b
	 * applies the same rule to the external one.
	 */
	public boolean synchronized_() {
		return internalDestination != null && internalDestination.length() > 0;
	}

	/** internal-destination */
	public String implements_() {
		return internalDestination;
	}

	public boolean b() {
		return externalDestination != null && externalDestination.length() > 0;
	}

	/** external-destination */
	public String instanceof_() {
		return externalDestination;
	}

	/** show-destination: replace (189) or new (190). */
	public int c() {
		return showDestination;
	}
}
