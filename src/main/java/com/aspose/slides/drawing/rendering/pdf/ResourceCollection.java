/*
 * Collects the named PDF resources that content refers to, in four sorted lists: fonts, patterns,
 * extended graphics states and image XObjects. The getOrAdd methods return an existing resource
 * for an equal key and create and register a new one otherwise. Integer types 1 to 4 select a list
 * and map to the dictionary name and prefix held in the static table. writeAllResources emits the
 * resource dictionary entries by name and reference, while writeResources writes the resource
 * objects themselves.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.drawing.KeySortedList;
import com.aspose.slides.drawing.drawing.ImageAttributes;
import com.aspose.slides.drawing.drawing.ImageOptions;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.rendering.pdf.drawing.FontResource;
import com.aspose.slides.drawing.rendering.pdf.imaging.ImageXObject;
import com.aspose.slides.drawing.rendering.pdf.io.ExtGStateResource;
import com.aspose.slides.drawing.rendering.pdf.io.PatternCache;
import com.aspose.slides.drawing.rendering.pdf.io.PatternResource;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;

import java.util.Iterator;

public class ResourceCollection {
	public ResourceCollection(PdfContext context) {
		this.fonts = new KeySortedList();
		this.patterns = new KeySortedList();
		this.extGStates = new KeySortedList();
		this.xObjects = new SortedList();
		this.shadings = new PatternCache();
		this.context = context;
	}

	public final int getResourceCount(int type) {
		return this.getResourceList(type).size();
	}

	public final FontResource findByName(String key) {
		return (FontResource) this.fonts.get_Item(key);
	}

	public final FontResource getOrAddFontOrPattern(Font font,
			boolean alternateMode, int option) {
		// Kind 0 is an outline font with CFF outlines, 1 any other outline font; non-outline fonts
		// get 2 in alternate mode and 3 otherwise.
		byte fontKind;
		if (font.getFontFile().isOutlineFont()) {
			if (font.getFontFile().hasCffOutlines()) {
				fontKind = 0;
			} else {
				fontKind = 1;
			}
		} else if (alternateMode) {
			fontKind = 2;
		} else {
			fontKind = 3;
		}

		// For example, name "Body", style 1 and kind 1 give the key "Body-1-1"; a later call with
		// the same key returns the stored resource and ignores the option argument.
		String key = makeResourceKey(font.getName(), font.getStyle(), fontKind);
		FontResource resource = (FontResource) this.fonts.get_Item(key);
		if (resource == null) {
			resource = FontResource.create(this.context, font.getStyle(),
					font.getFontFile(), fontKind, option);
			this.fonts.set_Item(key, resource);
		}

		return resource;
	}

	private static String makeResourceKey(String name, int style, int kind) {
		return StringHelper.format("{0}-{1}-{2}", name,
				style, kind);
	}

	public final PatternResource getOrAddShading(
			Brush brush) {
		PatternResource pattern;
		// Cacheable brushes are matched through the shadings cache, so an equal brush reuses one
		// pattern; any other brush creates and registers a new pattern on every call.
		if (PatternCache.isCacheable(brush)) {
			if (!this.shadings.contains(brush)) {
				pattern = PatternResource.create(brush, this.context);
				this.patterns.set_Item(pattern.getName(), pattern);
				this.shadings.add(brush, pattern);
			} else {
				pattern = this.shadings.get(brush);
			}
		} else {
			pattern = PatternResource.create(brush, this.context);
			this.patterns.set_Item(pattern.getName(), pattern);
		}

		return pattern;
	}

	/**
	 * No lookup is done: each call adds a new state under its own name.
	 */
	public final ExtGStateResource addExtGState() {
		ExtGStateResource state = new ExtGStateResource(this.context);
		this.extGStates.set_Item(state.getName(), state);
		return state;
	}

	public final ImageXObject getOrAddXObject(
			byte[] data, ImageAttributes attributes, ImageOptions options) {
		// Images are shared across the whole document and looked up by this digest of their data,
		// attributes and options. This collection only lists the image, so it is named in this
		// page's dictionary.
		String hash = ImageAttributes.computeHash(data, attributes, options);
		ImageXObject image = (ImageXObject) this.context
				.getSharedResources().images.get_Item(hash);
		if (image == null) {
			image = new ImageXObject(this.context, data,
					attributes, options);
			this.context.getSharedResources().images
					.set_Item(hash, image);
		}

		// Keyed by the same digest, so using one image twice here keeps a single entry.
		this.xObjects.set_Item(hash, image);
		return image;
	}

	public final void writeAllResources(PdfWriter writer) {
		this.writeResourceType(1, writer);
		this.writeResourceType(2, writer);
		this.writeResourceType(3, writer);
		this.writeResourceType(4, writer);
	}

	public final void writeResources(PdfWriter writer) {
		writeEntries(this.fonts, writer);
		writeEntries(this.patterns, writer);
		writeEntries(this.extGStates, writer);
		writeEntries(this.xObjects, writer);
	}

	private void writeResourceType(int type, PdfWriter writer) {
		SortedList list = this.getResourceList(type);
		// An empty list writes nothing, not even its key, so unused resource types are absent from
		// the dictionary.
		if (list.size() != 0) {
			writer.writeFormat("/{0}", getResourceTypeName(type));
			writer.beginDictionary();
			Iterator iterator = list.getValueList().iterator();

			try {
				while (iterator.hasNext()) {
					SecurityHandlerBase resource = (SecurityHandlerBase) iterator.next();
					// Each entry pairs "/" plus the resource's name with its object reference.
					writer.writeEntry(StringHelper.format("/{0}", resource.getName()), resource
							.getReference());
				}
			} finally {
				// The iterator is disposed whenever it implements Disposable, even when writing
				// fails.
				if (Operators.is(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}

			}

			writer.endDictionary();
		}
	}

	private static void writeEntries(SortedList list, PdfWriter writer) {
		if (list.size() != 0) {
			Iterator iterator = list.getValueList().iterator();

			try {
				while (iterator.hasNext()) {
					((SecurityHandlerBase) iterator.next()).writeTo(writer);
				}
			} finally {
				if (Operators.is(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}

			}
		}

	}

	public static String getResourceTypeName(int type) {
		return ((ResourceType) resourceTypes.get_Item(type)).name;
	}

	public static String getResourcePrefix(int type) {
		return ((ResourceType) resourceTypes.get_Item(type)).prefix;
	}

	private SortedList getResourceList(int type) {
		switch (type) {
		case 1:
			return this.fonts;
		case 2:
			return this.patterns;
		case 3:
			return this.extGStates;
		case 4:
			return this.xObjects;
		default:
			// Only types 1 to 4 are valid; any other value throws.
			throw new TiffImageException("Unknown resource type.");
		}
	}

	private final PdfContext context;
	private final SortedList fonts;
	private final SortedList patterns;
	private final SortedList extGStates;
	private final SortedList xObjects;
	private final PatternCache shadings;
	private static final Hashtable resourceTypes = new Hashtable();

	static {
		// The prefix fields are read through getResourcePrefix.
		resourceTypes.addItem((1), (new ResourceType("Font", "F")));
		resourceTypes.addItem((2),
				(new ResourceType("Pattern", "P")));
		resourceTypes.addItem((3),
				(new ResourceType("ExtGState", "GS")));
		resourceTypes.addItem((4),
				(new ResourceType("XObject", "X")));
	}
}
