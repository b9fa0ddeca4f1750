package com.drararel.www.comm;

import android.content.Context;

import com.drararel.www.R;
import com.drararel.www.http.NetWorkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * What the module shares: the application context, the network client, and the texts of the
 * download dialog. init must run before any of the module's classes is used.
 */
public class BDJGlobalConfig {

    private static final BDJGlobalConfig sInstance = new BDJGlobalConfig();

    public Context mContext;
    public NetWorkUtil sNetWorkUtil;

    public String mDialogTitle;
    public String mDialogMessage;
    public String mDialogUrl;

    private BDJGlobalConfig() {
    }

    public static BDJGlobalConfig getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (sNetWorkUtil == null) {
            sNetWorkUtil = new NetWorkUtil();
        }
        // The module's images (posts, ads, grid) load through Universal Image Loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        }
    }

    /**
     * Loads the title, message and link of the dialog that offers the full app.
     */
    public void initDownLoadDialogParams() {
        mDialogTitle = mContext.getString(R.string.bdj_download_dialog_title);
        mDialogMessage = mContext.getString(R.string.bdj_download_dialog_message);
        mDialogUrl = mContext.getString(R.string.bdj_download_dialog_url);
    }
}
