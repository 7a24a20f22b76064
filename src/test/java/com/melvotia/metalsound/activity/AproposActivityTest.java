/*
 * Reaches the about screen as a user would, by launching the app and tapping the drawer's fifth
 * row, About. It then checks the shown text and that the up caret leads toward the instrument
 * list.
 */
package com.melvotia.metalsound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotia.metalsound.AppLauncher;
import com.melvotia.metalsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AproposActivityTest {

  @Test
  public void showsItsTextAndUpReturnsToList() {
    InstrumentListActivity list = (InstrumentListActivity) AppLauncher.launch();
    ((ListView) list.findViewById(R.id.menu)).getChildAt(4).performClick();
    AproposActivity activity = (AproposActivity) AppLauncher.follow(list);

    // The first child of the content frame is the inflated layout's root, which the cast expects
    // to be the text view itself.
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertEquals(activity.getString(R.string.apropos_text),
        ((TextView) content.getChildAt(0)).getText().toString());

    // clickMenuItem returns true when the home item is handled; the target is read from the parent
    // intent, since the navigation itself is not carried out here.
    assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
    assertEquals(InstrumentListActivity.class.getName(),
        activity.getSupportParentActivityIntent().getComponent().getClassName());
  }
}
