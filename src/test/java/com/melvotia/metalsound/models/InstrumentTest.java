/*
 * Builds Instrument objects straight from small JSON entries. The tests check how the type, notes
 * and sound ids are read, and that lookups without a match give null.
 */
package com.melvotia.metalsound.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.melvotia.metalsound.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstrumentTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * JSONObject accepts the unquoted keys and single quotes here. The notes text is spliced in as
   * an extra member and is empty when an entry has none.
   */
  private Instrument read(String type, String xib, String notes) throws Exception {
    return new Instrument(new JSONObject("{type: '" + type + "', name: 'n', xib: '" + xib
        + "', shopURL: '', image: 'zenko', imageDescription: 'scale_d_kurd'" + notes + "}"), context);
  }

  @Test
  public void entryWithoutNotesAndOtherTypeIsZenkoPlayingThePlaceholder() throws Exception {
    Instrument instrument = read("Handpan", "Zenko_9", "");
    // Any type other than Spacedrum reads as Zenko. With no notes array getmNotes is null, and pad
    // 0 falls back to slap_placeholder.
    assertEquals(Instrument.Types.Zenko, instrument.getType());
    assertNull(instrument.getmNotes());
    assertEquals(R.raw.slap_placeholder, instrument.getSoundId(0, true, context));
  }

  @Test
  public void soundIdFallsBackPastTheNotesAndGivesZeroForAnUnknownNote() throws Exception {
    Instrument instrument = read("Spacedrum", "SpaceDrum_6", ", notes: ['a3', 'x9']");
    assertEquals(Instrument.Types.Spacedrum, instrument.getType());
    // a3 with hand false maps to a3_mallet.
    assertEquals(R.raw.a3_mallet, instrument.getSoundId(0, false, context));
    // x9 names no raw resource, so its id is 0.
    assertEquals(0, instrument.getSoundId(1, true, context));
    // Index 2 lies past the two notes, so it gets the placeholder.
    assertEquals(R.raw.slap_placeholder, instrument.getSoundId(2, true, context));
  }

  @Test
  public void lookupsWithoutAMatchGiveNull() throws Exception {
    assertNull(Instrument.getInstrumentByName("No such scale"));
    // SpaceDrum_7 matches no fragment, so getFragment returns null.
    assertNull(read("Spacedrum", "SpaceDrum_7", "").getFragment());
  }
}
