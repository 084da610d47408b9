/*
 * Static UTF-8 URL helpers. decodeUrl percent-decodes a string with URLDecoder, decodeBuffer
 * decodes bytes as strict UTF-8, and encodeUrl escapes text through one shared PercentEscaper.
 */
package app.util;

import app.error.CodecException;
import app.escape.PercentEscaper;
import app.escape.UrlEscaper;

public abstract class UrlCodec
{
	/**
	 * REPORT makes malformed bytes throw CharacterCodingException instead of being replaced with a
	 * substitute character.
	 */
	public static final java.nio.charset.CharsetDecoder utf8Decoder = java.nio.charset.Charset.forName("UTF-8").newDecoder().onMalformedInput(java.nio.charset.CodingErrorAction.REPORT);
	public static final UrlEscaper urlEscaper = new PercentEscaper("-_.!~*'()@:$&,;=[]/",false);
	
	/** 単純にデコード。クエリのパースはせず、'+'は空白に変換される */
	public static String decodeUrl(String url)
	{
		try
		{
			return java.net.URLDecoder.decode(url,"UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e) { throw new CodecException(e); }
	}
	
	public static String decodeBuffer(java.nio.ByteBuffer buffer) throws java.nio.charset.CharacterCodingException
	{
		return utf8Decoder.decode(buffer).toString();
	}
	
	public static String encodeUrl(String data)
	{
		return urlEscaper.escape(data);
	}
}
