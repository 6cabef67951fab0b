/*
 * Builds the modal spinner dialog; callers create it with the text to show, then show and dismiss
 * it themselves.
 */
package com.jalvarex.fc.fanchuang.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

/**
 * Spinner dialog with a message, shown while a screen loads. The back key closes it; a touch
 * outside closes it only when isOutside is true.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context, String message) {
        // Defaults to a dialog that stays open when the user touches outside it.
        this(context, message, false);
    }

    public LoadingView(Context context, String message, boolean isOutside) {
        // R.style.loading is applied as the dialog's theme.
        super(context, R.style.loading);
        setContentView(R.layout.loading_view);
        ((TextView) findViewById(R.id.loading_view_message)).setText(message);
        setCanceledOnTouchOutside(isOutside);
    }
}
