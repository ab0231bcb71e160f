/*
 * Turns laid-out page areas into trees of fixed page nodes (groups, paths, glyphs and images) and,
 * unless the caller supplies its own page list, writes them to the output stream at the end. Each
 * addPage call creates a Page, opens a root GroupNode and lets the base class walk the areas. Its
 * callbacks add nodes to the group on top of groupStack, while links found along the way become
 * transparent hyperlink paths once the page is done. A TagState stack labels every created node
 * with the innermost structure tag. finishRendering then flattens each page with PathBuilder,
 * sorts its top-level groups by z-index, optionally lays out lines and link nodes, and saves the
 * document.
 */
package com.aspose.fop.render.fixed;

import com.aspose.fop.ArrayItemIterator;
import com.aspose.fop.ImageInfo;
import com.aspose.fop.ImageManager;
import com.aspose.fop.ImageSessionContext;
import com.aspose.fop.ItemIterator;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.fop.apps.FopException;
import com.aspose.fop.apps.PageConfig;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.RegionViewport;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.TransformMatrix;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.LeaderArea;
import com.aspose.fop.area.inline.LinkGroupArea;
import com.aspose.fop.area.inline.SpaceArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fop.datatypes.UriUtil;
import com.aspose.fop.fo.ForeignContent;
import com.aspose.fop.fo.extensions.QName;
import com.aspose.fop.fo.properties.BorderRadii;
import com.aspose.fop.fo.properties.EnumProperty;
import com.aspose.fop.fo.properties.PropertyConverter;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.FontCollection;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.fop.fonts.Typeface;
import com.aspose.fop.fonts.collections.ConfiguredFontCollection;
import com.aspose.fop.pages.PageViewport;
import com.aspose.fop.render.PageLayoutWriter;
import com.aspose.fop.render.RenderingContext;
import com.aspose.fop.render.links.InternalLinkAction;
import com.aspose.fop.render.links.LinkAction;
import com.aspose.fop.render.links.LinkActionRegistry;
import com.aspose.fop.render.links.LinkArea;
import com.aspose.fop.traits.BorderProps;
import com.aspose.fop.util.CharUtilities;
import com.aspose.fop.util.ColorUtil;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.Queue;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.DocumentProperties;
import com.aspose.slides.drawing.convert.ColorConverter;
import com.aspose.slides.drawing.graphics.MatrixConverter;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Colors;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.fixed.nodes.AnnotationNode;
import com.aspose.slides.drawing.fixed.nodes.ContainerNode;
import com.aspose.slides.drawing.fixed.nodes.CurveNode;
import com.aspose.slides.drawing.fixed.nodes.FillNode;
import com.aspose.slides.drawing.fixed.nodes.Glyphs;
import com.aspose.slides.drawing.fixed.nodes.Group;
import com.aspose.slides.drawing.fixed.nodes.Hyperlink;
import com.aspose.slides.drawing.fixed.nodes.ImageNode;
import com.aspose.slides.drawing.fixed.nodes.LinkNode;
import com.aspose.slides.drawing.fixed.nodes.Node;
import com.aspose.slides.drawing.fixed.nodes.NodeVisitor;
import com.aspose.slides.drawing.fixed.nodes.Page;
import com.aspose.slides.drawing.fixed.nodes.Path;
import com.aspose.slides.drawing.fixed.nodes.PathFigure;
import com.aspose.slides.drawing.fixed.nodes.PolylineSegment;
import com.aspose.slides.drawing.fixed.nodes.RectNode;
import com.aspose.slides.drawing.fixed.nodes.RuleNode;
import com.aspose.slides.drawing.fixed.nodes.StrokeNode;
import com.aspose.slides.drawing.fixed.nodes.TagState;
import com.aspose.slides.drawing.fixed.writer.DocumentWriter;
import com.aspose.slides.drawing.fixed.writer.WriterSettings;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.Console;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.Decimal;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.io.IOException;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.util.Comparator;

/**
 * Renders laid out pages into trees of fixed page nodes and writes them out.
 */
public class PageRenderer extends PageLayoutWriter {
	/**
	 * Key looked up in the renderer options; when present, the constructor copies its Boolean
	 * value into transparentBackground.
	 */
	public static String transparentBackgroundKey =
		"transparent-page-background";
	public static String mimeType = "application/X-fop-aps";
	protected double zoom = 1.0;
	protected int offsetX = 0;
	protected int offsetY = 0;
	/**
	 * Viewports filled only through appendPage and read by getPage and getPageListSize; this list
	 * is separate from fixedPages, which holds the generated nodes.
	 */
	protected List<PageViewport> pages = new List<>();
	/**
	 * Incremented once per addPage; finishRendering throws when it is still zero.
	 */
	private int pageCount = 0;
	protected boolean fixedPageSize = true;
	protected boolean clipEnabled = true;
	/**
	 * value of config option - whether the background should be transparent
	 */
	protected boolean transparentBackground = false;
	/**
	 * Set by finishRendering before the page count check, so it reads true even when that check
	 * throws.
	 */
	private boolean rendered;
	/**
	 * Path being built by moveTo, lineTo and closeSubpath; commitPath hands it to the current
	 * group as a clip and resets it to null, so the next moveTo or lineTo starts a new path.
	 */
	private Path currentPath = null;
	/**
	 * End point of the last move or line; lineTo uses it as the start of the next segment.
	 */
	private PointF currentPoint = PointF.EMPTY.cloneValue();
	/**
	 * One Page per addPage call, or the caller's list when one was given; finishRendering replaces
	 * each entry with its rebuilt page.
	 */
	private List<Page> fixedPages = new List<>();
	/**
	 * Cleared when the caller supplies a page list, so that finishRendering leaves the pages in
	 * that list instead of saving a document.
	 */
	private boolean writeOutput = true;
	private Stream outputStream;
	/**
	 * Open GroupNodes of the current page; the top one receives new nodes, and addPage clears the
	 * stack for every page.
	 */
	private Stack groupStack = new Stack();
	/**
	 * Names of the open tags whose names are non-empty; tagElement copies the top name onto each
	 * new node.
	 */
	protected Stack tagNames = new Stack();
	/**
	 * Region view area of the first page that has a region viewport, divided by 1000;
	 * finishRendering uses it as the box for line layout.
	 */
	private RectangleF contentBox = RectangleF.EMPTY.cloneValue();
	/**
	 * When true, finishRendering runs LineLayouter over all pages.
	 */
	private boolean linkEnabled = false;
	/**
	 * Tree of TagState objects; beginTag nests each new state under the top one and endTag pops it
	 * again.
	 */
	private Stack tagStack = new Stack();
	/**
	 * LinkArea entries gathered by collectLinks while one page renders; addPage turns them into
	 * hyperlink paths and clears the list.
	 */
	private List<LinkArea> links = new List<>();
	private LinkActionRegistry linkActions = new LinkActionRegistry();
	/**
	 * Set once any page had links and never reset; it makes finishRendering run the
	 * LinkNodeVisitor pass.
	 */
	private boolean hasLinks = false;
	private BorderPathBuilder borderPathBuilder = new BorderPathBuilder();
	/**
	 * Radii recorded by setBorderColor; while non-null, createBorderStrokes skips the straight
	 * side lines and storeBorderStrokes keeps pens for drawBorderSides, which resets it to null.
	 */
	private BorderRadii borderRadii = null;
	/**
	 * Pens per border side; drawBorderSides treats index 0 as top, 1 as right, 2 as bottom and 3
	 * as left and strokes with the first pen of each entry.
	 */
	private Pen[][] borderStrokes = new Pen[4][];
	/**
	 * Image nodes drawn with isLinked true; passed to LineLayouter in finishRendering.
	 */
	private Dictionary<Node, Boolean> linkedImages = new Dictionary<>();

	/**
	 * Group that also carries a z-index, used for sorting, and the fill and stroke colours stored
	 * by addShape. Both colours start as Color.EMPTY, which the border methods treat as unset. The
	 * colour setters copy the value into the existing field object instead of replacing it.
	 */
	public static class GroupNode extends Group {
		private Color fillColor = Color.EMPTY.cloneValue();
		private Color strokeColor = Color.EMPTY.cloneValue();
		private PropertyValue zIndex;

		public final PropertyValue getZIndex() {
			return zIndex;
		}

		public final void setZIndex(PropertyValue value) {
			zIndex = value;
		}

		public final Color getFillColor() {
			return fillColor;
		}

		public final void setFillColor(Color value) {
			value.copyTo(fillColor);
		}

		public final Color getStrokeColor() {
			return strokeColor;
		}

		public final void setStrokeColor(Color value) {
			value.copyTo(strokeColor);
		}
	}

	/**
	 * When sections is non-null, pages are appended to that list and nothing is written; with
	 * null, a private list is used and finishRendering saves the document. The renderer also
	 * registers itself with pageConfig.
	 */
	public PageRenderer(PageConfig pageConfig, List<Page> sections, boolean linkEnabled) {
		super(pageConfig);
		if (sections != null) {
			this.fixedPages = sections;
			writeOutput = false;
		}

		this.linkEnabled = linkEnabled;

		pageConfig.setRenderer(this);

		if (pageConfig.getRendererOptions().containsKey(transparentBackgroundKey)) {
			this.transparentBackground =
				(Boolean)pageConfig.getRendererOptions().get_Item(transparentBackgroundKey);
		}
	}

