/*
 * Forwards to ImageLoader.decodeUrl, decoding percent-encoded URLs as UTF-8.
 */
package com.zaldarel.face.net;

public class UrlDecoder {

    public static String decode(String url) {
        return ImageLoader.decodeUrl(url);
    }
}
