/*
 * Shows one theme: newIntent packs the theme and referer as extras, initView reads them back, and
 * onCreate shows the theme name. On first creation onCreate adds a ThemeFragment that lists the
 * theme's emojis. onCreate reads theme.name after super.onCreate, so theme must already be set by
 * then.
 */
package com.zaldarel.face.module.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zaldarel.face.R;
import com.zaldarel.face.base.BaseSubToolbarActivity;
import com.zaldarel.face.data.bean.EmojiTheme;
import com.zaldarel.face.utils.Logger;

public class ThemeActivity extends BaseSubToolbarActivity {
    private static final String TAG = ThemeActivity.class.getSimpleName();
    private EmojiTheme theme;
    private String referer;
    private TextView themeName;

    /**
     * The extra keys must match the ones read in initView; the theme goes in as a Parcelable.
     */
    public static Intent newIntent(Context context, EmojiTheme theme, String referer) {
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("referer", referer);
        return intent;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Null when the extra is absent, which would make theme.name fail in onCreate.
        theme = intent.getParcelableExtra("theme");
        referer = intent.getStringExtra("referer");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        themeName = (TextView) findViewById(R.id.themeName);

        themeName.setText(theme.name);
        // Allows the commit after state is saved, so the fragment can be lost rather than the app
        // throwing. A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // The check keeps a recreated screen from adding a second fragment on top of the
            // restored one.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ThemeFragment.newInstance(theme, referer)).commitAllowingStateLoss();
        }

        Logger.debug(TAG, "onCreate referer=" + referer + "   emojiTheme=" + theme);
    }


}
