/*
 * Declares one callback for each template element type, so that a walk over a form tree can hand
 * every element to a single implementation without type checks. There are three call shapes:
 * begin/end, enter/leave, and visit. A container gets an opening call, then the calls for its
 * children, then a closing call with the same element, so the calls nest like the tree. A leaf
 * gets one visit call. Some element types have both a visit method and an end or leave method, and
 * no begin or enter.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.AppearanceFilter;
import com.aspose.xfa.template.Arc;
import com.aspose.xfa.template.AreaElement;
import com.aspose.xfa.template.AssistElement;
import com.aspose.xfa.template.BarcodeElement;
import com.aspose.xfa.template.Behavior;
import com.aspose.xfa.template.BindElement;
import com.aspose.xfa.template.BindItemsElement;
import com.aspose.xfa.template.BookendElement;
import com.aspose.xfa.template.BooleanElement;
import com.aspose.xfa.template.BorderElement;
import com.aspose.xfa.template.BreakAfterElement;
import com.aspose.xfa.template.BreakBeforeElement;
import com.aspose.xfa.template.BreakElement;
import com.aspose.xfa.template.CalculateElement;
import com.aspose.xfa.template.CaptionElement;
import com.aspose.xfa.template.CertificateElement;
import com.aspose.xfa.template.CertificatesElement;
import com.aspose.xfa.template.CheckButtonElement;
import com.aspose.xfa.template.ChoiceListElement;
import com.aspose.xfa.template.CombElement;
import com.aspose.xfa.template.ConnectElement;
import com.aspose.xfa.template.ContentAreaElement;
import com.aspose.xfa.template.CornerElement;
import com.aspose.xfa.template.DateElement;
import com.aspose.xfa.template.DateTimeEditElement;
import com.aspose.xfa.template.DateTimeElement;
import com.aspose.xfa.template.DecimalElement;
import com.aspose.xfa.template.DefaultUiElement;
import com.aspose.xfa.template.DescElement;
import com.aspose.xfa.template.DigestMethodElement;
import com.aspose.xfa.template.DigestMethodsElement;
import com.aspose.xfa.template.Draw;
import com.aspose.xfa.template.Edge;
import com.aspose.xfa.template.Encoding;
import com.aspose.xfa.template.Encodings;
import com.aspose.xfa.template.Encrypt;
import com.aspose.xfa.template.Event;
import com.aspose.xfa.template.ExData;
import com.aspose.xfa.template.ExObject;
import com.aspose.xfa.template.ExclGroup;
import com.aspose.xfa.template.ExecuteElement;
import com.aspose.xfa.template.Extras;
import com.aspose.xfa.template.Field;
import com.aspose.xfa.template.Fill;
import com.aspose.xfa.template.Filter;
import com.aspose.xfa.template.FloatElement;
import com.aspose.xfa.template.FontElement;
import com.aspose.xfa.template.FormatElement;
import com.aspose.xfa.template.HandlerElement;
import com.aspose.xfa.template.HighlightElement;
import com.aspose.xfa.template.HyphenationElement;
import com.aspose.xfa.template.ImageEditElement;
import com.aspose.xfa.template.ImageElement;
import com.aspose.xfa.template.IntegerElement;
import com.aspose.xfa.template.IssuersElement;
import com.aspose.xfa.template.ItemsElement;
import com.aspose.xfa.template.KeepElement;
import com.aspose.xfa.template.KeyUsageElement;
import com.aspose.xfa.template.LineElement;
import com.aspose.xfa.template.LinearElement;
import com.aspose.xfa.template.LockDocumentElement;
import com.aspose.xfa.template.ManifestElement;
import com.aspose.xfa.template.MarginElement;
import com.aspose.xfa.template.MdpElement;
import com.aspose.xfa.template.MediumElement;
import com.aspose.xfa.template.MessageElement;
import com.aspose.xfa.template.NumericEditElement;
import com.aspose.xfa.template.OccurElement;
import com.aspose.xfa.template.OidElement;
import com.aspose.xfa.template.OidsElement;
import com.aspose.xfa.template.OverflowElement;
import com.aspose.xfa.template.PageAreaElement;
import com.aspose.xfa.template.PageSetElement;
import com.aspose.xfa.template.Para;
import com.aspose.xfa.template.PasswordEdit;
import com.aspose.xfa.template.Pattern;
import com.aspose.xfa.template.Picture;
import com.aspose.xfa.template.Proto;
import com.aspose.xfa.template.Radial;
import com.aspose.xfa.template.Reason;
import com.aspose.xfa.template.Reasons;
import com.aspose.xfa.template.Rectangle2;
import com.aspose.xfa.template.RefElement;
import com.aspose.xfa.template.ScriptElement;
import com.aspose.xfa.template.SetPropertyElement;
import com.aspose.xfa.template.SignDataElement;
import com.aspose.xfa.template.SignatureElement;
import com.aspose.xfa.template.SigningElement;
import com.aspose.xfa.template.SolidElement;
import com.aspose.xfa.template.SpeakElement;
import com.aspose.xfa.template.StippleElement;
import com.aspose.xfa.template.SubformElement;
import com.aspose.xfa.template.SubformSetElement;
import com.aspose.xfa.template.SubjectDNElement;
import com.aspose.xfa.template.SubjectDNsElement;
import com.aspose.xfa.template.SubmitElement;
import com.aspose.xfa.template.TextEditElement;
import com.aspose.xfa.template.TextElement;
import com.aspose.xfa.template.TimeElement;
import com.aspose.xfa.template.TimeStampElement;
import com.aspose.xfa.template.ToolTipElement;
import com.aspose.xfa.template.TraversalElement;
import com.aspose.xfa.template.TraverseElement;
import com.aspose.xfa.template.UiElement;
import com.aspose.xfa.template.ValidateElement;
import com.aspose.xfa.template.ValueElement;
import com.aspose.xfa.template.VariablesElement;

/**
 * Receives the elements of a form tree in document order: leaves through visit, containers
 * through a begin/end or enter/leave pair around their children.
 */
