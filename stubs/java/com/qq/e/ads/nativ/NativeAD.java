package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT native-ad SDK (Tencent's vendor jar, served by no registry). The ad service
 * is not rebuilt: loadAD hands the listener, on the main thread, as many plain ads as it was asked
 * for, each with a title and a placeholder image on the stub server.
 */
public class NativeAD {

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
                for (int i = 1; i <= count; i++) {
                    ads.add(new NativeADDataRef("广告 " + i, "http://api.example/img/ad" + i + ".png"));
                }
                listener.onADLoaded(ads);
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onADStatusChanged(NativeADDataRef ad);

        void onNoAD(int errorCode);
    }
}
