/*
 * Stand-in for the shrunk Material Dialogs library's list callback.
 */
package com.afollestad.materialdialogs;

import android.view.View;

public interface m {

    /** An item of the dialog's list was picked. */
    void a(MaterialDialog dialog, View view, int index, CharSequence text);
}
