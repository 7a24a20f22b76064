/*
 * Shows the about layout and turns on the action bar's up caret, which leads back to the parent
 * activity.
 */
package com.melvotia.metalsound.activity;

import android.os.Bundle;

import com.melvotia.metalsound.R;

public class AproposActivity extends BaseTopBarActivity {

  /* Activity life methods */

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apropos);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
