/*
 * A walkthrough rather than a check: it asserts nothing and prints to standard output. It prints
 * the application class, the main screen's view tree, the intent the ETC module starts, and the
 * ETC screen's view tree. It takes the same path as the tests: the module comes from the
 * registered package, the shadow application captures the intent, and the ETC screen is built from
 * that intent.
 */
package com.quamerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.quamerel.ETC.ETCModule;
import com.quamerel.ETC.MyReactPackage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (README): boots the app from its manifest in Robolectric, opens the main
 * screen, then does the JS side's part and opens the ETC screen, printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("app: " + app.getClass().getName());

    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    System.out.println("main screen:");
    print(main.findViewById(android.R.id.content), "  ");

    ((ETCModule) AppTest.packageOf(MyReactPackage.class)
        .createNativeModules(new ReactApplicationContext(app)).get(0)).openETC("13800000000");
    Intent intent = shadowOf(app).getNextStartedActivity();
    System.out.println("JS opened " + intent.getComponent().getClassName()
        + " with params=" + intent.getStringExtra("params"));
    // The captured intent is replayed into buildActivity, because the shadow only records starts
    // and never launches the activity.
    Activity etc = Robolectric.buildActivity(com.quamerel.ETC.MainActivity.class, intent).setup().get();
    System.out.println("ETC screen:");
    print(etc.findViewById(android.R.id.content), "  ");
  }

  /**
   * Prints one line per view, indented two more spaces per level, and adds the quoted text for
   * TextViews, including subclasses such as Button.
   */
  private static void print(View view, String indent) {
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
