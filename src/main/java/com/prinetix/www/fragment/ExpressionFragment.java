/*
 * Lists the files found one level inside each package folder under Config.UNZIP_PATH and shows
 * them in a grid through FavAdapter. When there are none, an empty-state text replaces the grid.
 * getData rescans the disk on every call and uses the views that findViews looked up, so findViews
 * must run first.
 */
package com.prinetix.www.fragment;

import android.view.View;
import android.widget.TextView;

import com.prinetix.lib.fragment.BaseFragment;
import com.prinetix.www.R;
import com.prinetix.www.adapter.FavAdapter;
import com.prinetix.www.app.Config;
import com.prinetix.www.widget.MyGridView;
import com.prinetix.www.widget.Topbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's own expressions: the pictures of the packages downloaded and unpacked into
 * Config.UNZIP_PATH (one folder per package), read each time the page is built.
 */
public class ExpressionFragment extends BaseFragment {

    /**
     * Set in findViews; both stay null until then.
     */
    TextView emptyView;
    MyGridView expressions;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_expression;
    }

    @Override
    protected void findViews(View rootView) {
        ((Topbar) rootView.findViewById(R.id.topbar)).getTitle().setText(R.string.bq_expression_title);
        emptyView = (TextView) rootView.findViewById(R.id.emptyView);
        expressions = (MyGridView) rootView.findViewById(R.id.myExpression);
    }

    @Override
    protected void setListenter() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void getData() {
        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder does not exist yet, e.g. before any package was
        // unpacked, or cannot be read.
        File[] packages = new File(Config.UNZIP_PATH).listFiles();
        for (File folder : packages == null ? new File[0] : packages) {
            // A plain file lying in the root gives null here too, so it is skipped without error.
            File[] pictures = folder.listFiles();
            for (File picture : pictures == null ? new File[0] : pictures) {
                // Only files directly inside a package folder count; deeper subfolders are not
                // entered.
                if (picture.isFile()) {
                    files.add(picture);
                }
            }
        }
        // Exactly one of the two views is visible, so the empty text never shows over a filled
        // grid.
        if (files.isEmpty()) {
            show(emptyView);
            hide(expressions);
        } else {
            hide(emptyView);
            show(expressions);
            expressions.setAdapter(new FavAdapter(getActivity(), files));
        }
    }
}
