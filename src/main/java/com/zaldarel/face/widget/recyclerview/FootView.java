package com.zaldarel.face.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.zaldarel.face.R;

/**
 * The footer row of a paged list: "loading" while more pages may come, "no more" at the end.
 */
public class FootView extends RecyclerView.ViewHolder {

    public FootView(Context context, RecyclerView recyclerView) {
        super(new TextView(context));
        TextView text = (TextView) itemView;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        setNoMore(false);
    }

    public void setNoMore(boolean noMore) {
        ((TextView) itemView).setText(noMore ? R.string.foot_no_more : R.string.foot_loading);
    }
}
