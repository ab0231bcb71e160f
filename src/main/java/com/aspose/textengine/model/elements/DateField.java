/*
 * Adds only the local name to the inherited c behaviour, so the element is named
 * page-number-citation in the tree.
 */
package com.aspose.textengine.model.elements;

import com.aspose.fo.tree.FoContext;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.c;

/**
 * The fo:page-number-citation object: the number of the first page the cited object is on.
 */
public class DateField extends c {
	public DateField(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "page-number-citation";
	}
}
