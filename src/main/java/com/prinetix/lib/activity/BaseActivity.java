package com.prinetix.lib.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the screens: onCreate sets the content view, finds the views, sets their listeners and
 * fills them, in that order, through the hooks. Clicks sent to the activity as a listener go to
 * onViewClick.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    private static final long EXIT_INTERVAL = 2000;

    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        findViews();
        setListener();
        updateUI();
    }

    protected abstract void setContentView();

    protected abstract void findViews();

    protected abstract void setListener();

    protected abstract void updateUI();

    protected abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The first Back shows a hint; a second one within two seconds closes the screen.
     */
    protected void doubleClickExitApp() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
