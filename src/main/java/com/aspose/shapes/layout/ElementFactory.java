/*
 * Keeps one lazily created registry that maps element type names to prototype elements, and builds
 * new elements by asking the matching prototype for a fresh instance. The private constructor
 * builds every prototype in a fixed array and stores each under the string its getTypeName
 * returns. createElement looks a name up in that dictionary and returns the prototype's
 * newInstance result, so the stored prototypes are never handed out. createBehavior is separate
 * from the registry: it picks a behavior class from a node's kind number. LayoutContainer.load
 * reaches this class through getInstance and then createElement for each accepted child tag.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.AppearanceFilter;
import com.aspose.xfa.template.Arc;
import com.aspose.xfa.template.AreaElement;
import com.aspose.xfa.template.AssistElement;
import com.aspose.xfa.template.Behavior;
import com.aspose.xfa.template.BarcodeElement;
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
import com.aspose.xfa.template.ChoiceListElement;
import com.aspose.xfa.template.CheckButtonElement;
import com.aspose.xfa.template.CombElement;
import com.aspose.xfa.template.ConnectElement;
import com.aspose.xfa.template.ContentAreaElement;
import com.aspose.xfa.template.CornerElement;
import com.aspose.xfa.template.DateElement;
import com.aspose.xfa.template.DateTimeElement;
import com.aspose.xfa.template.DateTimeEditElement;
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
import com.aspose.xfa.template.ImageElement;
import com.aspose.xfa.template.ImageEditElement;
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
import com.aspose.xfa.template.TemplateElement;
import com.aspose.xfa.template.TextElement;
import com.aspose.xfa.template.TextEditElement;
import com.aspose.xfa.template.TimeElement;
import com.aspose.xfa.template.TimeStampElement;
import com.aspose.xfa.template.ToolTipElement;
import com.aspose.xfa.template.TraversalElement;
import com.aspose.xfa.template.TraverseElement;
import com.aspose.xfa.template.UiElement;
import com.aspose.xfa.template.ValidateElement;
import com.aspose.xfa.template.ValueElement;
import com.aspose.xfa.template.VariablesElement;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.NullReferenceException;

public class ElementFactory {

    /**
     * Maps a type name to its prototype; because entries are written with set_Item, a later array
     * entry that reports the same type name as an earlier one takes its place.
     */
    private Dictionary<String, LayoutElement2> prototypes;
    /**
     * Set on the first getInstance call and kept for the lifetime of the class, so every caller
     * shares the same prototype dictionary.
     */
    private static ElementFactory instance;

    /**
     * The first call runs the private constructor, which builds the whole prototype array; every
     * later call returns that same object without rebuilding anything.
     */
    public static ElementFactory getInstance() {
        if (instance == null) {
            instance = new ElementFactory();
        }

        return instance;
    }

    private ElementFactory() {
        this.prototypes = new Dictionary<>();
        // Each entry serves only as a prototype: the factory calls only its getTypeName when
        // registering it and its newInstance when creating elements, and never renders or loads
        // it.
        LayoutElement2[] arr = new LayoutElement2[]{new TemplateElement(), new AppearanceFilter(), new Arc(), new AreaElement(), new AssistElement(), new BarcodeElement(), new BindElement(), new BindItemsElement(), new BookendElement(), new BooleanElement(), new BorderElement(), new BreakElement(), new BreakAfterElement(), new BreakBeforeElement(), new HighlightElement(), new CalculateElement(), new CaptionElement(), new CertificateElement(), new CertificatesElement(), new CheckButtonElement(), new ChoiceListElement(), new Behavior(), new CombElement(), new ConnectElement(), new ContentAreaElement(), new CornerElement(), new DateElement(), new DateTimeElement(), new DateTimeEditElement(), new DecimalElement(), new DefaultUiElement(), new DescElement(), new DigestMethodElement(), new DigestMethodsElement(), new Draw(), new Edge(), new Encoding(), new Encodings(), new Encrypt(), new Event(), new ExData(), new ExclGroup(), new ExecuteElement(), new ExObject(), new Extras(), new Field(), new Fill(), new Filter(),  new FloatElement(), new FontElement(), new FormatElement(), new HandlerElement(), new HyphenationElement(), new ImageElement(), new ImageEditElement(), new IntegerElement(), new IssuersElement(), new ItemsElement(), new KeepElement(), new KeyUsageElement(), new LineElement(), new LinearElement(), new LockDocumentElement(), new ManifestElement(), new MarginElement(), new MdpElement(), new MediumElement(), new MessageElement(), new NumericEditElement(), new OccurElement(), new OidElement(), new OidsElement(), new OverflowElement(), new PageAreaElement(), new PageSetElement(), new Para(), new PasswordEdit(), new Pattern(), new Picture(), new Proto(), new Radial(), new Reason(), new Reasons(), new Rectangle2(), new RefElement(), new ScriptElement(), new SetPropertyElement(), new SignatureElement(), new SignDataElement(), new SigningElement(), new SolidElement(), new SpeakElement(), new StippleElement(), new SubformElement(), new SubformSetElement(), new SubjectDNElement(), new SubjectDNsElement(), new SubmitElement(), new TextElement(), new TextEditElement(), new TimeElement(), new TimeStampElement(), new ToolTipElement(), new TraversalElement(), new TraverseElement(), new UiElement(), new ValidateElement(), new ValueElement(), new VariablesElement()};
        LayoutElement2[] elements = arr;

        // Registers one prototype per element type name
        for (LayoutElement2 n : elements) {
            // The key is exactly the getTypeName string, and LayoutContainer.load passes XML node
            // names to createElement, so a tag can be created only if some prototype reports that
            // exact string.
            this.prototypes.set_Item(n.getTypeName(), n);
        }

    }

    /**
     * Returns a new element rather than the registered prototype, so callers can set its parent
     * and load it without changing the shared registry.
     */
    public final LayoutElement2 createElement(String name) {
        LayoutElement2 currentNode;
        try {
            // The lookup and the newInstance call happen in one expression, so a failure in either
            // ends up in the catch below.
            currentNode = this.prototypes.get_Item(name).newInstance();
        } catch (RuntimeException ex) {
            // The exception is rethrown unchanged, so callers see the same RuntimeException that
            // the lookup or newInstance raised.
            throw ex;
        }

        return currentNode;
    }

    /**
     * The returned behavior wraps the node passed in, not a copy, and the node's getKind value
     * alone chooses the behavior class.
     */
    public final LayoutBehavior createBehavior(LayoutElement node) {
        // The parameter is already declared as LayoutElement, so this cast yields null only when
        // node itself is null.
        LayoutElement m = Operators.castAs(node, LayoutElement.class);

        // A null node is reported as NullReferenceException before getKind is called.
        if (m == null) {
            throw new NullReferenceException();
        }

        // Kinds 0 through 5 each map to their own behavior class; for example, a node whose
        // getKind returns 3 gets a KindThreeBehavior built around it.
        switch (m.getKind()) {
            case 0:
                return new KindZeroBehavior(node);
            case 1:
                return new KindOneBehavior(node);
            case 2:
                return new KindTwoBehavior(node);
            case 3:
                return new KindThreeBehavior(node);
            case 4:
                return new KindFourBehavior(node);
            case 5:
                return new KindFiveBehavior(node);
            default:
                // Any kind outside 0 to 5, such as 6 or -1, throws the same NullReferenceException
                // as a null node, so callers cannot tell the two cases apart by exception type.
                throw new NullReferenceException();
        }
    }
}