	@Override
	public PageConfig getPageConfig() {
		return pageConfig;
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Stores the font info and sets up the font collections for it.
	 *
	 * @param fontInfo Font info.
	 */
	@Override
	public void setupPageResources(FontInfo fontInfo) {
		// Builds a single configured font collection from the font manager's resolver and the
		// configured font settings, then lets the font manager fill the stored font info from it.
		this.fontInfo = fontInfo;
		ConfiguredFontCollection builder =
			new ConfiguredFontCollection(
				pageConfig.getFactory().getFontManager().getFontResolver());
		builder.setFontSettings(pageConfig.getFontSettings());
		FontCollection[] builders = { builder };
		pageConfig.getFactory().getFontManager().setup(getFontInfo(), builders);
	}

	public final void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public final double getZoom() {
		return zoom;
	}

	/**
	 * Keeps the stream for the document save in finishRendering as well as handing it to the base
	 * class.
	 */
	@Override
	public void setOutput(Stream os) {
		outputStream = os;
		super.setOutput(os);
	}

	/**
	 * Finish off rendering and write the pages to the output stream
	 */
	@Override
	public void finishRendering() {
		// Each page is rebuilt by PathBuilder so that nested groups become top-level groups
		// carrying their combined clip and transform; the rebuilt page is sorted by z-index and
		// then stored in place of the old one.
		for (int i = 0; i < fixedPages.size(); i++) {
			PathBuilder b = new PathBuilder();
			fixedPages.get_Item(i).accept(b);
			sortPathsByOrder(b.getResult());

			fixedPages.set_Item(i, b.getResult());
		}

		if (linkEnabled) {
			LineLayouter line = new LineLayouter(linkedImages);

			// Uses the content box recorded by addPage, or the whole first page when no region
			// viewport supplied one; this branch reads page 0, so it needs at least one page.
			RectangleF contentBox = (!this.contentBox.isEmpty() ? this.contentBox
				: new RectangleF(0.0F, 0.0F,
					fixedPages.get_Item(0).getWidth(),
					fixedPages.get_Item(0).getHeight())).cloneValue();

			line.layoutLines(fixedPages, contentBox.cloneValue());
		}

		// Runs only if some page produced hyperlink paths in addPage.
		if (hasLinks) {
			LinkNodeVisitor tlv = new LinkNodeVisitor();

			for (Page section : fixedPages)
				section.accept(tlv);
		}

		// The document takes its language from the current culture; pages are written in list
		// order, and the writer is closed before its document is saved to the stream given to
		// setOutput.
		if (writeOutput) {
			DocumentProperties options = new DocumentProperties();
			options.setCreator("Contoso.Float2Fixed");
			options.setProducer("Contoso.Float2Fixed");
			options.setTitle("test");
			options.setSubject("test");
			options.setLanguage(CultureInfo.getCurrentCulture().getName());

			WriterSettings str = new WriterSettings();
			DocumentWriter wds =
				new DocumentWriter(options, str);

			for (Page section : fixedPages)
				wds.writePage(section);

			wds.close();
			wds.getDocument().save(outputStream);
		}

		this.rendered = true;
		if (pageCount == 0) {
			throw new FopException("No page could be rendered");
		}
	}

	public final boolean isRendered() {
		return this.rendered;
	}

	public final int getPageCount() {
		return pageCount;
	}

	public final void setPageCount(int value) {
		pageCount = value;
	}

	public final int getPageListSize() {
		return pages.size();
	}

	public final void clearPages() {
		pages.clear();
		setPageCount(0);
	}

	/**
	 * Creates the Page for this viewport, makes a fresh GroupNode its root drawing group, lets the
	 * base class render the areas into it, then adds the links collected during that rendering as
	 * invisible hyperlink rectangles.
	 */
	@Override
	public void addPage(PageViewport page) {
		// Only the first page with a region viewport sets contentBox; later pages leave it
		// unchanged.
		if (contentBox.isEmpty()) {
			RegionViewport layout = page.getRegionViewport();
			if (layout != null) {
				RectangleF box = layout.getRegion().getViewArea().cloneValue();
				contentBox = new RectangleF(box.getX() / 1000f,
					box.getY() / 1000f,
					box.getWidth() / 1000f,
					box.getHeight() / 1000f);
			}
		}
		// The view area is divided by 1000, so a 595000 by 842000 view area gives a 595 by 842
		// page.
		SizeF size =
			new SizeF(page.getViewArea().getWidth() / 1000f,
				page.getViewArea().getHeight() / 1000f);

		Page section = new Page(size.getWidth(), size.getHeight());
		fixedPages.addItem(section);

		// The root TagState is pushed once, with the first page, so beginTag always finds a parent
		// state to nest under.
		if (fixedPages.size() == 1) {
			TagState state = new TagState();
			state.setCount(0);
			state.setTag("root");
			tagStack.push(state);
		}

		// With the stack empty, pushGroup attaches the new group directly to the page just added,
		// so all drawing for this viewport lands on this page.
		groupStack.clear();
		pushGroup(new GroupNode());

		super.addPage(page);

		// Collects the hyperlink paths for this page; it is created with an AUTO z-index.
		GroupNode parent = new GroupNode();
		parent
			.setZIndex(PropertyConverter.toPropertyValue(EnumProperty.getInstance(9, "AUTO")));

		if (links.size() > 0) {
			hasLinks = true;
			// LinkComparator puts a link after any link whose bounds contain it. Only internal
			// link actions become paths: a transparent-pen rectangle over the link bounds with a
			// Hyperlink to the target.
			links.sort(new LinkComparator());
			for (LinkArea link : links) {
				InternalLinkAction lk = Operators.as(link.getAction(), InternalLinkAction.class);
				if (lk != null) {
					Path path =
						new Path(
							new Pen(
								Colors.TRANSPARENT));
					Hyperlink clip =
						new Hyperlink(link.getBounds().cloneValue(),
							lk.getHyperlinkTarget());
					path.setHyperlink(clip);

					PathFigure pathPart = new PathFigure();
					pathPart.addRectangle(link.getBounds().cloneValue());
					pathPart.setClosed(true);

					path.addFigure(pathPart);

					parent.addChild(path);
				}
			}

			// Cleared so the next page starts with no links; the hyperlink group is added only
			// when at least one path went into it.
			links.clear();
			if (parent.getChildCount() > 0) {
				section.addChild(parent);
			}
		}

		pageCount++;
	}

	protected final void appendPage(PageViewport page) {
		pages.addItem(page);
	}

	/**
	 * Valid indexes run from 0 to pages.size() - 1; index 5 with three pages throws "Requested
	 * page number is out of range: 5; only 3 page(s) available."
	 */
	public final PageViewport getPage(int index) {
		if (index >= 0 && index < pages.size()) {
			return pages.get_Item(index);
		}
		throw new FopException(
			StringHelper
				.concat(
					"Requested page number is out of range: ",
					IntegerHelper.toString(index),
					"; only ",
					IntegerHelper.toString(pages.size()),
					" page(s) available."));
	}

	/**
	 * Reorders the top level nodes of the page by their z-index, keeping the
	 * original order for equal values.
	 */
	private static void sortPathsByOrder(Page page) {
		if (page == null) {
			return;
		}
		// Each child is paired with its position, which OrderComparator uses for ties, so equal
		// z-indexes keep their original order whatever the sort algorithm does.
		List list = new List<>();
		for (int i = 0; i < page.getChildCount(); i++) {
			list.addItem(new OrderedItem(page.getChild(i), i));
		}
		list.sort(new OrderComparator());
		page.clearChildren();
		for (Object item : list) {
			page.addChild(((OrderedItem)item).getItem());
		}
	}

	/**
	 * Returns 0 for links that are disjoint or only partly overlap, 1 when x lies inside y and -1
	 * when y lies inside x. For x at (10,10,20,20) and y at (0,0,100,100), the intersection equals
	 * x, so the result is 1 and x sorts after y.
	 */
	private static class LinkComparator implements Comparator {
		public final int compareLinks(LinkArea x, LinkArea y) {

			RectangleF xblock = RectangleF.intersect(x.getBounds().cloneValue(),
				y.getBounds().cloneValue()).cloneValue();
			if (xblock.isEmpty()) {
				return 0;
			}

			if (RectangleF.areEqual(xblock,
				x.getBounds())) {
				return 1;
			}
			if (RectangleF.areEqual(
				xblock, y.getBounds())) {
				return -1;
			}

			return 0;
		}

		@Override
		public int compare(Object x0, Object x1) {
			return compareLinks((LinkArea)x0, (LinkArea)x1);
		}
	}

	/**
	 * Compares the integer z-index values only when both items are GroupNodes; otherwise, or when
	 * the values are equal, it compares the original positions. For a group with z-index 2 at
	 * position 0 and a group with z-index 1 at position 3, the second one sorts first. Each
	 * GroupNode compared must have a non-null z-index.
	 */
	public static class OrderComparator
		implements Comparator {
		public final int compareItems(OrderedItem oi1, OrderedItem oi2) {
			GroupNode item1 =
				Operators.as(oi1.getItem(), GroupNode.class);
			GroupNode item2 =
				Operators.as(oi2.getItem(), GroupNode.class);

			int double1 = item1 != null && item2 != null
				? Operators.toInt32(Double.valueOf(item1.getZIndex().getNumericValue()), 14)
				: oi1.getOrder();
			int double2 = item1 != null && item2 != null
				? Operators.toInt32(Double.valueOf(item2.getZIndex().getNumericValue()), 14)
				: oi2.getOrder();

			if (double1 == double2) {
				double1 = oi1.getOrder();
				double2 = oi2.getOrder();
			}

			return IntegerHelper.compare(double1, double2);
		}

		@Override
		public int compare(Object x0, Object x1) {
			return compareItems((OrderedItem)x0, (OrderedItem)x1);
		}
	}

	/**
	 * A node paired with its position in the page before sorting.
	 */
	public static class OrderedItem {
		private Node item;
		private int index;

		public final int getOrder() {
			return index;
		}

		public OrderedItem(Node item, int index) {
			this.item = item;
			this.index = index;
		}

		public final Node getItem() {
			return item;
		}
	}

	/**
	 * This class is used to create a path based structure from a given section
	 * structure
	 */
	public static class PathBuilder
		extends NodeVisitor {

		/**
		 * Empty page of the visited page's size, created in setRoot; the visitor callbacks fill
		 * it.
		 */
		private Page root;
		/**
		 * Source groups currently open in the visit.
		 */
		private Stack nodeStack = new Stack();
		/**
		 * Rebuilt group for each open source group; the top one receives the leaf nodes, so leaf
		 * callbacks need at least one open pushNode.
		 */
		private Stack pathStack = new Stack();
		/**
		 * Roots of the rebuilt trees in the order they were opened; they are added to root only
		 * when the outermost source group closes.
		 */
		private Queue pendingGroups = new Queue();

		public final Page getResult() {
			return root;
		}

		private ContainerNode peekNode() {
			return (ContainerNode)pathStack.peek();
		}

		@Override
		public void setRoot(Page root) {
			this.root =
				new Page(root.getWidth(),
					root.getHeight());
		}

		/**
		 * Combines every open source group into a chain of new GroupNodes. Groups without a clip
		 * only add their transform to a running matrix. Each clipped group becomes a new node with
		 * its clip and transform, wrapped in a node that holds the transform gathered so far if
		 * that is not identity. For A translate(10,0), B clipped and C translate(0,5), visited in
		 * loop order, the chain is a translate(10,0) node, then B's copy, then a translate(0,5)
		 * node, which is returned.
		 */
		private GroupNode buildGroupTree() {
			com.aspose.slides.drawing.graphics.Matrix transformation =
				new com.aspose.slides.drawing.graphics.Matrix();
			PropertyValue spec = PageRenderer.DEFAULT_Z_INDEX;
			GroupNode group = null;
			Object[] array = nodeStack.toArray(new Object[0]);
			Hyperlink clip = null;

			for (int i = array.length - 1; i >= 0; i--) {
				// Plain Group entries still contribute their clip and transform but no z-index or
				// hyperlink; the last hyperlink visited and the last z-index whose kind is not 9
				// win.
				Group node = Operators.as(array[i], GroupNode.class);

				if (node != null && node.getHyperlink() != null) {
					clip = node.getHyperlink();
				}

				if (node != null
					&& ((GroupNode)node).getZIndex().getKind() != 9) {
					spec = ((GroupNode)node).getZIndex();
				} else if (node == null) {
					node = Operators.as(array[i], Group.class);
				}

				if (node.getClip() != null) {
					GroupNode tmp = new GroupNode();

					if (node.getClip() != null) {
						tmp.setClip(node.getClip().cloneValue());
					}

					if (node.getTransform() != null) {
						tmp.setTransform(node.getTransform().cloneValue());
					}

					if (!transformation.isIdentity()) {
						GroupNode group2 = new GroupNode();
						group2.setTransform(transformation);

						transformation = new com.aspose.slides.drawing.graphics.Matrix();
						group2.addChild(tmp);

						if (group != null) {
							group.addChild(group2);
						}
					} else if (group != null) {
						group.addChild(tmp);
					}

					group = tmp;
				} else if (node.getTransform() != null) {
					transformation
						.multiply(node.getTransform().cloneValue(), 0);
				}
			}

			// With no clipped group, a single node carries the whole transform; otherwise any
			// transform left over becomes the innermost node, so it applies inside all clips.
			if (group == null) {
				group = new GroupNode();
				group.setTransform(transformation);
			} else if (!transformation.isIdentity()) {
				GroupNode group2 = new GroupNode();
				group2.setTransform(transformation);
				group.addChild(group2);
				group = group2;
			}

			group.setZIndex(spec);

			if (clip != null) {
				group.setHyperlink(clip);
			}

			return group;
		}

		/**
		 * Every push builds a fresh tree for the whole open stack, so content of a nested group
		 * goes into its own top-level tree queued after its parent's, which keeps the painting
		 * order. The innermost node's z-index is copied to the tree root because sorting only
		 * looks at top-level groups.
		 */
		@Override
		public void pushNode(Group node) {
			nodeStack.push(node);

			GroupNode group = buildGroupTree();
			pathStack.push(group);

			if (group.getParent() != null) {
				PropertyValue oldSpec = group.getZIndex();

				group = findRoot(group.getParent());
				group.setZIndex(oldSpec);
			}

			pendingGroups.enqueue(group);
		}

		/**
		 * Follows parent links to the top node, which must be a GroupNode.
		 */
		private GroupNode findRoot(Node parent) {
			if (parent.getParent() == null) {
				return (GroupNode)parent;
			}
			return findRoot(parent.getParent());
		}

		/**
		 * When the outermost group closes, the queued trees move to root in queue order; trees
		 * whose root has no children are dropped.
		 */
		@Override
		public void popNode(Group node) {
			nodeStack.pop();
			pathStack.pop();

			if (nodeStack.size() == 0) {
				while (pendingGroups.size() != 0) {
					GroupNode group = (GroupNode)pendingGroups.dequeue();

					if (group.getChildCount() > 0) {
						root.addChild(group);
					}
				}
			}
		}

		@Override
		public void addText(Glyphs text) {
			peekNode().addChild(text);
		}

		@Override
		public void addPath(Path path) {
			peekNode().addChild(path);
		}

		@Override
		public void addImage(ImageNode image) {
			peekNode().addChild(image);
		}

		@Override
		public void addLink(LinkNode link) {
			peekNode().addChild(link);
		}

		@Override
		public void addAnnotation(AnnotationNode annot) {
			peekNode().addChild(annot);
		}

		@Override
		public void addFill(FillNode fill) {
			peekNode().addChild(fill);
		}

		@Override
		public void addRule(RuleNode rule) {
			peekNode().addChild(rule);
		}

		@Override
		public void addRect(RectNode rect) {
			peekNode().addChild(rect);
		}

		@Override
		public void addStroke(StrokeNode stroke) {
			peekNode().addChild(stroke);
		}

		@Override
		public void addCurve(CurveNode curve) {
			peekNode().addChild(curve);
		}

		/**
		 * Tag states are kept as ordinary children of the current rebuilt group; the method always
		 * reports true.
		 */
		@Override
		public boolean addTextState(TagState state) {
			peekNode().addChild(state);
			return true;
		}
	}

	/**
	 * Opens a structure tag for nodes created until the matching endTag. An empty name pushes
	 * nothing onto tagNames, so the enclosing name stays in effect. A non-empty name also records
	 * the box in taggedBounds, mapped through computeTransform.
	 */
	protected final void beginTag(String name, RectangleF box) {
		TagState state = new TagState();
		state.setTag(name);
		if (state.getTag().length() > 0) {
			tagNames.push(name);
		}

		if (pageConfig.taggedBounds != null && name.length() > 0) {
			pageConfig.taggedBounds.set_Item(state.getTag(),
				computeTransform().transformRect(box.cloneValue())
					.cloneValue());
		}

		// The count starts at zero and tagElement raises it for each node created while this state
		// is on top.
		state.setCount(0);

		if (tagStack.size() > 0) {
			((TagState)tagStack.peek())
				.addChild(state);
		}

		tagStack.push(state);
	}

	/**
	 * Pops the state pushed by beginTag and pops tagNames only for a non-empty name, mirroring
	 * beginTag. A state that tagged no nodes and has no child states is added to the current
	 * group, so empty structure elements still appear in the tree.
	 */
	protected final TagState endTag() {
		TagState state = Operators.as(tagStack.pop(),
			TagState.class);
		if (state.getTag().length() > 0) {
			tagNames.pop();
		}

		if (state != null && 0 == Operators
			.unbox(state.getCount(), int.class).intValue() + state.getChildCount()) {
			getCurrentGroup().addChild(state);
		}

		return state;
	}

	/**
	 * Composes the current group's transform with that of each GroupNode ancestor, stopping at the
	 * first parent that is not one, then shifts by the heights of the earlier pages. With pages
	 * 842 high, content on the third page gets an offset of 2 × 842 = 1684.
	 */
	private com.aspose.slides.drawing.graphics.Matrix computeTransform() {
		if (groupStack.size() == 0) {
			return new com.aspose.slides.drawing.graphics.Matrix();
		}
		com.aspose.slides.drawing.graphics.Matrix transform = getCurrentGroup().getTransform() != null
			? getCurrentGroup().getTransform().cloneValue() : new com.aspose.slides.drawing.graphics.Matrix();
		for (GroupNode group = Operators.as(getCurrentGroup().getParent(), GroupNode.class); group != null;
			group = Operators.as(group.getParent(), GroupNode.class)) {
			if (group.getTransform() != null) {
				transform.multiply(group.getTransform().cloneValue(), 1);
			}
		}
		// pages are stacked vertically, so shift by the height of the preceding pages
		float pageOffset = (fixedPages.size() - 1) * fixedPages.get_Item(0).getHeight();
		if (pageOffset > 0.0F) {
			transform.multiply(new com.aspose.slides.drawing.graphics.Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, pageOffset), 1);
		}
		return transform;
	}

