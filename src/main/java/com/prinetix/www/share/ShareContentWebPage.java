package com.prinetix.www.share;

import android.content.Intent;

/**
 * A web page to share: title, text and link. The share goes to the target app as a text Intent,
 * which carries no thumbnail, so imagePath (a cached file or an image URL) is not sent.
 */
public class ShareContentWebPage {

    private final String title;
    private final String content;
    private final String url;

    public ShareContentWebPage(String title, String content, String url, String imagePath) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    /**
     * The text Intent: the title as subject; the text, then the link when the text lacks it.
     */
    Intent toIntent() {
        String text = content == null ? "" : content;
        if (url != null && !text.contains(url)) {
            text = text.isEmpty() ? url : text + "\n" + url;
        }
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
    }
}
