/*
 * Shows the technical information screen, with a footer that opens a configured web address and a
 * text view that opens a mail composer. The up arrow is enabled in the action bar, and each click
 * handler is attached once in onCreate.
 */
package com.melvotia.metalsound.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotia.metalsound.R;

public class InfosTechActivity extends BaseTopBarActivity {

  /* Activity life methods */

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_infos_tech);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    RelativeLayout footerLayout = findViewById(R.id.commander_bloc);
    // The footer's target comes from a string resource, so changing the destination needs no code
    // change here.
    super.setFooterClickListener(footerLayout, getString(R.string.url_infostech));

    final TextView mailtoTv = findViewById(R.id.mailto);
    mailtoTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail, not every
        // app that can share text.
        emailIntent.setData(Uri.parse("mailto:contact@mail.example"));
        try {
          // Without the catch, a device with no mail app would crash on this click.
          startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
          // No mail application available: ignore the click
        }
      }
    });
  }
}
