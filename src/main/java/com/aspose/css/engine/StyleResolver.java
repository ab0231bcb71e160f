/*
 * Resolves CSS styles for the elements of a document. It parses style sheets, collects the rules
 * whose selectors match an element, and cascades them with inline declarations, override
 * declarations and two extra sheets into a PropertyValues for each element and pseudo-element. It
 * then computes each property value on demand, with inheritance. Property tables built in the
 * constructor map between property names, definition ids and slot indices, and the other methods
 * address properties through them. computeStyle builds the raw cascade, computeValue caches it on
 * the element and resolves one slot at a time, and applyNodeStyles walks the tree to fill those
 * caches and feed counters. Page-level styles follow a parallel path through collectPseudoRules,
 * computePseudoStyle and computeNamedValue, with the cache kept on the document instead of an
 * element.
 */
package com.aspose.css.engine;

import com.aspose.css.CssPrimitiveValue;
import com.aspose.css.CssRule;
import com.aspose.css.CssValue;
import com.aspose.css.CssValueList;
import com.aspose.css.DocumentStyle;
import com.aspose.css.StyleSheet;
import com.aspose.css.StyleSheetList;
import com.aspose.css.RequestUri;
import com.aspose.css.ResourceResponse;
import com.aspose.css.StyleView;
import com.aspose.css.StyledElement;
import com.aspose.css.engine.properties.PropertyDefinition;
import com.aspose.css.engine.properties.ShorthandPropertyDefinition;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.css.engine.values.UrlValue;
import com.aspose.css.parser.ErrorHandlers;
import com.aspose.css.parser.ErrorMessages;
import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.core.CssImportRule;
import com.aspose.css.core.CssMediaRule;
import com.aspose.css.core.CssPageRule;
import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.core.CssStyleRule;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.core.core.ComplexSelector;
import com.aspose.css.core.core.Selector;
import com.aspose.css.core.system.MediaQuery;
import com.aspose.css.io.ErrorHandler;
import com.aspose.css.io.StyleSheetParser;
import com.aspose.css.rendering.FontCache;
import com.aspose.css.rendering.FontManager;
import com.aspose.css.rendering.FontProvider;
import com.aspose.css.rendering.PageSelector;
import com.aspose.css.util.EnumConverter;
import com.aspose.css.util.IndexedList;
import com.aspose.css.util.KeyedMap;
import com.aspose.css.util.NameMap;
import com.aspose.css.values.Keywords;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.pbdb106a0.ew;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.api.ElementApi;
import com.aspose.xml.dom.api.XmlElementNode;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Owns the property tables, the font registry and the counter registry for one document, and
 * serves as the CssEngine that parsers and style declarations call back into.
 */
public class StyleResolver implements CssEngine
{
	/**
	 * Pairs a rule with the selector that matched it, so that applyRules can order matches by that
	 * selector's specificity.
	 */
	private static class MatchedRule
	{
		/**
		 * Copied from the selector at construction, so later changes to the selector don't reorder
		 * an already collected match; it stays 0 for a rule added without a selector.
		 */
		private int specificity;
		private ComplexSelector selector;
		private CssRule rule;
		/**
		 * Used for page rules that match without a selector; with specificity 0 they sort ahead of
		 * every selector match.
		 */
		public MatchedRule(CssRule rule)
		{
			this.rule = rule;
		}
		public MatchedRule(ComplexSelector selector, CssRule rule)
		{
			this.selector = selector;
			this.rule = rule;
			this.specificity = selector.getSpecificity();
		}
		public final ComplexSelector getSelector()
		{
			return selector;
		}
		public final CssRule getRule()
		{
			return rule;
		}
		public final int getSpecificity()
		{
			return specificity;
		}
	}

	/**
	 * Ordered collection of matches; insertion order is document order until sortBySpecificity
	 * reorders it in place.
	 */
	private static class MatchedRuleList implements IGenericEnumerable<MatchedRule>
	{
		private com.aspose.slides.Collections.Generic.List<MatchedRule> items = new com.aspose.slides.Collections.Generic.List<MatchedRule>();
		@Override
		public final IGenericEnumerator<MatchedRule> iterator()
		{
			// Exposes the backing list's iterator directly, so callers see any later reordering.
			return items.iterator();
		}
		public final void add(MatchedRule item)
		{
			items.addItem(item);
		}
		public final int getCount()
		{
			return items.size();
		}
		/**
		 * Appends in the other list's order, which keeps sheet-by-sheet document order intact for
		 * the stable sort.
		 */
		final void addAll(MatchedRuleList list)
		{
			Iterator iterator = list.iterator();
			try
			{
				while (iterator.hasNext())
				{
					MatchedRule item = (MatchedRule)iterator.next();
					items.addItem(item);
				}
			}
			finally
			{
				if (Operators.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}
		}
		// Stable insertion sort by ascending specificity.
		final void sortBySpecificity()
		{
			if (items.size() == 0)
			{
				return;
			}
			// Rebuilds the list from a copy: each element is inserted after the last kept element
			// whose specificity isn't greater. For specificities [5,3,5,1] the list grows as [5],
			// [3,5], [3,5,5], [1,3,5,5], with the two 5s keeping their order.
			MatchedRule[] arr = new MatchedRule[items.size()];
			items.copyTo(arr);
			items.clear();
			items.insertItem(0, arr[0]);
			for (int i = 1; i < arr.length; i++)
			{
				MatchedRule item = arr[i];
				int spec = item.getSpecificity();
				int j;
				// The comparison is strictly greater, so equal specificities never pass each
				// other; a later rule of equal weight therefore stays later and wins when applied.
				for (j = (i - 1); ((j >= 0) && (items.get_Item(j).getSpecificity() > spec)); j--)
				{
				}
				items.insertItem(j + 1, item);
			}
		}
	}