	/**
	 * Gets the current group.
	 *
	 * @return GroupNode
	 */
	public final GroupNode getCurrentGroup() {
		// Top of groupStack; every drawing callback relies on addPage having pushed a group.
		return (GroupNode)groupStack.peek();
	}

	/**
	 * Every new group takes the inherited zIndex value and an identity transform if it has none,
	 * so applyTransform and drawImage can append to the transform in place.
	 */
	private void pushGroup(GroupNode group) {
		group.setZIndex(zIndex);

		if (group.getTransform() == null) {
			group.setTransform(new com.aspose.slides.drawing.graphics.Matrix());
		}

		// Nested under the current group, or attached directly to the newest page when the stack
		// is empty, which happens only for the root group pushed in addPage.
		if (groupStack.size() > 0) {
			getCurrentGroup().addChild(group);
		} else {
			// The page just added by addPage is the last one.
			fixedPages.get_Item(fixedPages.size() - 1).addChild(group);
		}

		groupStack.push(group);
	}

	/**
	 * Removes the group from the stack only; it stays in the node tree.
	 */
	private void popGroup() {
		groupStack.pop();
	}

	/**
	 * Returns an empty string when the trait is absent, which makes beginTag push no name.
	 */
	protected final String getStructureTag(
		Area layoutOutput) {
		if (layoutOutput.hasTrait(Trait.STRUCTURE_TAG)) {
			return (String)layoutOutput.getTrait(Trait.STRUCTURE_TAG);
		}
		return StringHelper.EMPTY;
	}

