/*
 * Parses the request text as a URI. Without a scheme, its path is read from the file system;
 * otherwise the URL's stream is read to the end. Every exception, including a malformed URI or a
 * missing file, is returned inside the response instead of being thrown.
 */
package com.aspose.svg.render;

import com.aspose.css.RequestUri;
import com.aspose.css.ResourceLoader;
import com.aspose.css.ResourceResponse;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a resource from where its URI points: a file path, or a URL with a scheme. A resource that
 * cannot be read gives a response holding the fault.
 */
public class DefaultResourceLoader implements ResourceLoader
{
	@Override
	public ResourceResponse load(Object context, RequestUri uri)
	{
		try
		{
			URI address = new URI(uri.getUri());
			// getPath returns the decoded path, so %20 becomes a space before the file is read.
			if (address.getScheme() == null)
				return new ResourceResponse(Files.readAllBytes(Paths.get(address.getPath())));

			InputStream stream = address.toURL().openStream();
			try
			{
				return new ResourceResponse(stream.readAllBytes());
			}
			finally
			{
				// Closing in finally releases the stream even when reading fails.
				stream.close();
			}
		}
		catch (Exception e)
		{
			return new ResourceResponse(e);
		}
	}
}
