/*
 * Turns a Hyperlink into a PDF action dictionary string in two steps: create wraps the link, and
 * toPdf reads the Destinations table later, so it must run only after every page and named place
 * has been registered.
 */
package com.aspose.slides.drawing.rendering.pdf.system;

import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.model.objects.JumpType;
import com.aspose.slides.drawing.rendering.pdf.Destination;
import com.aspose.slides.drawing.rendering.pdf.Destinations;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;

/**
 * Makes the action of a link: a jump to a page, a named place or an address, or a viewer command.
 */
public final class ActionFactory {
	private ActionFactory() {
	}

	public static Action create(Hyperlink link) {
		return new Action(link);
	}

	/** An action, written once every page and named place is known. */
	public static final class Action {
		private final Hyperlink link;

		Action(Hyperlink link) {
			this.link = link;
		}

		/** The action dictionary, or null when the link goes nowhere that exists. */
		public String toPdf(Destinations destinations, PdfWriter writer) {
			// A page link wins over a target and a jump type. The link's page is asked for as page
			// + 1, so page 0 looks up layer 1.
			if (this.link.getPage() >= 0) {
				Destination page = destinations.getLayer(this.link.getPage() + 1);
				return page == null ? null : "<</S /GoTo /D " + page.toPdf() + ">>";
			}
			// A target that names a known block becomes an internal jump; otherwise the same text
			// is written as an external address.
			if (this.link.getTarget() != null) {
				Destination block = destinations.getBlock(this.link.getTarget());
				if (block != null) {
					return "<</S /GoTo /D " + block.toPdf() + ">>";
				}
				return "<</S /URI /URI " + writer.formatString(this.link.getTarget()) + ">>";
			}
			// With neither a page nor a target, only the four navigation jump types give a named
			// viewer action; any other type returns null, so no action is written.
			switch (this.link.getJumpType()) {
			case JumpType.FIRST_PAGE:
				return "<</S /Named /N /FirstPage>>";
			case JumpType.PREVIOUS_PAGE:
				return "<</S /Named /N /PrevPage>>";
			case JumpType.NEXT_PAGE:
				return "<</S /Named /N /NextPage>>";
			case JumpType.LAST_PAGE:
				return "<</S /Named /N /LastPage>>";
			default:
				return null;
			}
		}
	}
}