	/**
	 * Builds the block box from the current positions and block size divided by 1000, then moves
	 * it by the area offsets and space-before. A block at IP 72000 and BP 100000 with a
	 * space-before of 12000 gets a local box at (72, 112). beginTag maps the local box itself;
	 * links get the box transformed by the open groups. The finally block keeps tagStack balanced
	 * even if rendering throws.
	 */
	@Override
	protected void renderBlock(BlockArea rea) {
		String tag = getStructureTag(rea);

		RectangleF box =
			new RectangleF(
				currentIPPosition / 1000f,
				currentBPPosition.getValue() / 1000f,
				rea.getIPD() / 1000f, rea.getBPD() / 1000f);

		com.aspose.slides.drawing.graphics.Matrix localTransform = new com.aspose.slides.drawing.graphics.Matrix();

		localTransform.translate(rea.getXOffset() / 1000f,
			rea.getYOffset() / 1000f);

		localTransform.translate(0, rea.getSpaceBefore() / 1000f);

		RectangleF localBox = localTransform.transformRect(box.cloneValue()).cloneValue();

		beginTag(tag, localBox.cloneValue());

		getTransformedBox(localBox.cloneValue()).copyTo(localBox);

		try {
			super.renderBlock(rea);

			collectLinks(rea, localBox.cloneValue());
		} finally {
			endTag();
		}
	}

	@Override
	protected void startDocument() {
	}

	@Override
	protected void endDocument() {
	}

	public final void setTransparentBackground(boolean transparent) {
		this.transparentBackground = transparent;
	}

	/**
	 * Copies the children of foreign content into a new GroupNode translated to the current
	 * position, then adds it to the current group; other content adds nothing.
	 */
	@Override
	public void renderLinkGroup(LinkGroupArea lga, RectangleF box) {
		endDocument();

		ForeignContent content =
			Operators.as(lga.content, ForeignContent.class);
		if (content != null) {

			int x = currentIPPosition;
			int y = currentBPPosition.getValue();

			com.aspose.slides.drawing.graphics.Matrix localTransform = new com.aspose.slides.drawing.graphics.Matrix();
			localTransform.translate(x / 1000f, y / 1000f);

			GroupNode node = new GroupNode();
			node.setTransform(localTransform);
			node.setZIndex(zIndex);

			for (int i = 0; i < content.group.getChildCount(); i++) {
				node.addChild(content.group.getChild(i));
			}

			getCurrentGroup().addChild(node);
		}
	}

	/**
	 * Combines the transformation matrices of the current group and all its
	 * parents, starting at the outermost one, and applies the result to the
	 * given box.
	 *
	 * @param originalBox Rectangular box.
	 * @return The transformed box coordinates.
	 */
	protected final RectangleF getTransformedBox(RectangleF originalBox) {
		Group node = getCurrentGroup();
		List<com.aspose.slides.drawing.graphics.Matrix> transformationList = new List<>();

		// Walks up from the current group through parents that are Groups, so the list starts with
		// the innermost transform; reversing it applies the outermost first.
		do {
			if (node.getTransform() != null) {
				transformationList.addItem(node.getTransform());
			}

			node = Operators.as(node.getParent(), Group.class);
		} while (node != null);

		com.aspose.slides.drawing.graphics.Matrix transformation =
			new com.aspose.slides.drawing.graphics.Matrix();

		transformationList.reverse();

		for (com.aspose.slides.drawing.graphics.Matrix aTransformationList : transformationList) {
			transformation.append(aTransformationList);
		}

		return transformation.transformRect(originalBox.cloneValue());
	}

	/**
	 * Turns an internal link trait with a non-empty id ref into a registered InternalLinkAction.
	 * The action, its structure element and the given box are then queued as a LinkArea for
	 * addPage.
	 */
	protected final void collectLinks(
		Area ne,
		RectangleF localBox) {
		LinkAction flc = null;
		boolean link = false;

		Trait.ExternalLink linkInfo =
			(Trait.ExternalLink)ne
				.getTrait(Trait.EXTERNAL_LINK);
		if (linkInfo != null) {
			link = true;

			String externalUri = linkInfo.getUri();
			String aid = linkInfo.getTarget();

			boolean em = externalUri != null && externalUri.length() > 0;
			boolean emm = aid != null && aid.length() > 0;
		}

		if (!link) {
			Trait.InternalLink ci =
				(Trait.InternalLink)ne
					.getTrait(Trait.INTERNAL_LINK);
			if (ci != null) {
				String aid = ci.getIdRef();

				if (aid != null && aid.length() > 0) {
					link = true;

					InternalLinkAction lk =
						new InternalLinkAction(aid, ci.getPageRef());
					flc = linkActions.register(lk);
				}
			}
		}

		if (link && flc != null) {
			flc.setStructureElement((StructureTreeElement)ne.getTrait(Trait.STRUCTURE_ELEMENT));
			LinkArea lga =
				new LinkArea(flc, localBox.cloneValue());
			links.addItem(lga);
		}
	}

	/**
	 * The box includes the block offset and is transformed by the open groups before the base
	 * class renders the inline block; links are collected with that box afterwards.
	 */
	@Override
	protected void renderBlockBox(InlineBlockArea blockArea) {
		RectangleF box =
			new RectangleF(
				currentIPPosition / 1000f,
				currentBPPosition.getValue() / 1000f
					+ blockArea.getBlockOffset() / 1000f,
				blockArea
					.getIPD() / 1000f,
				blockArea
					.getBPD() / 1000f);

		getTransformedBox(box.cloneValue()).copyTo(box);

		super.renderBlockBox(blockArea);

		collectLinks(blockArea, box.cloneValue());
	}

	/**
	 * Copies the six matrix values to floats, dividing the fifth and sixth by 1000, so 5000
	 * becomes 5; a null matrix throws ArgumentNullException.
	 */
	public static Matrix convertMatrix(TransformMatrix matrix) {
		if (null == matrix) {
			throw new ArgumentNullException("Matrix must not be null");
		}

		double[] dArray = matrix.toArray();
		return new Matrix(
			(float)dArray[0], (float)dArray[1], (float)dArray[2],
			(float)dArray[3], (float)dArray[4] / 1000f,
			(float)dArray[5] / 1000f);
	}

	/**
	 * The group opened here stays on the stack after return. A non-empty rectangle, divided by
	 * 1000, becomes its clip, and the converted matrix is appended to its transform, so content
	 * later drawn into it is clipped and transformed.
	 */
	@Override
	protected void drawImage(TransformMatrix matrix, RectangleF rec) {
		beginGroup();

		if (!rec.isEmpty()) {
			addRect(rec
				.getX() / 1000f,
				rec
					.getY() / 1000f,
				rec
					.getWidth() / 1000f,
				rec
					.getHeight() / 1000f);
		}

		getCurrentGroup().getTransform().append(
			MatrixConverter.convert(convertMatrix(matrix)));
	}

	@Override
	protected void beginGroup() {
		pushGroup(new GroupNode());
	}

	@Override
	protected void endGroup() {
		popGroup();
	}

	@Override
	protected void closeGroup() {
		endGroup();
	}

	/**
	 * Appends to the current group's transform in place, so the change also applies to nodes
	 * already added to that group.
	 */
	@Override
	protected void applyTransform(Matrix tf) {
		getCurrentGroup().getTransform().append(MatrixConverter
			.convert(tf));
	}

	@Override
	protected List<Object> createState() {
		return new List<>();
	}

	@Override
	protected void restoreState(List<Object> stack) {
	}

