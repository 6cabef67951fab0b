/*
 * Shows a dialog in the app's dialog theme, with the layout resource given to the constructor set
 * as its content when the dialog is first created.
 */
package com.jalvarex.fc.fanchuang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalvarex.fc.fanchuang.R;

public class FCAlertDialog extends Dialog {
    Context mContext = null;
    int layoutId = 0;
    public FCAlertDialog(Context context, int layoutId) {
        super(context, R.style.Theme_ZZSS_Dialog);
        this.layoutId = layoutId;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here rather than in the constructor, so changing layoutId after the
        // dialog is created has no effect.
        setContentView(layoutId);
    }
}
