/*
 * Stand-in for the shrunk Material Dialogs library's dialog: an android.app.AlertDialog holding what
 * the builder j gathered, whose buttons, field and list reach the app's callbacks.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

public class MaterialDialog extends AlertDialog {

    final j builder;
    EditText input;

    MaterialDialog(j dialogBuilder) {
        super(dialogBuilder.context);
        builder = dialogBuilder;
        ButtonListener buttonListener = new ButtonListener(this);
        if (builder.message != null) {
            setMessage(builder.message);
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

    static class ButtonListener implements DialogInterface.OnClickListener {

        final MaterialDialog dialog;

        ButtonListener(MaterialDialog materialDialog) {
            dialog = materialDialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            j builder = dialog.builder;
            if (which == BUTTON_POSITIVE) {
                if (builder.inputCallback != null) {
                    builder.inputCallback.a(dialog, dialog.input.getText());
                }
                if (builder.callback != null) {
                    builder.callback.a(dialog);
                }
            } else if (which == BUTTON_NEGATIVE && builder.callback != null) {
                builder.callback.b(dialog);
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
            dialog.builder.listCallback.a(dialog, view, position, parent.getItemAtPosition(position).toString());
            dialog.dismiss();
        }
    }
}
