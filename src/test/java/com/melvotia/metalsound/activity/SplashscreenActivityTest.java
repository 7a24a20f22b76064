/*
 * Checks the launcher activity. The manifest's launch intent names the splash screen. Showing it
 * sets the first-time flag back to true and loads six instruments. It starts the list and finishes
 * only once its delay has passed.
 */
package com.melvotia.metalsound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvotia.metalsound.helper.SharedPreferencesHelper;
import com.melvotia.metalsound.models.Instrument;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

  @Test
  public void launcherShowsSplashThenOpensTheList() {
    Application app = RuntimeEnvironment.getApplication();
    // Writing false first shows that the splash itself sets the flag back to true.
    SharedPreferencesHelper.setFirstTimeSeeing(app, false);
    // Clearing the shared list makes the count of six come from this splash alone.
    Instrument.getInstrumentList().clear();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(SplashscreenActivity.class.getName(), launch.getComponent().getClassName());

    SplashscreenActivity splash =
        Robolectric.buildActivity(SplashscreenActivity.class, launch).setup().get();
    assertTrue(SharedPreferencesHelper.isFirstTime(app));
    assertEquals(6, Instrument.getInstrumentList().size());

    // After 1400 ms nothing has started, but 100 ms more, 1500 ms in all, starts the list, so the
    // delay falls between the two.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
    assertNull(shadowOf(splash).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(InstrumentListActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
