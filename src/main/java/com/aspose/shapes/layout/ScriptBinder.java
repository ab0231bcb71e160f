package com.aspose.shapes.layout;

import com.aspose.javascript.ScriptEngine;
import com.aspose.javascript.system.ScriptVariable;
import com.aspose.shapes.LoadOptions;
import com.aspose.shapes.layout.model.Attribute;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.shapes.layout.model.NodeList;
import com.aspose.shapes.layout.model.ScriptClass001;
import com.aspose.shapes.layout.model.ScriptClass002;
import com.aspose.shapes.layout.model.ScriptClass003;
import com.aspose.shapes.layout.model.ScriptClass004;
import com.aspose.shapes.layout.model.ScriptClass005;
import com.aspose.shapes.layout.model.ScriptClass006;
import com.aspose.shapes.layout.model.ScriptClass007;
import com.aspose.shapes.layout.model.ScriptClass008;
import com.aspose.shapes.layout.model.ScriptClass009;
import com.aspose.shapes.layout.model.ScriptClass010;
import com.aspose.shapes.layout.model.ScriptClass011;
import com.aspose.shapes.layout.model.ScriptClass012;
import com.aspose.shapes.layout.model.ScriptClass013;
import com.aspose.shapes.layout.model.ScriptClass014;
import com.aspose.shapes.layout.model.ScriptClass015;
import com.aspose.shapes.layout.model.ScriptClass016;
import com.aspose.shapes.layout.model.ScriptClass017;
import com.aspose.shapes.layout.model.ScriptClass018;
import com.aspose.shapes.layout.model.ScriptClass019;
import com.aspose.shapes.layout.model.ScriptClass020;
import com.aspose.shapes.layout.model.ScriptClass021;
import com.aspose.shapes.layout.model.ScriptClass022;
import com.aspose.shapes.layout.model.ScriptClass023;
import com.aspose.shapes.layout.model.ScriptClass024;
import com.aspose.shapes.layout.model.ScriptClass025;
import com.aspose.shapes.layout.model.ScriptClass026;
import com.aspose.shapes.layout.model.ScriptClass027;
import com.aspose.shapes.layout.model.ScriptClass028;
import com.aspose.shapes.layout.model.ScriptClass029;
import com.aspose.shapes.layout.model.ScriptClass030;
import com.aspose.shapes.layout.model.ScriptClass031;
import com.aspose.shapes.layout.model.ScriptClass032;
import com.aspose.shapes.layout.model.ScriptClass033;
import com.aspose.shapes.layout.model.ScriptClass034;
import com.aspose.shapes.layout.model.ScriptClass035;
import com.aspose.shapes.layout.model.ScriptClass036;
import com.aspose.shapes.layout.model.ScriptClass037;
import com.aspose.shapes.layout.model.ScriptClass038;
import com.aspose.shapes.layout.model.ScriptClass039;
import com.aspose.shapes.layout.model.ScriptClass040;
import com.aspose.shapes.layout.model.ScriptClass041;
import com.aspose.shapes.layout.model.ScriptClass042;
import com.aspose.shapes.layout.model.ScriptClass043;
import com.aspose.shapes.layout.model.ScriptClass044;
import com.aspose.shapes.layout.model.ScriptClass045;
import com.aspose.shapes.layout.model.ScriptClass046;
import com.aspose.shapes.layout.model.ScriptClass047;
import com.aspose.shapes.layout.model.ScriptClass048;
import com.aspose.shapes.layout.model.ScriptClass049;
import com.aspose.shapes.layout.model.ScriptClass050;
import com.aspose.shapes.layout.model.ScriptClass051;
import com.aspose.shapes.layout.model.ScriptClass052;
import com.aspose.shapes.layout.model.ScriptClass053;
import com.aspose.shapes.layout.model.ScriptClass054;
import com.aspose.shapes.layout.model.ScriptClass055;
import com.aspose.shapes.layout.model.ScriptClass056;
import com.aspose.shapes.layout.model.ScriptClass057;
import com.aspose.shapes.layout.model.ScriptClass058;
import com.aspose.shapes.layout.model.ScriptClass059;
import com.aspose.shapes.layout.model.ScriptClass060;
import com.aspose.shapes.layout.model.ScriptClass061;
import com.aspose.shapes.layout.model.ScriptClass062;
import com.aspose.shapes.layout.model.ScriptClass063;
import com.aspose.shapes.layout.model.ScriptClass064;
import com.aspose.shapes.layout.model.ScriptClass065;
import com.aspose.shapes.layout.model.ScriptClass066;
import com.aspose.shapes.layout.model.ScriptClass067;
import com.aspose.shapes.layout.model.ScriptClass068;
import com.aspose.shapes.layout.model.ScriptClass069;
import com.aspose.shapes.layout.model.ScriptClass070;
import com.aspose.shapes.layout.model.ScriptClass071;
import com.aspose.shapes.layout.model.ScriptClass072;
import com.aspose.shapes.layout.model.ScriptClass073;
import com.aspose.shapes.layout.model.ScriptClass074;
import com.aspose.shapes.layout.model.ScriptClass075;
import com.aspose.shapes.layout.model.ScriptClass076;
import com.aspose.shapes.layout.model.ScriptClass077;
import com.aspose.shapes.layout.model.ScriptClass078;
import com.aspose.shapes.layout.model.ScriptClass079;
import com.aspose.shapes.layout.model.ScriptClass080;
import com.aspose.shapes.layout.model.ScriptClass081;
import com.aspose.shapes.layout.model.ScriptClass082;
import com.aspose.shapes.layout.model.ScriptClass083;
import com.aspose.shapes.layout.model.ScriptClass084;
import com.aspose.shapes.layout.model.ScriptClass085;
import com.aspose.shapes.layout.model.ScriptClass086;
import com.aspose.shapes.layout.model.ScriptClass087;
import com.aspose.shapes.layout.model.ScriptClass088;
import com.aspose.shapes.layout.model.ScriptClass089;
import com.aspose.shapes.layout.model.ScriptClass090;
import com.aspose.shapes.layout.model.ScriptClass091;
import com.aspose.shapes.layout.model.ScriptClass092;
import com.aspose.shapes.layout.model.ScriptClass093;
import com.aspose.shapes.layout.model.ScriptClass094;
import com.aspose.shapes.layout.model.ScriptClass095;
import com.aspose.shapes.layout.model.ScriptClass096;
import com.aspose.shapes.layout.model.ScriptClass097;
import com.aspose.shapes.layout.model.ScriptClass098;
import com.aspose.shapes.layout.model.ScriptClass099;
import com.aspose.shapes.layout.model.ScriptClass100;
import com.aspose.shapes.layout.model.ScriptClass101;
import com.aspose.xfa.template.BreakElement;
import com.aspose.xfa.template.MediumElement;
import com.aspose.xfa.template.OccurElement;
import com.aspose.xfa.template.PageAreaElement;
import com.aspose.xfa.template.PageSetElement;
import com.aspose.xfa.template.ScriptElement;
import com.aspose.xfa.template.SubformElement;
import com.aspose.xfa.template.TemplateElement;
import com.aspose.xfa.template.VariablesElement;
import com.aspose.xfa.template.Xfa;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Console;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.slides.ms.system.xml.XmlNodeList;

