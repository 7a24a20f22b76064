package com.melvotia.metalsound.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvotia.metalsound.AppLauncher;
import com.melvotia.metalsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstrumentListActivityTest {

  private final InstrumentListActivity activity = (InstrumentListActivity) AppLauncher.launch();

  @Test
  public void tappingATitleOpensThatType() {
    TextView spacedrum = activity.findViewById(R.id.spacedrum_title);
    TextView zenko = activity.findViewById(R.id.zenko_title);
    assertEquals("Spacedrum\u00ae", spacedrum.getText().toString());
    assertEquals("Zenko\u00ae", zenko.getText().toString());

    spacedrum.performClick();
    assertOpened("Spacedrum");
    zenko.performClick();
    assertOpened("Zenko");
  }

  private void assertOpened(String type) {
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(InstrumentActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(type, started.getStringExtra("type"));
  }
}