	/**
	 * Records the colour on the current group instead of drawing; drawBorder uses the fill colour
	 * as a brush and drawBorderWithStyle uses the stroke colour as a pen.
	 */
	@Override
	protected void addShape(Color shape, boolean fill) {
		if (fill) {
			getCurrentGroup().setFillColor(
				shape.cloneValue());
		} else {
			getCurrentGroup().setStrokeColor(
				shape.cloneValue());
		}
	}

	/**
	 * Sets the current path as the clip of the current group.
	 */
	@Override
	protected void commitPath() {
		// Calling this without a preceding moveTo or lineTo throws; the committed path replaces
		// the current group's clip.
		if (currentPath == null) {
			throw new TiffImageException("No current path available!");
		}

		getCurrentGroup().setClip(currentPath);
		currentPath = null;
	}

	/**
	 * Marks the last figure closed only when it has segments; currentPath must already exist.
	 */
	@Override
	protected void closeSubpath() {
		if (currentPath.getFigureCount() != 0
			&& ((PathFigure)currentPath
			.getFigure(currentPath.getFigureCount() - 1)).getSegmentCount() != 0) {
			((PathFigure)currentPath
				.getFigure(currentPath.getFigureCount() - 1))
				.setClosed(true);
		}
	}

	/**
	 * Move the current point. Begin a sub-path from the new current point.
	 *
	 * @param x X.
	 * @param y Y.
	 */
	@Override
	protected void moveTo(float x, float y) {
		// The path is created lazily, and a new figure is added only when the last figure already
		// has segments. So the first moveTo adds no figure at all, repeated moves reuse one empty
		// figure, and lineTo creates the figure on demand.
		if (currentPath == null) {
			currentPath = new Path();
			tagElement(currentPath);
		}

		currentPoint = new PointF(x, y);
		if (currentPath.getFigureCount() != 0
			&& ((PathFigure)currentPath
			.getFigure(currentPath.getFigureCount() - 1)).getSegmentCount() != 0) {
			PathFigure kna =
				new PathFigure();
			tagElement(kna);
			currentPath.addFigure(kna);
		}
	}

	/**
	 * Add a line to the path from the current point to a given point and sets
	 * the current point to the end of the new line. It adds a new segment to the
	 * current sub-path.
	 *
	 * @param x X.
	 * @param y Y.
	 */
	@Override
	protected void lineTo(float x, float y) {
		if (currentPath == null) {
			currentPath = new Path();
			tagElement(currentPath);
		}

		PointF oldPoint = currentPoint.cloneValue();
		currentPoint = new PointF(x, y);
		// The first line of a figure starts a segment from the previous current point. Later lines
		// append a point to the last segment of the last figure, which must be a PolylineSegment.
		if (currentPath.getFigureCount() == 0) {
			PathFigure kn = new PathFigure();
			tagElement(kn);
			currentPath.addFigure(kn);

			PolylineSegment kl =
				new PolylineSegment(oldPoint.cloneValue(),
					currentPoint.cloneValue());
			tagElement(kl);

			((PathFigure)currentPath
				.getFigure(currentPath.getFigureCount() - 1)).addSegment(kl);
		} else {
			PathFigure kn =
				(PathFigure)currentPath
					.getFigure(currentPath.getFigureCount() - 1);
			if (kn.getSegmentCount() == 0) {
				PolylineSegment kl =
					new PolylineSegment(oldPoint.cloneValue(),
						currentPoint.cloneValue());
				tagElement(kl);
				kn.addSegment(kl);
			} else {
				// After moveTo(0,0), lineTo(10,0) and lineTo(10,10), the path has one figure with
				// one polyline running from (0,0) through (10,0) to (10,10).
				Operators.as(kn.getSegment(kn.getSegmentCount() - 1), PolylineSegment.class)
					.getPoints().addItem(currentPoint.cloneValue());
			}
		}
	}

	/**
	 * Draw a closed rectangle at the current position with the given dimensions.
	 *
	 * @param x X.
	 * @param y Y.
	 * @param width Width.
	 * @param height Height.
	 */
	@Override
	protected void addRect(float x, float y, float width, float height) {
		// Replaces the current group's clip with a closed rectangle; nothing is stroked or filled,
		// and currentPath is not touched.
		PathFigure kn = new PathFigure();
		tagElement(kn);

		Path pb = new Path();
		tagElement(pb);

		kn.addRectangle(new RectangleF(x, y, width, height));
		kn.setClosed(true);
		pb.addFigure(kn);
		getCurrentGroup().setClip(pb);
	}

	/**
	 * Passes a solid brush made from the group's fill colour, or null when no fill colour was set,
	 * so that only the outline is stroked.
	 */
	@Override
	protected void drawBorder(
		float x,
		float y,
		float width,
		float height,
		BorderProps bt,
		BorderProps br,
		BorderProps bb,
		BorderProps bl) {
		if (getCurrentGroup() != null) {
			drawBorderWithStyle(x, y, width, height, bt, br, bb, bl,
				Color.notEquals(getCurrentGroup().getFillColor(), Color.EMPTY)
					? new SolidBrush(ColorConverter.convert(getCurrentGroup().getFillColor().cloneValue()))
					: null);
		}
	}

	/**
	 * When all four sides have radii, the outline is one closed figure made of the top, right,
	 * bottom and left side segments in that order; otherwise it is a plain closed rectangle. In
	 * both cases the stroke comes from the group's stroke colour, if set, and the fill from the
	 * given brush.
	 */
	@Override
	protected void drawBorderWithStyle(
		float x,
		float y,
		float width,
		float height,
		BorderProps bt,
		BorderProps br,
		BorderProps bb,
		BorderProps bl,
		Brush border) {
		if (getCurrentGroup() != null) {
			if (bt != null && bt.radii != null
				&& br != null && br.radii != null
				&& bb != null && bb.radii != null
				&& bl != null && bl.radii != null) {
				// rounded corners: outline built from the four sides
				Path pb = new Path();

				if (Color.notEquals(getCurrentGroup().getStrokeColor(), Color.EMPTY)) {
					pb.setStroke(
						new Pen(
							ColorConverter.convert(getCurrentGroup()
								.getStrokeColor().cloneValue())));
				}

				if (border != null) {
					pb.setFill(border);
				}

				RectangleF box = new RectangleF(x, y, width, height);

				PathFigure allCorners = new PathFigure();

				PathFigure segment = borderPathBuilder.topSide(box.cloneValue(),
					new PointF(bt.radii.topLeftX,
						bt.radii.topLeftY),
					new PointF(bt.radii.topRightX,
						bt.radii.topRightY));

				for (int i = 0; i < segment.getSegmentCount(); i++) {
					allCorners.addSegment(segment.getSegment(i));
				}

				segment = borderPathBuilder.rightSide(box.cloneValue(),
					new PointF(br.radii.topRightX,
						br.radii.topRightY),
					new PointF(br.radii.bottomRightX,
						br.radii.bottomRightY));

				for (int i = 0; i < segment.getSegmentCount(); i++) {
					allCorners.addSegment(segment.getSegment(i));
				}

				segment = borderPathBuilder.bottomSide(box.cloneValue(),
					new PointF(bb.radii.bottomRightX,
						bb.radii.bottomRightY),
					new PointF(bb.radii.bottomLeftX,
						bb.radii.bottomLeftY));

				for (int i = 0; i < segment.getSegmentCount(); i++) {
					allCorners.addSegment(segment.getSegment(i));
				}

				segment = borderPathBuilder.leftSide(box.cloneValue(),
					new PointF(bl.radii.bottomLeftX,
						bl.radii.bottomLeftY),
					new PointF(bl.radii.topLeftX,
						bl.radii.topLeftY));

				for (int i = 0; i < segment.getSegmentCount(); i++) {
					allCorners.addSegment(segment.getSegment(i));
				}

				allCorners.setClosed(true);
				pb.addFigure(allCorners);

				pb.setFillRule(1);
				getCurrentGroup().addChild(pb);
			} else {
				Path pb = new Path();
				tagElement(pb);

				if (Color.notEquals(getCurrentGroup().getStrokeColor(), Color.EMPTY)) {
					pb.setStroke(
						new Pen(
							ColorConverter.convert(getCurrentGroup()
								.getStrokeColor().cloneValue())));
				}

				if (border != null) {
					pb.setFill(border);
				}

				PathFigure pn = new PathFigure();
				tagElement(pn);

				pn.addRectangle(new RectangleF(x, y, width, height));
				pn.setClosed(true);
				pb.addFigure(pn);
				pb.setFillRule(0);

				getCurrentGroup().addChild(pb);
			}
		}
	}

	protected final void applyDashes(double[][] doubles, int[] ints) {
	}

	/**
	 * Records the radii of the first side that has them, checking top, right, bottom, left; when
	 * none has radii the earlier value is kept until drawBorderSides resets it.
	 */
	@Override
	protected void setBorderColor(
		BorderProps bt,
		BorderProps br,
		BorderProps bb,
		BorderProps bl) {
		if (bt != null && bt.radii != null) {
			borderRadii = bt.radii;
		} else if (br != null && br.radii != null) {
			borderRadii = br.radii;
		} else if (bb != null && bb.radii != null) {
			borderRadii = bb.radii;
		} else if (bl != null && bl.radii != null) {
			borderRadii = bl.radii;
		}
	}

