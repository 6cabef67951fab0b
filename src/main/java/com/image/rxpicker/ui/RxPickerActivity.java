/*
 * Adds the picker fragment on first creation and, when the screen really closes, tells the current
 * RxPicker the pick is over.
 */
package com.image.rxpicker.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.image.rxpicker.RxPicker;
import com.image.rxpicker.ui.fragment.PickerFragment;

/**
 * Screen of the image picker; it only hosts PickerFragment. When it finishes without a choice
 * the pick ends empty.
 */
public class RxPickerActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A restored instance gets the fragment back from saved state, so adding it again would stack
    // a second one.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new PickerFragment())
          .commit();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // False when the screen is only rebuilt, e.g. on rotation; after a pick, cancel finds the
    // subject already completed.
    if (isFinishing()) {
      RxPicker.current().cancel();
    }
  }
}
