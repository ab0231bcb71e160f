/*
 * Subclasses supply entity content through getEntity. The package adapts that one method into a
 * SAX EntityResolver and a StAX XMLResolver. Both read the returned stream fully into memory and
 * dispose of it before the parser continues.
 */
package com.aspose.slides.ms.system.xml;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import javax.xml.stream.XMLResolver;
import java.io.ByteArrayInputStream;

/**
 * Supplies external entities (such as DTDs) to a reader.
 */
public abstract class XmlResolver {

	/**
	 * The content of the entity with the given absolute URI, or null to let the parser fetch it.
	 */
	public abstract Stream getEntity(String absoluteUri);

	EntityResolver toEntityResolver() {
		return new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				byte[] data = fetch(systemId);
				if (data == null) {
					// For SAX, null lets the parser fall back to its default entity resolution.
					return null;
				}
				InputSource source = new InputSource(new ByteArrayInputStream(data));
				source.setPublicId(publicId);
				source.setSystemId(systemId);
				return source;
			}
		};
	}

	XMLResolver toStaxResolver() {
		return new XMLResolver() {
			public Object resolveEntity(String publicId, String systemId, String baseUri, String namespace) {
				byte[] data = fetch(systemId);
				// The same fetched bytes are given to StAX as a stream.
				return data == null ? null : new ByteArrayInputStream(data);
			}
		};
	}

	private byte[] fetch(String systemId) {
		Stream stream = getEntity(systemId);
		if (stream == null) {
			return null;
		}
		try {
			MemoryStream bytes = new MemoryStream();
			stream.copyTo(bytes);
			return bytes.toArray();
		} finally {
			// The stream is disposed even when copying fails.
			stream.dispose();
		}
	}
}