import java.util.Iterator;

public class ScriptBinder {
	/**
	 * Both counters only ever grow. One buildForm call runs the scripts twice, so they add up both
	 * passes.
	 */
	private int scriptCount = 0;
	private int errorCount = 0;

	/**
	 * Each call builds a new engine with all 101 rule classes registered in this order.
	 */
	public static ScriptEngine createDefaultRules() {
		ScriptEngine vines = new ScriptEngine();
		vines.register(new ScriptClass001());
		vines.register(new ScriptClass002());
		vines.register(new ScriptClass003());
		vines.register(new ScriptClass004());
		vines.register(new ScriptClass005());
		vines.register(new ScriptClass006());
		vines.register(new ScriptClass007());
		vines.register(new ScriptClass008());
		vines.register(new ScriptClass009());
		vines.register(new ScriptClass010());
		vines.register(new ScriptClass011());
		vines.register(new ScriptClass012());
		vines.register(new ScriptClass013());
		vines.register(new ScriptClass014());
		vines.register(new ScriptClass015());
		vines.register(new ScriptClass016());
		vines.register(new ScriptClass017());
		vines.register(new ScriptClass018());
		vines.register(new ScriptClass019());
		vines.register(new ScriptClass020());
		vines.register(new ScriptClass021());
		vines.register(new ScriptClass022());
		vines.register(new ScriptClass023());
		vines.register(new ScriptClass024());
		vines.register(new ScriptClass025());
		vines.register(new ScriptClass026());
		vines.register(new ScriptClass027());
		vines.register(new ScriptClass028());
		vines.register(new ScriptClass029());
		vines.register(new ScriptClass030());
		vines.register(new ScriptClass031());
		vines.register(new ScriptClass032());
		vines.register(new ScriptClass033());
		vines.register(new ScriptClass034());
		vines.register(new ScriptClass035());
		vines.register(new ScriptClass036());
		vines.register(new ScriptClass037());
		vines.register(new ScriptClass038());
		vines.register(new ScriptClass039());
		vines.register(new ScriptClass040());
		vines.register(new ScriptClass041());
		vines.register(new ScriptClass042());
		vines.register(new ScriptClass043());
		vines.register(new ScriptClass044());
		vines.register(new ScriptClass045());
		vines.register(new ScriptClass046());
		vines.register(new ScriptClass047());
		vines.register(new ScriptClass048());
		vines.register(new ScriptClass049());
		vines.register(new ScriptClass050());
		vines.register(new ScriptClass051());
		vines.register(new ScriptClass052());
		vines.register(new ScriptClass053());
		vines.register(new ScriptClass054());
		vines.register(new ScriptClass055());
		vines.register(new ScriptClass056());
		vines.register(new ScriptClass057());
		vines.register(new ScriptClass058());
		vines.register(new ScriptClass059());
		vines.register(new ScriptClass060());
		vines.register(new ScriptClass061());
		vines.register(new ScriptClass062());
		vines.register(new ScriptClass063());
		vines.register(new ScriptClass064());
		vines.register(new ScriptClass065());
		vines.register(new ScriptClass066());
		vines.register(new ScriptClass067());
		vines.register(new ScriptClass068());
		vines.register(new ScriptClass069());
		vines.register(new ScriptClass070());
		vines.register(new ScriptClass071());
		vines.register(new ScriptClass072());
		vines.register(new ScriptClass073());
		vines.register(new ScriptClass074());
		vines.register(new ScriptClass075());
		vines.register(new ScriptClass076());
		vines.register(new ScriptClass077());
		vines.register(new ScriptClass078());
		vines.register(new ScriptClass079());
		vines.register(new ScriptClass080());
		vines.register(new ScriptClass081());
		vines.register(new ScriptClass082());
		vines.register(new ScriptClass083());
		vines.register(new ScriptClass084());
		vines.register(new ScriptClass085());
		vines.register(new ScriptClass086());
		vines.register(new ScriptClass087());
		vines.register(new ScriptClass088());
		vines.register(new ScriptClass089());
		vines.register(new ScriptClass090());
		vines.register(new ScriptClass091());
		vines.register(new ScriptClass092());
		vines.register(new ScriptClass093());
		vines.register(new ScriptClass094());
		vines.register(new ScriptClass095());
		vines.register(new ScriptClass096());
		vines.register(new ScriptClass097());
		vines.register(new ScriptClass098());
		vines.register(new ScriptClass099());
		vines.register(new ScriptClass100());
		vines.register(new ScriptClass101());
		return vines;
	}

