/*
 * Routes each element node of a layout group, after prepare has run: annotations are queued on the
 * shared context as annotation elements, other items go to the recognizer built for the page
 * options, and any item it rejects stops the run with an exception. Image parts among the group's
 * direct children are then written out.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pdfimport.elements.AnnotationElement;
import com.aspose.pdfimport.model.Annotation;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.NodeBucket;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.TiffImageException;

class DocumentProcessor extends ProcessorBase {
    private LayoutNode recognizer;

    DocumentProcessor(PageContext options) {
        super(options);
        this.recognizer = RecognizerFactory.create(options);
    }

    @Override
    protected boolean processItems(LayoutGroup root, NodeBucket processed) {
        // Never changes below, so the method returns true unless an exception escapes.
        boolean result = true;
        prepare(root, processed);

        for (ElementNode n : (Iterable<ElementNode>) root) {
            // Nodes already in the processed set are skipped; recognized nodes are added to it,
            // annotations are not.
            if (processed.contains(n)) {
                continue;
            }

            Annotation annot = Operators.asType(n.getItem(), Annotation.class);
            if (annot != null) {
                queueAnnotation(annot);
            } else if (recognizer.processNode(n.getItem())) {
                processed.add(n);
            } else {
                throw new TiffImageException("Can not recognize pdf document");
            }
        }

        // A group without children skips the image pass.
        if (root.getChildren() != null) {
            for (ElementNode node : (Iterable<ElementNode>) root.getChildren()) {
                ImagePart imagePart = Operators.asType(node.getItem(), ImagePart.class);
                if (imagePart != null) {
                    writeImagePart(imagePart);
                }
            }
        }

        return result;
    }

    private void queueAnnotation(Annotation annotation) {
        context.queue().addChild(new AnnotationElement(annotation));
    }
}
