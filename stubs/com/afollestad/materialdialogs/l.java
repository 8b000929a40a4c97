/*
 * Stand-in for the shrunk Material Dialogs library's input callback.
 */
package com.afollestad.materialdialogs;

public interface l {

    /** The text of the dialog's field when the positive button is pressed. */
    void a(MaterialDialog dialog, CharSequence input);
}
