/*
 * Reads the mixed inline children of one ODF element into an ordered list of named items and
 * writes that list back out as XML. parseContent walks the reader through the element's children.
 * It builds a typed element object for each child whose literal prefix:name is in KNOWN_ELEMENTS,
 * keeps text and whitespace as "_TEXT" strings and skips everything else. writeContent replays the
 * list in order, and createElement, reached through the factory, appends empty items by name. One
 * table index means the same element in all three switches, so the table and the switches must
 * change together.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Delegate;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.ParseException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.slides.ms.system.xml.XmlWriter;

import java.util.Iterator;

/**
 * Keeps no parsed state besides the items list. No attribute is read or written, so a round trip
 * through parseContent and writeContent keeps the children and their order but not the attributes
 * of the wrapping element. The three nested delegate classes at the end wrap calls that take or
 * produce a parser and do not touch items themselves.
 */
public class TextContentParser extends XmlElementBase
{
	/**
	 * Children in the order they were parsed or added. Each entry is named with a KNOWN_ELEMENTS
	 * string, and its value is the matching element object, except under "text:sheet-name" and
	 * "_TEXT", where it is a String. The field is null until initItems assigns it, and every
	 * method here that touches it assumes it is set.
	 */
	private com.aspose.slides.Collections.Generic.List<ContentItem> items;