	/**
	 * Sets a closed polygon through the given points as the clip of the path, so a side's stroke
	 * is cut where it meets the neighbouring sides.
	 */
	private static void appendCornerPath(Path path, PointF[] points) {
		Path pb = new Path();
		PathFigure pn = new PathFigure();
		pn.addPolygon(points);
		pn.setClosed(true);
		pb.addFigure(pn);
		path.setClipPath(pb);
	}

	/**
	 * Acts only while radii are recorded. Each side with a stored pen moves box inward by half its
	 * pen width and innerBox outward by the same amount; a top pen 4 wide adds 2 to box.y and
	 * removes 2 from its height. The top side is then stroked along its rounded figure and clipped
	 * to the area between the inner corners and the two centre points.
	 */
	@Override
	protected void drawBorderSides(RectangleF box) {
		RectangleF innerBox = box.cloneValue();

		if (borderRadii != null) {
			if (borderStrokes[0] != null) {
				float delta = borderStrokes[0][0].getWidth() / 2f;

				box.setY(box.getY() + delta);
				box.setHeight(box.getHeight() - delta);
				innerBox.setY(innerBox.getY() - delta);
				innerBox.setHeight(innerBox.getHeight() + delta);
			}

			if (borderStrokes[1] != null) {
				float delta = borderStrokes[1][0].getWidth() / 2f;

				box.setWidth(box.getWidth() - delta);
				innerBox.setWidth(innerBox.getWidth() + delta);
			}

			if (borderStrokes[2] != null) {
				float delta = borderStrokes[2][0].getWidth() / 2f;

				box.setHeight(box.getHeight() - delta);
				innerBox.setHeight(innerBox.getHeight() + delta);
			}

			if (borderStrokes[3] != null) {
				float delta = borderStrokes[3][0].getWidth() / 2f;

				box.setX(box.getX() + delta);
				box.setWidth(box.getWidth() - delta);
				innerBox.setX(innerBox.getX() - delta);
				innerBox.setWidth(innerBox.getWidth() + delta);
			}

			// Both centre points use half the box height; for a box at (0,0,200,100) they are
			// (50,50) and (150,50).
			PointF start = new PointF(
				box.getX()
					+ box.getHeight() / 2f,
				box.getY()
					+ box.getHeight() / 2f);

			PointF end =
				new PointF(
					box.getRight()
						- box.getHeight() / 2f,
					box.getY()
						+ box.getHeight() / 2f);

			if (borderStrokes[0] != null) {
				Path path =
					new Path(borderStrokes[0][0]);

				path.addFigure(borderPathBuilder.topSide(box.cloneValue(), new PointF(
					borderRadii.topLeftX,
					borderRadii.topLeftY),
					new PointF(
						borderRadii.topRightX,
						borderRadii.topRightY)));
				appendCornerPath(path, new PointF[] {
					start,
					new PointF(
						innerBox
							.getLeft(),
						innerBox.getTop()),
					new PointF(
						innerBox
							.getRight(),
						innerBox.getTop()),
					end
				});

				getCurrentGroup().addChild(path);
			}

			if (borderStrokes[1] != null) {
				Path path =
					new Path(borderStrokes[1][0]);
				path.addFigure(borderPathBuilder.rightSide(box.cloneValue(), new PointF(
					borderRadii.topRightX,
					borderRadii.topRightY),
					new PointF(
						borderRadii.bottomRightX,
						borderRadii.bottomRightY)));
				appendCornerPath(path, new PointF[] {
					end,
					new PointF(
						innerBox
							.getRight(),
						innerBox.getTop()),
					new PointF(
						innerBox
							.getRight(),
						innerBox.getBottom())
				});
				getCurrentGroup().addChild(path);
			}

			if (borderStrokes[2] != null) {
				Path path =
					new Path(borderStrokes[2][0]);
				path.addFigure(borderPathBuilder.bottomSide(box.cloneValue(), new PointF(
					borderRadii.bottomRightX,
					borderRadii.bottomRightY),
					new PointF(
						borderRadii.bottomLeftX,
						borderRadii.bottomLeftY)));
				appendCornerPath(path, new PointF[] {
					end,
					new PointF(
						innerBox
							.getRight(),
						innerBox.getBottom()),
					new PointF(
						innerBox
							.getLeft(),
						innerBox.getBottom()),
					start
				});
				getCurrentGroup().addChild(path);
			}

			if (borderStrokes[3] != null) {
				Path path =
					new Path(borderStrokes[3][0]);
				path.addFigure(borderPathBuilder.leftSide(box.cloneValue(), new PointF(
					borderRadii.bottomLeftX,
					borderRadii.bottomLeftY),
					new PointF(
						borderRadii.topLeftX,
						borderRadii.topLeftY)));
				appendCornerPath(path, new PointF[] {
					start,
					new PointF(
						innerBox
							.getLeft(),
						innerBox.getBottom()),
					new PointF(
						innerBox
							.getLeft(),
						innerBox.getTop())
				});
				getCurrentGroup().addChild(path);
			}

			// Resetting the pens and radii makes the next border draw straight sides again.
			borderStrokes = new Pen[4][];
			borderRadii = null;
		}
	}

	/**
	 * createBorderStrokes always runs and adds its path to the current group; the returned pens
	 * are kept for drawBorderSides only while radii are recorded and the array is non-empty.
	 */
	@Override
	protected void storeBorderStrokes(
		float x,
		float y,
		float width,
		float height,
		boolean vertical,
		boolean sign,
		int style,
		Color clr,
		int side) {

		Pen[] strokes =
			createBorderStrokes(RectangleF.create(x, y, width, height).cloneValue(),
				vertical, sign, style, clr.cloneValue());
		if (borderRadii != null && strokes.length > 0) {
			borderStrokes[side] = strokes;
		}
	}

	/**
	 * Maps style 2 to cap 2 and every other style to cap 0; createStrokeStyle uses it as the dash
	 * cap.
	 */
	public static int getLineCap(int style) {
		switch (style) {
		case 2:
			return 2;
		default:
			return 0;
		}
	}

	/**
	 * The pen replaces the path's stroke, so all figures in one path share whichever pen was
	 * passed last.
	 */
	private void addLineSegment(Path path, Pen paint, PointF pos1, PointF pos2) {
		path.setStroke(paint);
		PathFigure seg = new PathFigure();
		tagElement(seg);
		seg.addLine(pos1.cloneValue(), pos2.cloneValue());
		path.addFigure(seg);
	}

	/**
	 * Uses the same cap at both line ends; the dash pattern and dash cap are set only when dashes
	 * are given.
	 */
	private static Pen createStrokeStyle(
		Color clrs1,
		float wr, int i, int i1, float f, float[] dashes) {
		Pen stroke =
			new Pen(ColorConverter
				.convert(clrs1.cloneValue()));
		stroke.setWidth(wr);
		stroke.setStartCap(i);
		stroke.setEndCap(i);
		stroke.setLineJoin(i1);

		stroke.setMiterLimit(f);

		if (dashes != null) {
			stroke.setDashPattern(dashes);
			stroke.setDashCap(getLineCap(i));
		}

		return stroke;
	}

