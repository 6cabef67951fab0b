/*
 * Each alert keeps one FCAlertDialog made in the constructor, plus its final texts and listeners.
 * Each show fills the same views again, and every visible button ends in dismiss.
 */
package com.jalvarex.fc.fanchuang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

/**
 * Alert with a title, a message and up to two buttons, shown in an FCAlertDialog. A button runs
 * its listener, if any, and then closes the alert; a button without text is hidden. Without
 * buttons the alert closes with the back key or a touch outside.
 */
public class FCAlert {

    private final FCAlertDialog dialog;
    private final String title;
    private final String content;
    private final String okText;
    private final String cancelText;
    private final ButtListener okListener;
    private final ButtListener cancelListener;

    public FCAlert(Context context, String title, String content) {
        // Both button texts are null, so both buttons are hidden.
        this(context, title, content, null, null, null, null);
    }

    public FCAlert(Context context, String title, String content, String okText, ButtListener okListener) {
        // Only the OK button shows; cancel has no text.
        this(context, title, content, okText, null, okListener, null);
    }

    public FCAlert(Context context, String title, String content, String okText, String cancelText,
                   ButtListener okListener, ButtListener cancelListener) {
        this.dialog = new FCAlertDialog(context, R.layout.fc_alert);
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    public void show() {
        // FCAlertDialog inflates its layout on the first show, so the views are filled after it.
        dialog.show();
        ((TextView) dialog.findViewById(R.id.fc_alert_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.fc_alert_content)).setText(content);
        setButton(R.id.fc_alert_ok, okText, okListener);
        setButton(R.id.fc_alert_cancel, cancelText, cancelListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setButton(int id, String text, final ButtListener listener) {
        TextView button = (TextView) dialog.findViewById(id);
        // Only null hides a button; an empty string leaves a blank but clickable one.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The alert itself is passed to the listener; dismiss still runs afterwards,
                    // so the listener need not close it.
                    listener.click(FCAlert.this);
                }
                // Runs even without a listener, so any visible button closes the alert.
                dismiss();
            }
        });
    }

    public interface ButtListener {
        void click(FCAlert alert);
    }
}
