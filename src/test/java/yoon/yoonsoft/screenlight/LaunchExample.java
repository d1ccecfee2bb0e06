/*
 * Starts one activity under Robolectric and prints what it starts with: the window brightness, the
 * main layout's background colour as eight hex digits, whether the drawer shows, and the stored
 * frozen_click flag.
 */
package yoon.yoonsoft.screenlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the activity named by -Dactivity (screenlight .. screenlight5) under
 * Robolectric and prints what its screen holds. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // Without -Dactivity, screenlight is the one started.
        String name = System.getProperty("activity", "screenlight");
        // asSubclass throws ClassCastException for a named class that is not an Activity, before
        // Robolectric builds anything.
        Class<? extends Activity> type = Class.forName("yoon.yoonsoft.screenlight." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // The cast assumes the main layout's background is a plain ColorDrawable.
        int background = ((ColorDrawable) activity.findViewById(R.id.main_layout).getBackground()).getColor();
        System.out.println(name + " started");
        System.out.println("window brightness: " + activity.getWindow().getAttributes().screenBrightness);
        System.out.println("background colour: " + String.format("#%08x", background));
        System.out.println("drawer: " + (activity.findViewById(R.id.drawer).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("torch flag frozen_click: \""
                + activity.getSharedPreferences("Prefflashmode", Context.MODE_PRIVATE).getString("frozen_click", "") + "\"");
    }
}