	/**
	 * The document whose sheets, override styles and named page styles are read.
	 */
	private DocumentStyle element;
	/**
	 * Also cast to PageLayoutWriter by getDocument, which supplies the style sheet loader and the
	 * device media type.
	 */
	private final StyleOwner node;
	/**
	 * Receives errors from failed value computations; getErrorHandler and getState return this
	 * same field.
	 */
	private ErrorHandler state = ErrorHandlers.getDefault();
	private Configuration sheet = new Configuration();
	private com.aspose.slides.Collections.Generic.List<StyleListener> listeners;
	/**
	 * Handed to the FontManager in the constructor rather than used directly.
	 */
	private FontCache declarationCache;
	/**
	 * Built with this resolver; supplies extra declarations that computeStyle applies to elements
	 * without a pseudo-element.
	 */
	private RenderState ruleMatcher;
	private FontManager valueCache;
	private CounterRegistry counters;
	/**
	 * Property name to slot index; -1 is passed to the map and findProperty treats -1 as not
	 * found.
	 */
	private NameMap<Integer> nameIndex;
	private IndexedList<PropertyDefinition> properties;
	/**
	 * Definition id to property definition.
	 */
	private KeyedMap<Integer, PropertyDefinition> definitions;
	/**
	 * Definition id to slot index, with -1 as the default passed to the map.
	 */
	private KeyedMap<Integer, Integer> slotIndex;
	/**
	 * Slot index back to definition id, the inverse of slotIndex.
	 */
	private KeyedMap<Integer, Integer> breakIndex;
	/**
	 * Per slot, whether that property's definition is a shorthand.
	 */
	private IndexedList<Boolean> importantFlags;
	/**
	 * Extra sheet set through setClassStyle; its normal rules apply first and its important rules
	 * last, so its important declarations win over everything else.
	 */
	private CssStyleSheet classStyle;
	/**
	 * Extra sheet set through setIdStyle; its rules sit just inside the classStyle layer on both
	 * the normal and the important side.
	 */
	private CssStyleSheet idStyle;
	public static final CultureInfo DEFAULT_LOCALE = new CultureInfo("en-US");
	/**
	 * Slot index of definition id 111, used by computeValue for the IMG case.
	 */
	private final int imageIndex;
	