public interface RenderContext {
    /**
     * First of the begin calls. Each begin is matched by the end call for the same element, and
     * everything called between the two belongs to that element's subtree. An implementation that
     * tracks the open container can push it here and pop it in endArc.
     */
    void beginArc(Arc element);

    void beginAssist(AssistElement element);

    void beginCalculate(CalculateElement element);

    void beginCaption(CaptionElement element);

    void beginCertificates(CertificatesElement element);

    void beginCheckButton(CheckButtonElement element);

    void beginChoiceList(ChoiceListElement element);

    /**
     * Opens a draw element; endDraw receives the same element after its children.
     */
    void beginDraw(Draw element);

    /**
     * Opens an edge; endEdge closes it after any children.
     */
    void beginEdge(Edge element);

    void beginEncodings(Encodings element);

    void beginEncrypt(Encrypt element);

    /**
     * Opens an event; endEvent closes it.
     */
    void beginEvent(Event element);

    void beginExObject(ExObject element);

    void beginHighlight(HighlightElement element);

    void beginSignData(SignDataElement element);

    /**
     * Opens a signature element; endSignature closes it after its children.
     */
    void beginSignature(SignatureElement element);

    void beginSigning(SigningElement element);

    void beginSolid(SolidElement element);

    void beginStipple(StippleElement element);

    /**
     * Opens a subform. Everything nested in it, nested subforms included, is delivered before
     * endSubform for this one, so subform calls open and close like brackets.
     */
    void beginSubform(SubformElement element);

    /**
     * Opens a subform set; its children arrive before endSubformSet.
     */
    void beginSubformSet(SubformSetElement element);

    void beginSubjectDNs(SubjectDNsElement element);

    /**
     * Opens a submit element; endSubmit closes it.
     */
    void beginSubmit(SubmitElement element);

    /**
     * First of the end calls. It receives the element that beginArc received, and by then all of
     * the arc's children have been delivered.
     */
    void endArc(Arc element);

    void endAssist(AssistElement element);

    /**
     * BarcodeElement has no begin method here; visitBarcode is the only other method that takes
     * it.
     */
    void endBarcode(BarcodeElement element);

    /**
     * There is no beginBind; visitBind is the other method for a bind element.
     */
    void endBind(BindElement element);

    /**
     * There is no beginBorder; visitBorder is the other method for a border element.
     */
    void endBorder(BorderElement element);

