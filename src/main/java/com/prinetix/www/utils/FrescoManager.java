package com.prinetix.www.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Images through Fresco.
 */
public class FrescoManager {

    /**
     * Shows uri in the view, lowResUri (if not empty) while it loads; animations play. A width and
     * height above 0 decode the image at about that size.
     */
    public static void displayImage(Context context, String uri, String lowResUri, SimpleDraweeView view,
                                    int width, int height) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(TextUtils.isEmpty(lowResUri) ? null : ImageRequest.fromUri(lowResUri))
                .setImageRequest(request.build())
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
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