	public StyleResolver(DocumentStyle element, StyleOwner node)
	{ 
		this.listeners = new com.aspose.slides.Collections.Generic.List<StyleListener>();
		this.declarationCache = new FontCache();
		this.element = element;
		this.node = node;
		PropertyDefinitionFactory calculator = new PropertyDefinitionFactory();
		IGenericList<PropertyDefinition> defs = calculator.createDefinitions();
		this.nameIndex = new NameMap<Integer>(-1);
		this.properties = new IndexedList<PropertyDefinition>();
		this.definitions = new KeyedMap<Integer,PropertyDefinition>();
		this.slotIndex = new KeyedMap<Integer,Integer>(-1);
		this.breakIndex = new KeyedMap<Integer,Integer>();
		this.importantFlags = new IndexedList<Boolean>();
		// The slot index i is the position in the factory's list; every table is filled from the
		// same index, which keeps them consistent with each other.
		for (int i = 0; i < defs.size(); i++)
		{
			((IndexedList)properties).set(i,defs.get_Item(i));
			nameIndex.put(defs.get_Item(i).getName(),i);
			((KeyedMap)definitions).put(defs.get_Item(i).getId(),defs.get_Item(i));
			slotIndex.put(defs.get_Item(i).getId(),i);
			breakIndex.put(i,defs.get_Item(i).getId());
			importantFlags.set(i, Operators.is(defs.get_Item(i), ShorthandPropertyDefinition.class));
		}
		this.valueCache = new FontManager(declarationCache);
		this.counters = new CounterRegistry();
		this.ruleMatcher = new RenderState(this);
		// Must run after the loop, because lookup reads slotIndex.
		imageIndex = lookup(111);
	}
	@Override
	public final DocumentStyle getElement()
	{
		return Operators.as(element,DocumentStyle.class);
	}
	@Override
	public final StyleOwner getNode()
	{
		return node;
	}
	/**
	 * Fails with a ClassCastException if the owner passed to the constructor isn't a
	 * PageLayoutWriter.
	 */
	public final PageLayoutWriter getDocument()
	{
		return (PageLayoutWriter)node;
	}
	@Override
	public final void addListener(StyleListener listener)
	{
		listeners.addItem(listener);
	}
	@Override
	public final void removeListener(StyleListener listener)
	{
		listeners.removeItem(listener);
	}
	@Override
	public final ErrorHandler getErrorHandler()
	{
		return state;
	}
	@Override
	public final Configuration getConfiguration()
	{
		return sheet;
	}
	/**
	 * Same field as getErrorHandler; setState changes what both return.
	 */
	@Override
	public final ErrorHandler getState()
	{
		return state;
	}
	@Override
	public final void setState(ErrorHandler value)
	{
		state = value;
	}
	@Override
	public final Configuration getSheet()
	{
		return sheet;
	}
	@Override
	public final void setSheet(Configuration value)
	{
		sheet = value;
	}
	/**
	 * Each call makes a new parser bound to this resolver, so parsed declarations use this
	 * resolver's property tables.
	 */
	@Override
	public final CssStyleSheet parseStyle(String text)
	{
		StyleSheetParser p = new StyleSheetParser((StyleResolver)this);
		return (CssStyleSheet)p.parseStyleSheet(text);
	}
	/**
	 * Delegates to parseStyle.
	 */
	public final CssStyleSheet do__7(String text)
	{
		return parseStyle(text);
	}
	@Override
	public final CssStyleSheet parseStyleAttribute(XmlElementNode element)
	{
		// The element is passed to the parser as context, and its text content is parsed as a
		// whole style sheet.
		StyleSheetParser p = new StyleSheetParser((StyleResolver)this,element);
		return (CssStyleSheet)p.parseStyleSheet(element.getTextContent());
	}
	@Override
	public final CssStyleSheet parseStyleElement(Stream input)
	{
		StyleSheetParser p = new StyleSheetParser((StyleResolver)this);
		return (CssStyleSheet)p.parseStyleSheetStream(input);
	}
	@Override
	public final CssStyleSheet getPseudoStyle(String name, XmlElementNode element)
	{
		// The name is used both as the request URI and, below, as the sheet's href.
		RequestUri request = new RequestUri(name);
		ResourceResponse response = getDocument().getStyleSheetLoader().load((StyleResolver)this,request);
		// Both a missing and an empty response yield null instead of an empty sheet.
		if ((response.getContent() == null) || (response.getContent().length == 0))
		{
			return null;
		}
		Encoding e = response.getEncoding();
		if (e == null)
		{
			e = Encoding.getDefault();
		}
		String text = e.getString(response.getContent());
		StyleSheetParser p = new StyleSheetParser((StyleResolver)this,element);
		CssStyleSheet style = (CssStyleSheet)p.parseStyleSheet(text);
		((CssStyleSheet)style).setHref(name);
		return style;
	}
	@Override
	public final com.aspose.css.CssStyleDeclaration createPseudoNode(String pseudo, XmlElementNode element)
	{
		// A null or empty string gives an empty inline declaration over fresh PropertyValues; any
		// other string is parsed as inline declaration text.
		if (StringHelper.isNullOrEmpty(pseudo))
		{
			return new InlineStyleDeclaration(new PropertyValues((StyleResolver)this),element,(StyleResolver)this);
		}
		return (CssStyleDeclaration)new StyleSheetParser((StyleResolver)this,element).parseInlineStyle(pseudo);
	}
	/**
	 * The element argument isn't used; the declaration is created without values.
	 */
	@Override
	public final com.aspose.css.CssStyleDeclaration createNodeWrapper(StyledElement element)
	{
		return new ComputedStyleDeclaration((StyleResolver)this);
	}
	/**
	 * The style as a declaration block of its values by property name; null for no style.
	 */
	public final com.aspose.css.CssStyleDeclaration resolve(PropertyValues style, StyleOwner owner)
	{
		if (style == null)
		{
			return null;
		}
		return new ComputedStyleDeclaration((StyleResolver)this,style);
	}
	/**
	 * Converts a definition id to a slot index by way of the property name. Returns -1 when the
	 * name has no slot.
	 */
	@Override
	public final int resolveKeywordId(int keywordId)
	{
		String name = this.getSelectorNameAt(keywordId);
		return this.indexOfName(name);
	}
	/**
	 * Takes a slot index.
	 */
	public final String getPropertyNameAt(int index)
	{
		return properties.get(index).getName();
	}
	/**
	 * Takes a definition id, not a slot index, despite the parameter name.
	 */
	public final String getSelectorNameAt(int index)
	{
		return definitions.get(index).getName();
	}
	public final int indexOfName(String name)
	{
		return nameIndex.get(name);
	}
	/**
	 * Definition id to slot index, or -1 when the id has no slot.
	 */
	public final int lookup(int keywordId)
	{
		return slotIndex.get(keywordId);
	}
	/**
	 * Slot index to definition id.
	 */
	public final int getBreakIndex(int index)
	{
		return breakIndex.get(index);
	}
	public final int getCount()
	{
		return properties.size();
	}
	public final PropertyDefinition getPropertyAt(int index)
	{
		return properties.get(index);
	}
	public final PropertyDefinition findProperty(String name)
	{
		int result = -1;
		result = nameIndex.get(name);
		if (result == -1)
		{
			return null;
		}
		return properties.get(result);
	}
	public final PropertyDefinition getDefinitionById(int keywordId)
	{
		return definitions.get(keywordId);
	}
	/**
	 * True when the property at this slot has a shorthand definition.
	 */
	public final boolean hasImportantFlag(int index)
	{
		return importantFlags.get(index);
	}
	/**
	 * Builds the uncomputed cascade for one element and pseudo-element. Each layer below writes
	 * into the same PropertyValues, so a later write to a slot replaces an earlier one. The result
	 * has neither inherited nor computed values; computeValue adds those.
	 */
	public final PropertyValues computeStyle(ElementApi element, String pseudoElement)
	{
		PropertyValues style = new PropertyValues((StyleResolver)this);
		DocumentStyle definition = (DocumentStyle)element.getOwnerDocument();
		StyledElement e = (StyledElement)element;
		MatchedRuleList matchedIdRules = null;
		MatchedRuleList matchedComponentRules = null;
		MatchedRuleList matchedRules = null;
		// An empty or unset extra sheet is skipped, leaving its match list null.
		if (this.classStyle != null && this.classStyle.getRules().getLength() != 0L)
		{
			matchedIdRules = this.collectMatchingRules(this.classStyle,element,pseudoElement);
		}
		if (this.idStyle != null && this.idStyle.getRules().getLength() != 0L)
		{
			matchedComponentRules = this.collectMatchingRules(this.idStyle,element,pseudoElement);
		}
		// Without an owner document, no document sheet rules or override declarations apply.
		if (definition != null)
		{
			matchedRules = this.collectRules(definition.getStyleSheets(),element,pseudoElement);
		}
		// Only the entries of this declaration flagged important are used, in the loop further
		// down.
		CssStyleDeclaration rules = (definition == null) ? null : (CssStyleDeclaration)definition.getOverrideStyle(element,pseudoElement);
		CssStyleDeclaration declarations = (CssStyleDeclaration)e.getInlineStyle();
		// Normal declarations are applied first, important ones afterwards in reverse order.
		if (matchedIdRules != null && matchedIdRules.getCount() != 0)
		{
			applyRules(style,matchedIdRules,false);
		}
		if (matchedComponentRules != null && matchedComponentRules.getCount() != 0)
		{
			applyRules(style,matchedComponentRules,false);
		}
		// These declarations are set without an importance flag, between the idStyle normal rules
		// and the document's normal rules.
		if (pseudoElement == null)
		{
			CssStyleDeclaration matchedDefinitionRules = ruleMatcher.collectDeclarations(element);
			int count = matchedDefinitionRules.getLength();
			for (int i = 0; i < count; i++)
			{
				style.set(matchedDefinitionRules.getPropertyIndex(i), matchedDefinitionRules.getValue(i));
			}
		}
		if (matchedRules != null && matchedRules.getCount() != 0)
		{
			applyRules(style,matchedRules,false);
		}
		// A pseudo-element takes the element's inline declarations except counter-reset, which
		// the element itself resets.
		int skippedIndex = (pseudoElement != null) ? lookup(84) : -1;
		// Inline values carry their own importance flags here; the important ones are written
		// again further down, after the sheets' important rules.
		if (declarations != null && declarations.getLength() != 0)
		{
			int count = declarations.getLength();
			for (int i = 0; i < count; i++)
			{
				int keywordIndex = declarations.getPropertyIndex(i);
				if (keywordIndex == skippedIndex)
				{
					continue;
				}
				style.set(keywordIndex, declarations.getValue(i));
				style.setImportant(keywordIndex, declarations.isImportant(i));
			}
		}
		// Important override declarations go above the document sheets' important rules but below
		// the important inline ones.
		for (int i = 0; (rules != null) && (i < rules.getLength()); i++)
		{
			if (rules.isImportant(i))
			{
				int keywordIndex = rules.getPropertyIndex(i);
				style.set(keywordIndex, rules.getValue(i));
				style.setImportant(keywordIndex,true);
			}
		}
		// Reuses the same match list as the normal pass; applyRules sorts it again, which keeps
		// the order because the sort is stable.
		if (matchedRules != null && matchedRules.getCount() != 0)
		{
			applyRules(style,matchedRules,true);
		}
		// An important inline declaration outweighs an important declaration of a sheet.
		for (int i = 0; (declarations != null) && (i < declarations.getLength()); i++)
		{
			if (declarations.isImportant(i) && (declarations.getPropertyIndex(i) != skippedIndex))
			{
				style.set(declarations.getPropertyIndex(i), declarations.getValue(i));
			}
		}
		// The extra sheets' important rules come last, so they beat important inline declarations.
		if (matchedComponentRules != null && matchedComponentRules.getCount() != 0)
		{
			applyRules(style,matchedComponentRules,true);
		}
		if (matchedIdRules != null && matchedIdRules.getCount() != 0)
		{
			applyRules(style,matchedIdRules,true);
		}
		return style;
	}
	/**
	 * Returns the computed value of one slot and stores it in the cached style. The style is built
	 * once per element and pseudo-element and then reused. An unset or inherit value is taken from
	 * the nearest styled ancestor, recursively.
	 */
	public final CssValue computeValue(StyledElement element, String pseudoElement, int keywordId)
	{
		if (element == null)
		{
			// With no element, the value comes from the document's named page styles instead.
			return computeNamedValue(pseudoElement,keywordId);
		}
		// The cached style is created here if absent, so the first call for an element and
		// pseudo-element runs the whole cascade.
		PropertyValues style = element.getCachedStyle(pseudoElement);
		if (style == null)
		{
			style = this.computeStyle((ElementApi)element, pseudoElement);
			element.setCachedStyle(pseudoElement, style);
		}
		CssValue result = style.get(keywordId);
		// The computed flag is set at the end of this method, so any later call for the slot
		// returns at once.
		if (style.isComputed(keywordId))
		{
			return result;
		}
		PropertyDefinition definition = getPropertyAt(keywordId);
		// Null at the root, which makes inherited properties fall back to their initial value.
		StyledElement parent = findAncestorStyle((ElementApi)element);
		// These pseudo-elements inherit from the element that generates them.
		if ((pseudoElement != null) && (StringHelper.areEqual(pseudoElement,Keywords.BEFORE.getCssText()) || StringHelper.areEqual(pseudoElement,Keywords.AFTER.getCssText())))
		{
			parent = element;
		}
		// An unset slot inherits only when its definition is inherited and a styled parent exists;
		// otherwise it gets the initial value.
		if (result == null)
		{
			if (definition.isInherited() && (parent != null))
			{
				// An IMG element doesn't inherit the property at imageIndex and gets its initial
				// value instead.
				if ((imageIndex == keywordId) && "IMG".equals(((ElementApi)element).getTagName()))
				{
					result = definition.getInitialValue();
				}
				else
				{
					style.setInherited(keywordId,true);
					// A before or after pseudo-element inherits from its generating element's own
					// style.
					result = computeValue(parent, (parent == element) ? null : pseudoElement, keywordId);
				}
			}
			else
			{
				result = definition.getInitialValue();
			}
		}
		else if (result == Keywords.INHERIT)
		{
			// Explicit inherit applies to every property, inherited or not; it falls back to the
			// initial value only when there is no styled parent.
			if (parent != null)
			{
				style.setInherited(keywordId, true);
				if ((pseudoElement != null) && (StringHelper.areEqual(pseudoElement, Keywords.BEFORE.getCssText()) || StringHelper.areEqual(pseudoElement, Keywords.AFTER.getCssText())))
				{
					result = computeValue(parent,null,keywordId);
				}
				else
				{
					result = computeValue(parent,pseudoElement,keywordId);
				}
			}
			else
			{
				result = definition.getInitialValue();
			}
		}
		// The definition turns the specified or inherited value into the computed one. It receives
		// the style so that it can read other slots of the same element.
		CssValue newValue = null;
		try
		{
			newValue = definition.computeValue(element,this,pseudoElement,style,result,keywordId);
		}
		catch (RuntimeException e)
		{
			// The error is reported and the computation is retried with the initial value; an
			// exception from the retry propagates to the caller.
			this.getState().error(ErrorMessages.fromException(e));
			newValue = definition.computeValue(element,this,pseudoElement,style,definition.getInitialValue(),keywordId);
		}
		// Caching the result means the recursion for a child reads each ancestor's slot at most
		// once.
		style.set(keywordId,newValue);
		style.setComputed(keywordId,true);
		return newValue;
	}
	/**
	 * Concatenates the matches of every document sheet in list order, so later sheets come later
	 * and win ties in specificity.
	 */
	private MatchedRuleList collectRules(StyleSheetList rules, ElementApi element, String pseudoElement)
	{
		MatchedRuleList matchedRules = new MatchedRuleList();
		Iterator iterator = rules.iterator();
		try
		{
			while (iterator.hasNext())
			{
				MatchedRuleList matchedRuleList = collectMatchingRules((CssStyleSheet)iterator.next(), element, pseudoElement);
				if (matchedRuleList.getCount() != 0)
				{
					matchedRules.addAll(matchedRuleList);
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		return matchedRules;
	}
	/**
	 * Collects, in document order, the style rules of one sheet whose selectors match, recursing
	 * into imports. Each matching selector of a rule becomes its own match, so a rule listed under
	 * two matching selectors is applied twice, at each selector's specificity.
	 */
	private MatchedRuleList collectMatchingRules(CssStyleSheet rules, ElementApi element, String pseudoElement)
	{
		MatchedRuleList matchedRules = new MatchedRuleList();
		Iterator iterator = rules.getRules().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssRule rule = (CssRule)iterator.next();
				// The rule types are told apart by the casts below: type 1 is a style rule, 3 an
				// import, 4 a media rule; other types are ignored.
				switch (rule.getType())
				{
					case 1:
						if (rule.getType() == 1)
						{
							CssStyleRule actualStyleRule = Operators.as(rule,CssStyleRule.class);
							Iterator selectorIterator = Arrays.asList(actualStyleRule.getSelectors()).iterator();
							try
							{
								while (selectorIterator.hasNext())
								{
									ComplexSelector selector = (ComplexSelector)selectorIterator.next();
									// A selector is skipped when there is no pseudo-element but it
									// has one, when a before or after pseudo-element is requested
									// but it has none, or when it doesn't match the element.
									if (((pseudoElement == null) && selector.hasPseudoElement()) || ((pseudoElement != null) && (StringHelper.areEqual(pseudoElement,"before") || StringHelper.areEqual(pseudoElement,"after")) && !selector.hasPseudoElement()) || !selector.matches(element,pseudoElement))
									{
										continue;
									}
									matchedRules.add(new MatchedRule(selector,actualStyleRule));
								}
							}
							finally
							{
								if (Operators.isInstanceOf(selectorIterator, Disposable.class))
								{
									((Disposable)selectorIterator).dispose();
								}
							}
						}
						break;
					// An import is followed only when its sheet was loaded; an empty media list
					// means it applies on every device.
					case 3:
					{
						CssImportRule wr = (CssImportRule)rule;
						if (wr.getStyleSheet() != null)
						{
							boolean include = true;
							if (wr.getMedia().size() != 0)
							{
								include = MediaQuery.matches(wr.getMedia(),getDocument().getDevice().getMediaType());
							}
							if (include)
							{
								MatchedRuleList sub = collectMatchingRules(wr.getStyleSheet(),element,pseudoElement);
								if (sub.getCount() != 0)
								{
									matchedRules.addAll(sub);
								}
							}
						}
						break;
					}
					// Only style rules directly inside a matching media block are collected;
					// imports and media rules nested within it are not followed.
					case 4:
					{
						CssMediaRule dr = (CssMediaRule)rule;
						if (MediaQuery.matches(dr.getMedia(),getDocument().getDevice().getMediaType()))
						{
							Iterator childIterator = dr.getRules().iterator();
							try
							{
								while (childIterator.hasNext())
								{
									CssRule childRule = (CssRule)childIterator.next();
									if (childRule.getType() == 1)
									{
										CssStyleRule style = (CssStyleRule)childRule;
										Iterator selectorIterator = Arrays.asList(style.getSelectors()).iterator();
										try
										{
											while (selectorIterator.hasNext())
											{
												ComplexSelector selector = (ComplexSelector)selectorIterator.next();
												// Inside media blocks the filter differs: any
												// requested pseudo-element requires a selector with
												// one, while for plain elements only the matches
												// call decides.
												if (((pseudoElement != null) && !selector.hasPseudoElement()) || ! selector.matches(element,pseudoElement))
												{
													continue;
												}
												matchedRules.add(new MatchedRule(selector,style));
											}
										}
										finally
										{
											if (Operators.isInstanceOf(selectorIterator, Disposable.class))
											{
												((Disposable)selectorIterator).dispose();
											}
										}
									}	
								}
							}
							finally
							{
								if (Operators.isInstanceOf(childIterator, Disposable.class))
								{
									((Disposable)childIterator).dispose();
								}
							}
						}
						break;	
					}
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		return matchedRules;
	}
	/**
	 * Like collectMatchingRules, but collects page rules for a page pseudo-class name instead of
	 * style rules for an element.
	 */
	private MatchedRuleList collectPseudoRules(CssStyleSheet rules, String pseudoElement)
	{
		MatchedRuleList matchedRules = new MatchedRuleList();
		Iterator iterator = rules.getRules().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssRule rule = (CssRule)iterator.next();
				switch (rule.getType())
				{
					case 3:
					{
						CssImportRule wr = (CssImportRule)rule;
						if (wr.getStyleSheet() != null)
						{
							boolean include = true;
							if (wr.getMedia().size() != 0)
							{
								include = MediaQuery.matches(wr.getMedia(),getDocument().getDevice().getMediaType());
							}
							if (include)
							{
								MatchedRuleList sub = collectPseudoRules(wr.getStyleSheet(),pseudoElement);
								if (sub.getCount() != 0)
								{
									matchedRules.addAll(sub);
								}
							}
						}
						break;
					}
					// Every type-6 rule inside a matching media block is added without checking
					// its selectors, at specificity 0.
					case 4:
					{
						CssMediaRule dr = (CssMediaRule)rule;
						if (MediaQuery.matches(dr.getMedia(),getDocument().getDevice().getMediaType()))
						{
							Iterator childIterator = dr.getRules().iterator();
							try
							{
								while (childIterator.hasNext())
								{
									CssRule childRule = (CssRule)childIterator.next();
									if (childRule.getType() == 6)
									{
										matchedRules.add(new MatchedRule(childRule));
									}
								}
							}
							finally
							{
								if (Operators.isInstanceOf(childIterator, Disposable.class))
								{
									((Disposable)childIterator).dispose();
								}
							}
						}
						break;	
					}
					// A page rule without selectors always applies; each selector that matches the
					// name with no element is added as a separate match.
					case 6:
					{
						CssPageRule pr = (CssPageRule)rule;
						if (pr.getSelectors().length == 0)
						{
							matchedRules.add(new MatchedRule(rule));
						}
						Iterator selectorIterator = Arrays.asList(pr.getSelectors()).iterator();
						try
						{
							while (selectorIterator.hasNext())
							{
								ComplexSelector selector = (ComplexSelector)selectorIterator.next();
								if (selector.matches(null, pseudoElement))
								{
									matchedRules.add(new MatchedRule(selector,pr));
								}
							}
						}
						finally
						{
							if (Operators.isInstanceOf(selectorIterator, Disposable.class))
							{
								((Disposable)selectorIterator).dispose();
							}
						}
					}
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		return matchedRules;
	}
	/**
	 * Applies the declarations whose importance equals the flag, in ascending specificity, so
	 * higher-specificity values overwrite lower ones. The list is sorted in place before use.
	 */
	private void applyRules(PropertyValues style, MatchedRuleList rules, boolean important) 
	{
		rules.sortBySpecificity(); 
		Iterator iterator = rules.iterator();
		try
		{
			while (iterator.hasNext())
			{
				MatchedRule rule = (MatchedRule)iterator.next();
				CssStyleDeclaration declarations = null;
				// The collectors only ever add rules of type 1, style rules, and type 6, page
				// rules.
				if (rule.getRule().getType() == 1)
				{
					declarations = (CssStyleDeclaration)((CssStyleRule)rule.getRule()).getStyle();
				}
				else if (rule.getRule().getType() == 6)
				{
					declarations = (CssStyleDeclaration)((CssPageRule)rule.getRule()).getStyle();
				}
				for (int i = 0; i < declarations.getLength(); i++)
				{
					int index = 0;
					index = declarations.getPropertyIndex(i);
					// A declaration is written only in the pass matching its importance, so the
					// caller controls where important values fall in the cascade.
					if (important == declarations.isImportant(i))
					{
						CssValue newValue = declarations.getValue(i);
						// Relative URLs are resolved against the directory of the owning style sheet.
						if ((Operators.is(newValue,UrlValue.class)) && (rule.getRule().getParentStyleSheet().getHref() != null) && !new ew(Operators.as(newValue,UrlValue.class).getUrl(), 0).float_())
						{
							UrlValue urlCombiner = Operators.as(newValue,UrlValue.class);
							// The base is the sheet's href up to and including its last slash. For
							// href "styles/main.css" and url "img/a.png", index2 is 6, basePath is
							// "styles/" and the new url is "styles/img/a.png"; with no slash in
							// the href, basePath is empty and the url is unchanged.
							int index2 = StringHelper.lastIndexOf(rule.getRule().getParentStyleSheet().getHref(),'/');
							String basePath = StringHelper.substring(rule.getRule().getParentStyleSheet().getHref(),0,(index2 + 1));
							newValue = new UrlValue(StringHelper.concat(basePath,urlCombiner.getUrl()));
						}
						style.set(index,newValue);
						style.setImportant(index,declarations.isImportant(i));
					}
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
	/**
	 * Cascades the page rules of every document sheet for one page name, with normal declarations
	 * first and important ones over them; there is no element, inline style or inheritance.
	 */
	private PropertyValues computePseudoStyle(String pseudoElement) 
	{
		PropertyValues style = new PropertyValues((StyleResolver)this);
		MatchedRuleList rules = new MatchedRuleList();
		Iterator iterator = getElement().getStyleSheets().iterator();
		try
		{
			while (iterator.hasNext())
			{
				MatchedRuleList matchedRuleList = collectPseudoRules((CssStyleSheet)iterator.next(), pseudoElement);
				if (matchedRuleList.getCount() != 0)
				{
					rules.addAll(matchedRuleList);
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		applyRules(style,rules,false);
		applyRules(style,rules,true);
		return style;
	}
	/**
	 * Computes one slot of a named page style, cached on the document. An unset value is passed to
	 * the definition as it is, without being replaced by an inherited or initial value.
	 */
	public final CssValue computeNamedValue(String pseudoElement, int keywordId)
	{
		PropertyValues style = getElement().getNamedStyle(pseudoElement);
		if (style == null)
		{
			style = computePseudoStyle(pseudoElement);
			getElement().setNamedStyle(pseudoElement,style);
		}
		CssValue result = style.get(keywordId);
		if (style.isComputed(keywordId))
		{
			return result;
		}
		PropertyDefinition definition = getPropertyAt(keywordId);
		CssValue newValue = null;
		try
		{
			// The element passed is null, so the definition must compute page values without
			// element context.
			newValue = definition.computeValue(null,this,pseudoElement,style,result,keywordId);
		}
		catch (RuntimeException e)
		{
			getState().error(ErrorMessages.fromException(e));
			newValue = definition.computeValue(null,this,pseudoElement,style,definition.getInitialValue(),keywordId);
		}
		style.set(keywordId,newValue);
		style.setComputed(keywordId,true);
		return newValue;
	}
	/**
	 * Skips parent nodes that aren't StyledElement and returns the nearest one that is, or null
	 * when none exists up to the root.
	 */
	public static StyledElement findAncestorStyle(ElementApi element)
	{
		XmlElementNode p = element.getParentNode();
		while (p != null)
		{
			StyledElement e = Operators.as(p,StyledElement.class);
			if (e != null)
			{
				return e;
			}
			p = p.getParentNode();
		}
		return null;
	}
	/**
	 * Does nothing unless the argument is a Document with a root element.
	 */
	@Override
	public final void updateElement(DocumentStyle element)
	{
		Document doc = Operators.as(element,Document.class);
		if (doc == null)
		{
			return;
		}
		if (doc.getDocumentElement() == null)
		{
			return;
		}
		// Font faces are registered before the tree walk starts computing styles.
		this.collectFontFaces(element);
		this.applyNodeStyles(doc.getDocumentElement());
	}
	/**
	 * Builds new page styles for the PageSelector values 6, 7 and 8 on every call; the document's
	 * named style cache is neither read nor filled.
	 */
	@Override
	public final Dictionary<Integer, PropertyValues> getDefaultStyles() 
	{
		Dictionary<Integer, PropertyValues> defaultStyles = new Dictionary<Integer, PropertyValues>();
		defaultStyles.addItem(6,computePseudoStyle(EnumConverter.toName(Operators.typeOf(PageSelector.class),6)));
		defaultStyles.addItem(7,computePseudoStyle(EnumConverter.toName(Operators.typeOf(PageSelector.class),7)));
		defaultStyles.addItem(8,computePseudoStyle(EnumConverter.toName(Operators.typeOf(PageSelector.class),8)));
		return defaultStyles;
	}
	/**
	 * Looks only at page rules at the top level of each document sheet; page rules inside imports
	 * or media blocks are not seen.
	 */
	@Override
	public final boolean hasRuleFor(int tagKeyword) 
	{
		Iterator iterator = getElement().getStyleSheets().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Sheets in the list that aren't CssStyleSheet are skipped.
				CssStyleSheet styles = Operators.as((StyleSheet)iterator.next(),CssStyleSheet.class);
				if (styles == null)
				{
					continue;
				}
				Iterator ruleIterator = styles.getRules().iterator();
				try
				{
					while (ruleIterator.hasNext())
					{
						CssRule rule = (CssRule)ruleIterator.next();
						if (rule.getType() != 6)
						{
							continue;
						}
						CssPageRule pr = Operators.as(rule,CssPageRule.class);
						if (pr == null)
						{
							continue;
						}
						Iterator specIterator = Arrays.asList(pr.getSelectors()).iterator();
						try
						{
							while (specIterator.hasNext())
							{
								// The selector is matched with no element against the PageSelector
								// name of the given value; the first match ends the whole search.
								if (((ComplexSelector)(Selector)specIterator.next()).matches(null,EnumBase.getName(PageSelector.class,tagKeyword)))
								{
									return true;
								}
							}
						}
						finally
						{
							if (Operators.isInstanceOf(specIterator, Disposable.class))
							{
								((Disposable)specIterator).dispose();
							}
						}
					}
				}
				finally
				{
					if (Operators.isInstanceOf(ruleIterator, Disposable.class))
					{
						((Disposable)ruleIterator).dispose();
					}
				}
			}
			// The finally block still disposes the iterator after this return.
			return false;
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
	@Override
	public final StyleView createDeclarationBlock(StyledElement element)
	{
		// Creates a new view on each call.
		return new ElementStyleView((ElementApi)element);
	}
	@Override
	public final FontProvider getStyleContext()
	{
		return valueCache;
	}
	/**
	 * This method doesn't clear styles already cached on elements.
	 */
	@Override
	public final void setClassStyle(String text) 
	{
		this.classStyle = this.parseStyle(text);
	}
	@Override
	public final void setIdStyle(String text)
	{
		this.idStyle = this.parseStyle(text);
	}
	public final CounterRegistry getCounterState() 
	{
		return counters;
	}
	/**
	 * Walks only the subtree rooted at this element.
	 */
	@Override
	public final void updateNodeStyle(StyledElement element)
	{
		ElementApi root = Operators.as(element,ElementApi.class);
		applyNodeStyles(root);
	}
	/**
	 * Walks the tree depth-first, parents before children. For each styled element it fills the
	 * cached styles for the element and its before and after pseudo-elements, feeds counter values
	 * into the element's counter scope, and resolves inherited slots. Non-styled nodes are not
	 * styled themselves, but their children are still visited.
	 */
	private void applyNodeStyles(ElementApi node) 
	{
		XmlElementNode child;
		StyledElement nodeElement = Operators.as(node,StyledElement.class);
		if (nodeElement != null)
		{
			// Styles already cached on the element are reused; computeValue reads the same cache.
			PropertyValues nodeStyle = nodeElement.getCachedStyle(null);
			if (nodeStyle == null)
			{
				nodeStyle = this.computeStyle(node,null);
				nodeElement.setCachedStyle(null,nodeStyle);
			}
			// Counters and pseudo-element styles are skipped for an element whose value at
			// lookup(92) is "none"; the inheritance step below still runs.
			CssValue display = nodeStyle.get(this.lookup(92));
			if ((display == null) || !"none".equals(display.getCssText()))
			{
				// Each slot index is looked up by definition id once per element.
				int contentIndex = lookup(85);
				int resetIndex = lookup(84);
				int incrementIndex = lookup(83);
				CssValue content = nodeStyle.get(contentIndex);
				if (content != null)
				{
					applyContentProperty(nodeElement,content,null);
				}
				CssValue counterReset = nodeStyle.get(resetIndex);
				if (counterReset != null)
				{
					applyCounterProperty(nodeElement,counterReset,null);
				}
				// The before and after styles are computed and cached whether or not they end up
				// used below.
				nodeStyle = nodeElement.getCachedStyle("before");
				if (nodeStyle == null)
				{
					nodeStyle = this.computeStyle(node, "before");
					nodeElement.setCachedStyle("before", nodeStyle);
				}
				// A pseudo-element's values at lookup(85) and lookup(84) are applied only when its
				// value at lookup(83) is set.
				if (nodeStyle.get(incrementIndex) != null)
				{
					content = nodeStyle.get(contentIndex);
					if (content != null)
					{
						applyContentProperty(nodeElement,content,"before");
					}
					counterReset = nodeStyle.get(resetIndex);
					if (counterReset != null)
					{
						applyCounterProperty(nodeElement,counterReset,"before");
					}
				}
				nodeStyle = nodeElement.getCachedStyle("after");
				if (nodeStyle == null)
				{
					nodeStyle = this.computeStyle(node, "after");
					nodeElement.setCachedStyle("after", nodeStyle);
				}
				if (nodeStyle.get(incrementIndex) != null)
				{
					content = nodeStyle.get(contentIndex);
					if (content != null)
					{
						applyContentProperty(nodeElement,content,"after");
					}
					counterReset = nodeStyle.get(resetIndex);
					if (counterReset != null)
					{
						applyCounterProperty(nodeElement,counterReset,"after");
					}
				}
			}
			// The parent's cached style exists when the walk began at or above that parent,
			// because parents are visited first; otherwise this step is skipped.
			StyledElement parentElement = findAncestorStyle(node);
			if (parentElement != null)
			{
				PropertyValues parentStyle = parentElement.getCachedStyle(null);
				if (parentStyle != null)
				{
					// For each slot the parent has set and nodeStyle lacks, an inherited property
					// is resolved through computeValue, which stores the result in the element's
					// own cached style.
					int count = this.getCount();
					boolean inherited;
					int i;
					for (i = 0; i < count; i++)
					{
						inherited = false;
						CssValue parentValue = parentStyle.get(i);
						CssValue nodeValue = nodeStyle.get(i);
						if ((parentValue != null) && (nodeValue == null) && getPropertyAt(i).isInherited())
						{
							inherited = true;
						}
						if (inherited)
						{
							computeValue(nodeElement, null, i);
						}
					}
				}
			}
		}
		// Recursion depth equals the element depth of the tree.
		for (child = node.getFirstChild(); child != null; child = child.getNextSibling())
		{
			// Only element nodes, node type 1, are descended into; text and other node types are
			// skipped.
			if (child.getNodeType() != 1)
			{
				continue;
			}
			ElementApi elem = (ElementApi)child;
			applyNodeStyles(elem);
		}
	}
	/**
	 * Registers the font faces of every document sheet in list order.
	 */
	private void collectFontFaces(DocumentStyle element) 
	{
		Iterator iterator = element.getStyleSheets().iterator();
		try
		{
			while (iterator.hasNext())
			{
				this.collectFontFaceRules((CssStyleSheet)iterator.next());
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
	private void collectFontFaceRules(CssStyleSheet styles) 
	{
		Iterator iterator = styles.getRules().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssRule rule = (CssRule)iterator.next();
				switch (rule.getType())
				{
					// Imports follow the same rule as in collectMatchingRules: a loaded sheet is
					// included when its media list is empty or matches the device.
					case 3:
						CssImportRule actualWr = (CssImportRule)rule;
						if (actualWr.getStyleSheet() != null)
						{
							if (actualWr.getMedia().size() != 0)
							{
								if (MediaQuery.matches(actualWr.getMedia(),getDocument().getDevice().getMediaType()))
								{
									this.collectFontFaceRules(actualWr.getStyleSheet());
								}
							}
							else
							{
								this.collectFontFaceRules(actualWr.getStyleSheet());
							}
						}
						break;
					// Type-5 rules are the @font-face rules added to the font manager; media
					// blocks are not searched here.
					case 5:
						valueCache.addFontFace((CssFontFaceRule)rule);
						break;
				}
			}
		}
		finally
		{
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
	/**
	 * Reads a list of counter names, each optionally followed by a number, and calls setCounter or
	 * setCounterValue for each entry. For [a, 2, b] it calls setCounterValue("a", 2) and then
	 * setCounter("b"); for [a, b] it calls setCounter for both.
	 */
	private void applyContentProperty(StyledElement element, CssValue value, String pseudo) 
	{
		if (value == Keywords.NONE)
		{
			return;
		}
		// The value must be a list and the element's counters a CounterScope; both casts fail
		// otherwise.
		CounterScope decl = (CounterScope)element.getCounters();
		String name = null;
		IGenericEnumerator iter = ((CssValueList)value).iterator();
		while (iter.hasNext()) 
		{
			// A NONE item stops the scan, but a name already read is still passed to setCounter
			// after the loop.
			CssPrimitiveValue item = (CssPrimitiveValue)iter.next();
			if (item == Keywords.NONE)
			{
				break;
			}
			// A type-21 item is read as a string and starts a new name, flushing any previous name
			// that had no number.
			if (item.getPrimitiveType() == 21)
			{
				if (name != null)
				{
					decl.setCounter(name,pseudo);
				}
				name = item.getStringValue();
			}
			else if (item.getPrimitiveType() == 1)
			{
				// A type-1 item is read as a float and is used only right after a name; a number
				// with no name before it is ignored.
				if (name != null)
				{
					decl.setCounterValue(name,item.getFloatValue((short)1),pseudo);
					name = null;
				}
			}
		}
		// Flushes a trailing name that had no number.
		if (name != null)
		{
			decl.setCounter(name,pseudo);
		}
	}
	/**
	 * Parses the value exactly as applyContentProperty does, but calls addCounter and
	 * addCounterValue on the counter scope.
	 */
	private void applyCounterProperty(StyledElement element, CssValue value, String pseudo) 
	{
		if (value == Keywords.NONE)
		{
			return;
		}
		CounterScope decl = (CounterScope)element.getCounters();
		String name = null;
		IGenericEnumerator iter = ((CssValueList)value).iterator();
		while (iter.hasNext()) 
		{
			CssPrimitiveValue item = (CssPrimitiveValue)iter.next();
			if (item == Keywords.NONE)
			{
				break;
			}
			// A type-21 item starts a new name; a pending name without a number is passed to
			// addCounter first.
			if (item.getPrimitiveType() == 21)
			{
				if (name != null)
				{
					decl.addCounter(name,pseudo);
				}
				name = item.getStringValue();
			}
			else if (item.getPrimitiveType() == 1)
			{
				if (name != null)
				{
					decl.addCounterValue(name,item.getFloatValue((short)1),pseudo);
					name = null;
				}
			}
		}
		// Flushes a trailing name that had no number.
		if (name != null)
		{
			decl.addCounter(name,pseudo);
		}
	}
}