    /**
     * Break, breakAfter and breakBefore each have only a visit method and an end method, with no
     * begin.
     */
    void endBreak(BreakElement element);

    void endBreakAfter(BreakAfterElement element);

    void endBreakBefore(BreakBeforeElement element);

    void endCalculate(CalculateElement element);

    void endCaption(CaptionElement element);

    void endCertificates(CertificatesElement element);

    void endCheckButton(CheckButtonElement element);

    void endChoiceList(ChoiceListElement element);

    /**
     * Receives the element given to beginDraw once its children have been delivered.
     */
    void endDraw(Draw element);

    void endEdge(Edge element);

    void endEncodings(Encodings element);

    void endEncrypt(Encrypt element);

    void endEvent(Event element);

    void endExObject(ExObject element);

    void endHighlight(HighlightElement element);

    void endSignData(SignDataElement element);

    void endSignature(SignatureElement element);

    void endSigning(SigningElement element);

    void endSolid(SolidElement element);

    void endStipple(StippleElement element);

    /**
     * Closes the subform opened by the latest beginSubform that has not yet been closed.
     */
    void endSubform(SubformElement element);

    void endSubformSet(SubformSetElement element);

    void endSubjectDNs(SubjectDNsElement element);

    void endSubmit(SubmitElement element);

    /**
     * This and the end methods after it, through endVariables, each have a visit counterpart and
     * no begin.
     */
    void endTextEdit(TextEditElement element);

    void endTraversal(TraversalElement element);

    void endTraverse(TraverseElement element);

    void endUi(UiElement element);

    void endValidate(ValidateElement element);

    void endVariables(VariablesElement element);

    /**
     * First of the enter calls, the second opening shape. leaveArea closes it, and the calls
     * between the two belong to the area.
     */
    void enterArea(AreaElement element);

    void enterConnect(ConnectElement element);

    /**
     * Opens a content area; leaveContentArea closes it.
     */
    void enterContentArea(ContentAreaElement element);

    void enterCorner(CornerElement element);

    void enterDateTimeEdit(DateTimeEditElement element);

    void enterDefaultUi(DefaultUiElement element);

    void enterDesc(DescElement element);

    void enterDigestMethods(DigestMethodsElement element);

    /**
     * Opens a font element; leaveFont closes it.
     */
    void enterFont(FontElement element);

    void enterFormat(FormatElement element);

    void enterImageEdit(ImageEditElement element);

    void enterIssuers(IssuersElement element);

    void enterItems(ItemsElement element);

    void enterKeep(KeepElement element);

    void enterLine(LineElement element);

    void enterLinear(LinearElement element);

    void enterManifest(ManifestElement element);

    /**
     * Opens a margin element; leaveMargin closes it.
     */
    void enterMargin(MarginElement element);

    void enterMessage(MessageElement element);

    void enterNumericEdit(NumericEditElement element);

    void enterOccur(OccurElement element);

    void enterOids(OidsElement element);

    /**
     * Opens a page area; everything within it arrives before leavePageArea.
     */
    void enterPageArea(PageAreaElement element);

    /**
     * Opens a page set; everything within it arrives before leavePageSet.
     */
    void enterPageSet(PageSetElement element);

    /**
     * Opens a para element; leavePara closes it.
     */
    void enterPara(Para element);

    void enterPasswordEdit(PasswordEdit element);

    void enterPattern(Pattern element);

    /**
     * Opens a proto element; leaveProto closes it.
     */
    void enterProto(Proto element);

    void enterRadial(Radial element);

    void enterReasons(Reasons element);

    /**
     * Opens a rectangle element; leaveRectangle closes it.
     */
    void enterRectangle(Rectangle2 element);

    /**
     * First of the leave calls; it receives the element that enterArea received.
     */
    void leaveArea(AreaElement element);

    void leaveConnect(ConnectElement element);

    void leaveContentArea(ContentAreaElement element);

    void leaveCorner(CornerElement element);

    void leaveDateTimeEdit(DateTimeEditElement element);

    void leaveDefaultUi(DefaultUiElement element);

    void leaveDesc(DescElement element);

    void leaveDigestMethods(DigestMethodsElement element);

    /**
     * ExclGroup, Extras, Field, Fill and Filter each have a visit method and a leave method but no
     * enter.
     */
    void leaveExclGroup(ExclGroup element);

