/*
 * Lists the two instrument types with registered marks added to their titles, and opens
 * InstrumentActivity for the one tapped. A navigation drawer is wired to the action bar home
 * button.
 */
package com.melvotia.metalsound.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.helper.RegisteredHelper;

public class InstrumentListActivity extends BaseTopBarActivity {

  /* Instance variables */
  private ActionBarDrawerToggle mDrawerToggle;
  private DrawerLayout mDrawerLayout;
  private TextView mSpacedrumTitle;
  private TextView mZenkoTitle;

  /* Activity life methods */

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.instrument_list_activity);

    mSpacedrumTitle = findViewById(R.id.spacedrum_title);
    mSpacedrumTitle.setText(RegisteredHelper.addRegisteredLogo("Spacedrum"));

    mZenkoTitle = findViewById(R.id.zenko_title);
    mZenkoTitle.setText(RegisteredHelper.addRegisteredLogo("Zenko"));

    handleDrawerLayout();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    // The toggle consumes home button clicks to open or close the drawer. Other items fall through
    // to the base class.
    if (mDrawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /* Private methods */

  private void handleDrawerLayout() {
    mDrawerLayout = findViewById(R.id.drawer_layout);
    mDrawerToggle = new ActionBarDrawerToggle(
        this,
        mDrawerLayout,
        R.string.drawer_open,
        R.string.drawer_close
    );

    mDrawerToggle.setDrawerIndicatorEnabled(true);
    // syncState aligns the indicator icon with the drawer's current open or closed state.
    mDrawerToggle.syncState();

    // Registering the toggle as the listener lets its icon follow drawer slides.
    mDrawerLayout.setDrawerListener(mDrawerToggle);

    // The action bar can be absent, hence the null check before enabling the home button.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }
  }

  /* Button click methods */
  // Called when the user clicks the button, opens the instrument activity
  public void clickSpacedrum(View view) {
    // Each handler passes the type string that InstrumentActivity compares to choose its
    // instrument type.
    Intent i = new Intent(this, InstrumentActivity.class);
    i.putExtra("type", "Spacedrum");
    startActivity(i);
  }

  public void clickZenko(View view) {
    Intent i = new Intent(this, InstrumentActivity.class);
    i.putExtra("type", "Zenko");
    startActivity(i);
  }
}
