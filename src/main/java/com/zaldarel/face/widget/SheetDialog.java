package com.zaldarel.face.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;

/**
 * A bottom sheet dialog that opens fully expanded once it is given its sheet's behavior.
 */
public class SheetDialog extends BottomSheetDialog {

    private BottomSheetBehavior behavior;

    public SheetDialog(Context context) {
        super(context);
    }

    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void show() {
        super.show();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
