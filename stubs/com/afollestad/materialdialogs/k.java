/*
 * Stand-in for the shrunk Material Dialogs library's button callback.
 */
package com.afollestad.materialdialogs;

public abstract class k {

    /** The positive button was pressed. */
    public void a(MaterialDialog dialog) {
    }

    /** The negative button was pressed. */
    public void b(MaterialDialog dialog) {
    }
}
