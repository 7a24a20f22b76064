/*
 * Plays one instrument at a time, picked from the instruments of a single type passed in the
 * launch intent. onCreate resolves that type, loads its first instrument through updateUi, and
 * builds a dialog listing every instrument of that type. Picking an entry swaps the content
 * fragment and reloads its sounds for the current hand or mallet mode. The fragment field is
 * shared by the click handlers and has to be set by updateUi before any of them run. The options
 * menu relaunches this activity with the other type and finishes the current one.
 */
package com.melvotia.metalsound.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.fragment.InstrumentBaseFragment;
import com.melvotia.metalsound.helper.RegisteredHelper;
import com.melvotia.metalsound.helper.SharedPreferencesHelper;
import com.melvotia.metalsound.models.Instrument;

import java.util.List;

public class InstrumentActivity extends BaseTopBarActivity {

  /* Instance variables */

  private RelativeLayout mRootView;
  private ImageView mNotebtn;
  private RelativeLayout mBoutiqueButton;
  private List<Instrument> mAllInstrument;
  private Instrument mActiveInstrument;
  private InstrumentBaseFragment mActiveFragement;
  private ImageView mSelecteur;
  private ImageView mNoteHand;
  private ImageView mNoteMallet;
  private TextView mInstrumentName;

  /**
   * Tracks which image the note button will ask the fragment to show next. updateUi resets it to
   * true whenever the instrument changes.
   */
  private boolean mDisplayImageDescription = true;
  /**
   * It is static, so the hand or mallet choice outlives this activity and carries into later
   * instances. onOptionsItemSelected resets it to hand.
   */
  private static boolean mIsHand = true;

