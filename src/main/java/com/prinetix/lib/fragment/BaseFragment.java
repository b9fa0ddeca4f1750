package com.prinetix.lib.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages: onCreateView inflates getLayoutResId(), then finds the views, sets their
 * listeners, sets them up and loads the data, in that order, through the hooks.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        findViews(rootView);
        setListenter();
        initViews();
        getData();
        return rootView;
    }

    protected abstract int getLayoutResId();

    protected abstract void findViews(View rootView);

    protected abstract void setListenter();

    protected abstract void initViews();

    protected abstract void getData();

    /**
     * Shown only while the page has an activity.
     */
    protected void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
