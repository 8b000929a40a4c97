/*
 * Stand-in for the Material Dialogs library's dialog: an android.app.AlertDialog holding what its
 * Builder gathered, whose buttons, field and list reach the app's callbacks.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

/**
 * Built on the platform AlertDialog with its message, view and two buttons, unlike the library's
 * MaterialDialog, which lays out its own views on a plain Dialog.
 */
public class MaterialDialog extends AlertDialog {

    final Builder builder;
    EditText input;

    MaterialDialog(Builder dialogBuilder) {
        super(dialogBuilder.context);
        builder = dialogBuilder;
        ButtonListener buttonListener = new ButtonListener(this);
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.inputCallback != null) {
            input = new EditText(builder.context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            setView(input);
        }
        if (builder.items != null) {
            ListView list = new ListView(builder.context);
            list.setAdapter(new ArrayAdapter(builder.context, android.R.layout.simple_list_item_1, builder.items));
            list.setOnItemClickListener(new ItemListener(this));
            setView(list);
        }
        if (builder.positiveText != 0) {
            setButton(BUTTON_POSITIVE, builder.context.getText(builder.positiveText), buttonListener);
        }
        if (builder.negativeText != 0) {
            setButton(BUTTON_NEGATIVE, builder.context.getText(builder.negativeText), buttonListener);
        }
        setOnCancelListener(builder.cancelListener);
    }

    /** Gathers what the app sets and shows it as a MaterialDialog. */
    public static class Builder {

        final Context context;
        CharSequence content;
        int positiveText;
        int negativeText;
        ButtonCallback callback;
        CharSequence inputHint;
        CharSequence inputPrefill;
        InputCallback inputCallback;
        DialogInterface.OnCancelListener cancelListener;
        List items;
        ListCallback listCallback;

        public Builder(Context dialogContext) {
            context = dialogContext;
        }

        public Builder content(CharSequence text) {
            content = text;
            return this;
        }

        public Builder positiveText(int text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(int text) {
            negativeText = text;
            return this;
        }

        public Builder callback(ButtonCallback buttonCallback) {
            callback = buttonCallback;
            return this;
        }

        /** A text field, whose text goes to the callback when the positive button is pressed. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback fieldCallback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = fieldCallback;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder items(List listItems) {
            items = listItems;
            return this;
        }

        /** The callback that gets the picked item. */
        public Builder itemsCallback(ListCallback pickCallback) {
            listCallback = pickCallback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /** The buttons' callback; both do nothing unless overridden. */
    public abstract static class ButtonCallback {

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    /** Gets the text of the dialog's field when the positive button is pressed. */
    public interface InputCallback {

        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /** Gets the item of the dialog's list that was picked. */
    public interface ListCallback {

        void onSelection(MaterialDialog dialog, View view, int index, CharSequence text);
    }

    static class ButtonListener implements DialogInterface.OnClickListener {

        final MaterialDialog dialog;

        ButtonListener(MaterialDialog materialDialog) {
            dialog = materialDialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            Builder builder = dialog.builder;
            if (which == BUTTON_POSITIVE) {
                if (builder.inputCallback != null) {
                    builder.inputCallback.onInput(dialog, dialog.input.getText());
                }
                if (builder.callback != null) {
                    builder.callback.onPositive(dialog);
                }
            } else if (which == BUTTON_NEGATIVE && builder.callback != null) {
                builder.callback.onNegative(dialog);
            }
        }
    }

    static class ItemListener implements AdapterView.OnItemClickListener {

        final MaterialDialog dialog;

        ItemListener(MaterialDialog materialDialog) {
            dialog = materialDialog;
        }

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            dialog.builder.listCallback.onSelection(dialog, view, position, parent.getItemAtPosition(position).toString());
            dialog.dismiss();
        }
    }
}