  /* Activity life methods */

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.instrument_activity);
    mRootView = findViewById(R.id.root_view);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    // Show the first time message
    if (SharedPreferencesHelper.isFirstTime(this)) {
      // The flag is cleared before the snackbar is shown, so the headphone hint appears once until
      // the splash screen sets the flag again.
      SharedPreferencesHelper.setFirstTimeSeeing(this, false);
      Snackbar.make(mRootView, R.string.snackbar_headphone, Snackbar.LENGTH_LONG).show();
    }

    // Find the footer views
    mNotebtn = findViewById(R.id.note_btn);
    mBoutiqueButton = findViewById(R.id.commander_bloc);

    // Find the top views
    mSelecteur = findViewById(R.id.selecteur);

    // Find the right side views
    mNoteHand = findViewById(R.id.note_hand);
    mNoteMallet = findViewById(R.id.note_mallet);

    // Find the title
    mInstrumentName = findViewById(R.id.instrument_name);

    // Enable the "up carret"
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Any extra value other than the first literal selects the second type.
    Instrument.Types type = getIntent().getStringExtra("type").equals("Spacedrum") ? Instrument.Types.Spacedrum : Instrument.Types.Zenko;
    // Set the active instrument
    mActiveInstrument = Instrument.getFirstInstrument(type);
    // updateUi has to run first because updateSelectTapButtons calls setSoundPool on the fragment
    // that updateUi assigns.
    updateUi(mActiveInstrument);
    updateSelectTapButtons();

    if (mActiveInstrument.getType() == Instrument.Types.Zenko) {
      mSelecteur.setImageResource(R.drawable.selecteur_zenko);
    } else {
      mSelecteur.setImageResource(R.drawable.selecteur_spacedrum);
    }

    // Build the gammes menu
    final AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
    builderSingle.setTitle(R.string.alertdialog_gammes);

    // Generate all the instruments of the current type
    mAllInstrument = Instrument.getAll(mActiveInstrument.getType());

    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);

    for (Instrument instrumentItem : mAllInstrument) {
      arrayAdapter.add(instrumentItem.getTranslatedName());
    }

    builderSingle.setNegativeButton(R.string.alertdialog_close, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String selectedInstrument = arrayAdapter.getItem(which);
        // The dialog hands back only the displayed translated name, so the instrument is looked up
        // again by that name. mActiveInstrument is set before updateUi because updateUi reads it
        // for the name label.
        mActiveInstrument = Instrument.getInstrumentByName(selectedInstrument);
        updateUi(Instrument.getInstrumentByName(selectedInstrument));
        updateSelectTapButtons();
      }
    });

    mSelecteur.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        builderSingle.show();
      }
    });

    mNotebtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The current flag is passed before it is flipped, so the first click after a load passes
        // true and the next passes false.
        mActiveFragement.switchImage(mDisplayImageDescription);
        mDisplayImageDescription = !mDisplayImageDescription;
      }
    });

    mBoutiqueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(mActiveInstrument.getShopURL()));
        startActivity(i);
      }
    });

    mNoteHand.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        changeNoteTap(true);
      }
    });

    mNoteMallet.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        changeNoteTap(false);
      }
    });
  }

  /* Private methods */

  private void changeNoteTap(boolean isHand) {
    // Writing the static field changes the mode for later instances too, not just this screen.
    mIsHand = isHand;
    updateSelectTapButtons();
  }

  /**
   * Both branches reload the sound pool with the same flag and differ only in which button
   * drawable looks active.
   */
  private void updateSelectTapButtons() {
    if (mIsHand) {
      mNoteHand.setImageResource(R.drawable.note_hand_active);
      mNoteMallet.setImageResource(R.drawable.note_mallet_normal);
      mActiveFragement.setSoundPool(mIsHand, this);
    } else {
      mNoteHand.setImageResource(R.drawable.note_hand_normal);
      mNoteMallet.setImageResource(R.drawable.note_mallet_active);
      mActiveFragement.setSoundPool(mIsHand, this);
    }
  }

  /* Public methods */

  public void updateUi(Instrument instrument) {

    // Update the title bar with the instrument name
    String name = instrument.getType().toString();
    // The title shows the instrument type, while the specific instrument's name goes into
    // mInstrumentName below.
    setTitle(RegisteredHelper.addRegisteredLogo(name));

    // Update content fragment
    if (mActiveFragement != null) {
      // The old fragment's teardown callbacks are called by hand before it is replaced, so its
      // resources are released before the new one loads.
      mActiveFragement.onDestroyView();
      mActiveFragement.onDestroy();
    }
    mActiveFragement = instrument.getFragment();

    if (mActiveFragement != null) {

      // Give it the instrument to load
      mActiveFragement.setInstrument(instrument);

      getFragmentManager().beginTransaction()
          .replace(R.id.frame_layout, mActiveFragement)
          .commit();

      // The new fragment loads sounds for the current tap mode, so switching instruments keeps the
      // hand or mallet choice.
      mActiveFragement.setSoundPool(mIsHand, this);
    }

    // Set instrument name
    mInstrumentName.setText(mActiveInstrument.getTranslatedName());

    // The note toggle and its button image are reset so each newly loaded instrument starts in the
    // same display state.
    mDisplayImageDescription = true;
    ImageView imageButton = findViewById(R.id.note_btn);
    imageButton.setImageResource(R.drawable.note_btn_normal);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate menu layout.
    getMenuInflater().inflate(R.menu.menu_main, menu);

    // The switch item is labelled with the type that is not active, which is the type
    // onOptionsItemSelected will launch.
    String name = mActiveInstrument.getType() == Instrument.Types.Spacedrum ? "Zenko" : "Spacedrum";
    menu.findItem(R.id.switch_instrument).setTitle(RegisteredHelper.addRegisteredLogo(name));
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Every menu selection, including the up arrow, resets the mode to hand.
    mIsHand = true;
    boolean toReturn = true;

    if (id == R.id.switch_instrument) {
      // Open the instrument activity
      Intent i = new Intent(this, InstrumentActivity.class);
      i.putExtra("type", mActiveInstrument.getType() == Instrument.Types.Spacedrum ? "Zenko" : "Spacedrum");
      // The activity finishes before starting its replacement, so instrument screens do not pile
      // up on the back stack.
      finish();
      startActivity(i);
    } else {
      toReturn = super.onOptionsItemSelected(item);
    }
    return toReturn;
  }
}
