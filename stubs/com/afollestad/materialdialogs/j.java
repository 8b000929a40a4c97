/*
 * Stand-in for the shrunk Material Dialogs library's builder: gathers what the app sets and shows
 * it as a MaterialDialog.
 */
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class j {

    final Context context;
    CharSequence message;
    int positiveText;
    int negativeText;
    k callback;
    CharSequence inputHint;
    CharSequence inputPrefill;
    l inputCallback;
    DialogInterface.OnCancelListener cancelListener;
    List items;
    m listCallback;

    public j(Context dialogContext) {
        context = dialogContext;
    }

    /** The message. */
    public j b(CharSequence text) {
        message = text;
        return this;
    }

    /** The positive button's text. */
    public j c(int text) {
        positiveText = text;
        return this;
    }

    /** The negative button's text. */
    public j d(int text) {
        negativeText = text;
        return this;
    }

    /** The buttons' callback. */
    public j a(k buttonCallback) {
        callback = buttonCallback;
        return this;
    }

    /** A text field, whose text goes to the callback when the positive button is pressed. */
    public j a(CharSequence hint, CharSequence prefill, l fieldCallback) {
        inputHint = hint;
        inputPrefill = prefill;
        inputCallback = fieldCallback;
        return this;
    }

    public j a(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    /** A list of items, whose pick goes to the callback. */
    public j a(List listItems, m pickCallback) {
        items = listItems;
        listCallback = pickCallback;
        return this;
    }

    /** Shows the dialog. */
    public MaterialDialog c() {
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.show();
        return dialog;
    }
}
