/*
 * Builder collects the message and both buttons' texts and listeners. create makes a new
 * ManagerDialog, inflates manager_dialog and wires each button through setButton. One builder can
 * therefore create several independent dialogs.
 */
package com.jalvarex.fc.fanchuang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

/**
 * Confirmation dialog: a message with a positive and a negative button. A button hands the dialog
 * to its listener, which closes it; a button without a listener just closes it, and one without
 * text is hidden.
 */
public class ManagerDialog extends Dialog {

    public ManagerDialog(Context context) {
        super(context, R.style.Theme_ZZSS_Dialog);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A "\n" in the message starts a new line, e.g. a heading line above the question.
         */
        public Builder setMessage(String message) {
            // Stored as given and put on the message view in create; a null message leaves it
            // empty.
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ManagerDialog create() {
            ManagerDialog dialog = new ManagerDialog(context);
            // Must run before the findViewById calls below, which find nothing until the layout is
            // set.
            dialog.setContentView(R.layout.manager_dialog);
            ((TextView) dialog.findViewById(R.id.manager_dialog_message)).setText(message);
            // The button constant is passed as which, so one listener shared by both buttons can
            // tell them apart.
            setButton(dialog, (TextView) dialog.findViewById(R.id.manager_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) dialog.findViewById(R.id.manager_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * dialog, listener and which are captured by the click handler, hence final.
         */
        private void setButton(final ManagerDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Null text hides the button, and no listener is attached to it.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the default close, so it must call dismiss itself if the
                    // dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
