package com.aspose.svg.render;

import com.aspose.css.RequestUri;
import com.aspose.css.ResourceLoader;
import com.aspose.css.ResourceResponse;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Loads what an SVG document refers to from data: URIs and from local files (plain paths or
 * file: URIs). Any other address gives a response carrying the error.
 */
class DefaultResourceLoader implements ResourceLoader
{
	public ResourceResponse load(Object context, RequestUri uri)
	{
		String address = uri.getUri().trim();
		try
		{
			if (address.startsWith("data:"))
			{
				int comma = address.indexOf(',');
				String header = address.substring(5, comma);
				String data = address.substring(comma + 1);
				if (header.endsWith(";base64"))
				{
					return new ResourceResponse(Base64.getMimeDecoder().decode(data));
				}
				return new ResourceResponse(URLDecoder.decode(data, "UTF-8").getBytes(StandardCharsets.UTF_8));
			}
			File file = address.startsWith("file:") ? new File(new URI(address)) : new File(address);
			if ((address.startsWith("file:") || !address.contains("://")) && file.isFile())
			{
				return new ResourceResponse(Files.readAllBytes(file.toPath()));
			}
			return new ResourceResponse(new IllegalArgumentException("Cannot load " + address));
		}
		catch (Exception e)
		{
			return new ResourceResponse(e);
		}
	}
}
