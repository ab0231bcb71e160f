/*
 * Waits for an id to be placed on a page. It then stores an InternalLink trait on the area it was
 * made for and passes the same page on to every dependent resolver. Resolution happens once, and
 * later calls do nothing.
 */
package com.aspose.fop.area;

import com.aspose.p7cce53cf.layout.PageInfo;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.textengine.boxes.TextResource;

/**
 * Resolves the id an internal link points at for the link's area. Resolvers of copies of the area
 * are its dependents and take the same id.
 */
public class LinkResolver implements TextResource {
	private final String idRef;
	private final Area area;
	private final List<LinkResolver> dependents = new List<>();
	private boolean resolved;

	public LinkResolver(String idRef, Area area) {
		this.idRef = idRef;
		this.area = area;
	}

	/**
	 * Resolves the link to the page the id is on, and the links of the area's copies with it;
	 * a null page leaves it unresolved.
	 */
	public void resolveIDRef(String id, String pageRef) {
		// Ids other than idRef are ignored, and the resolved check also ends the walk if
		// dependents link back in a loop.
		if (resolved || pageRef == null || !idRef.equals(id)) {
			return;
		}
		// Set before the dependents are visited, so a loop through them returns at once.
		resolved = true;
		area.set(Trait.INTERNAL_LINK, new Trait.InternalLink(pageRef, idRef));
		// Only dependents added before this call are resolved; one added later needs its own call.
		for (LinkResolver dependent : dependents) {
			dependent.resolveIDRef(id, pageRef);
		}
	}

	public boolean isResolved() {
		return resolved;
	}

	public String[] getIDRefs() {
		// A new one-element array on each call.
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

	@Override
	public void resolveIDRef(String id, PageInfo page) {
		// A null page becomes a null reference, which leaves the link unresolved.
		resolveIDRef(id, page != null ? page.getPageNumberString() : null);
	}

	public void do__2(String id, PageInfo page) {
		resolveIDRef(id, page);
	}

	public boolean f_() {
		return isResolved();
	}
}
