/*
 * Decodes percent-encoded URLs as UTF-8; null and empty strings pass through unchanged, and
 * resolve makes the same call.
 */
package com.zaldarel.face.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Image URLs arrive percent-encoded from the server.
 */
public class ImageLoader {

    public static String decodeUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not reached.
            throw new AssertionError(e);
        }
    }

    public static String resolve(String url) {
        return decodeUrl(url);
    }
}