    void leaveExtras(Extras element);

    /**
     * Field has no enter method; visitField is the other method for a field.
     */
    void leaveField(Field element);

    void leaveFill(Fill element);

    void leaveFilter(Filter element);

    void leaveFont(FontElement element);

    void leaveFormat(FormatElement element);

    void leaveImageEdit(ImageEditElement element);

    void leaveIssuers(IssuersElement element);

    void leaveItems(ItemsElement element);

    void leaveKeep(KeepElement element);

    void leaveLine(LineElement element);

    void leaveLinear(LinearElement element);

    void leaveManifest(ManifestElement element);

    void leaveMargin(MarginElement element);

    void leaveMessage(MessageElement element);

    void leaveNumericEdit(NumericEditElement element);

    void leaveOccur(OccurElement element);

    void leaveOids(OidsElement element);

    /**
     * Closes the page area opened by enterPageArea.
     */
    void leavePageArea(PageAreaElement element);

    /**
     * Closes the page set opened by enterPageSet.
     */
    void leavePageSet(PageSetElement element);

    void leavePara(Para element);

    void leavePasswordEdit(PasswordEdit element);

    void leavePattern(Pattern element);

    void leaveProto(Proto element);

    void leaveRadial(Radial element);

    void leaveReasons(Reasons element);

    void leaveRectangle(Rectangle2 element);

    /**
     * First of the visit calls, the single-call shape for elements that have no separate closing
     * call.
     */
    void visitAppearanceFilter(AppearanceFilter element);

    void visitBarcode(BarcodeElement element);

    void visitBind(BindElement element);

    void visitBindItems(BindItemsElement element);

    void visitBookend(BookendElement element);

    void visitBoolean(BooleanElement element);

    void visitBorder(BorderElement element);

    /**
     * Visits a break element; endBreak takes one as well.
     */
    void visitBreak(BreakElement element);

    void visitBreakAfter(BreakAfterElement element);

    void visitBreakBefore(BreakBeforeElement element);

    void visitCertificate(CertificateElement element);

    void visitColor(Behavior element);

    void visitComb(CombElement element);

    void visitDate(DateElement element);

    void visitDateTime(DateTimeElement element);

    void visitDecimal(DecimalElement element);

    void visitDigestMethod(DigestMethodElement element);

    void visitEncoding(Encoding element);

    void visitExData(ExData element);

    /**
     * Takes an ExclGroup; leaveExclGroup does too, and there is no enterExclGroup.
     */
    void visitExclGroup(ExclGroup element);

    void visitExecute(ExecuteElement element);

    void visitExtras(Extras element);

    /**
     * Visits a field; leaveField takes a field as well.
     */
    void visitField(Field element);

    void visitFill(Fill element);

    void visitFilter(Filter element);

    void visitFloat(FloatElement element);

    void visitHandler(HandlerElement element);

    void visitHyphenation(HyphenationElement element);

    void visitImage(ImageElement element);

    void visitInteger(IntegerElement element);

    void visitKeyUsage(KeyUsageElement element);

    void visitLockDocument(LockDocumentElement element);

    void visitMdp(MdpElement element);

    void visitMedium(MediumElement element);

    void visitOid(OidElement element);

    void visitOverflow(OverflowElement element);

    void visitPicture(Picture element);

    void visitReason(Reason element);

    void visitRef(RefElement element);

    /**
     * Visits a script element; no other method here takes one.
     */
    void visitScript(ScriptElement element);

    void visitSetProperty(SetPropertyElement element);

    void visitSpeak(SpeakElement element);

    void visitSubjectDN(SubjectDNElement element);

    void visitText(TextElement element);

    void visitTextEdit(TextEditElement element);

    void visitTime(TimeElement element);

    void visitTimeStamp(TimeStampElement element);

    void visitToolTip(ToolTipElement element);

    void visitTraversal(TraversalElement element);

    void visitTraverse(TraverseElement element);

    /**
     * Visits a ui element; endUi takes one as well.
     */
    void visitUi(UiElement element);

    void visitValidate(ValidateElement element);

    void visitValue(ValueElement element);

    /**
     * visitVariables and endVariables are the two calls for a variables element.
     */
    void visitVariables(VariablesElement element);
}
