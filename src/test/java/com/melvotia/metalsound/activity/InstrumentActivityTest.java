/*
 * Drives the instrument screen opened from the list's Spacedrum title. The tests cover the first
 * scale and its pads, mallet and hand sounds, the scale picker dialog, the note description
 * toggle, the shop footer, and the action bar's switch to Zenko. Each test starts from a fresh
 * launch in @Before. The helpers tap views, compare a view's drawable by the resource it was
 * loaded from, and read the pad fragment's SoundPool by reflection to check which sound a tap
 * played.
 */
package com.melvotia.metalsound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotia.metalsound.AppLauncher;
import com.melvotia.metalsound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InstrumentActivityTest {

  /**
   * The list is kept so open can tap its titles again within a test.
   */
  private InstrumentListActivity list;
  private InstrumentActivity activity;

  @Before
  public void openSpacedrum() {
    list = (InstrumentListActivity) AppLauncher.launch();
    activity = open(R.id.spacedrum_title);
  }

  @Test
  public void showsFirstSpacedrumAndPlaysItsNotes() {
    assertEquals("Spacedrum\u00ae", activity.getTitle().toString());
    assertEquals("A minor pentatonic", text(R.id.instrument_name));
    // The pad count is the number of children of percent_layout less one; the first Spacedrum
    // scale has 6 pads.
    assertEquals(6, pads().getChildCount() - 1);
    // Hand sounds apply before any button is touched: pad 5 of A minor pentatonic plays a4_hand.
    assertPadPlays(5, R.raw.a4_hand);
    // A snackbar appears on this first opening.
    assertNotNull(activity.findViewById(android.support.design.R.id.snackbar_text));

    // A second opening from the same list shows no snackbar, so the snackbar belongs to the first
    // opening only.
    assertNull(open(R.id.spacedrum_title).findViewById(android.support.design.R.id.snackbar_text));
  }

  @Test
  public void malletAndHandSwitchSoundsAndButtons() {
    // Each button switches the pad sounds and swaps both buttons' drawables: pad 0 plays a3_mallet
    // after the mallet tap and a3_hand after the hand tap.
    activity.findViewById(R.id.note_mallet).performClick();
    assertImage(R.id.note_mallet, R.drawable.note_mallet_active);
    assertImage(R.id.note_hand, R.drawable.note_hand_normal);
    assertPadPlays(0, R.raw.a3_mallet);

    activity.findViewById(R.id.note_hand).performClick();
    assertImage(R.id.note_hand, R.drawable.note_hand_active);
    assertImage(R.id.note_mallet, R.drawable.note_mallet_normal);
    assertPadPlays(0, R.raw.a3_hand);
  }

  @Test
  public void selecteurChoosesAnotherScale() {
    AlertDialog dialog = openScales();
    ListView scales = dialog.getListView();
    // The picker offers five scales, and D Kurd is at position 1.
    assertEquals(5, scales.getCount());
    assertEquals("D Kurd", scales.getItemAtPosition(1));
    // Choosing position 1 reloads the name and the pads: D Kurd has 8 pads, and pad 2 plays
    // as3_hand.
    choose(scales, 1);

    assertEquals("D Kurd", text(R.id.instrument_name));
    assertEquals(8, pads().getChildCount() - 1);
    // A single child in frame_layout shows that the new pad view replaced the old one instead of
    // being added beside it.
    assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame_layout)).getChildCount());
    assertPadPlays(2, R.raw.as3_hand);

    dialog = openScales();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // The dialog's dismissal goes through the main looper, so the looper is idled before isShowing
    // is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void noteButtonSwapsDescriptionAndImage() {
    // The first tap shows the scale drawing and the active button, and the second tap restores the
    // spacedrum drawable and the normal button.
    activity.findViewById(R.id.note_btn).performClick();
    assertImage(R.id.instrument_image, R.drawable.scale_a_pentatonic);
    assertImage(R.id.note_btn, R.drawable.note_btn_active);

    activity.findViewById(R.id.note_btn).performClick();
    assertImage(R.id.instrument_image, R.drawable.spacedrum);
    assertImage(R.id.note_btn, R.drawable.note_btn_normal);
  }

  @Test
  public void footerOpensShopOfActiveInstrument() {
    // The shop link follows the active scale: choosing position 2 changes the URL that the footer
    // opens.
    assertEquals("https://store.example/fr/spacedrum-6", shopUrl());
    choose(openScales().getListView(), 2);
    assertEquals("https://store.example/fr/", shopUrl());
  }

  @Test
  public void actionBarSwitchesTypeAndUpReturnsToList() {
    Menu menu = new RoboMenu(activity);
    // onCreateOptionsMenu fills the RoboMenu so the switch item's title can be read; the title
    // names the other type, Zenko.
    activity.onCreateOptionsMenu(menu);
    assertEquals("Zenko\u00ae", menu.findItem(R.id.switch_instrument).getTitle().toString());

    shadowOf(activity).clickMenuItem(R.id.switch_instrument);
    // The switch finishes this screen and starts another InstrumentActivity, which opens on the
    // first Zenko scale, D Amara.
    assertTrue(activity.isFinishing());
    InstrumentActivity zenko = (InstrumentActivity) AppLauncher.follow(activity);
    assertEquals("Zenko\u00ae", zenko.getTitle().toString());
    assertEquals("D Amara", ((TextView) zenko.findViewById(R.id.instrument_name)).getText().toString());

    // Robolectric does not carry out navigateUpTo: the caret is handled, toward the list.
    assertTrue(shadowOf(zenko).clickMenuItem(android.R.id.home));
    assertEquals(InstrumentListActivity.class.getName(),
        zenko.getSupportParentActivityIntent().getComponent().getClassName());
  }

  /**
   * Taps a title on the list and shows the activity it started; the cast fails if anything other
   * than an InstrumentActivity was started.
   */
  private InstrumentActivity open(int titleId) {
    list.findViewById(titleId).performClick();
    return (InstrumentActivity) AppLauncher.follow(list);
  }

  /**
   * getLatestDialog returns the most recent dialog, so each call gets the picker that its own tap
   * just opened.
   */
  private AlertDialog openScales() {
    activity.findViewById(R.id.selecteur).performClick();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * performItemClick with a null view still calls the list's item click listener, and the idle
   * then runs the work that click posted before the screen is checked.
   */
  private void choose(ListView scales, int position) {
    scales.performItemClick(null, position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The footer tap's intent is removed as it is read, so a later call sees only its own click.
   */
  private String shopUrl() {
    activity.findViewById(R.id.commander_bloc).performClick();
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    return view.getDataString();
  }

  /**
   * getCreatedFromResId gives the resource id a drawable was loaded from, so images are compared
   * by id rather than by pixels.
   */
  private void assertImage(int viewId, int drawableId) {
    ImageView image = activity.findViewById(viewId);
    assertEquals(drawableId, shadowOf(image.getDrawable()).getCreatedFromResId());
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private ViewGroup pads() {
    return activity.findViewById(R.id.percent_layout);
  }

  /**
   * The SoundPool is read from the mSoundPool field of the fragment in frame_layout. Pads are
   * found by their index as a string tag, for example "5". wasResourcePlayed then confirms that
   * the tap played the given raw resource.
   */
  private void assertPadPlays(int pad, int sound) {
    SoundPool pool = ReflectionHelpers.getField(
        activity.getFragmentManager().findFragmentById(R.id.frame_layout), "mSoundPool");
    pads().findViewWithTag(String.valueOf(pad)).performClick();
    assertTrue(shadowOf(pool).wasResourcePlayed(sound));
  }
}
