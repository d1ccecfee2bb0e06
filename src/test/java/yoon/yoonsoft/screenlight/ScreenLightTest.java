/*
 * Runs every test once for each of the five activities under Robolectric. Each test begins with
 * launch, which takes the activity through resume and pauses frames, so only advance moves time.
 * Fade, drawer and strobe timings are then checked to the millisecond by stepping the looper's
 * clock and reading background, brightness and visibility between steps. The static helpers are
 * shared with the torch tests.
 */
package yoon.yoonsoft.screenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The jobs that all five activities do the same way, each through its own copy of the code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenLightTest {

    /**
     * Entry n is the colour expected from the views pats_n and btn_pik n, for n from 1 to 12; the
     * random strobe test also reads entry 13.
     */
    static final int[] PICKER = {0, 0xffff0000, 0xffbe4972, 0xffe089e1, 0xffac71de, 0xff0072ff,
            0xff00a7bb, 0xff00ffa2, 0xff00ff12, 0xfff6ff00, 0xff000000, 0xffff8a00, 0xffa1781f, 0xffffffff};

    @Parameters(name = "{0}")
    public static Collection<Object[]> activities() {
        return Arrays.asList(new Object[][] {{screenlight.class}, {screenlight2.class},
                {screenlight3.class}, {screenlight4.class}, {screenlight5.class}});
    }

    private final Class<? extends Activity> type;
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    public ScreenLightTest(Class<? extends Activity> type) {
        this.type = type;
    }

    private void launch() {
        // setup runs create, start and resume, so the permission request and ads set-up expected
        // at launch have already happened.
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        // Forgets whatever launch started, so later getNextStartedActivity calls see only what a
        // test itself caused.
        shadowOf(activity).clearNextStartedActivities();
        // Frames come only as the clock is advanced, so running fades do not move it on.
        ShadowChoreographer.setPaused(true);
    }

    /** Clicks a button of the latest dialog; AlertDialog hands the click on through its looper. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Twenty milliseconds of looper time runs the queued click handler and whatever it posts
        // within that span.
        advance(20);
    }

    static SharedPreferences flags() {
        // The preference file holding the torch flags; read through the application, it shows what
        // the activity wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefflashmode", Context.MODE_PRIVATE);
    }

    static void advance(long millis) {
        // Runs every main-looper task due within the span and moves the clock by it; with frames
        // paused, this is the only way time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(View view, float x, float y) {
        // Sends a lone ACTION_DOWN at the view-relative point, with no matching up event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private int background() {
        // Casts the background to ColorDrawable, so any other drawable fails the test with a
        // ClassCastException.
        return ((ColorDrawable) view(R.id.main_layout).getBackground()).getColor();
    }

    private float brightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    private boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchesFullScreenAtFullBrightnessWithTheTorchOff() {
        // Both torch flags are set before launch; the assertions below expect launch to leave them
        // as empty strings.
        flags().edit().putString("frozen_click", "1").putString("frozen_click1", "1").commit();
        // Counted before launch, so the check below proves exactly one more initialisation.
        int initialised = MobileAds.getInitializationCount();
        launch();

        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        int flags = window.getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1f, brightness(), 0);
        assertEquals(View.GONE, view(R.id.drawer).getVisibility());
        assertEquals("", flags().getString("frozen_click", null));
        assertEquals("", flags().getString("frozen_click1", null));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Ad", ((TextView) view(R.id.adView)).getText().toString());
        assertEquals(initialised + 1, MobileAds.getInitializationCount());
    }

    @Test
    public void brightnessStepsByAFifthBetweenItsBounds() {
        launch();
        view(R.id.btn_dimmer).performClick();
        // One dimmer tap from full brightness lowers it by a fifth, 1 to 0.8.
        assertEquals(0.8f, brightness(), 1e-6);
        for (int i = 0; i < 5; i++) {
            view(R.id.btn_dimmer).performClick();
        }
        // Five more taps would pass 0.6, 0.4 and 0.2 and go lower; the floor the test expects is
        // 0.05, not zero.
        assertEquals(0.05f, brightness(), 1e-6);
        view(R.id.btn_brighter).performClick();
        // From the floor, one brighter tap adds a fifth: 0.05 + 0.2 = 0.25.
        assertEquals(0.25f, brightness(), 1e-6);
        for (int i = 0; i < 5; i++) {
            view(R.id.btn_brighter).performClick();
        }
        // Five more taps would pass 0.45, 0.65 and 0.85 and go above 1; the ceiling holds
        // brightness at 1.
        assertEquals(1f, brightness(), 1e-6);
    }

    @Test
    public void aTouchShowsTheControlsUntilTheyFadeOutUnlessBrightnessIsTapped() {
        launch();
        touch(view(R.id.main_layout), 1, 1);
        assertTrue(visible(R.id.buttonsLayout));
        // The controls last 4400 ms after a touch: still shown at 4399, gone at 4400.
        advance(4399);
        assertTrue(visible(R.id.buttonsLayout));
        advance(1);
        assertEquals(View.GONE, view(R.id.buttonsLayout).getVisibility());

        touch(view(R.id.main_layout), 1, 1);
        assertTrue(visible(R.id.buttonsLayout));
        advance(3000);
        // A brightness tap at 3000 ms keeps the controls up; they are still shown 5000 ms later,
        // past the point where the fade would have hidden them.
        view(R.id.btn_brighter).performClick();
        advance(5000);
        assertTrue(visible(R.id.buttonsLayout));
    }

    @Test
    public void theDrawerOpensAndClosesAfterItsFade() {
        launch();
        view(R.id.btn_drawer).performClick();
        assertTrue(visible(R.id.drawer));
        // Hiding fades the drawer for 400 ms before it becomes GONE.
        view(R.id.btn_hide_drawer).performClick();
        advance(399);
        assertTrue(visible(R.id.drawer));
        advance(1);
        assertEquals(View.GONE, view(R.id.drawer).getVisibility());
    }

    @Test
    public void eachSwatchPaintsItsColourAndClosesTheDrawer() {
        launch();
        String name = activity.getPackageName();
        // For each n from 1 to 12, both pats_n and btn_pik n must paint PICKER[n] and close the
        // drawer within 400 ms; their ids are looked up by name because they are numbered.
        for (int n = 1; n <= 12; n++) {
            view(R.id.btn_drawer).performClick();
            touch(view(activity.getResources().getIdentifier("pats_" + n, "id", name)), 1, 1);
            assertEquals("pats_" + n, PICKER[n], background());
            advance(400);
            assertEquals(View.GONE, view(R.id.drawer).getVisibility());

            view(R.id.btn_drawer).performClick();
            view(activity.getResources().getIdentifier("btn_pik" + n, "id", name)).performClick();
            assertEquals("btn_pik" + n, PICKER[n], background());
            advance(400);
            assertEquals(View.GONE, view(R.id.drawer).getVisibility());
        }
        view(R.id.btn_drawer).performClick();
        touch(view(R.id.pats_flashlight), 1, 1);
        assertEquals(Color.WHITE, background());
        advance(400);
        assertEquals(View.GONE, view(R.id.drawer).getVisibility());
    }

    private ColorPickerDialog.Palette openPicker() {
        view(R.id.btn_drawer).performClick();
        view(R.id.btn_picker).performClick();
        // Runs the looper so the dialog opened by the picker button is showing before it is
        // searched for.
        advance(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog && dialog.isShowing());
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search of the view tree for the first Palette; null when there is none.
     */
    private static ColorPickerDialog.Palette find(View view) {
        if (view instanceof ColorPickerDialog.Palette) {
            return (ColorPickerDialog.Palette) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerDialog.Palette found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePickedColourBecomesTheBackgroundAndCancelKeepsIt() {
        launch();
        ColorPickerDialog.Palette palette = openPicker();
        assertTrue(palette.getWidth() > 0);
        // The palette fills the top four fifths, so y = 0.4 of the height maps to 0.4 / 0.8 = 0.5,
        // where saturation and value both reach 1; with x = 0 the hue is 0, giving pure red.
        touch(palette, 0, palette.getHeight() * 0.4f);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, background());
        advance(400);
        assertEquals(View.GONE, view(R.id.drawer).getVisibility());

        palette = openPicker();
        // x = 0.5 and y = 0.7 / 0.8 = 0.875 give hue 180 at value 0.25, which is not red, so the
        // background stays red only if Cancel drops it.
        touch(palette, palette.getWidth() / 2f, palette.getHeight() * 0.7f);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.RED, background());
    }

    @Test
    public void theStrobeAlternatesWhiteAndBlack() {
        launch();
        // Counted from the touch, the strobe shows white, turns black at 125 ms and white again at
        // 275 ms, so black lasts 150 ms.
        touch(view(R.id.pats_strobe), 1, 1);
        advance(50);
        assertEquals(Color.WHITE, background());
        advance(74);
        assertEquals(Color.WHITE, background());
        advance(1);
        assertEquals(Color.BLACK, background());
        advance(149);
        assertEquals(Color.BLACK, background());
        advance(1);
        assertEquals(Color.WHITE, background());
        advance(75);
        // Opening the drawer stops the strobe and leaves the background white.
        view(R.id.btn_drawer).performClick();
        advance(1000);
        assertEquals(Color.WHITE, background());

        // Closing the activity ends a running strobe.
        touch(view(R.id.pats_strobe), 1, 1);
        advance(100);
        controller.pause().stop().destroy();
        advance(200);
        // Blue painted after destroy is still there a second later, so no strobe task is changing
        // the background any more.
        view(R.id.main_layout).setBackgroundColor(Color.BLUE);
        advance(1000);
        assertEquals(Color.BLUE, background());
    }

    @Test
    public void randomStrobesShowOnlyWhiteAndTheirTwoColoursUntilTheDrawerOpens() {
        // Each pair holds the two PICKER indices that the strobe at the same place in ids may show
        // besides white.
        int[][] colours = {{13, 2}, {13, 7}, {5, 7}, {2, 6}, {3, 10}, {5, 12}};
        int[] ids = {R.id.pats_strobe2, R.id.pats_strobe3, R.id.pats_strobe4, R.id.pats_strobe5,
                R.id.pats_strobe6, R.id.pats_strobe7};
        launch();
        for (int mode = 0; mode < ids.length; mode++) {
            Set<Integer> allowed = new HashSet<>(Arrays.asList(Color.WHITE, PICKER[colours[mode][0]], PICKER[colours[mode][1]]));
            Set<Integer> seen = new HashSet<>();
            touch(view(ids[mode]), 1, 1);
            advance(50);
            // Samples the background every millisecond for 300 ms; it must show only allowed
            // colours and at least two different ones.
            for (int step = 0; step < 300; step++) {
                seen.add(background());
                advance(1);
            }
            assertTrue("strobe " + (mode + 2) + " showed " + seen, allowed.containsAll(seen) && seen.size() > 1);
            view(R.id.btn_drawer).performClick();
            // White at once and still white 10 ms later, so no pending strobe step repaints after
            // the drawer opens.
            assertEquals(Color.WHITE, background());
            advance(10);
            assertEquals(Color.WHITE, background());
        }
    }

    @Test
    public void theUpgradePromptOpensThisAppsStorePage() {
        launch();
        view(R.id.btn_remove_ads).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This feature is only available in the paid version, want to upgrade?",
                shadowOf(dialog).getMessage().toString());
        // Declining starts nothing; accepting starts a view intent for this package's store page.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        view(R.id.btn_remove_ads).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=yoon.yoonsoft.screenlight", store.getDataString());
    }

    @Test
    public void aRefusedPermissionOffersSettingsOrFinishes() {
        launch();
        String[] camera = {Manifest.permission.CAMERA};
        // Request code 1 with a denial must raise a settings prompt that cannot be cancelled.
        activity.onRequestPermissionsResult(1, camera, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Permission_Setting), shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:yoon.yoonsoft.screenlight", settings.getDataString());

        // Where no details screen answers, Settings falls back to the list of applications.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so the
        // details screen is refused and only the applications list, registered here, can open.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), new android.content.pm.ResolveInfo());
        // An empty grant result counts as a refusal too and raises the same prompt.
        activity.onRequestPermissionsResult(1, camera, new int[0]);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        flags().edit().putString("frozen_click", "1").commit();
        activity.onRequestPermissionsResult(1, camera, new int[0]);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // On refusal, screenlight2, screenlight3 and screenlight5 clear the torch flag as they
        // finish; the other two leave it as it was.
        boolean clearsFlags = type == screenlight2.class || type == screenlight3.class || type == screenlight5.class;
        assertEquals(clearsFlags ? "" : "1", flags().getString("frozen_click", null));
    }

    @Test
    public void theBannerFollowsTheActivityLifecycle() {
        launch();
        TextView banner = (TextView) view(R.id.adView);
        // The banner's text follows the lifecycle calls passed on to it: paused, back to Ad on
        // resume, and empty after destroy.
        controller.pause();
        assertEquals("Ad paused", banner.getText().toString());
        controller.resume();
        assertEquals("Ad", banner.getText().toString());
        controller.pause().stop().destroy();
        assertEquals("", banner.getText().toString());
    }
}
