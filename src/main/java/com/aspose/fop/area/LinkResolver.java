package com.aspose.fop.area;

import com.aspose.slides.Collections.Generic.List;

/**
 * Resolves the id an internal link points at for the link's area. Resolvers of copies of the area
 * are its dependents and take the same id.
 */
public class LinkResolver {
	private final String idRef;
	private final Area area;
	private final List<LinkResolver> dependents = new List<>();

	public LinkResolver(String idRef, Area area) {
		this.idRef = idRef;
		this.area = area;
	}

	public String[] getIDRefs() {
		return new String[] { idRef };
	}

	public void addDependent(LinkResolver dependent) {
		dependents.addItem(dependent);
	}

	public String[] e_() {
		return getIDRefs();
	}

	public void do__4(LinkResolver dependent) {
		addDependent(dependent);
	}
}
