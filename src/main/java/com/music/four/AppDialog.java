/*
 * Wraps a platform AlertDialog. Callers build it through a chained Builder that forwards each
 * setter to AlertDialog.Builder, then show it and reach its buttons through AppDialog.
 */
package com.music.four;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * The app's message dialog: a platform AlertDialog built through AppDialog.Builder.
 */
public class AppDialog {
    /**
     * Public so callers can reach dialog features that this wrapper does not forward.
     */
    public final AlertDialog dialog;

    public AppDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    /** One of the dialog's buttons (DialogInterface.BUTTON_*); call after show(). */
    public Button getButton(int which) {
        return dialog.getButton(which);
    }

    public static class Builder {
        public final AlertDialog.Builder builder;

        /**
         * The context must be able to host a dialog window.
         */
        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /**
         * Each call makes a new AlertDialog from the builder's current settings, so calling create
         * twice gives two separate dialogs.
         */
        public AppDialog create() {
            return new AppDialog(builder.create());
        }
    }
}
