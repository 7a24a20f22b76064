/*
 * Shows a splash layout for 1.5 seconds, then opens the instrument list and finishes itself.
 * Meanwhile it marks the headphone hint as unseen and triggers instrument loading.
 */
package com.melvotia.metalsound.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.helper.SharedPreferencesHelper;
import com.melvotia.metalsound.models.Instrument;

public class SplashscreenActivity extends Activity {
  /* Activity life methods */

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splashscreen);

    // Set the first time flag to true
    SharedPreferencesHelper.setFirstTimeSeeing(this, true);

    // The splash screen duration
    int SPLASH_DISPLAY_LENGHT = 1500;

    new Handler().postDelayed(new Runnable(){

      @Override
      public void run() {
        Intent intent = new Intent(SplashscreenActivity.this, InstrumentListActivity.class);
        SplashscreenActivity.this.startActivity(intent);
        // Finishing keeps the back button from returning to the splash screen.
        SplashscreenActivity.this.finish();
      }
    }, SPLASH_DISPLAY_LENGHT);

    // Load the instruments
    Instrument.load(this);
  }
}
