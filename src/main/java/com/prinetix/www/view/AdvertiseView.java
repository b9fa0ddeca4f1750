package com.prinetix.www.view;

import com.prinetix.www.bean.Advertise;
import com.squareup.okhttp.Request;

/**
 * What shows the ads of AdvertisePresenter.
 */
public interface AdvertiseView {

    void showAdvertise(Advertise advertise);

    /**
     * The ad request failed; its tag is the slot's code.
     */
    void hideAdvertise(Request request);
}
