/*
 * Hosts a FaceListLayout that lists the emojis of one theme. newInstance stores the theme and
 * referer in the arguments. onViewCreated finds the layout, gives it a pager adapter as its tap
 * listener and builds the presenter. onActivityCreated then calls presenter.load with an equal
 * request, which depends on onViewCreated running first, as the fragment lifecycle does.
 */
package com.zaldarel.face.module.theme;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.face.R;
import com.zaldarel.face.base.BaseFragment;
import com.zaldarel.face.data.bean.EmojiTheme;
import com.zaldarel.face.module.subviews.facelist.FaceListContract;
import com.zaldarel.face.module.subviews.facelist.FaceListLayout;
import com.zaldarel.face.module.subviews.facelist.FaceListPagerAdapter;
import com.zaldarel.face.module.subviews.facelist.FaceListPresenterImpl;

public class ThemeFragment extends BaseFragment {
    FaceListLayout faceListLayout;
    FaceListContract.FaceListPresenter presenter;

    public static ThemeFragment newInstance(EmojiTheme theme, String referer) {
        ThemeFragment fragment = new ThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("theme", theme);
        bundle.putString("referer", referer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the theme from the arguments, or a new EmojiTheme when there are none; callers turn
     * its id into text, e.g. 12 becomes "12".
     */
    private EmojiTheme initReferrer() {
        Bundle bundle = getArguments();
        return bundle != null ? (EmojiTheme) bundle.getParcelable("theme") : new EmojiTheme();
    }

    /**
     * Falls back to an empty referer when the fragment has no arguments.
     */
    private String getReferer() {
        Bundle args = getArguments();
        return (args != null) ? args.getString("referer") : "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds a new request with the same referer, source and id as the one given to the
        // presenter's constructor.
        presenter.load(new FaceListContract.FaceListPresenter.FaceListRequest(getReferer(), "theme", "" + initReferrer().id));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        faceListLayout = (FaceListLayout) view.findViewById(R.id.faceListLayout);
        // The pager adapter serves as the emoji tap listener, set up with the child fragment
        // manager, the "theme" source and the tracker.
        faceListLayout.setListener(new FaceListPagerAdapter(getChildFragmentManager(), "theme", getTracker()), getReferer());
        // The layout is handed to the presenter as its view, with the theme's id as the request
        // key.
        presenter = new FaceListPresenterImpl(faceListLayout, new FaceListContract.FaceListPresenter.FaceListRequest(getReferer(), "theme", "" + initReferrer().id));
    }


}
