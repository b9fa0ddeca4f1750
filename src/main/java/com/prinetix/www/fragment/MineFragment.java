/*
 * The user's page. findViews sets the title and finds the favourites entry, and setListenter makes
 * a tap on it open MyFavouriteActivity. No data is loaded, so getData and initViews are empty.
 */
package com.prinetix.www.fragment;

import android.content.Intent;
import android.view.View;

import com.prinetix.lib.fragment.BaseFragment;
import com.prinetix.www.R;
import com.prinetix.www.activity.MyFavouriteActivity;
import com.prinetix.www.widget.Topbar;

/**
 * The user's page: its entry opens the favourite expressions.
 */
public class MineFragment extends BaseFragment {

    View myFavourite;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void findViews(View rootView) {
        ((Topbar) rootView.findViewById(R.id.topbar)).getTitle().setText(R.string.bq_mine_title);
        myFavourite = rootView.findViewById(R.id.myFavourite);
    }

    @Override
    protected void setListenter() {
        myFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new activity.
                startActivity(new Intent(getActivity(), MyFavouriteActivity.class));
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void getData() {
    }
}