	/**
	 * Creates the border strokes.
	 *
	 * @param box Bounding box.
	 * @param vertical True if the line runs along the width of the box.
	 * @param start True if border is at the start of the box.
	 * @param style Border style.
	 * @param clr Border color.
	 *
	 * @return The strokes
	 */
	public final Pen[] createBorderStrokes(
		RectangleF box,
		boolean vertical,
		boolean start,
		int style,
		Color clr) {
		// Draws a side as a line through the centre of the box, whose thickness is the pen width.
		// With vertical true, a box at (0,0,100,4) gives a line from (0,2) to (100,2) with a pen 4
		// wide. A negative width or height returns an empty array and adds nothing. Single lines
		// are skipped while radii are recorded, since drawBorderSides draws them.
		float x = box.getX();
		float y = box.getY();
		float right = x + box.getWidth();
		float bottom = y + box.getHeight();
		float w = box.getWidth();
		float h = box.getHeight();
		Pen[] style1 = new Pen[0];
		if (!(w < 0.0F) && !(h < 0.0F)) {
			Path path = new Path();
			tagElement(path);

			switch (style) {
			case 31: {
				if (vertical) {
					int dashCount = Operators.toInt32(w / MathHelper.abs(2.0F * h), 13);
					if (dashCount % 2 == 0) {
						dashCount++;
					}
					float dashLength = w / dashCount;
					float jy = y + h / 2.0F;
					style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), h, 0, 0, 10.0F,
						new float[] {3.0F, 2.0F}) };
					if (borderRadii == null) {
						addLineSegment(path, style1[0], new PointF(x, jy), new PointF(right, jy));
					}
					break;
				}
				int dashCount = Operators.toInt32(h / MathHelper.abs(2.0F * w), 13);
				if (dashCount % 2 == 0) {
					dashCount++;
				}
				float dashLength = h / dashCount;
				float jx = x + w / 2.0F;
				style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), w, 0, 0, 10.0F,
					new float[] {3.0F, 2.0F}) };
				if (borderRadii == null) {
					addLineSegment(path, style1[0], new PointF(jx, y), new PointF(jx, bottom));
				}
				break;
			}
			case 36: {
				if (vertical) {
					int dashCount = Operators.toInt32(w / MathHelper.abs(2.0F * h), 13);
					if (dashCount % 2 == 0) {
						dashCount++;
					}
					float dashLength = w / dashCount;
					float jy = y + h / 2.0F;
					style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), h, 2, 0, 10.0F,
						new float[] {0.0F, 2.0F}) };
					if (borderRadii == null) {
						addLineSegment(path, style1[0], new PointF(x, jy), new PointF(right, jy));
					}
					break;
				}
				int dashCount = Operators.toInt32(h / MathHelper.abs(2.0F * w), 13);
				if (dashCount % 2 == 0) {
					dashCount++;
				}
				float dashLength = h / dashCount;
				float jx = x + w / 2.0F;
				style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), w, 2, 0, 10.0F,
					new float[] {0.0F, 2.0F}) };
				if (borderRadii == null) {
					addLineSegment(path, style1[0], new PointF(jx, y), new PointF(jx, bottom));
				}
				break;
			}
			case 37: {
				if (vertical) {
					// Draws two lines, each a third of the thickness, centred in the first and
					// last thirds; with h = 9, hf = 3 puts the lines at y + 1.5 and y + 7.5 and
					// leaves the middle third empty.
					float hf = h / 3.0F;
					float jy = y + hf / 2.0F;
					float jyy = jy + hf + hf;
					Pen[] lines = { createStrokeStyle(clr.cloneValue(), hf, 1, 0, 10.0F, null) };
					addLineSegment(path, lines[0], new PointF(x, jy), new PointF(right, jy));
					addLineSegment(path, lines[0], new PointF(x, jyy), new PointF(right, jyy));
					break;
				}
				float wf = w / 3.0F;
				float jx = x + wf / 2.0F;
				float jxx = jx + wf + wf;
				Pen[] lines = { createStrokeStyle(clr.cloneValue(), wf, 1, 0, 10.0F, null) };
				addLineSegment(path, lines[0], new PointF(jx, y), new PointF(jx, bottom));
				addLineSegment(path, lines[0], new PointF(jxx, y), new PointF(jxx, bottom));
				break;
			}
			case 55:
			case 119: {
				// Three lines, each a third of the thickness; the outer two are darkened and
				// lightened by 0.4, in opposite directions for styles 55 and 119, and no pen is
				// returned.
				float param = style == 55 ? 0.4F : -0.4F;
				if (vertical) {
					Color startColor = ColorUtil.changeBrightness(clr.cloneValue(), -param).cloneValue();
					Color endColor = ColorUtil.changeBrightness(clr.cloneValue(), param).cloneValue();
					float hx = h / 3.0F;
					float jy = y + hx / 2.0F;
					Pen[] lines = {
						createStrokeStyle(startColor.cloneValue(), hx, 1, 0, 10.0F, null),
						createStrokeStyle(clr.cloneValue(), hx, 1, 0, 10.0F, null),
						createStrokeStyle(endColor.cloneValue(), hx, 1, 0, 10.0F, null)
					};
					addLineSegment(path, lines[0], new PointF(x, jy), new PointF(right, jy));
					addLineSegment(path, lines[1], new PointF(x, jy + hx), new PointF(right, jy + hx));
					addLineSegment(path, lines[2], new PointF(x, jy + hx + hx),
						new PointF(right, jy + hx + hx));
					break;
				}
				Color startColor = ColorUtil.changeBrightness(clr.cloneValue(), -param).cloneValue();
				Color endColor = ColorUtil.changeBrightness(clr.cloneValue(), param).cloneValue();
				float wx = w / 3.0F;
				float jx = x + wx / 2.0F;
				Pen[] lines = {
					createStrokeStyle(startColor.cloneValue(), wx, 1, 0, 10.0F, null),
					createStrokeStyle(clr.cloneValue(), wx, 1, 0, 10.0F, null),
					createStrokeStyle(endColor.cloneValue(), wx, 1, 0, 10.0F, null)
				};
				addLineSegment(path, lines[0], new PointF(jx, y), new PointF(jx, bottom));
				addLineSegment(path, lines[1], new PointF(jx + wx, y), new PointF(jx + wx, bottom));
				addLineSegment(path, lines[2], new PointF(jx + wx + wx, y),
					new PointF(jx + wx + wx, bottom));
				break;
			}
			// Draws nothing and returns no pen.
			case 57:
				break;
			case 67:
			case 101: {
				float paramx = style == 101 ? 0.4F : -0.4F;
				if (vertical) {
					// The brightness shift depends on both the style and whether this is the start
					// side, and it is written back into clr through copyTo.
					ColorUtil.changeBrightness(clr.cloneValue(), (start ? 1 : -1) * paramx).copyTo(clr);
					float jy = y + h / 2.0F;
					style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), h, 1, 0, 10.0F, null) };
					if (borderRadii == null) {
						addLineSegment(path, style1[0], new PointF(x, jy), new PointF(right, jy));
					}
					break;
				}
				ColorUtil.changeBrightness(clr.cloneValue(), (start ? 1 : -1) * paramx).copyTo(clr);
				float jx = x + w / 2.0F;
				style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), w, 1, 0, 10.0F, null) };
				if (borderRadii == null) {
					addLineSegment(path, style1[0], new PointF(jx, y), new PointF(jx, bottom));
				}
				break;
			}
			default: {
				if (vertical) {
					float jy = y + h / 2.0F;
					style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), h, 1, 0, 10.0F, null) };
					if (borderRadii == null) {
						addLineSegment(path, style1[0], new PointF(x, jy), new PointF(right, jy));
					}
					break;
				}
				float jx = x + w / 2.0F;
				style1 = new Pen[] { createStrokeStyle(clr.cloneValue(), w, 1, 0, 10.0F, null) };
				if (borderRadii == null) {
					addLineSegment(path, style1[0], new PointF(jx, y), new PointF(jx, bottom));
				}
				break;
			}
			}

			// The path is added even when no figure was drawn into it.
			getCurrentGroup().addChild(path);
			return style1;
		}
		return style1;
	}

	/**
	 * The IP position is restored and then advanced by the allocated IPD, so it moves on even for
	 * invisible text. Glyphs go into a temporary group translated to the baseline origin.
	 * Decoration is drawn after that group closes, using the same coordinates.
	 */
	@Override
	protected void renderText(TextArea text) {
		int savedIPPosition = this.currentIPPosition;
		if (isVisible(text)) {
			drawInlineBackground(text);
			int x = this.currentIPPosition + text.getInlineOffset();
			int y = currentBPPosition.getValue() + text.getBlockOffset() + text.getBaselineOffset();
			Font font = getFontFromArea(text);
			beginGroup();
			com.aspose.slides.drawing.graphics.Matrix localTransform = new com.aspose.slides.drawing.graphics.Matrix();
			localTransform.translate(x / 1000.0F, y / 1000.0F);
			renderTextRuns(text, localTransform, font);
			endGroup();
			renderTextDecoration((Typeface)fontInfo.getFonts().get_Item(font.getFontKey()),
				text.getTraitValue(Trait.TEXT_DECORATION), text, y, x);
		}
		this.currentIPPosition = savedIPPosition + text.getAllocatedIPD();
	}

	/**
	 * Walks up the area tree until an area with a visibility value is found;
	 * 57 marks the area as not visible.
	 */
	private static boolean isVisible(Area area) {
		do {
			if (area.getVisibility() != 0) {
				return area.getVisibility() != 57;
			}
			area = area.getParentArea();
		} while (area != null);
		return true;
	}

	/**
	 * Raises the count of the top TagState and labels the node with the innermost non-empty tag
	 * name; it does nothing while no tag state exists.
	 */
	protected final void tagElement(Node node) {
		if (tagStack.size() > 0) {
			TagState state = Operators.as(tagStack.peek(), TagState.class);
			if (state != null) {
				state.setCount(Operators.unbox(state.getCount(), int.class).intValue() + 1);
				if (tagNames.size() > 0) {
					node.setTag((String)tagNames.peek());
				}
			}
		}
	}

	/**
	 * Uses the colour for both colour arguments and takes the glyph indices from measuring the
	 * text with the font.
	 */
	protected void addGlyphs(com.aspose.slides.drawing.graphics.Font font, Color color,
		PointF origin, String text, com.aspose.slides.drawing.graphics.Matrix transform) {
		Glyphs glyphs = new Glyphs(font,
			ColorConverter.convert(color.cloneValue()),
			ColorConverter.convert(color.cloneValue()), origin.cloneValue(), text,
			font.measure(text).getGlyphIndices(), 0.0F);
		glyphs.setTransform(transform);
		getCurrentGroup().addChild(glyphs);
		tagElement(glyphs);
	}

	/**
	 * The offset accumulates the horizontal position relative to the baseline transform. After
	 * each word it grows by the measured width plus any adjustment, scaled by 1000, converted to
	 * an int and divided back, so it moves in steps of 1/1000. Spaces add the character width,
	 * plus the word and letter adjustments when adjustable.
	 */
	public final void renderTextRuns(TextArea text, com.aspose.slides.drawing.graphics.Matrix transform, Font font) {
		Color color = Operators.unbox(text.getTrait(Trait.COLOR), Color.class).cloneValue();
		com.aspose.slides.drawing.graphics.Font glyphFont = font.getGlyphFont();
		Decimal offset = Operators.toDecimal(0, 9).cloneValue();
		ItemIterator children = new ArrayItemIterator<>(text.getChildren());
		while (children.hasNextItem()) {
			InlineArea child = (InlineArea)children.nextItem();
			if (Operators.isInstanceOf(child, WordArea.class)) {
				WordArea word = (WordArea)child;
				String s = word.getWord();
				int[] letterAdjust = word.getLetterAdjustArray();
				int[] advances = null;
				float extraWidth = 0.0F;
				// Per-letter advances are computed only when some letter or word adjustment is
				// present; extraWidth is their difference from the measured word width.
				if (letterAdjust != null || text.getLetterSpaceAdjust() != 0 || text.getWordSpaceAdjust() != 0) {
					advances = computeAdvances(s, font, text, letterAdjust);
					float totalAdvance = 0.0F;
					for (int i = 0; i < advances.length; i++) {
						totalAdvance += advances[i] / 1000.0F;
					}
					// The next word starts after the adjusted advances, which measure() leaves out.
					extraWidth = totalAdvance - glyphFont.measure(s).getWidth();
				}
				if (font.getVariant() == 131) {
					// lowercase letters are drawn as capitals scaled to the x-height
					float capHeight = glyphFont.getMetrics().scaleToSize(glyphFont.getMetrics().getCapHeight(),
						glyphFont.getSize());
					float xHeight = glyphFont.getMetrics().scaleToSize(glyphFont.getMetrics().getXHeight(),
						glyphFont.getSize());
					double position = Operators.toDouble(offset, 15);
					for (int i = 0; i < s.length(); i++) {
						char ch = s.charAt(i);
						float charWidth = font.getCharWidth(ch);
						if (CharHelper.isLowerCase(ch)) {
							char upper = CharHelper.toUpperCase(ch);
							float upperWidth = font.getCharWidth(upper);
							com.aspose.slides.drawing.graphics.Matrix scaled = transform.cloneValue();
							// The scaled matrix also scales the origin, so the position is divided
							// by the same factor; for char width 500 and upper width 700 the x
							// scale is 500/700 and the position is multiplied by 700/500.
							scaled.scale(charWidth / upperWidth, xHeight / capHeight);
							double scaledPosition = Operators.toInt32(upperWidth / charWidth * (position * 1000.0), 14)
								/ 1000.0;
							addGlyphs(glyphFont, color.cloneValue(), new PointF((float)scaledPosition, 0.0F),
								StringHelper.repeat(upper, 1), scaled);
						} else {
							addGlyphs(glyphFont, color.cloneValue(), new PointF((float)position, 0.0F),
								StringHelper.repeat(ch, 1), transform);
						}
						position += (double)(charWidth / 1000.0F);
					}
				} else if (letterAdjust != null || text.getLetterSpaceAdjust() != 0) {
					double position = Operators.toDouble(offset, 15);
					// Each letter is drawn at the sum of the adjusted advances before it.
					for (int i = 0; i < s.length(); i++) {
						char ch = s.charAt(i);
						addGlyphs(glyphFont, color.cloneValue(), new PointF((float)position, 0.0F),
							StringHelper.repeat(ch, 1), transform);
						position += advances[i] / 1000.0;
					}
				} else {
					// Without adjustments, the whole word is one glyph run at the current offset.
					addGlyphs(glyphFont, color.cloneValue(), new PointF(Operators.toSingle(offset, 15), 0.0F), s,
						transform);
				}
				Decimal.add(offset,
					Operators.toDecimal(Operators.toInt32((glyphFont.measure(s)
						.getWidth() + extraWidth) * 1000.0F, 13) / 1000.0F, 13)).copyTo(offset);
				continue;
			}
			// A child that is neither a word nor a space throws.
			if (!Operators.isInstanceOf(child, SpaceArea.class)) {
				throw new TiffImageException("Unsupported child element: " + child);
			}
			SpaceArea space = (SpaceArea)child;
			char ch = space.getSpace().charAt(0);
			// For a space 250 wide with a word adjustment of 60 and a letter adjustment of 40, the
			// offset grows by 0.35; a non-adjustable space adds 0.25.
			int adjust = space.isAdjustable() ? text.getWordSpaceAdjust() + text.getLetterSpaceAdjust() : 0;
			Decimal.add(offset, Operators.toDecimal((font.getCharWidth(ch) + adjust) / 1000.0F, 13))
				.copyTo(offset);
		}
	}

	/**
	 * Gives each character its mapped width, plus the letter adjustment of the next character and
	 * the letter spacing for all but the last character, plus word spacing for adjustable spaces.
	 * For "ab" with widths 500 and 556, letterAdjust [0,20] and letter spacing 10, the result is
	 * [530, 556].
	 */
	private static int[] computeAdvances(String s, Font font,
		TextArea text, int[] letterAdjust) {
		int length = s.length();
		int[] advances = new int[length];
		for (int i = 0; i < length; i++) {
			char mapped = font.mapChar(s.charAt(i));
			int wordSpace;
			if (CharUtilities.isAdjustableSpace(mapped)) {
				wordSpace = text.getWordSpaceAdjust();
			} else {
				wordSpace = 0;
			}
			advances[i] = font.getWidth(mapped) + (letterAdjust != null && i < length - 1 ? letterAdjust[i + 1] : 0)
				+ (i < length - 1 ? text.getLetterSpaceAdjust() : 0) + wordSpace;
		}
		return advances;
	}

	/**
	 * Strokes a line across the leader's IPD at the current position, in the leader colour and
	 * thickness, before letting the base class render the leader.
	 */
	@Override
	protected void renderLeader(LeaderArea leader) {
		drawInlineBackground(leader);
		float thickness = leader.getRuleThickness() / 1000.0F;
		float startX = (currentIPPosition + leader.getInlineOffset()) / 1000.0F;
		float lineY = (currentBPPosition.getValue() + leader.getBlockOffset() + thickness / 2.0F) / 1000.0F;
		float endX = (currentIPPosition + leader.getInlineOffset() + leader.getIPD()) / 1000.0F;
		Color color = Operators.unbox(leader.getTrait(Trait.COLOR), Color.class).cloneValue();
		PointF start = new PointF(startX, lineY);
		PointF end = new PointF(endX, lineY);
		Path path = new Path();
		addLineSegment(path, createStrokeStyle(color.cloneValue(), thickness, 1, 0, 10.0F, null),
			start.cloneValue(), end.cloneValue());
		getCurrentGroup().addChild(path);
		super.renderLeader(leader);
	}

	/**
	 * The content box is transformed by the open groups. A tag is opened only for a non-empty
	 * structure tag, and the finally block closes it even if rendering throws.
	 */
	@Override
	public void renderViewport(ViewportArea viewport, RectangleF contentRect) {
		RectangleF box = getTransformedBox(new RectangleF((currentIPPosition + contentRect.getX()) / 1000.0F,
			(currentBPPosition.getValue() + contentRect.getY()) / 1000.0F,
			contentRect.getWidth() / 1000.0F, contentRect.getHeight() / 1000.0F)).cloneValue();
		String tag = getStructureTag(viewport);
		if (tag.length() > 0) {
			beginTag(tag, box.cloneValue());
		}
		try {
			renderContent(viewport.getContent(), contentRect.cloneValue(), false);
			collectLinks(viewport, box.cloneValue());
		} finally {
			if (tag.length() > 0) {
				endTag();
			}
		}
	}

	/**
	 * Draw an external image into the rectangle.
	 *
	 * @param url URL.
	 * @param rec Rectangle.
	 * @param foreignAttributes Foreign attributes / parameters.
	 * @param isLinked True if linked.
	 */
	@Override
	protected void drawExternalImage(
		String
			url,
		RectangleF rec,
		IDictionary
			foreignAttributes,
		boolean isLinked) {
		// Normalises the URL and asks the image manager for info; with no info the method returns
		// before opening a group. The image is re-saved in its raw format and wrapped in a plain
		// Group inside a temporary GroupNode, placed at the current position plus the rectangle
		// divided by 1000. The vertical shift is applied only to negative rectangle y values. An
		// IOException prints a message instead of drawing.
		String imgKey = UriUtil.normalize(url);

		ImageManager factory = getPageConfig().getFactory().getImageManager();

		Object icao = null;
		try {
			ImageSessionContext config = getPageConfig().getImageSessionContext();
			ImageInfo info = factory.getImageInfo(imgKey, config);

			if (info == null) {
				return;
			}

			Image img = factory.getImage(info, config);

			MemoryStream elg = new MemoryStream();
			img.save(elg, img.getRawFormat());

			beginGroup();

			if (verticalShift != 0 && rec.getY() < 0.0F) {
				rec.setY(rec.getY() + verticalShift);
			}

			ImageNode im =
				new ImageNode(new PointF((currentIPPosition
					+ rec.getX()) / 1000f,
					(currentBPPosition.getValue()
						+ rec.getY()) / 1000f),
					new SizeF(rec.getWidth() / 1000f,
						rec.getHeight() / 1000f),
					elg.toArray());

			if (isLinked) {
				// Linked images are remembered so that LineLayouter can treat them specially in
				// finishRendering.
				linkedImages.addItem(im, Boolean.valueOf(true));
			}

			Group dm = new Group();
			dm.addChild(im);

			getCurrentGroup().addChild(dm);
			tagElement(im);

			endGroup();
		} catch (IOException e) {
			Console.getError()
				.writeLine("Error: Image loading");
		}
	}

	@Override
	protected RenderingContext createCanvas(
		int x, int y, int width, int height,
		Dictionary<QName, String> dictionary) {
		return super.createCanvas(x, y, width, height, dictionary);
	}
}