	/**
	 * Only these three entities are turned back into characters; other entities and numeric
	 * character references stay as written.
	 */
	private static String unescapeXml(String input) {
		String oak = StringHelper.replace(input, "&amp;", "&");
		oak = StringHelper.replace(oak, "&lt;", "<");
		oak = StringHelper.replace(oak, "&gt;", ">");
		return oak;
	}

	/**
	 * Runs the calculate script and the JavaScript event scripts of one node inside the
	 * with-blocks of all its ancestors, which ash already holds. depth must equal the number of
	 * braces open after appendScopePrefix, so that appending depth '}' characters balances the
	 * text.
	 */
	private void appendNodeScripts(LayoutBase maple, ScriptEngine vines,
			TextBuilder ash, int depth) {
		TextBuilder birch = new TextBuilder(
				ash.toString());
		// The node's own with-block is added to a copy, so ash stays unchanged for the caller's
		// other siblings.
		appendScopePrefix(maple, birch);
		// Each script runs as a function called on the node, so that this is the node.
		String self = StringHelper.format("xfa.resolveNode('{0}')", maple.getSomExpression());
		String scope = birch.toString();
		ScriptElement cedar = Operators.as(
				maple.resolveNode("#calculate.#script"), ScriptElement.class);
		if ((cedar != null) && (cedar.getContent() != null)) {
			boolean cypress = "application/x-javascript"
					.equals((String) ((Attribute) cedar.getAttributes().get_Item("contentType")).getValue());
			String linden = cedar.getContent();
			// Scripts that are not JavaScript get their "$" shorthand rewritten to "this" before
			// running. "$ =" and "$=" become an assignment to rawValue; "$." is replaced first, so
			// member access keeps its name.
			if (!cypress) {
				linden = StringHelper.replace(linden, "$.", "this.");
				linden = StringHelper.replace(linden, "$ =", "this.rawValue =");
				linden = StringHelper.replace(linden, "$=", "this.rawValue =");
			}
			birch.append("(function(){ ").append(unescapeXml(linden))
					.append("\n}).call(").append(self).append(");");
			for (int oak = 0; oak < depth; oak++) {
				birch.appendChar('}');
			}
			// A failing script only increments errorCount. The rest of this node and its siblings
			// still run.
			try {
				vines.execute(birch.toString());
				scriptCount += 1;
			} catch (RuntimeException ex) {
				errorCount += 1;
			}
		}
		// Event scripts run only if they are JavaScript and their parent's activity attribute is 8
		// or 25. Any other runtime error for one entry is written to the console and the loop goes
		// on to the next entry.
		Iterator iterator = maple.resolveNodes("#event[*].#script").toList().iterator();
		try {
			while (iterator.hasNext()) {
				ScriptElement juniper = (ScriptElement) iterator.next();
				try {
					if (juniper == null || juniper.getContent() == null) {
						continue;
					}
					boolean cypress = "application/x-javascript"
							.equals((String) ((Attribute) juniper.getAttributes().get_Item("contentType")).getValue());
					if (!cypress) {
						continue;
					}
					if ((((Integer) ((Attribute) juniper.getParent().getAttributes().get_Item("activity")).getValue())
							.intValue() == 8)
							|| (((Integer) ((Attribute) juniper.getParent().getAttributes().get_Item("activity"))
									.getValue()).intValue() == 25)) {
						TextBuilder text = new TextBuilder(scope);
						text.append("(function(){ ").append(unescapeXml(juniper.getContent()))
								.append("\n}).call(").append(self).append(");");
						for (int oak = 0; oak < depth; oak++) {
							text.appendChar('}');
						}
						try {
							vines.execute(text.toString());
							scriptCount += 1;
						} catch (RuntimeException ex) {
							errorCount += 1;
						}
					}
				} catch (RuntimeException ex) {
					Console.writeLine(ex);
				}
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Opens exactly one brace, which the caller must close. For a node whose SOM expression is
	 * form1.page1 the text is "with(xfa.resolveNode('form1.page1')){ " followed by a line break.
	 */
	private static void appendScopePrefix(LayoutBase monkeyPuzzle,
			TextBuilder bonsai) {
		// opens a with-block on the node so the script runs in its scope
		String spruce = StringHelper.format("xfa.resolveNode('{0}')", monkeyPuzzle.getSomExpression());
		bonsai.appendFormat("with({0})", spruce).appendLine("{ ");
	}

	/**
	 * Walks one level twice. The first pass runs every sibling's own scripts before any child is
	 * visited. The second pass handles variables and then descends with depth + 1, because each
	 * child's text holds one more open with-block.
	 */
	private void appendChildScripts(NodeList redwood, ScriptEngine vines,
			TextBuilder ash, int depth) {
		Iterator iterator = redwood.toList().iterator();
		try {
			while (iterator.hasNext()) {
				LayoutBase maple = (LayoutBase) iterator.next();
				appendNodeScripts(maple, vines, ash, depth);
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		Iterator iterator1 = redwood.toList().iterator();
		try {
			while (iterator1.hasNext()) {
				LayoutBase maple = (LayoutBase) iterator1.next();
				TextBuilder birch = new TextBuilder(
						ash.toString());
				appendScopePrefix(maple, birch);
				ScriptElement sumac = Operators.as(
						maple.resolveNode("#variables.#script"), ScriptElement.class);
				// A named JavaScript script under a variables element becomes an engine variable.
				// Any other JavaScript variables script is added as text to this node's prefix, so
				// it runs before every descendant's script.
				if ((sumac != null) && "application/x-javascript".equals(
						(String) ((Attribute) sumac.getAttributes().get_Item("contentType")).getValue())) {
					VariablesElement maqui = Operators.as(sumac.getParent(),
							VariablesElement.class);
					if ((maqui != null) && (sumac.getContent() != null)
							&& !StringHelper.isNullOrEmpty(sumac.getName())) {
						vines.register(new ScriptVariable(sumac.getName(), sumac,
								unescapeXml(sumac.getContent())));
						// scriptCount counts registered variables as well as successful
						// executions.
						scriptCount += 1;
					} else if (sumac.getContent() != null) {
						birch.append(unescapeXml(sumac.getContent())).append("\n;\n");
					}
				}
				appendChildScripts(maple.getChildren(), vines, birch, depth + 1);
			}
		} finally {
			if (Operators.is(iterator1, Disposable.class)) {
				((Disposable) iterator1).dispose();
			}
		}
	}

	/**
	 * The order of steps is fixed. Use references are merged into the loaded form first. Scripts
	 * run once before data binding and layout. After the state is marked laid out, all scripts run
	 * again on an empty prefix.
	 */
	public final RenderState buildForm(XmlDocument dailyForm, XmlDocument modelData, SizeF pageArea,
			ScriptEngine vines, LoadOptions options) {
		XmlNamespaceManager cypress = new XmlNamespaceManager(dailyForm.getNameTable());
		// The prefix "tpl" is bound to whatever namespace the document element uses, so queries
		// with that prefix follow the form's own namespace.
		cypress.addNamespace("tpl",
				dailyForm.getDocumentElement().getNamespaceURI());
		DocumentLoader cedar = new DocumentLoader(cypress, vines, options);
		Xfa fir = new Xfa();
		RenderState crimson = new RenderState(fir);
		// "xfa" is registered before any script is built, because every scope prefix calls
		// xfa.resolveNode.
		vines.register(new ScriptVariable("xfa", fir));
		fir.load(cedar, dailyForm);

		Iterator iterator = cedar.getUseReferences().iterator();
		try {
			while (iterator.hasNext()) {
				LayoutElement2 willow = (LayoutElement2) iterator.next();
				String oleander = ((Attribute) willow.getAttributes().get_Item("use")).getValue()
						.toString();
				// References beginning with "#" are skipped here.
				if (StringHelper.startsWith(oleander, "#")) {
					continue;
				}
				// Names that start with neither "." nor "xfa." get ".." in front before resolving.
				// For example, "field1" becomes "..field1".
				if (!StringHelper.startsWith(oleander, ".")
						&& !StringHelper.startsWith(oleander, "xfa.")) {
					oleander = StringHelper.concat("..", oleander);
				}

				LayoutElement2 azalea = Operators
						.as(fir.resolveNode(oleander), LayoutElement2.class);
				// Merging happens only when the referenced node has the same class name. A missing
				// or mismatched target leaves the element unchanged.
				if (azalea != null && (StringHelper.equals(azalea.getClassName(),
						willow.getClassName()))) {
					willow.merge(azalea);
				}
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		TextBuilder agave = new TextBuilder();
		appendChildScripts(fir.getChildren(), vines, agave, 1);
		bindData(modelData, fir);
		layoutPages(
				(SubformElement) fir.resolveNode("template.#subform"),
				crimson, pageArea.copy());
		crimson.setLaidOut(true);
		// The prefix builder is cleared, so the second pass starts with no with-blocks open and
		// depth starts at 1 again.
		agave.setLength(0);
		agave.setCapacity(0);
		appendChildScripts(fir.getChildren(), vines, agave, 1);
		return crimson;
	}

	public final void emitNodes(Canvas reader, RenderState crimson,
			ScriptEngine vines) {
		// getPageSizes must hold at least one entry per page. Sizes are read by the same index as
		// pages.
		for (int ironwood = 0; ironwood < crimson.getPages().size(); ironwood++) {
			reader.beginPage(((SizeF) crimson.getPageSizes().get_Item(ironwood)).copy());
			((PageLayout) crimson.getPages().get_Item(ironwood)).render(reader);
			reader.endPage();
		}
	}

	/**
	 * Prints the SOM expression of this node and then of every descendant, parents before
	 * children.
	 */
	private void registerNodeNames(LayoutBase cherry) {
		Console.getOut().writeLine(cherry.getSomExpression());
		Iterator iterator = cherry.getChildren().toList().iterator();
		try {
			while (iterator.hasNext()) {
				LayoutBase bamboo = (LayoutBase) iterator.next();
				registerNodeNames(bamboo);
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Walks parents before children. Only the nodes selected by the flag are bound on this walk.
	 */
	private void applyTemplates(OutlineWriter pachysandra, Xfa fir, boolean blueberry) {
		// the flag selects whether value nodes or all other nodes are bound
		if ((blueberry && Operators.isOfType(pachysandra, DataValueNode.class))
				|| (!blueberry && !Operators.isOfType(pachysandra,
						DataValueNode.class))) {
			pachysandra.bind(fir, null);
		}
		Iterator iterator = pachysandra.getChildren().toList().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineWriter lilac = (OutlineWriter) (LayoutBase) iterator.next();
				applyTemplates(lilac, fir, blueberry);
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	public final void bindData(XmlDocument modelData, Xfa fir) {
		XmlNamespaceManager nm = new XmlNamespaceManager(
				modelData.getNameTable());
		nm.addNamespace("dt", modelData.getDocumentElement()
				.getNamespaceURI());
		XmlNodeList coil = modelData.getDocumentElement().selectNodes(
				"dt:data", nm);
		OutlineWriter maqui = new OutlineWriter(Xfa.getElementName());
		OutlineWriter elm = new OutlineWriter(TemplateElement.tagName());
		maqui.getChildren().add(elm);
		elm.setParent(maqui);
		// Only the first dt:data element under the document element is used as the data root.
		elm.setDataNode(coil.item(0));
		// All non-value nodes are bound in a first full walk, and value nodes are bound only in a
		// second one.
		applyTemplates(elm, fir, false);
		applyTemplates(elm, fir, true);
	}

	public final void layoutPages(SubformElement mat, RenderState crimson, SizeF pageArea) {
		LayoutGroup bush = ToolbarLabels.create(mat, true);

		bush.layout();
		bush.accept(new BreakInfo(Operators
				.as(mat.getChild(PageSetElement.elementName()),
						PageSetElement.class)));

		Iterator iterator = mat.resolveNodes("..#pageArea[*]").toList().iterator();
		try {
			while (iterator.hasNext()) {
				PageAreaElement maple = (PageAreaElement) iterator.next();
				// Each page area starts from a fresh copy of the default size. Medium settings
				// therefore never carry over to the next area.
				SizeF juniper = pageArea.copy();
				OccurElement neem = Operators
						.as(maple.getChild(OccurElement.elementName()),
								OccurElement.class);
				// -1 means no occur element, and the loop below then has no page limit. With max
				// 3, this page area yields at most 3 pages. A max of 0 yields none.
				int limit = -1;
				if (neem != null) {
					limit = neem.getMax();
				}
				// medium
				MediumElement yew = Operators.as(
						maple.getChild(MediumElement.elementName()), MediumElement.class);
				if (yew != null) {
					// Orientation 1 (landscape) puts long on width and short on height, and 0
					// (portrait) swaps them. A zero length keeps the default for that side.
					switch (yew.getOrientation()) {
					case 1:
						if (yew.getLong() != 0) {
							juniper.setWidth(yew.getLong());
						}
						if (yew.getShort() != 0) {
							juniper.setHeight(yew.getShort());
						}
						break;
					case 0:
						if (yew.getLong() != 0) {
							juniper.setHeight(yew.getLong());
						}
						if (yew.getShort() != 0) {
							juniper.setWidth(yew.getShort());
						}
						break;
					default:
						break;
					}
				}
				int pass = 0;
				// Each pass lays out one page. The loop ends when the limit is used up, when
				// layoutPage leaves no content (bush becomes null), or when a break rule sends the
				// rest to the next page area.
				while ((limit != 0) && (bush != null))
				{
					BreakElement spruce = bush.getBreakInfo();
					// without a break of its own the root group takes the break of its first child group
					if ((spruce == null) && bush.getAttribute().equals(mat)) {
						// Children for which hasPresence returns true are skipped. The first other
						// child decides, and if it is not a group, no break is taken.
						Iterator iterator1 = bush.children.iterator();
						try {
							while (iterator1.hasNext()) {
								LayoutNode bass = (LayoutNode) iterator1.next();
								if (bass.hasPresence()) {
									continue;
								}
								LayoutGroup cedar = Operators.as(bass,
										LayoutGroup.class);
								if (cedar != null) {
									spruce = cedar.getBreakInfo();
								}
								break;
							}
						} finally {
							if (Operators.is(iterator1, Disposable.class)) {
								((Disposable) iterator1).dispose();
							}
						}
					}
					// check the break target against this page area
					if (spruce != null) {
						// Spaces are trimmed first and then '#'. For example, " #Page2 " becomes
						// "Page2".
						String fig = StringHelper.trim(StringHelper.trim(
								spruce.getBeforeTarget(), ' ')
								, '#');
						// With before value 2, an empty target or a target matching this area's id
						// or name starts a new page here. Any other target moves on to the next
						// page area.
						if (spruce.getBefore() == 2) {
							if (StringHelper.isNullOrEmpty(fig)
									|| StringHelper.equals(maple.getId(), fig)
									|| StringHelper.equals(maple.getName(), fig)) {
								spruce.setStartNew(true);
							} else {
								break;
							}
						} else {
							spruce.setStartNew(true);
						}
					}
					PageAreaElement tupelo = maple;
					// The first page uses the page area itself. Each later page of the same area
					// uses a clone, added to the area's parent, so every page has its own element.
					if (pass > 0) {
						tupelo = (PageAreaElement) maple.cloneNode();
						maple.getParent().getChildren().add(tupelo);
					}
					PageLayout maqui = (PageLayout) ToolbarLabels.create(tupelo, false);
					// The one-element array lets layoutPage hand back the content still to be laid
					// out, which replaces bush.
					LayoutGroup[] cherry = new LayoutGroup[] { bush };
					maqui.layoutPage(cherry, tupelo);
					bush = cherry[0];
					crimson.addPage(
							maqui, tupelo, juniper.copy());
					limit--;
					pass++;
				}
				// Once all content is placed, the remaining page areas are not visited.
				if (bush == null) {
					break;
				}
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		crimson.finishLayout(mat);
	}

}
