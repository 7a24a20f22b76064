/*
 * Opens the technical information screen through the drawer's sixth row. It then checks the view
 * intent the footer starts, the mail intent the mailto view starts, that this tap starts nothing
 * once unresolved intents fail, and that up aims at the instrument list.
 */
package com.melvotia.metalsound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.melvotia.metalsound.AppLauncher;
import com.melvotia.metalsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfosTechActivityTest {

  @Test
  public void footerOpensSiteMailtoSendsMailAndUpReturnsToList() {
    InstrumentListActivity list = (InstrumentListActivity) AppLauncher.launch();
    ((ListView) list.findViewById(R.id.menu)).getChildAt(5).performClick();
    InfosTechActivity activity = (InfosTechActivity) AppLauncher.follow(list);

    activity.findViewById(R.id.commander_bloc).performClick();
    // getNextStartedActivity removes the intent it returns, so each check sees only the intent
    // started by its own click.
    Intent site = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, site.getAction());
    // An ACTION_VIEW intent carrying the URL as its data is what setFooterClickListener builds for
    // the footer.
    assertEquals(activity.getString(R.string.url_infostech), site.getDataString());

    activity.findViewById(R.id.mailto).performClick();
    Intent mail = shadowOf(activity).getNextStartedActivity();
    // The mail link uses ACTION_SENDTO with a mailto URI, so only mail apps can take it.
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:contact@mail.example", mail.getDataString());

    // With no mail app, starting the intent throws ActivityNotFoundException: the tap does nothing.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    activity.findViewById(R.id.mailto).performClick();
    // No intent is recorded for the failed start, which shows the tap ended without opening
    // anything.
    assertNull(shadowOf(activity).getNextStartedActivity());

    // Up is only checked as handled and aimed at the list, since the navigation is not carried
    // out.
    assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
    assertEquals(InstrumentListActivity.class.getName(),
        activity.getSupportParentActivityIntent().getComponent().getClassName());
  }
}
