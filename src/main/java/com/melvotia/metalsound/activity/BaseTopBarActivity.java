package com.melvotia.metalsound.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the screens with the top bar (action bar). The up caret returns to the parent activity
 * named in the manifest.
 */
public class BaseTopBarActivity extends AppCompatActivity {

  /* Protected methods */

  // Opens the given URL when the footer is tapped
  protected void setFooterClickListener(RelativeLayout footerLayout, final String url) {
    footerLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
      }
    });
  }
}
