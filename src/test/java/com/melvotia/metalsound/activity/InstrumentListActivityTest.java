/*
 * Checks the instrument list screen reached by a normal launch. The tests cover the two type
 * titles and the intents they start, and the drawer opened from the home item. Its seven rows are
 * checked in order for text, icon and started target. A last test covers how the menu adapter
 * handles a row with no icon and a recycled row.
 */
package com.melvotia.metalsound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotia.metalsound.AppLauncher;
import com.melvotia.metalsound.R;
import com.melvotia.metalsound.helper.MenuItemAdapter;
import com.melvotia.metalsound.models.MenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstrumentListActivityTest {

  /**
   * JUnit makes a new test instance for each test, so this initializer gives every test its own
   * fresh launch.
   */
  private final InstrumentListActivity activity = (InstrumentListActivity) AppLauncher.launch();

  @Test
  public void tappingATitleOpensThatType() {
    TextView spacedrum = activity.findViewById(R.id.spacedrum_title);
    TextView zenko = activity.findViewById(R.id.zenko_title);
    assertEquals("Spacedrum\u00ae", spacedrum.getText().toString());
    assertEquals("Zenko\u00ae", zenko.getText().toString());

    // Each title starts InstrumentActivity with its type as the type extra. Because nextStarted
    // removes each intent, the second check sees only Zenko's.
    spacedrum.performClick();
    assertEquals(".activity.InstrumentActivity Spacedrum", nextStarted());
    zenko.performClick();
    assertEquals(".activity.InstrumentActivity Zenko", nextStarted());
  }

  @Test
  public void homeOpensDrawerWhoseRowsStartTheirTargets() {
    DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    // The home item opens the drawer, and the looper is advanced so the steps the drawer posted
    // can run.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Robolectric draws no frame: this is the draw pass's step that settles the sliding drawer.
    drawer.computeScroll();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));

    String[] texts = {"Play the Spacedrum\u00ae", "Play the Zenko\u00ae", "Demonstration video", "Shop",
        "About", "Technical information", "FAQ"};
    int[] icons = {R.drawable.ic_menu_spacedrum, R.drawable.ic_menu_zenko,
        R.drawable.ic_menu_demonstration, R.drawable.ic_menu_boutique, R.drawable.ic_menu_apropos,
        R.drawable.ic_menu_infos, R.drawable.ic_menu_faq};
    // Web rows are compared as action plus data, and activity rows as short class name plus type
    // extra; About and Technical information carry no type extra, hence null.
    String view = Intent.ACTION_VIEW + " ";
    String[] targets = {".activity.InstrumentActivity Spacedrum", ".activity.InstrumentActivity Zenko",
        view + activity.getString(R.string.youtube_url), view + activity.getString(R.string.boutique_url),
        ".activity.AproposActivity null", ".activity.InfosTechActivity null",
        view + activity.getString(R.string.faq_url)};
    ListView menu = activity.findViewById(R.id.menu);
    // getChildCount counts only the rows laid out, so all 7 must fit on screen for the loop to
    // reach each one.
    assertEquals(7, menu.getChildCount());
    for (int i = 0; i < 7; i++) {
      View row = menu.getChildAt(i);
      assertEquals(texts[i], ((TextView) row.findViewById(R.id.Menu_Texte)).getText().toString());
      assertIcon(row, icons[i]);
      // Each click's intent is removed before the next row, which keeps the targets aligned with
      // the rows by index.
      row.performClick();
      assertEquals(targets[i], nextStarted());
    }
  }

  @Test
  public void rowWithoutImageHidesIconAndRecycledRowShowsIt() {
    // The adapter is built directly so that an image of -1, the no-icon case, can be tested next
    // to a row that has an icon.
    MenuItemAdapter adapter = new MenuItemAdapter(activity, new ArrayList<>(Arrays.asList(
        new MenuItem("No icon", -1, new Intent()),
        new MenuItem("FAQ", R.drawable.ic_menu_faq, new Intent()))));
    View row = adapter.getView(0, null, null);
    assertEquals(View.GONE, row.findViewById(R.id.Menu_Image).getVisibility());
    // Passing the hidden-icon row back as convertView checks that a reused view shows its icon
    // again, here the FAQ icon.
    assertIcon(adapter.getView(1, row, null), R.drawable.ic_menu_faq);
  }

  private void assertIcon(View row, int icon) {
    ImageView image = row.findViewById(R.id.Menu_Image);
    assertEquals(View.VISIBLE, image.getVisibility());
    assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
  }

  /** The activity and type extra, or the action and data, of the intent started last. */
  private String nextStarted() {
    Intent started = shadowOf(activity).getNextStartedActivity();
    // Implicit intents have no component, so those fall to the action and data branch.
    return started.getComponent() != null
        ? started.getComponent().getShortClassName() + " " + started.getStringExtra("type")
        : started.getAction() + " " + started.getDataString();
  }
}
