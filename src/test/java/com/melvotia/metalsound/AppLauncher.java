package com.melvotia.metalsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvotia.metalsound.models.Instrument;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as Android does: the manifest's launcher
 * activity first, then each activity that the shown one starts once its delays have passed; prints
 * the screen it lands on. This is the README's start command, not a test of the test run; the
 * tests reach their screens through {@link #launch()} and {@link #follow(Activity)}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void start() {
    Activity activity = launch();
    System.out.println("Screen: " + activity.getClass().getName());
    print(activity.getWindow().getDecorView());
  }

  /** Starts the launcher activity in a new process and returns the screen it lands on. */
  public static Activity launch() {
    // A new process holds no instrument yet.
    Instrument.getInstrumentList().clear();
    Application app = RuntimeEnvironment.getApplication();
    Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    for (Activity next = activity; next != null; next = follow(activity)) {
      activity = next;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
    return activity;
  }

  /** Shows the activity that {@code from} started last, or returns null when it started none. */
  public static Activity follow(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    return intent == null ? null : show(intent);
  }

  private static Activity show(Intent intent) {
    try {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      return Robolectric.buildActivity(type, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void print(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
