/*
 * Shows themes as a horizontal strip of name and icon items and acts as the view for a theme
 * presenter. The presenter fills it through setThemes and reloadThemes asks it to load again; hide
 * removes the strip from the layout. The adapter holds no list of its own and reads the outer
 * themes field, so setThemes swaps that field and then notifies. A tap reports the theme and the
 * stored referrer to the listener set through setListener.
 */
package com.zaldarel.face.module.subviews.theme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldarel.face.R;
import com.zaldarel.face.base.BaseRelativeLayout;
import com.zaldarel.face.data.bean.EmojiTheme;

import java.util.ArrayList;
import java.util.List;

public class ThemeListLayout extends BaseRelativeLayout<ThemeListLayout.OnThemeClickListener> implements ThemeContract.ThemeView<ThemeContract.ThemePresenter> {

    RecyclerView themeListView;
    /**
     * Starts empty and may become null through setThemes; getItemCount treats null as zero rows.
     */
    List<EmojiTheme> themes = new ArrayList<>();
    OnThemeClickListener listener;
    ThemeAdapter adapter;
    ThemeContract.ThemePresenter presenter;


    public ThemeListLayout(Context context) {
        super(context);
    }

    public ThemeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        themeListView = (RecyclerView) findViewById(R.id.themeListView);
        // Horizontal and not reversed, so the first theme sits at the start edge.
        themeListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ThemeAdapter(getContext());
        themeListView.setAdapter(adapter);
    }

    /**
     * Stores the referrer in the base class; taps pass it back to the listener.
     */
    public void setListener(OnThemeClickListener listener, String referrer) {
        super.setReferrer(referrer);
        this.listener = listener;
    }


    @Override
    public void setThemes(List<EmojiTheme> themes) {
        // Keeps this list instance; later edits to it show only after another
        // notifyDataSetChanged.
        this.themes = themes;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void hide() {
        // GONE also frees the space the strip took in its parent.
        setVisibility(View.GONE);
    }

    @Override
    public int getViewLayout() {
        return R.layout.view_theme_list_view;
    }

    public void reloadThemes() {
        // setPresenter must have been called first, or this throws NullPointerException.
        presenter.loadThemes();
    }

    @Override
    public <APP extends Application> APP getCustomApplication() {
        // Works only when the view's own context is an Activity; the caller's APP type must match
        // the real application class.
        return (APP) ((Activity) this.getContext()).getApplication();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }


    @Override
    public void setPresenter(ThemeContract.ThemePresenter presenter) {
        this.presenter = presenter;
    }

    public interface OnThemeClickListener {
        void onThemeClick(View view, EmojiTheme theme, String referrer);
    }

    private class ThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView themeName;
        public SimpleDraweeView themeIcon;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This list has no header rows, so the adapter position is used directly as the
                    // index into themes. A tap between a new list and its layout has none.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // A null listener here would throw, so setListener must be called before
                        // themes can be tapped.
                        listener.onThemeClick(view, themes.get(position), referrer);
                    }
                }
            });

            themeName = (TextView) itemView.findViewById(R.id.themeName);
            themeIcon = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);
        }
    }

    /**
     * Reads the outer themes field on every count and bind, so it always reflects the latest
     * setThemes.
     */
    private class ThemeAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;

        public ThemeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public ThemeViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ThemeViewHolder(inflater.inflate(R.layout.view_theme_item, parent, false));
        }

        public void bindHolder(ThemeViewHolder viewHolder, int position) {
            // The position always lies within themes because getItemCount reports its size.
            viewHolder.themeName.setText(themes.get(position).name);
            viewHolder.themeIcon.setImageURI(themes.get(position).icon);
        }

        @Override
        public int getItemCount() {
            return themes == null ? 0 : themes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ThemeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }
}
