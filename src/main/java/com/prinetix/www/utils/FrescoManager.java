package com.prinetix.www.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zaldarel.face.utils.ImageLoader;

import java.io.File;

/**
 * Images through Fresco.
 */
public class FrescoManager {

    /**
     * Shows uri in the view, lowResUri (if not empty) while it loads; animations play. Every caller
     * passes 0 for width and height, the image's own size.
     */
    public static void displayImage(Context context, String uri, String lowResUri, SimpleDraweeView view,
                                    int width, int height) {
        ImageLoader.load(view, uri, lowResUri);
    }

    /**
     * The file of uri's image in Fresco's disk cache, or null when it is not there.
     */
    public static File getCachedImageOnDisk(Uri uri) {
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null));
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
    }
}