	/**
	 * Expects the reader on the start tag of the wrapping element and consumes its children up to
	 * the matching end tag. Each pass looks at one node. Known child elements become items built
	 * by their own constructors, text and whitespace become "_TEXT" items, unknown elements are
	 * skipped whole, and node types without a case are dropped. New items are appended after
	 * whatever items already holds.
	 */
	@Override
	protected void parseContent(XmlReader reader)
	{
		// Read while the reader still sits on the start tag. The loop stops at the first end
		// element carrying this same name, so the name must be taken before anything moves the
		// reader.
		String currentName = reader.getName();
		// Does nothing, so the reader stays on the start tag for the isEmptyElement check that
		// follows.
		skipAttributes(reader);
		// A self-closing element has no children and no end tag to wait for. Entering the loop
		// would make moveNext step past it into the content that follows, so nothing is added and
		// the method returns.
		if (reader.isEmptyElement())
		{
			return;
		}
		// Tells the loop test that the reader has already been moved. reader.skip in the default
		// case leaves the reader on the node after the skipped element, so the next test checks
		// only isEof and does not call moveNext, which would jump over that node. With the flag
		// false the test calls moveNext as usual. The loop ends at the end of input or at the end
		// element named currentName.
		boolean _finished = false;
		// 15 = end element
		while ((_finished && !reader.isEof() || reader.moveNext()) && (reader.getNodeType() != 15 || !StringHelper.equals(reader.getName(), currentName)))
		{
			// Cleared at the top of every pass, so only a skip in this pass can suppress the next
			// moveNext. A known element or a text node leaves the flag false, and the next test
			// advances normally.
			_finished = false;

			// Any node type not listed below is passed over, and nothing is stored for it.
			switch (reader.getNodeType())
			{
				// element
				case 1:
					// The key is the literal prefix, a colon and the name, so matching depends on
					// the prefix written in the document, not on the namespace it is bound to.
					// "<text:span>" gives "text:span", index 4, while the same local name under
					// another prefix finds no entry and is skipped. The lookup is exact, so
					// "text:s" does not match "text:span". Because the key always contains a
					// colon, the "_TEXT" entry at index 123 is never reached from here.
					switch (KNOWN_ELEMENTS.indexOf(StringHelper.concat(reader.getPrefix(), ":", reader.getName())))
					{
						// Each known case gives the reader to the child's constructor, which reads
						// that child. The object is stored under the same string as its table
						// entry, so writeContent and createElement map it back to the same index.
						// The next pass calls moveNext, so the node the constructor leaves the
						// reader on is not examined by this loop.
						case 0:
							TextSpaceElement element = new TextSpaceElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "s"), element));
							break;
						case 1:
							TabElement element2 = new TabElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "tab"), element2));
							break;
						case 2:
							LineBreakElement element3 = new LineBreakElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "line-break"), element3));
							break;
						case 3:
							SoftPageBreakElement element4 = new SoftPageBreakElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "soft-page-break"), element4));
							break;
						case 4:
							SpanElement element5 = new SpanElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "span"), element5));
							break;
						// Stored as "text:a" with a HyperlinkElement. "draw:a" at index 33 shares
						// the local name but maps to DrawLinkElement, and only the prefix keeps
						// the two apart.
						case 5:
							HyperlinkElement element6 = new HyperlinkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "a"), element6));
							break;
						case 6:
							BookmarkElement element7 = new BookmarkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "bookmark"), element7));
							break;
						case 7:
							BookmarkStartElement element8 = new BookmarkStartElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "bookmark-start"), element8));
							break;
						case 8:
							BookmarkEndElement element9 = new BookmarkEndElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "bookmark-end"), element9));
							break;
						case 9:
							ReferenceMarkElement element10 = new ReferenceMarkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "reference-mark"), element10));
							break;
						case 10:
							ReferenceMarkStartElement element11 = new ReferenceMarkStartElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "reference-mark-start"), element11));
							break;
						case 11:
							ReferenceMarkEndElement element12 = new ReferenceMarkEndElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "reference-mark-end"), element12));
							break;
						case 12:
							NoteElement element13 = new NoteElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "note"), element13));
							break;
						case 13:
							RubyElement element14 = new RubyElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "ruby"), element14));
							break;
						// One of the few children outside the text prefix. It is stored as
						// "office:annotation" and written back with prefix "office", so the stored
						// name and the written prefix must agree.
						case 14:
							AnnotationElement element15 = new AnnotationElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("office:", "annotation"), element15));
							break;
						case 15:
							ChangeMarksElement element16 = new ChangeMarksElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "change-marks"), element16));
							break;
						case 16:
							RectangleElement element17 = new RectangleElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "rect"), element17));
							break;
						case 17:
							LineShapeElement element18 = new LineShapeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "line"), element18));
							break;
						case 18:
							PolylineElement element19 = new PolylineElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "polyline"), element19));
							break;
						case 19:
							PolygonElement element20 = new PolygonElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "polygon"), element20));
							break;
						case 20:
							RegularPolygonElement element21 = new RegularPolygonElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "regular-polygon"), element21));
							break;
						case 21:
							PathElement element22 = new PathElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "path"), element22));
							break;
						case 22:
							CircleElement element23 = new CircleElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "circle"), element23));
							break;
						case 23:
							EllipseElement element24 = new EllipseElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "ellipse"), element24));
							break;
						case 24:
							GroupShapeElement element25 = new GroupShapeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "g"), element25));
							break;
						case 25:
							PageThumbnailElement element26 = new PageThumbnailElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "page-thumbnail"), element26));
							break;
						case 26:
							FrameElement element27 = new FrameElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "frame"), element27));
							break;
						// Stored as "draw:measure" with a MeasureShapeElement, whereas
						// "text:measure" at index 108 is a MeasureFieldElement. Swapping the two
						// names would hand the wrong object type to the writer's cast.
						case 27:
							MeasureShapeElement element28 = new MeasureShapeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "measure"), element28));
							break;
						case 28:
							CaptionElement element29 = new CaptionElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "caption"), element29));
							break;
						case 29:
							ConnectorElement element30 = new ConnectorElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "connector"), element30));
							break;
						case 30:
							ControlElement element31 = new ControlElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "control"), element31));
							break;
						// The only dr3d entry. It is stored as "dr3d:scene" and written back with
						// prefix "dr3d" and name "scene".
						case 31:
							Scene3DElement element32 = new Scene3DElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("dr3d:", "scene"), element32));
							break;
						case 32:
							CustomShapeElement element33 = new CustomShapeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "custom-shape"), element33));
							break;
						// DrawLinkElement under "draw:a". See index 5 for the text-prefixed link
						// with the same local name.
						case 33:
							DrawLinkElement element34 = new DrawLinkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("draw:", "a"), element34));
							break;
						case 34:
							DateFieldElement element35 = new DateFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "date"), element35));
							break;
						case 35:
							TimeFieldElement element36 = new TimeFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "time"), element36));
							break;
						case 36:
							PageNumberElement element37 = new PageNumberElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "page-number"), element37));
							break;
						case 37:
							PageContinuationElement element38 = new PageContinuationElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "page-continuation"), element38));
							break;
						case 38:
							SenderFirstNameElement element39 = new SenderFirstNameElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-firstname"), element39));
							break;
						case 39:
							SenderLastNameElement element40 = new SenderLastNameElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-lastname"), element40));
							break;
						case 40:
							SenderInitialsElement element41 = new SenderInitialsElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-initials"), element41));
							break;
						case 41:
							SenderTitleElement element42 = new SenderTitleElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-title"), element42));
							break;
						case 42:
							SenderPositionElement element43 = new SenderPositionElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-position"), element43));
							break;
						case 43:
							SenderEmailElement element44 = new SenderEmailElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-email"), element44));
							break;
						case 44:
							SenderPrivatePhoneElement element45 = new SenderPrivatePhoneElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-phone-private"), element45));
							break;
						case 45:
							SenderFaxElement element46 = new SenderFaxElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-fax"), element46));
							break;
						case 46:
							SenderCompanyElement element47 = new SenderCompanyElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-company"), element47));
							break;
						case 47:
							SenderWorkPhoneElement element48 = new SenderWorkPhoneElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-phone-work"), element48));
							break;
						case 48:
							SenderStreetElement element49 = new SenderStreetElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-street"), element49));
							break;
						case 49:
							SenderCityElement element50 = new SenderCityElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-city"), element50));
							break;
						case 50:
							SenderPostalCodeElement element51 = new SenderPostalCodeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-postal-code"), element51));
							break;
						case 51:
							SenderCountryElement element52 = new SenderCountryElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-country"), element52));
							break;
						case 52:
							SenderStateElement element53 = new SenderStateElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sender-state-or-province"), element53));
							break;
						case 53:
							AuthorNameElement element54 = new AuthorNameElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "author-name"), element54));
							break;
						case 54:
							AuthorInitialsElement element55 = new AuthorInitialsElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "author-initials"), element55));
							break;
						case 55:
							ChapterFieldElement element56 = new ChapterFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "chapter"), element56));
							break;
						case 56:
							FileNameFieldElement element57 = new FileNameFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "file-name"), element57));
							break;
						case 57:
							TemplateNameElement element58 = new TemplateNameElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "template-name"), element58));
							break;
						case 58:
							// The sheet name gets no element object. Unless the element is empty,
							// the reader steps one node forward, and that node's text is stored as
							// a plain String under "text:sheet-name". The next pass then continues
							// with moveNext from that node. writeContent case 58 casts the value
							// back to String, and createElement seeds it with an empty string, so
							// the value type must stay String.
							String text = StringHelper.EMPTY;
							// Without this check, a self-closing sheet-name would make moveNext
							// step to the following node and store that node's text as the sheet
							// name. The loop's next moveNext would then pass over that node
							// without handling it.
							if (!reader.isEmptyElement())
							{
								reader.moveNext();
								text = reader.getText();
							}
							items.addItem(ContentItem.createText(StringHelper.concat("text:", "sheet-name"), text));
							break;
						case 59:
							VariableSetElement element60 = new VariableSetElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "variable-set"), element60));
							break;
						case 60:
							VariableGetElement element61 = new VariableGetElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "variable-get"), element61));
							break;
						case 61:
							VariableInputElement element62 = new VariableInputElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "variable-input"), element62));
							break;
						case 62:
							UserFieldGetElement element63 = new UserFieldGetElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "user-field-get"), element63));
							break;
						case 63:
							UserFieldInputElement element64 = new UserFieldInputElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "user-field-input"), element64));
							break;
						case 64:
							SequenceFieldElement element65 = new SequenceFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sequence"), element65));
							break;
						case 65:
							ExpressionFieldElement element66 = new ExpressionFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "expression"), element66));
							break;
						case 66:
							TextInputElement element67 = new TextInputElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "text-input"), element67));
							break;
						case 67:
							InitialCreatorElement element68 = new InitialCreatorElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "initial-creator"), element68));
							break;
						case 68:
							CreationDateElement element69 = new CreationDateElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "creation-date"), element69));
							break;
						case 69:
							CreationTimeElement element70 = new CreationTimeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "creation-time"), element70));
							break;
						case 70:
							DescriptionElement element71 = new DescriptionElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "description"), element71));
							break;
						case 71:
							UserDefinedElement element72 = new UserDefinedElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "user-defined"), element72));
							break;
						case 72:
							PrintTimeElement element73 = new PrintTimeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "print-time"), element73));
							break;
						case 73:
							PrintDateElement element74 = new PrintDateElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "print-date"), element74));
							break;
						case 74:
							PrintedByElement element75 = new PrintedByElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "printed-by"), element75));
							break;
						case 75:
							TitleElement element76 = new TitleElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "title"), element76));
							break;
						case 76:
							SubjectElement element77 = new SubjectElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "subject"), element77));
							break;
						case 77:
							KeywordsElement element78 = new KeywordsElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "keywords"), element78));
							break;
						case 78:
							EditingCyclesElement element79 = new EditingCyclesElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "editing-cycles"), element79));
							break;
						case 79:
							EditingDurationElement element80 = new EditingDurationElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "editing-duration"), element80));
							break;
						case 80:
							ModificationTimeElement element81 = new ModificationTimeElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "modification-time"), element81));
							break;
						case 81:
							ModificationDateElement element82 = new ModificationDateElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "modification-date"), element82));
							break;
						case 82:
							CreatorElement element83 = new CreatorElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "creator"), element83));
							break;
						case 83:
							PageCountElement element84 = new PageCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "page-count"), element84));
							break;
						case 84:
							ParagraphCountElement element85 = new ParagraphCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "paragraph-count"), element85));
							break;
						case 85:
							WordCountElement element86 = new WordCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "word-count"), element86));
							break;
						case 86:
							CharacterCountElement element87 = new CharacterCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "character-count"), element87));
							break;
						case 87:
							TableCountElement element88 = new TableCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "table-count"), element88));
							break;
						case 88:
							ImageCountElement element89 = new ImageCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "image-count"), element89));
							break;
						case 89:
							ObjectCountElement element90 = new ObjectCountElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "object-count"), element90));
							break;
						case 90:
							DatabaseDisplayElement element91 = new DatabaseDisplayElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "database-display"), element91));
							break;
						case 91:
							DatabaseNextElement element92 = new DatabaseNextElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "database-next"), element92));
							break;
						case 92:
							DatabaseRowSelectElement element93 = new DatabaseRowSelectElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "database-row-select"), element93));
							break;
						case 93:
							DatabaseRowNumberElement element94 = new DatabaseRowNumberElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "database-row-number"), element94));
							break;
						case 94:
							DatabaseNameElement element95 = new DatabaseNameElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "database-name"), element95));
							break;
						case 95:
							PageVariableSetElement element96 = new PageVariableSetElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "page-variable-set"), element96));
							break;
						case 96:
							PageVariableGetElement element97 = new PageVariableGetElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "page-variable-get"), element97));
							break;
						case 97:
							PlaceholderElement element98 = new PlaceholderElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "placeholder"), element98));
							break;
						case 98:
							ConditionalTextElement element99 = new ConditionalTextElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "conditional-text"), element99));
							break;
						case 99:
							HiddenTextElement element100 = new HiddenTextElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "hidden-text"), element100));
							break;
						case 100:
							ReferenceRefElement element101 = new ReferenceRefElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "reference-ref"), element101));
							break;
						case 101:
							BookmarkRefElement element102 = new BookmarkRefElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "bookmark-ref"), element102));
							break;
						case 102:
							NoteRefElement element103 = new NoteRefElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "note-ref"), element103));
							break;
						case 103:
							SequenceRefElement element104 = new SequenceRefElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "sequence-ref"), element104));
							break;
						case 104:
							ScriptElement element105 = new ScriptElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "script"), element105));
							break;
						case 105:
							ExecuteMacroElement element106 = new ExecuteMacroElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "execute-macro"), element106));
							break;
						case 106:
							HiddenParagraphElement element107 = new HiddenParagraphElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "hidden-paragraph"), element107));
							break;
						case 107:
							DdeConnectionElement element108 = new DdeConnectionElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "dde-connection"), element108));
							break;
						case 108:
							// MeasureFieldElement under "text:measure". The draw-prefixed measure
							// at index 27 is a different type, so the prefix decides which class
							// is built.
							MeasureFieldElement element109 = new MeasureFieldElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "measure"), element109));
							break;
						case 109:
							TableFormulaElement element110 = new TableFormulaElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "table-formula"), element110));
							break;
						case 110:
							TocMarkStartElement element111 = new TocMarkStartElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "toc-mark-start"), element111));
							break;
						case 111:
							TocMarkEndElement element112 = new TocMarkEndElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "toc-mark-end"), element112));
							break;
						case 112:
							TocMarkElement element113 = new TocMarkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "toc-mark"), element113));
							break;
						case 113:
							UserIndexMarkStartElement element114 = new UserIndexMarkStartElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "user-index-mark-start"), element114));
							break;
						case 114:
							UserIndexMarkEndElement element115 = new UserIndexMarkEndElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "user-index-mark-end"), element115));
							break;
						case 115:
							UserIndexMarkElement element116 = new UserIndexMarkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "user-index-mark"), element116));
							break;
						case 116:
							AlphabeticalIndexMarkStartElement element117 = new AlphabeticalIndexMarkStartElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "alphabetical-index-mark-start"), element117));
							break;
						case 117:
							AlphabeticalIndexMarkEndElement element118 = new AlphabeticalIndexMarkEndElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "alphabetical-index-mark-end"), element118));
							break;
						case 118:
							AlphabeticalIndexMarkElement element119 = new AlphabeticalIndexMarkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "alphabetical-index-mark"), element119));
							break;
						case 119:
							BibliographyMarkElement element120 = new BibliographyMarkElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("text:", "bibliography-mark"), element120));
							break;
						case 120:
							// Indexes 120 to 122 carry the presentation prefix. They are stored as
							// "presentation:header", "presentation:footer" and
							// "presentation:date-time" and written back with prefix
							// "presentation".
							HeaderElement element121 = new HeaderElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("presentation:", "header"), element121));
							break;
						case 121:
							FooterElement element122 = new FooterElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("presentation:", "footer"), element122));
							break;
						case 122:
							DateTimePresentationElement element123 = new DateTimePresentationElement(reader);
							items.addItem(ContentItem.create(StringHelper.concat("presentation:", "date-time"), element123));
							break;
						// Any unmatched element, including a known local name under an unexpected
						// prefix, is passed over with all of its descendants by reader.skip.
						// Setting _finished keeps the next loop test from calling moveNext,
						// because skip has already left the reader on the following node.
						default:
							reader.skip();
							_finished = true;
							break;
					}
					// Leaves the node-type switch. Without this break, the element case would fall
					// into the text cases and also add a "_TEXT" item for the element node.
					break;
				// text and whitespace nodes
				case 14:
				// Every text or whitespace node becomes its own "_TEXT" item holding the node's
				// text as getText returns it. Whitespace between child elements is therefore kept,
				// and writeContent case 123 writes it back in place. Nothing here merges or trims,
				// so two nodes yield two items.
				case 3:
				case 13:
					String text2 = reader.getText();
					items.addItem(ContentItem.createText("_TEXT", text2));
					break;
			}
		}
	}

	/**
	 * Called while the reader is still on the start tag, before the empty check. Since nothing is
	 * read, writeContent later writes the start element with no attributes at all.
	 */
	private void skipAttributes(XmlReader reader)
	{
		// this element reads no attributes
	}

	/**
	 * Fills the new instance straight from XML through the base parse method. The reader should be
	 * on the start tag whose children are wanted, since parseContent takes its stop name from the
	 * node the reader is on.
	 */
	public TextContentParser(XmlReader reader)
	{
		parse(reader);
	}

	/**
	 * Builds an instance with no XML behind it, to be filled through addElement or
	 * getFactory().create. It calls initialize instead of parse.
	 */
	public TextContentParser()
	{
		initialize();
	}

	/**
	 * The only place items is created. Calling it again replaces the list, so every item parsed or
	 * added before is dropped.
	 */
	@Override
	protected void initItems()
	{
		items = new com.aspose.slides.Collections.Generic.List<ContentItem>();
	}

	/**
	 * Assigns the factory field, and getFactory returns null until this runs. The anonymous
	 * factory holds a reference to this parser, so items it creates go into this instance.
	 */
	@Override
	protected void createFactory()
	{
		factory = new ContentItem.ContentItemFactory()
		{

			@Override
			public String getDelegateId()
			{
				// Returns a constant string, so every parser's factory reports the same id.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RubyBaseElementData.AddMixedContentElementInternal(System.String)";
			}


			@Override
			public ContentItem create(String elementName)
			{
				// createElement both builds and appends the item. A caller must not also pass the
				// returned item to addElement, or it will appear twice in items and be written
				// twice.
				return TextContentParser.this.createElement(elementName);
			}

		};
	}

	/**
	 * The only state here is items, and this override leaves it as it is.
	 */
	@Override
	protected void clearState()
	{
		// empty
	}

	/**
	 * Writes one wrapping element and, inside it, each item in list order. The item's name is
	 * looked up in KNOWN_ELEMENTS to choose the cast and the prefix and local name to write. Text
	 * and sheet-name items are Strings, and every other matched item must hold the element type
	 * its name maps to.
	 */
	@Override
	public void writeContent(String prefix, XmlWriter writer, String rootName)
	{
		// The wrapper takes its prefix and name from the caller, with a null namespace argument,
		// so the same list can be written under any root. No attribute follows, since none was
		// kept.
		writer.writeStartElement(prefix, rootName, null);
		// Obtained before the try, so the finally block has an iterator to check for disposal.
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ContentItem item = (ContentItem)iterator.next();
				// The stored name is looked up as is. A name with no entry, which addElement
				// allows, matches no case, and that item is left out of the output with no error
				// because the switch has no default.
				switch (KNOWN_ELEMENTS.indexOf(item.getName()))
				{
					// Each element case casts the value and passes the prefix and local name
					// separately; for example, "text:s" is written as writeContent("text", writer,
					// "s"). A value of the wrong type for its name, such as a String under
					// "text:span", throws ClassCastException. The finally block still runs, but
					// the closing tag of the wrapper is not written.
					case 0:
						TextSpaceElement element = (TextSpaceElement)item.getValue();
						element.writeContent("text", writer, "s");
						break;
					case 1:
						TabElement element2 = (TabElement)item.getValue();
						element2.writeContent("text", writer, "tab");
						break;
					case 2:
						LineBreakElement element3 = (LineBreakElement)item.getValue();
						element3.writeContent("text", writer, "line-break");
						break;
					case 3:
						SoftPageBreakElement element4 = (SoftPageBreakElement)item.getValue();
						element4.writeContent("text", writer, "soft-page-break");
						break;
					case 4:
						SpanElement element5 = (SpanElement)item.getValue();
						element5.writeContent("text", writer, "span");
						break;
					case 5:
						HyperlinkElement element6 = (HyperlinkElement)item.getValue();
						element6.writeContent("text", writer, "a");
						break;
					case 6:
						BookmarkElement element7 = (BookmarkElement)item.getValue();
						element7.writeContent("text", writer, "bookmark");
						break;
					case 7:
						BookmarkStartElement element8 = (BookmarkStartElement)item.getValue();
						element8.writeContent("text", writer, "bookmark-start");
						break;
					case 8:
						BookmarkEndElement element9 = (BookmarkEndElement)item.getValue();
						element9.writeContent("text", writer, "bookmark-end");
						break;
					case 9:
						ReferenceMarkElement element10 = (ReferenceMarkElement)item.getValue();
						element10.writeContent("text", writer, "reference-mark");
						break;
					case 10:
						ReferenceMarkStartElement element11 = (ReferenceMarkStartElement)item.getValue();
						element11.writeContent("text", writer, "reference-mark-start");
						break;
					case 11:
						ReferenceMarkEndElement element12 = (ReferenceMarkEndElement)item.getValue();
						element12.writeContent("text", writer, "reference-mark-end");
						break;
					case 12:
						NoteElement element13 = (NoteElement)item.getValue();
						element13.writeContent("text", writer, "note");
						break;
					case 13:
						RubyElement element14 = (RubyElement)item.getValue();
						element14.writeContent("text", writer, "ruby");
						break;
					// The prefix here must match the "office:" used when the item was named, or
					// reading the output back would look up a different key.
					case 14:
						AnnotationElement element15 = (AnnotationElement)item.getValue();
						element15.writeContent("office", writer, "annotation");
						break;
					case 15:
						ChangeMarksElement element16 = (ChangeMarksElement)item.getValue();
						element16.writeContent("text", writer, "change-marks");
						break;
					case 16:
						RectangleElement element17 = (RectangleElement)item.getValue();
						element17.writeContent("draw", writer, "rect");
						break;
					case 17:
						LineShapeElement element18 = (LineShapeElement)item.getValue();
						element18.writeContent("draw", writer, "line");
						break;
					case 18:
						PolylineElement element19 = (PolylineElement)item.getValue();
						element19.writeContent("draw", writer, "polyline");
						break;
					case 19:
						PolygonElement element20 = (PolygonElement)item.getValue();
						element20.writeContent("draw", writer, "polygon");
						break;
					case 20:
						RegularPolygonElement element21 = (RegularPolygonElement)item.getValue();
						element21.writeContent("draw", writer, "regular-polygon");
						break;
					case 21:
						PathElement element22 = (PathElement)item.getValue();
						element22.writeContent("draw", writer, "path");
						break;
					case 22:
						CircleElement element23 = (CircleElement)item.getValue();
						element23.writeContent("draw", writer, "circle");
						break;
					case 23:
						EllipseElement element24 = (EllipseElement)item.getValue();
						element24.writeContent("draw", writer, "ellipse");
						break;
					case 24:
						GroupShapeElement element25 = (GroupShapeElement)item.getValue();
						element25.writeContent("draw", writer, "g");
						break;
					case 25:
						PageThumbnailElement element26 = (PageThumbnailElement)item.getValue();
						element26.writeContent("draw", writer, "page-thumbnail");
						break;
					case 26:
						FrameElement element27 = (FrameElement)item.getValue();
						element27.writeContent("draw", writer, "frame");
						break;
					case 27:
						MeasureShapeElement element28 = (MeasureShapeElement)item.getValue();
						element28.writeContent("draw", writer, "measure");
						break;
					case 28:
						CaptionElement element29 = (CaptionElement)item.getValue();
						element29.writeContent("draw", writer, "caption");
						break;
					case 29:
						ConnectorElement element30 = (ConnectorElement)item.getValue();
						element30.writeContent("draw", writer, "connector");
						break;
					case 30:
						ControlElement element31 = (ControlElement)item.getValue();
						element31.writeContent("draw", writer, "control");
						break;
					// dr3d is written without a colon here; the colon exists only in the stored
					// name and the table key.
					case 31:
						Scene3DElement element32 = (Scene3DElement)item.getValue();
						element32.writeContent("dr3d", writer, "scene");
						break;
					case 32:
						CustomShapeElement element33 = (CustomShapeElement)item.getValue();
						element33.writeContent("draw", writer, "custom-shape");
						break;
					case 33:
						DrawLinkElement element34 = (DrawLinkElement)item.getValue();
						element34.writeContent("draw", writer, "a");
						break;
					case 34:
						DateFieldElement element35 = (DateFieldElement)item.getValue();
						element35.writeContent("text", writer, "date");
						break;
					case 35:
						TimeFieldElement element36 = (TimeFieldElement)item.getValue();
						element36.writeContent("text", writer, "time");
						break;
					case 36:
						PageNumberElement element37 = (PageNumberElement)item.getValue();
						element37.writeContent("text", writer, "page-number");
						break;
					case 37:
						PageContinuationElement element38 = (PageContinuationElement)item.getValue();
						element38.writeContent("text", writer, "page-continuation");
						break;
					case 38:
						SenderFirstNameElement element39 = (SenderFirstNameElement)item.getValue();
						element39.writeContent("text", writer, "sender-firstname");
						break;
					case 39:
						SenderLastNameElement element40 = (SenderLastNameElement)item.getValue();
						element40.writeContent("text", writer, "sender-lastname");
						break;
					case 40:
						SenderInitialsElement element41 = (SenderInitialsElement)item.getValue();
						element41.writeContent("text", writer, "sender-initials");
						break;
					case 41:
						SenderTitleElement element42 = (SenderTitleElement)item.getValue();
						element42.writeContent("text", writer, "sender-title");
						break;
					case 42:
						SenderPositionElement element43 = (SenderPositionElement)item.getValue();
						element43.writeContent("text", writer, "sender-position");
						break;
					case 43:
						SenderEmailElement element44 = (SenderEmailElement)item.getValue();
						element44.writeContent("text", writer, "sender-email");
						break;
					case 44:
						SenderPrivatePhoneElement element45 = (SenderPrivatePhoneElement)item.getValue();
						element45.writeContent("text", writer, "sender-phone-private");
						break;
					case 45:
						SenderFaxElement element46 = (SenderFaxElement)item.getValue();
						element46.writeContent("text", writer, "sender-fax");
						break;
					case 46:
						SenderCompanyElement element47 = (SenderCompanyElement)item.getValue();
						element47.writeContent("text", writer, "sender-company");
						break;
					case 47:
						SenderWorkPhoneElement element48 = (SenderWorkPhoneElement)item.getValue();
						element48.writeContent("text", writer, "sender-phone-work");
						break;
					case 48:
						SenderStreetElement element49 = (SenderStreetElement)item.getValue();
						element49.writeContent("text", writer, "sender-street");
						break;
					case 49:
						SenderCityElement element50 = (SenderCityElement)item.getValue();
						element50.writeContent("text", writer, "sender-city");
						break;
					case 50:
						SenderPostalCodeElement element51 = (SenderPostalCodeElement)item.getValue();
						element51.writeContent("text", writer, "sender-postal-code");
						break;
					case 51:
						SenderCountryElement element52 = (SenderCountryElement)item.getValue();
						element52.writeContent("text", writer, "sender-country");
						break;
					case 52:
						SenderStateElement element53 = (SenderStateElement)item.getValue();
						element53.writeContent("text", writer, "sender-state-or-province");
						break;
					case 53:
						AuthorNameElement element54 = (AuthorNameElement)item.getValue();
						element54.writeContent("text", writer, "author-name");
						break;
					case 54:
						AuthorInitialsElement element55 = (AuthorInitialsElement)item.getValue();
						element55.writeContent("text", writer, "author-initials");
						break;
					case 55:
						ChapterFieldElement element56 = (ChapterFieldElement)item.getValue();
						element56.writeContent("text", writer, "chapter");
						break;
					case 56:
						FileNameFieldElement element57 = (FileNameFieldElement)item.getValue();
						element57.writeContent("text", writer, "file-name");
						break;
					case 57:
						TemplateNameElement element58 = (TemplateNameElement)item.getValue();
						element58.writeContent("text", writer, "template-name");
						break;
					// The sheet-name value is passed to writeTextContent cast as a String.
					// parseContent and createElement must therefore both store a String here, and
					// createElement stores an empty one.
					case 58:
						writeTextContent("text", writer, "sheet-name", (String)item.getValue(), false);
						break;
					case 59:
						VariableSetElement element60 = (VariableSetElement)item.getValue();
						element60.writeContent("text", writer, "variable-set");
						break;
					case 60:
						VariableGetElement element61 = (VariableGetElement)item.getValue();
						element61.writeContent("text", writer, "variable-get");
						break;
					case 61:
						VariableInputElement element62 = (VariableInputElement)item.getValue();
						element62.writeContent("text", writer, "variable-input");
						break;
					case 62:
						UserFieldGetElement element63 = (UserFieldGetElement)item.getValue();
						element63.writeContent("text", writer, "user-field-get");
						break;
					case 63:
						UserFieldInputElement element64 = (UserFieldInputElement)item.getValue();
						element64.writeContent("text", writer, "user-field-input");
						break;
					case 64:
						SequenceFieldElement element65 = (SequenceFieldElement)item.getValue();
						element65.writeContent("text", writer, "sequence");
						break;
					case 65:
						ExpressionFieldElement element66 = (ExpressionFieldElement)item.getValue();
						element66.writeContent("text", writer, "expression");
						break;
					case 66:
						TextInputElement element67 = (TextInputElement)item.getValue();
						element67.writeContent("text", writer, "text-input");
						break;
					case 67:
						InitialCreatorElement element68 = (InitialCreatorElement)item.getValue();
						element68.writeContent("text", writer, "initial-creator");
						break;
					case 68:
						CreationDateElement element69 = (CreationDateElement)item.getValue();
						element69.writeContent("text", writer, "creation-date");
						break;
					case 69:
						CreationTimeElement element70 = (CreationTimeElement)item.getValue();
						element70.writeContent("text", writer, "creation-time");
						break;
					case 70:
						DescriptionElement element71 = (DescriptionElement)item.getValue();
						element71.writeContent("text", writer, "description");
						break;
					case 71:
						UserDefinedElement element72 = (UserDefinedElement)item.getValue();
						element72.writeContent("text", writer, "user-defined");
						break;
					case 72:
						PrintTimeElement element73 = (PrintTimeElement)item.getValue();
						element73.writeContent("text", writer, "print-time");
						break;
					case 73:
						PrintDateElement element74 = (PrintDateElement)item.getValue();
						element74.writeContent("text", writer, "print-date");
						break;
					case 74:
						PrintedByElement element75 = (PrintedByElement)item.getValue();
						element75.writeContent("text", writer, "printed-by");
						break;
					case 75:
						TitleElement element76 = (TitleElement)item.getValue();
						element76.writeContent("text", writer, "title");
						break;
					case 76:
						SubjectElement element77 = (SubjectElement)item.getValue();
						element77.writeContent("text", writer, "subject");
						break;
					case 77:
						KeywordsElement element78 = (KeywordsElement)item.getValue();
						element78.writeContent("text", writer, "keywords");
						break;
					case 78:
						EditingCyclesElement element79 = (EditingCyclesElement)item.getValue();
						element79.writeContent("text", writer, "editing-cycles");
						break;
					case 79:
						EditingDurationElement element80 = (EditingDurationElement)item.getValue();
						element80.writeContent("text", writer, "editing-duration");
						break;
					case 80:
						ModificationTimeElement element81 = (ModificationTimeElement)item.getValue();
						element81.writeContent("text", writer, "modification-time");
						break;
					case 81:
						ModificationDateElement element82 = (ModificationDateElement)item.getValue();
						element82.writeContent("text", writer, "modification-date");
						break;
					case 82:
						CreatorElement element83 = (CreatorElement)item.getValue();
						element83.writeContent("text", writer, "creator");
						break;
					case 83:
						PageCountElement element84 = (PageCountElement)item.getValue();
						element84.writeContent("text", writer, "page-count");
						break;
					case 84:
						ParagraphCountElement element85 = (ParagraphCountElement)item.getValue();
						element85.writeContent("text", writer, "paragraph-count");
						break;
					case 85:
						WordCountElement element86 = (WordCountElement)item.getValue();
						element86.writeContent("text", writer, "word-count");
						break;
					case 86:
						CharacterCountElement element87 = (CharacterCountElement)item.getValue();
						element87.writeContent("text", writer, "character-count");
						break;
					case 87:
						TableCountElement element88 = (TableCountElement)item.getValue();
						element88.writeContent("text", writer, "table-count");
						break;
					case 88:
						ImageCountElement element89 = (ImageCountElement)item.getValue();
						element89.writeContent("text", writer, "image-count");
						break;
					case 89:
						ObjectCountElement element90 = (ObjectCountElement)item.getValue();
						element90.writeContent("text", writer, "object-count");
						break;
					case 90:
						DatabaseDisplayElement element91 = (DatabaseDisplayElement)item.getValue();
						element91.writeContent("text", writer, "database-display");
						break;
					case 91:
						DatabaseNextElement element92 = (DatabaseNextElement)item.getValue();
						element92.writeContent("text", writer, "database-next");
						break;
					case 92:
						DatabaseRowSelectElement element93 = (DatabaseRowSelectElement)item.getValue();
						element93.writeContent("text", writer, "database-row-select");
						break;
					case 93:
						DatabaseRowNumberElement element94 = (DatabaseRowNumberElement)item.getValue();
						element94.writeContent("text", writer, "database-row-number");
						break;
					case 94:
						DatabaseNameElement element95 = (DatabaseNameElement)item.getValue();
						element95.writeContent("text", writer, "database-name");
						break;
					case 95:
						PageVariableSetElement element96 = (PageVariableSetElement)item.getValue();
						element96.writeContent("text", writer, "page-variable-set");
						break;
					case 96:
						PageVariableGetElement element97 = (PageVariableGetElement)item.getValue();
						element97.writeContent("text", writer, "page-variable-get");
						break;
					case 97:
						PlaceholderElement element98 = (PlaceholderElement)item.getValue();
						element98.writeContent("text", writer, "placeholder");
						break;
					case 98:
						ConditionalTextElement element99 = (ConditionalTextElement)item.getValue();
						element99.writeContent("text", writer, "conditional-text");
						break;
					case 99:
						HiddenTextElement element100 = (HiddenTextElement)item.getValue();
						element100.writeContent("text", writer, "hidden-text");
						break;
					case 100:
						ReferenceRefElement element101 = (ReferenceRefElement)item.getValue();
						element101.writeContent("text", writer, "reference-ref");
						break;
					case 101:
						BookmarkRefElement element102 = (BookmarkRefElement)item.getValue();
						element102.writeContent("text", writer, "bookmark-ref");
						break;
					case 102:
						NoteRefElement element103 = (NoteRefElement)item.getValue();
						element103.writeContent("text", writer, "note-ref");
						break;
					case 103:
						SequenceRefElement element104 = (SequenceRefElement)item.getValue();
						element104.writeContent("text", writer, "sequence-ref");
						break;
					case 104:
						ScriptElement element105 = (ScriptElement)item.getValue();
						element105.writeContent("text", writer, "script");
						break;
					case 105:
						ExecuteMacroElement element106 = (ExecuteMacroElement)item.getValue();
						element106.writeContent("text", writer, "execute-macro");
						break;
					case 106:
						HiddenParagraphElement element107 = (HiddenParagraphElement)item.getValue();
						element107.writeContent("text", writer, "hidden-paragraph");
						break;
					case 107:
						DdeConnectionElement element108 = (DdeConnectionElement)item.getValue();
						element108.writeContent("text", writer, "dde-connection");
						break;
					case 108:
						MeasureFieldElement element109 = (MeasureFieldElement)item.getValue();
						element109.writeContent("text", writer, "measure");
						break;
					case 109:
						TableFormulaElement element110 = (TableFormulaElement)item.getValue();
						element110.writeContent("text", writer, "table-formula");
						break;
					case 110:
						TocMarkStartElement element111 = (TocMarkStartElement)item.getValue();
						element111.writeContent("text", writer, "toc-mark-start");
						break;
					case 111:
						TocMarkEndElement element112 = (TocMarkEndElement)item.getValue();
						element112.writeContent("text", writer, "toc-mark-end");
						break;
					case 112:
						TocMarkElement element113 = (TocMarkElement)item.getValue();
						element113.writeContent("text", writer, "toc-mark");
						break;
					case 113:
						UserIndexMarkStartElement element114 = (UserIndexMarkStartElement)item.getValue();
						element114.writeContent("text", writer, "user-index-mark-start");
						break;
					case 114:
						UserIndexMarkEndElement element115 = (UserIndexMarkEndElement)item.getValue();
						element115.writeContent("text", writer, "user-index-mark-end");
						break;
					case 115:
						UserIndexMarkElement element116 = (UserIndexMarkElement)item.getValue();
						element116.writeContent("text", writer, "user-index-mark");
						break;
					case 116:
						AlphabeticalIndexMarkStartElement element117 = (AlphabeticalIndexMarkStartElement)item.getValue();
						element117.writeContent("text", writer, "alphabetical-index-mark-start");
						break;
					case 117:
						AlphabeticalIndexMarkEndElement element118 = (AlphabeticalIndexMarkEndElement)item.getValue();
						element118.writeContent("text", writer, "alphabetical-index-mark-end");
						break;
					case 118:
						AlphabeticalIndexMarkElement element119 = (AlphabeticalIndexMarkElement)item.getValue();
						element119.writeContent("text", writer, "alphabetical-index-mark");
						break;
					case 119:
						BibliographyMarkElement element120 = (BibliographyMarkElement)item.getValue();
						element120.writeContent("text", writer, "bibliography-mark");
						break;
					// The three presentation entries are written with prefix "presentation",
					// mirroring the names stored when they were read.
					case 120:
						HeaderElement element121 = (HeaderElement)item.getValue();
						element121.writeContent("presentation", writer, "header");
						break;
					case 121:
						FooterElement element122 = (FooterElement)item.getValue();
						element122.writeContent("presentation", writer, "footer");
						break;
					case 122:
						DateTimePresentationElement element123 = (DateTimePresentationElement)item.getValue();
						element123.writeContent("presentation", writer, "date-time");
						break;
					// Written as a text node directly inside the wrapper, in the same position
					// among the child elements it held when it was read or added.
					case 123:
						writer.writeText((String)item.getValue());
						break;
				}
			}
		}
		finally
		{
			// Runs even when a child's writeContent throws, so a disposable iterator is released
			// whether or not the loop finishes.
			if (Operators.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		// Reached only when every item was written. An exception from the loop leaves the wrapper
		// open in the writer.
		writer.writeEndElement();
	}

	/**
	 * Set by createFactory, and null until then.
	 */
	private ContentItem.ContentItemFactory factory;

	/**
	 * Returns the same factory object on every call. Through it, outside code creates children by
	 * qualified name and has them appended to this parser.
	 */
	public final ContentItem.ContentItemFactory getFactory()
	{
		return factory;
	}

	/**
	 * Builds an empty child for a qualified name, appends it to items and returns it for the
	 * caller to fill. For example, "draw:rect" has index 16, so a new RectangleElement is stored
	 * under "draw:rect". Unlike parseContent, the name is taken as given, so "_TEXT" is accepted
	 * here, and an unknown name throws instead of being skipped.
	 */
	private ContentItem createElement(String elementName)
	{
		ContentItem contentItem = null;
		// Uses the same table as parseContent and writeContent, so an item made here is written
		// out under the same prefix and name it was created with.
		switch (KNOWN_ELEMENTS.indexOf(elementName))
		{
			case 0:
				contentItem = ContentItem.create(StringHelper.concat("text:", "s"), new TextSpaceElement());
				break;
			case 1:
				contentItem = ContentItem.create(StringHelper.concat("text:", "tab"), new TabElement());
				break;
			case 2:
				contentItem = ContentItem.create(StringHelper.concat("text:", "line-break"), new LineBreakElement());
				break;
			case 3:
				contentItem = ContentItem.create(StringHelper.concat("text:", "soft-page-break"), new SoftPageBreakElement());
				break;
			case 4:
				contentItem = ContentItem.create(StringHelper.concat("text:", "span"), new SpanElement());
				break;
			case 5:
				contentItem = ContentItem.create(StringHelper.concat("text:", "a"), new HyperlinkElement());
				break;
			case 6:
				contentItem = ContentItem.create(StringHelper.concat("text:", "bookmark"), new BookmarkElement());
				break;
			case 7:
				contentItem = ContentItem.create(StringHelper.concat("text:", "bookmark-start"), new BookmarkStartElement());
				break;
			case 8:
				contentItem = ContentItem.create(StringHelper.concat("text:", "bookmark-end"), new BookmarkEndElement());
				break;
			case 9:
				contentItem = ContentItem.create(StringHelper.concat("text:", "reference-mark"), new ReferenceMarkElement());
				break;
			case 10:
				contentItem = ContentItem.create(StringHelper.concat("text:", "reference-mark-start"), new ReferenceMarkStartElement());
				break;
			case 11:
				contentItem = ContentItem.create(StringHelper.concat("text:", "reference-mark-end"), new ReferenceMarkEndElement());
				break;
			case 12:
				contentItem = ContentItem.create(StringHelper.concat("text:", "note"), new NoteElement());
				break;
			case 13:
				contentItem = ContentItem.create(StringHelper.concat("text:", "ruby"), new RubyElement());
				break;
			case 14:
				contentItem = ContentItem.create(StringHelper.concat("office:", "annotation"), new AnnotationElement());
				break;
			case 15:
				contentItem = ContentItem.create(StringHelper.concat("text:", "change-marks"), new ChangeMarksElement());
				break;
			case 16:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "rect"), new RectangleElement());
				break;
			case 17:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "line"), new LineShapeElement());
				break;
			case 18:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "polyline"), new PolylineElement());
				break;
			case 19:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "polygon"), new PolygonElement());
				break;
			case 20:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "regular-polygon"), new RegularPolygonElement());
				break;
			case 21:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "path"), new PathElement());
				break;
			case 22:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "circle"), new CircleElement());
				break;
			case 23:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "ellipse"), new EllipseElement());
				break;
			case 24:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "g"), new GroupShapeElement());
				break;
			case 25:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "page-thumbnail"), new PageThumbnailElement());
				break;
			case 26:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "frame"), new FrameElement());
				break;
			case 27:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "measure"), new MeasureShapeElement());
				break;
			case 28:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "caption"), new CaptionElement());
				break;
			case 29:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "connector"), new ConnectorElement());
				break;
			case 30:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "control"), new ControlElement());
				break;
			case 31:
				contentItem = ContentItem.create(StringHelper.concat("dr3d:", "scene"), new Scene3DElement());
				break;
			case 32:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "custom-shape"), new CustomShapeElement());
				break;
			// The draw-prefixed link; "text:a" at index 5 yields a HyperlinkElement instead, so
			// callers must pass the full prefixed name to get the type they want.
			case 33:
				contentItem = ContentItem.create(StringHelper.concat("draw:", "a"), new DrawLinkElement());
				break;
			case 34:
				contentItem = ContentItem.create(StringHelper.concat("text:", "date"), new DateFieldElement());
				break;
			case 35:
				contentItem = ContentItem.create(StringHelper.concat("text:", "time"), new TimeFieldElement());
				break;
			case 36:
				contentItem = ContentItem.create(StringHelper.concat("text:", "page-number"), new PageNumberElement());
				break;
			case 37:
				contentItem = ContentItem.create(StringHelper.concat("text:", "page-continuation"), new PageContinuationElement());
				break;
			case 38:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-firstname"), new SenderFirstNameElement());
				break;
			case 39:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-lastname"), new SenderLastNameElement());
				break;
			case 40:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-initials"), new SenderInitialsElement());
				break;
			case 41:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-title"), new SenderTitleElement());
				break;
			case 42:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-position"), new SenderPositionElement());
				break;
			case 43:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-email"), new SenderEmailElement());
				break;
			case 44:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-phone-private"), new SenderPrivatePhoneElement());
				break;
			case 45:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-fax"), new SenderFaxElement());
				break;
			case 46:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-company"), new SenderCompanyElement());
				break;
			case 47:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-phone-work"), new SenderWorkPhoneElement());
				break;
			case 48:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-street"), new SenderStreetElement());
				break;
			case 49:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-city"), new SenderCityElement());
				break;
			case 50:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-postal-code"), new SenderPostalCodeElement());
				break;
			case 51:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-country"), new SenderCountryElement());
				break;
			case 52:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sender-state-or-province"), new SenderStateElement());
				break;
			case 53:
				contentItem = ContentItem.create(StringHelper.concat("text:", "author-name"), new AuthorNameElement());
				break;
			case 54:
				contentItem = ContentItem.create(StringHelper.concat("text:", "author-initials"), new AuthorInitialsElement());
				break;
			case 55:
				contentItem = ContentItem.create(StringHelper.concat("text:", "chapter"), new ChapterFieldElement());
				break;
			case 56:
				contentItem = ContentItem.create(StringHelper.concat("text:", "file-name"), new FileNameFieldElement());
				break;
			case 57:
				contentItem = ContentItem.create(StringHelper.concat("text:", "template-name"), new TemplateNameElement());
				break;
			// sheet-name starts as an empty String rather than an element object, which matches
			// the String cast in writeContent case 58.
			case 58:
				contentItem = ContentItem.createText(StringHelper.concat("text:", "sheet-name"), StringHelper.EMPTY);
				break;
			case 59:
				contentItem = ContentItem.create(StringHelper.concat("text:", "variable-set"), new VariableSetElement());
				break;
			case 60:
				contentItem = ContentItem.create(StringHelper.concat("text:", "variable-get"), new VariableGetElement());
				break;
			case 61:
				contentItem = ContentItem.create(StringHelper.concat("text:", "variable-input"), new VariableInputElement());
				break;
			case 62:
				contentItem = ContentItem.create(StringHelper.concat("text:", "user-field-get"), new UserFieldGetElement());
				break;
			case 63:
				contentItem = ContentItem.create(StringHelper.concat("text:", "user-field-input"), new UserFieldInputElement());
				break;
			case 64:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sequence"), new SequenceFieldElement());
				break;
			case 65:
				contentItem = ContentItem.create(StringHelper.concat("text:", "expression"), new ExpressionFieldElement());
				break;
			case 66:
				contentItem = ContentItem.create(StringHelper.concat("text:", "text-input"), new TextInputElement());
				break;
			case 67:
				contentItem = ContentItem.create(StringHelper.concat("text:", "initial-creator"), new InitialCreatorElement());
				break;
			case 68:
				contentItem = ContentItem.create(StringHelper.concat("text:", "creation-date"), new CreationDateElement());
				break;
			case 69:
				contentItem = ContentItem.create(StringHelper.concat("text:", "creation-time"), new CreationTimeElement());
				break;
			case 70:
				contentItem = ContentItem.create(StringHelper.concat("text:", "description"), new DescriptionElement());
				break;
			case 71:
				contentItem = ContentItem.create(StringHelper.concat("text:", "user-defined"), new UserDefinedElement());
				break;
			case 72:
				contentItem = ContentItem.create(StringHelper.concat("text:", "print-time"), new PrintTimeElement());
				break;
			case 73:
				contentItem = ContentItem.create(StringHelper.concat("text:", "print-date"), new PrintDateElement());
				break;
			case 74:
				contentItem = ContentItem.create(StringHelper.concat("text:", "printed-by"), new PrintedByElement());
				break;
			case 75:
				contentItem = ContentItem.create(StringHelper.concat("text:", "title"), new TitleElement());
				break;
			case 76:
				contentItem = ContentItem.create(StringHelper.concat("text:", "subject"), new SubjectElement());
				break;
			case 77:
				contentItem = ContentItem.create(StringHelper.concat("text:", "keywords"), new KeywordsElement());
				break;
			case 78:
				contentItem = ContentItem.create(StringHelper.concat("text:", "editing-cycles"), new EditingCyclesElement());
				break;
			case 79:
				contentItem = ContentItem.create(StringHelper.concat("text:", "editing-duration"), new EditingDurationElement());
				break;
			case 80:
				contentItem = ContentItem.create(StringHelper.concat("text:", "modification-time"), new ModificationTimeElement());
				break;
			case 81:
				contentItem = ContentItem.create(StringHelper.concat("text:", "modification-date"), new ModificationDateElement());
				break;
			case 82:
				contentItem = ContentItem.create(StringHelper.concat("text:", "creator"), new CreatorElement());
				break;
			case 83:
				contentItem = ContentItem.create(StringHelper.concat("text:", "page-count"), new PageCountElement());
				break;
			case 84:
				contentItem = ContentItem.create(StringHelper.concat("text:", "paragraph-count"), new ParagraphCountElement());
				break;
			case 85:
				contentItem = ContentItem.create(StringHelper.concat("text:", "word-count"), new WordCountElement());
				break;
			case 86:
				contentItem = ContentItem.create(StringHelper.concat("text:", "character-count"), new CharacterCountElement());
				break;
			case 87:
				contentItem = ContentItem.create(StringHelper.concat("text:", "table-count"), new TableCountElement());
				break;
			case 88:
				contentItem = ContentItem.create(StringHelper.concat("text:", "image-count"), new ImageCountElement());
				break;
			case 89:
				contentItem = ContentItem.create(StringHelper.concat("text:", "object-count"), new ObjectCountElement());
				break;
			case 90:
				contentItem = ContentItem.create(StringHelper.concat("text:", "database-display"), new DatabaseDisplayElement());
				break;
			case 91:
				contentItem = ContentItem.create(StringHelper.concat("text:", "database-next"), new DatabaseNextElement());
				break;
			case 92:
				contentItem = ContentItem.create(StringHelper.concat("text:", "database-row-select"), new DatabaseRowSelectElement());
				break;
			case 93:
				contentItem = ContentItem.create(StringHelper.concat("text:", "database-row-number"), new DatabaseRowNumberElement());
				break;
			case 94:
				contentItem = ContentItem.create(StringHelper.concat("text:", "database-name"), new DatabaseNameElement());
				break;
			case 95:
				contentItem = ContentItem.create(StringHelper.concat("text:", "page-variable-set"), new PageVariableSetElement());
				break;
			case 96:
				contentItem = ContentItem.create(StringHelper.concat("text:", "page-variable-get"), new PageVariableGetElement());
				break;
			case 97:
				contentItem = ContentItem.create(StringHelper.concat("text:", "placeholder"), new PlaceholderElement());
				break;
			case 98:
				contentItem = ContentItem.create(StringHelper.concat("text:", "conditional-text"), new ConditionalTextElement());
				break;
			case 99:
				contentItem = ContentItem.create(StringHelper.concat("text:", "hidden-text"), new HiddenTextElement());
				break;
			case 100:
				contentItem = ContentItem.create(StringHelper.concat("text:", "reference-ref"), new ReferenceRefElement());
				break;
			case 101:
				contentItem = ContentItem.create(StringHelper.concat("text:", "bookmark-ref"), new BookmarkRefElement());
				break;
			case 102:
				contentItem = ContentItem.create(StringHelper.concat("text:", "note-ref"), new NoteRefElement());
				break;
			case 103:
				contentItem = ContentItem.create(StringHelper.concat("text:", "sequence-ref"), new SequenceRefElement());
				break;
			case 104:
				contentItem = ContentItem.create(StringHelper.concat("text:", "script"), new ScriptElement());
				break;
			case 105:
				contentItem = ContentItem.create(StringHelper.concat("text:", "execute-macro"), new ExecuteMacroElement());
				break;
			case 106:
				contentItem = ContentItem.create(StringHelper.concat("text:", "hidden-paragraph"), new HiddenParagraphElement());
				break;
			case 107:
				contentItem = ContentItem.create(StringHelper.concat("text:", "dde-connection"), new DdeConnectionElement());
				break;
			// MeasureFieldElement under "text:measure", distinct from the draw-prefixed
			// MeasureShapeElement at index 27.
			case 108:
				contentItem = ContentItem.create(StringHelper.concat("text:", "measure"), new MeasureFieldElement());
				break;
			case 109:
				contentItem = ContentItem.create(StringHelper.concat("text:", "table-formula"), new TableFormulaElement());
				break;
			case 110:
				contentItem = ContentItem.create(StringHelper.concat("text:", "toc-mark-start"), new TocMarkStartElement());
				break;
			case 111:
				contentItem = ContentItem.create(StringHelper.concat("text:", "toc-mark-end"), new TocMarkEndElement());
				break;
			case 112:
				contentItem = ContentItem.create(StringHelper.concat("text:", "toc-mark"), new TocMarkElement());
				break;
			case 113:
				contentItem = ContentItem.create(StringHelper.concat("text:", "user-index-mark-start"), new UserIndexMarkStartElement());
				break;
			case 114:
				contentItem = ContentItem.create(StringHelper.concat("text:", "user-index-mark-end"), new UserIndexMarkEndElement());
				break;
			case 115:
				contentItem = ContentItem.create(StringHelper.concat("text:", "user-index-mark"), new UserIndexMarkElement());
				break;
			case 116:
				contentItem = ContentItem.create(StringHelper.concat("text:", "alphabetical-index-mark-start"), new AlphabeticalIndexMarkStartElement());
				break;
			case 117:
				contentItem = ContentItem.create(StringHelper.concat("text:", "alphabetical-index-mark-end"), new AlphabeticalIndexMarkEndElement());
				break;
			case 118:
				contentItem = ContentItem.create(StringHelper.concat("text:", "alphabetical-index-mark"), new AlphabeticalIndexMarkElement());
				break;
			case 119:
				contentItem = ContentItem.create(StringHelper.concat("text:", "bibliography-mark"), new BibliographyMarkElement());
				break;
			case 120:
				contentItem = ContentItem.create(StringHelper.concat("presentation:", "header"), new HeaderElement());
				break;
			case 121:
				contentItem = ContentItem.create(StringHelper.concat("presentation:", "footer"), new FooterElement());
				break;
			case 122:
				contentItem = ContentItem.create(StringHelper.concat("presentation:", "date-time"), new DateTimePresentationElement());
				break;
			// An empty text run. It is reachable here, though never from parseContent's element
			// lookup, since this name has no prefix and colon.
			case 123:
				contentItem = ContentItem.createText("_TEXT", StringHelper.EMPTY);
				break;
			// Thrown before anything is appended, so a bad name leaves items unchanged. The
			// message carries the name as passed, for example "Wrong element: text:foo".
			default:
				throw new ParseException(StringHelper.concat("Wrong element: ", elementName));
		}
		// Appended before it is returned, so each successful call adds exactly one item at the end
		// of the list.
		items.addItem(contentItem);
		return contentItem;
	}

	/**
	 * Appends the item as given, with no check of its name or value type. A name outside
	 * KNOWN_ELEMENTS is written as nothing, and a value whose type does not fit its name fails at
	 * writeContent's cast. The same item may be added more than once.
	 */
	public final void addElement(ContentItem item)
	{
		items.addItem(item);
	}

	/**
	 * Returns the items in list order: the parse order, followed by any later additions.
	 */
	public final ContentItem[] getElements()
	{
		return items.toArray(new ContentItem[]{});
	}

	/**
	 * Holds 124 keys, and the position of each key is the case number used in parseContent,
	 * writeContent and createElement. For example, "text:sheet-name" sits at 58 and "_TEXT", the
	 * last entry, at 123. Inserting a key anywhere except the end shifts every later index and
	 * sends items to the wrong cases, so any new entry needs matching cases in all three switches.
	 */
	private static final StringSwitchMap KNOWN_ELEMENTS = new StringSwitchMap(
		"text:s", "text:tab", "text:line-break", "text:soft-page-break", "text:span",
		"text:a", "text:bookmark", "text:bookmark-start", "text:bookmark-end", "text:reference-mark",
		"text:reference-mark-start", "text:reference-mark-end", "text:note", "text:ruby", "office:annotation",
		"text:change-marks", "draw:rect", "draw:line", "draw:polyline", "draw:polygon", "draw:regular-polygon",
		"draw:path", "draw:circle", "draw:ellipse", "draw:g", "draw:page-thumbnail", "draw:frame", "draw:measure",
		"draw:caption", "draw:connector", "draw:control", "dr3d:scene", "draw:custom-shape", "draw:a", "text:date",
		"text:time", "text:page-number", "text:page-continuation", "text:sender-firstname", "text:sender-lastname",
		"text:sender-initials", "text:sender-title", "text:sender-position", "text:sender-email",
		"text:sender-phone-private", "text:sender-fax", "text:sender-company", "text:sender-phone-work",
		"text:sender-street", "text:sender-city", "text:sender-postal-code", "text:sender-country",
		"text:sender-state-or-province", "text:author-name", "text:author-initials", "text:chapter",
		"text:file-name", "text:template-name", "text:sheet-name", "text:variable-set", "text:variable-get",
		"text:variable-input", "text:user-field-get", "text:user-field-input", "text:sequence", "text:expression",
		"text:text-input", "text:initial-creator", "text:creation-date", "text:creation-time", "text:description",
		"text:user-defined", "text:print-time", "text:print-date", "text:printed-by", "text:title", "text:subject",
		"text:keywords", "text:editing-cycles", "text:editing-duration", "text:modification-time",
		"text:modification-date", "text:creator", "text:page-count", "text:paragraph-count", "text:word-count",
		"text:character-count", "text:table-count", "text:image-count", "text:object-count",
		"text:database-display", "text:database-next", "text:database-row-select", "text:database-row-number",
		"text:database-name", "text:page-variable-set", "text:page-variable-get", "text:placeholder",
		"text:conditional-text", "text:hidden-text", "text:reference-ref", "text:bookmark-ref", "text:note-ref",
		"text:sequence-ref", "text:script", "text:execute-macro", "text:hidden-paragraph", "text:dde-connection",
		"text:measure", "text:table-formula", "text:toc-mark-start", "text:toc-mark-end", "text:toc-mark",
		"text:user-index-mark-start", "text:user-index-mark-end", "text:user-index-mark",
		"text:alphabetical-index-mark-start", "text:alphabetical-index-mark-end", "text:alphabetical-index-mark",
		"text:bibliography-mark", "presentation:header", "presentation:footer", "presentation:date-time", "_TEXT");

	/**
	 * A delegate type whose body takes a parser. beginExecute starts execute(parser) through
	 * AsyncRunner with a callback and a caller state object and returns the IAsyncResult.
	 * endExecute passes that result back to AsyncRunner.endInvoke, so the pairing is begin first,
	 * then end with the same result object.
	 */
	public abstract static class SyncAction extends Delegate
	{
		public abstract void execute(TextContentParser parser);

		public final com.aspose.slides.ms.system.IAsyncResult beginExecute(TextContentParser parser, com.aspose.slides.ms.system.AsyncCallback callback, Object state)
		{
			// The anonymous invocation captures parser, callback and state. Its beginInvoke body
			// is what AsyncRunner runs, and it calls execute with the captured parser.
			return com.aspose.slides.ms.core.System.async.AsyncRunner.beginInvoke(new com.aspose.slides.ms.core.System.async.AsyncInvocation(this, callback, state)
			{
				@Override
				public void beginInvoke()
				{
					SyncAction.this.execute(parser);
				}
			});
		}

		/**
		 * Takes the IAsyncResult from beginExecute. execute returns void, so nothing comes back
		 * from this call.
		 */
		public final void endExecute(com.aspose.slides.ms.system.IAsyncResult result)
		{
			com.aspose.slides.ms.core.System.async.AsyncRunner.endInvoke(this, result);
		}
	}

	/**
	 * Same structure as SyncAction: an abstract execute(parser), a beginExecute that runs it
	 * through AsyncRunner and an endExecute that ends the call. As shown, the two classes differ
	 * only in their names.
	 */
	public abstract static class AsyncAction extends Delegate
	{
		public abstract void execute(TextContentParser parser);

		public final com.aspose.slides.ms.system.IAsyncResult beginExecute(TextContentParser parser, com.aspose.slides.ms.system.AsyncCallback callback, Object state)
		{
			return com.aspose.slides.ms.core.System.async.AsyncRunner.beginInvoke(new com.aspose.slides.ms.core.System.async.AsyncInvocation(this,
					callback, state)
			{
				@Override
				public void beginInvoke()
				{
					AsyncAction.this.execute(parser);
				}
			});
		}

		public final void endExecute(com.aspose.slides.ms.system.IAsyncResult result)
		{
			com.aspose.slides.ms.core.System.async.AsyncRunner.endInvoke(this, result);
		}
	}

	/**
	 * A delegate whose body produces a parser instead of taking one. The value travels from
	 * compute to the caller through the delegate's result slot: beginInvoke pushes it with
	 * pushResult, and endCompute reads it with peekResult.
	 */
	public abstract static class ResultAsyncAction extends Delegate
	{
		public abstract TextContentParser compute();

		public final com.aspose.slides.ms.system.IAsyncResult beginCompute(com.aspose.slides.ms.system.AsyncCallback callback, Object state)
		{
			return com.aspose.slides.ms.core.System.async.AsyncRunner.beginInvoke(new com.aspose.slides.ms.core.System.async.AsyncInvocation(this,
					callback, state)
			{
				@Override
				public void beginInvoke()
				{
					// compute runs inside the invocation, and its return value, whatever parser or
					// null it is, is pushed as the result for endCompute.
					ResultAsyncAction.this.pushResult(ResultAsyncAction.this.compute());
				}
			});
		}

		public final TextContentParser endCompute(
			com.aspose.slides.ms.system.IAsyncResult result)
		{
			// endInvoke is called before peekResult, so the result is read only after the
			// invocation has been ended through AsyncRunner.
			com.aspose.slides.ms.core.System.async.AsyncRunner.endInvoke(this, result);
			// The cast back to TextContentParser matches the type of the value handed to
			// pushResult in beginCompute.
			return (TextContentParser)peekResult();
		}
	}
}
