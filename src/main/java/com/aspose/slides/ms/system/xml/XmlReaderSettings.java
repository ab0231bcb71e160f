/*
 * Collects schemas, a validation type and handlers. XmlReader calls validate when it opens with
 * type 4; validate builds a JAXP Validator from the schema set's sources and runs the reader's
 * whole input through it. Warnings and errors become ValidationEventArgs that are raised to every
 * handler in turn, while a fatal error ends validation without a report.
 */
package com.aspose.slides.ms.system.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import java.io.IOException;

/**
 * Options for readers made by XmlReader.do__9: the schemas, the validation type (4 = schema)
 * and the handlers that receive validation problems.
 */
public class XmlReaderSettings {

	private final XmlSchemaSet schemas = new XmlSchemaSet();
	private int validationType;

	/**
	 * The validation event; do__2 adds a handler.
	 */
	public final ValidationEvent do__2 = new ValidationEvent();

	/**
	 * Returns the live set, so schemas added to it count in later validations.
	 */
	public final XmlSchemaSet break_() {
		return schemas;
	}

	public final void new__3(int value) {
		validationType = value;
	}

	int getValidationType() {
		return validationType;
	}

	/**
	 * Validates the reader's whole input and passes each problem to the handlers. A document
	 * that is not well formed stops validation; reading it then fails.
	 */
	void validate(final XmlReader reader) {
		Validator validator;
		try {
			// A schema that fails to compile throws here, before any handler is registered.
			validator = SchemaFactory.newDefaultInstance().newSchema(schemas.getSources()).newValidator();
		} catch (SAXException e) {
			throw new XmlException(e.getMessage(), e);
		}
		try {
			validator.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
					// Warnings are raised with code 1.
					do__2.raise(reader, new ValidationEventArgs(1, e.getMessage()));
				}

				public void error(SAXParseException e) {
					// Errors are raised with code 0; the validator then goes on to the next
					// problem.
					do__2.raise(reader, new ValidationEventArgs(0, e.getMessage()));
				}

				public void fatalError(SAXParseException e) throws SAXException {
					// Rethrowing ends validation at once.
					throw e;
				}
			});
			validator.validate(reader.toSource());
		} catch (SAXException e) {
			// not well formed: reading the document reports it
		} catch (IOException e) {
			// I/O failures while reading the input are not swallowed.
			throw new XmlException(e.getMessage(), e);
		}
	}

	/**
	 * A plain handler list; raise calls the handlers in the order they were added, and an
	 * exception from one stops the rest.
	 */
	public static final class ValidationEvent {

		private final java.util.List<ValidationEventHandler> handlers = new java.util.ArrayList<ValidationEventHandler>();

		ValidationEvent() {
		}

		public void do__2(ValidationEventHandler handler) {
			handlers.add(handler);
		}

		void raise(Object sender, ValidationEventArgs e) {
			for (ValidationEventHandler handler : handlers) {
				handler.do__4(sender, e);
			}
		}
	}
}
