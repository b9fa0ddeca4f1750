/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the given
 * EditText's window.
 */
package com.prinetix.www.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * Hides the soft keyboard that types into editText.
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was shown, not only when it was opened implicitly.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
