/*
 * Builder stores the button texts and listeners; create makes a new dialog, inflates
 * my_account_dialog and wires both buttons. OK reads the field's text only at the moment it is
 * tapped.
 */
package com.jalvarex.fc.fanchuang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

/**
 * Nickname dialog: a text field with an OK and a cancel button. OK hands the entered text and the
 * dialog to its listener and leaves closing to it, so the listener can keep the dialog open on an
 * empty entry.
 */
public class MyAccountDialog extends Dialog {

    public MyAccountDialog(Context context) {
        super(context, R.style.Theme_ZZSS_Dialog);
    }

    public static class Builder {
        private final Context context;
        private String positiveText;
        private String negativeText;
        private OnOKClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, OnOKClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MyAccountDialog create() {
            final MyAccountDialog dialog = new MyAccountDialog(context);
            dialog.setContentView(R.layout.my_account_dialog);
            // final so the click handler can read the field's current text when OK is tapped.
            final EditText input = (EditText) dialog.findViewById(R.id.my_account_dialog_input);
            TextView positive = (TextView) dialog.findViewById(R.id.my_account_dialog_positive);
            TextView negative = (TextView) dialog.findViewById(R.id.my_account_dialog_negative);
            // Both buttons stay visible whatever their text; a null text shows a blank button.
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a positive listener OK does nothing and the dialog stays open.
                    if (positiveListener != null) {
                        // The text goes as typed, untrimmed; an empty field gives an empty string,
                        // never null.
                        positiveListener.ok(input.getText().toString(), dialog);
                    }
                }
            });
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        // A negative listener replaces the default close, so it must dismiss the
                        // dialog itself.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }

        public interface OnOKClickListener {
            /**
             * con is the entered text; view is the dialog it came from.
             */
            void ok(String con, MyAccountDialog view);
        }
    }
}
