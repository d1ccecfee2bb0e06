/*
 * Turns the screen into a light: the main layout's background color is the light, and it is set
 * from preset swatches, a picker dialog, or one of seven strobe runnables that repost themselves
 * through Handler delays. Screen brightness is stepped through the window's attributes. Touches on
 * the main layout show the button bar and schedule its fade-out. The drawer of swatches and
 * strobes fades in and out, and a delayed runnable sets each view GONE after its 400 ms fade. A
 * separate torch toggle opens a camera through camera2, builds a capture session on a small
 * off-screen SurfaceTexture and holds FLASH_MODE_TORCH as a repeating request, while a
 * "Prefflashmode" preference flag records the toggle. Camera permission is checked at create and
 * at resume, and the camera objects are released when the toggle turns off, when permission is
 * missing at resume, and at destroy.
 */
package yoon.yoonsoft.screenlight;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Listeners, handlers and runnables are all instance fields sharing mainLayout, isStrobe and the
 * handlers; fields used inside onClick, onTouch or run bodies are read at call time, which is why
 * listeners declared above can use handlers declared further down.
 */
public class screenlight2 extends Activity {

    /**
     * Request code sent with the camera permission request; only this code gets the denial dialog
     * in onRequestPermissionsResult, and other codes go to the superclass.
     */
    private static final int REQUEST_CAMERA_RESULT = 1;
    /**
     * Preset colors as hex strings, parsed by Color.parseColor each time they are used; PICKER_1
     * to PICKER_12 back the swatch buttons and frames, and strobes 2 to 7 mix some of them, plus
     * PICKER_13, with white.
     */
    private String PICKER_1 = "#ff0000";
    private String PICKER_2 = "#be4972";
    private String PICKER_3 = "#e089e1";
    private String PICKER_4 = "#ac71de";
    private String PICKER_5 = "#0072ff";
    private String PICKER_6 = "#00a7bb";
    private String PICKER_7 = "#00ffa2";
    private String PICKER_8 = "#00ff12";
    private String PICKER_9 = "#f6ff00";
    private String PICKER_10 = "#000000";
    private String PICKER_11 = "#ff8a00";
    private String PICKER_12 = "#a1781f";
    private String PICKER_13 = "#ffffff";

    private RelativeLayout mainLayout;
    private LinearLayout buttonsLayout;
    private LinearLayout drawerLayout;

    private RelativeLayout adLayout;

    private PowerManager.WakeLock wl;

    /**
     * Current window brightness, kept within 0.05 to 1.0 by setBrightness; the brighter and dimmer
     * buttons move it in steps of 0.2.
     */
    private float mBrightness;
    /**
     * One run flag shared by all seven strobe loops: each loop reposts itself only while it is
     * true, and fadeInDrawer and onDestroy clear it.
     */
    private boolean isStrobe = false;
    private TextView tv;

    private ImageButton btnBrighter, btnDimmer, btnDrawer,
            btnHideDrawer,btnpicker,
            btnpik1,btnpik2,btnpik3,btnpik4,
            btnpik5,btnpik6,btnpik7,btnpik8,
            btnpik9,btnpik10,btnpik11,btnpik12,
            layFlashlight,layStrobe,layStrobe2,
            layStrobe3,layStrobe4,layStrobe5,
            layStrobe6,layStrobe7;

    /**
     * Swatch frames 1 to 12 are wired in onCreate to clr1Listener through clr12Listener.
     */
    private FrameLayout framec1,framec2,framec3,framec4,
            framec5,framec6,framec7,framec8,
            framec9,framec10,framec11,framec12,
            framec13;

    SharedPreferences defaultSharedPref;

    private AdView adView;
    private TextView txtAdSpace;
    private RelativeLayout layPolice;
    private RelativeLayout layEmergency;

    /**
     * Camera2 objects for the torch. mCameraDevice and mSession are set by the open and configure
     * callbacks and nulled together by both close paths; setFlashMode treats either one being
     * non-null as a camera already in use and does not open another.
     */
    private CameraManager mCameraManager;private CameraDevice mCameraDevice;

    private CameraCaptureSession mSession;

    /**
     * The Surface and its SurfaceTexture are created in onOpened as the session's single output
     * target, and they are kept here so the close paths can release them after the session and
     * device are closed.
     */
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    /**
     * The same builder serves the repeating TORCH request and the one-shot OFF capture sent before
     * closing.
     */
    private CaptureRequest.Builder mBuilder;


    private View.OnClickListener btnBrighterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancels the pending auto fade-out, so after a brightness step the buttons stay shown
            // until the main layout is touched again and starts a new timer.
            resetFadeOut();
            // Steps by 0.2. setBrightness clamps the sum, so from 0.9 the result is 1.0 rather
            // than 1.1.
            setBrightness(mBrightness + 0.2f);
        }
    };

    private View.OnClickListener btnDimmerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetFadeOut();
            // From 0.2 this gives about 0.0, which setBrightness raises to 0.05, so these buttons
            // never set a fully dark screen.
            setBrightness(mBrightness - 0.2f);
        }
    };

    private View.OnClickListener btnDrawerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fadeInDrawer();
        }
    };

    private View.OnClickListener btnHideDrawerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fadeOutDrawer();
        }
    };

    /**
     * Swatch frames use touch listeners that return true, so the body runs on every MotionEvent of
     * a gesture (down, each move, up). Each repeat sets the same color again and posts one more
     * GONE task for the drawer.
     */
    private View.OnTouchListener clr1Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The hex string is parsed again on every event instead of being cached.
            int color = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr2Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr3Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr4Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr5Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr6Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr7Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr8Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr9Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr10Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr11Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr12Listener  = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };




    /**
     * Opens the free color picker dialog; the chosen color is applied through applyPickedColor.
     */
    private View.OnClickListener btnpickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showColorPickerDialog();
        }
    };


    /**
     * Click listener for the swatch buttons. It runs once per completed click, unlike the frame
     * touch listeners above, and applies the same color and closes the drawer the same way.
     */
    private View.OnClickListener btnpik1Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik3Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik4Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik5Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik6Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik7Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private View.OnClickListener btnpik8Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };


    private View.OnClickListener btnpik9Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik10Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik11Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };


    private View.OnClickListener btnpik12Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };

    /**
     * Sets plain white and starts the drawer fade-out; it leaves isStrobe and the strobe handlers
     * as they are.
     */
    private View.OnTouchListener clrFlashlightListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mainLayout.setBackgroundColor(Color.WHITE);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clrStrobeListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The flag must be set before posting, because the runnable checks it to decide
            // whether to repost; the first tick comes after 50 ms. Repeated touch events post the
            // task again, but each run removes its own pending copies before it reposts, so the
            // loop does not multiply.
            isStrobe = true;
            mStrobeHandler.postDelayed(mStrobeTimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    /**
     * Strobes 2 to 7 start the same way, each with its own handler and runnable, and all of them
     * are gated by the one isStrobe flag.
     */
    private View.OnTouchListener clrStrobe2Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe2Handler.postDelayed(mStrobe2TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clrStrobe3Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe3Handler.postDelayed(mStrobe3TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clrStrobe4Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe4Handler.postDelayed(mStrobe4TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clrStrobe5Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe5Handler.postDelayed(mStrobe5TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clrStrobe6Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe6Handler.postDelayed(mStrobe6TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clrStrobe7Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe7Handler.postDelayed(mStrobe7TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };

    /**
     * Phase of the first strobe: 0 means white is painted next, 1 means black. Stopping the strobe
     * does not reset it, so a restart can begin on either phase.
     */
    private int currentStrobe = 0;

    private TextView btnRemoveAds;
    private AdView adView1;
    /**
     * Wired to the remove-ads text in onCreate; it only opens the upgrade prompt.
     */
    private View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            paidFeatureAlert();
        }
    };

    /**
     * Shows the button bar at once through a zero-length animation, and cancels any GONE task left
     * by an earlier fade-out, which would otherwise hide the bar right after it reappears.
     */
    private void fadeInButtons() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(0);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        // Drops a fade-out that is still running before the new animation starts.
        buttonsLayout.clearAnimation();
        mMakeUnclickableHandler.removeCallbacks(mMakeUnclickableTimeTask);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.startAnimation(animation);
    }

    private void fadeInDrawer() {
        // Opening the drawer is the only shown way a strobe ends. Its pending runs are removed, so
        // no last tick paints over the white background.
        if (isStrobe) {
            // if we are currently strobing stop it and turn the backlight back to white
            isStrobe = false;
            mStrobeHandler.removeCallbacks(mStrobeTimeTask);
            mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
            mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
            mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
            mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
            mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
            mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
            mainLayout.setBackgroundColor(Color.WHITE);
        }
        // 400 ms fade-in; setFillAfter holds the final alpha of 1 after the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        drawerLayout.clearAnimation();
        // Removes every pending GONE task posted by earlier fadeOutDrawer calls; without this, a
        // fade-out started less than 400 ms ago would hide the drawer just after it reopened.
        mMakeDrawerUnclickableHandler.removeCallbacks(mMakeDrawerUnclickableTimeTask);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(animation);
    }

    /**
     * Fades the bar to alpha 0 over 400 ms, then the delayed task sets it GONE so the invisible
     * buttons stop taking touches. fadeInButtons cancels that task when the bar is shown again.
     */
    private void fadeOutButtons() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        buttonsLayout.startAnimation(animation);
        mMakeUnclickableHandler.postDelayed(mMakeUnclickableTimeTask, 400);
    }

    /**
     * Same pattern for the drawer: a 400 ms fade, then GONE after 400 ms. Each call posts another
     * GONE task, and fadeInDrawer removes all of them at once.
     */
    private void fadeOutDrawer() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        drawerLayout.clearAnimation();
        drawerLayout.startAnimation(animation);
        mMakeDrawerUnclickableHandler.postDelayed(mMakeDrawerUnclickableTimeTask, 400);
    }

    /**
     * Positive button of the upgrade dialog: opens this app's store listing through a market: URI.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=yoon.yoonsoft.screenlight")));
        }
    };

    /**
     * Prompt the user to install the full version
     */
    private void paidFeatureAlert() {
        // No listener is given for Cancel or for cancelling the dialog, so both simply dismiss it.
        new AlertDialog.Builder(this)
                .setMessage("This feature is only available in the paid version, want to upgrade?")
                .setPositiveButton("Yes, Upgrade", dialogClickListener)
                .setNegativeButton("Cancel", null)
                .setOnCancelListener(null)
                .show();
    }

    /**
     * Posted by touchListener with menuDisplayTime as the delay, and removed by resetFadeOut and
     * by each new touch, so only the timer from the latest touch can fire.
     */
    private Runnable mFadeOutTimeTask = new Runnable() {
        public void run() {
            fadeOutButtons();                        // fade the buttons out
        }
    };

    /**
     * Each Handler is created with the activity on its thread, so every runnable posted here runs
     * on the UI thread and may change views directly.
     */
    private Handler mHandler = new Handler();
    private Handler mMakeDrawerUnclickableHandler = new Handler();
    /**
     * Clears the fill-after animation before setting GONE, so its final alpha transform does not
     * stay on the view when it is shown again.
     */
    private Runnable mMakeDrawerUnclickableTimeTask = new Runnable() {
        public void run() {
            drawerLayout.clearAnimation();
            drawerLayout.setVisibility(View.GONE);
        }
    };
    private Handler mMakeUnclickableHandler = new Handler();
    private Runnable mMakeUnclickableTimeTask = new Runnable() {
        public void run() {
            buttonsLayout.clearAnimation();
            buttonsLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Cancels only the fade-out timer. It neither shows the buttons again nor starts a new timer.
     */
    private void resetFadeOut() {
        mHandler.removeCallbacks(mFadeOutTimeTask);
    }

    /**
     * Clamps the value to 0.05 to 1.0 and writes it to the window's screenBrightness, which
     * affects this window only. Example: 0.05 - 0.2 = -0.15, which is raised to 0.05.
     */
    private void setBrightness(float brightness) {
        // bound the brightness to within 0.05 and 1.0
        if (brightness > 1.0f)
            brightness = 1.0f;
        if (brightness < 0.05f)
            brightness = 0.05f;

        // give the brightness back to this instance
        mBrightness = brightness;

        // The LayoutParams must be set back on the window; changing the returned object alone does
        // not change the display.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = mBrightness;
        getWindow().setAttributes(lp);
    }

    private Handler mStrobeHandler = new Handler();
    private Runnable mStrobeTimeTask = new Runnable() {
        public void run() {
            // Two-phase flash. With currentStrobe 0 the run paints white, waits 75 ms and sets the
            // phase to 1. The next run paints black, waits 150 ms and sets the phase back to 0, so
            // one full cycle lasts 225 ms.
            long delay = 100;
            int color = Color.WHITE;
            if (currentStrobe == 0) {delay = 75;}
            else if (currentStrobe == 1) {
                delay = 150;
                color = Color.BLACK;
            }
            if (currentStrobe == 0) {
                currentStrobe = 1;
            } else {
                currentStrobe = 0;
            }
            mainLayout.setBackgroundColor(color);
            // Drops copies queued by repeated touch events, so at most one tick is pending after
            // the repost.
            mStrobeHandler.removeCallbacks(mStrobeTimeTask);
            // isStrobe is checked before each repost. fadeInDrawer clears it and removes the
            // pending run, which ends the loop.
            if (isStrobe) {
                mStrobeHandler.postDelayed(mStrobeTimeTask, delay);
            }
        }
    };

    private Handler mStrobe2Handler = new Handler();
    private Runnable mStrobe2TimeTask = new Runnable() {
        public void run() {
            // Each tick draws s from 0, 1 or 2 and uses it both to choose the color and as the
            // delay in ms before the next tick. s 0 keeps white with a 0 ms delay, s 1 shows
            // PICKER_13 and waits 1 ms, s 2 shows PICKER_2 and waits 2 ms.
            Random random = new Random();
            int s = random.nextInt(3);
            int color = Color.WHITE;
            if (s == 0) {
            } else if (s == 1) {
                color = Color.parseColor(PICKER_13);
            } else if (s == 2) {
                color = Color.parseColor(PICKER_2);
            }
            mainLayout.setBackgroundColor(color);
            // As in the first strobe, pending copies from repeated touch events are dropped before
            // the single repost.
            mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
            if (isStrobe) {
                mStrobe2Handler.postDelayed(mStrobe2TimeTask, s);
            }
        }
    };

    private Handler mStrobe3Handler = new Handler();
    /**
     * Same random scheme as strobe 2, mixing white, PICKER_13 and PICKER_7, with a delay of s ms.
     */
    private Runnable mStrobe3TimeTask = new Runnable() {
        public void run() {
            Random random = new Random();
            int s = random.nextInt(3);
            int color = Color.WHITE;
            if (s == 0) {
            } else if (s == 1) {
                color = Color.parseColor(PICKER_13);
            } else if (s == 2) {
                color = Color.parseColor(PICKER_7);
            }
            mainLayout.setBackgroundColor(color);
            mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
            if (isStrobe) {
                mStrobe3Handler.postDelayed(mStrobe3TimeTask, s);
            }
        }
    };
    private Handler mStrobe4Handler = new Handler();
    /**
     * Same random scheme, mixing white, PICKER_5 and PICKER_7.
     */
    private Runnable mStrobe4TimeTask = new Runnable() {
        public void run() {
            Random random = new Random();
            int s = random.nextInt(3);
            int color = Color.WHITE;
            if (s == 0) {
            } else if (s == 1) {
                color = Color.parseColor(PICKER_5);
            } else if (s == 2) {
                color = Color.parseColor(PICKER_7);
            }
            mainLayout.setBackgroundColor(color);
            mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
            if (isStrobe) {
                mStrobe4Handler.postDelayed(mStrobe4TimeTask, s);
            }
        }
    };
    private Handler mStrobe5Handler = new Handler();
    /**
     * Same random scheme, mixing white, PICKER_2 and PICKER_6.
     */
    private Runnable mStrobe5TimeTask = new Runnable() {
        public void run() {
            Random random = new Random();
            int s = random.nextInt(3);
            int color = Color.WHITE;
            if (s == 0) {
            } else if (s == 1) {
                color = Color.parseColor(PICKER_2);
            } else if (s == 2) {
                color = Color.parseColor(PICKER_6);
            }
            mainLayout.setBackgroundColor(color);
            mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
            if (isStrobe) {
                mStrobe5Handler.postDelayed(mStrobe5TimeTask, s);
            }
        }
    };

    private Handler mStrobe6Handler = new Handler();
    /**
     * Same random scheme, mixing white, PICKER_3 and PICKER_10.
     */
    private Runnable mStrobe6TimeTask = new Runnable() {
        public void run() {
            Random random = new Random();
            int s = random.nextInt(3);
            int color = Color.WHITE;
            if (s == 0) {
            } else if (s == 1) {
                color = Color.parseColor(PICKER_3);
            } else if (s == 2) {
                color = Color.parseColor(PICKER_10);
            }
            mainLayout.setBackgroundColor(color);
            mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
            if (isStrobe) {
                mStrobe6Handler.postDelayed(mStrobe6TimeTask, s);
            }
        }
    };

    private Handler mStrobe7Handler = new Handler();
    /**
     * Same random scheme, mixing white, PICKER_5 and PICKER_12.
     */
    private Runnable mStrobe7TimeTask = new Runnable() {
        public void run() {
            Random random = new Random();
            int s = random.nextInt(3);
            int color = Color.WHITE;
            if (s == 0) {
            } else if (s == 1) {
                color = Color.parseColor(PICKER_5);
            } else if (s == 2) {
                color = Color.parseColor(PICKER_12);
            }
            mainLayout.setBackgroundColor(color);
            mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
            if (isStrobe) {
                mStrobe7Handler.postDelayed(mStrobe7TimeTask, s);
            }
        }
    };

    /**
     * Milliseconds the button bar stays fully shown after the last touch on the main layout,
     * before fadeOutButtons runs.
     */
    private long menuDisplayTime = 4000;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Cancels any pending auto fade-out, then shows the buttons until menuDisplayTime has
            // passed. Returning true makes the main layout consume the touch.
            mHandler.removeCallbacks(mFadeOutTimeTask);
            fadeInButtons();
            mHandler.postDelayed(mFadeOutTimeTask, menuDisplayTime);
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the color fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Resets both toggle keys at every create, so a new activity instance starts with the flag
        // empty even if the previous one left it at "1".
        SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("frozen_click", "");
        editor.putString("frozen_click1", "");
        editor.commit();

        setContentView(R.layout.main);

        // The completion callback is empty; the ad request below is made without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Keeps the display on while this window is visible, so the light does not time out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts at full brightness and applies it to the window right away.
        mBrightness = 1.0f;
        setBrightness(mBrightness);

        //*color picker*//

        btnpicker = findViewById(R.id.btn_picker);
        btnpicker.setOnClickListener(btnpickerListener);

        btnpik1 = findViewById(R.id.btn_pik1);
        btnpik1.setOnClickListener(btnpik1Listener);

        btnpik2 = findViewById(R.id.btn_pik2);
        btnpik2.setOnClickListener(btnpik2Listener);

        btnpik3 = findViewById(R.id.btn_pik3);
        btnpik3.setOnClickListener(btnpik3Listener);

        btnpik4 = findViewById(R.id.btn_pik4);
        btnpik4.setOnClickListener(btnpik4Listener);

        btnpik5 = findViewById(R.id.btn_pik5);
        btnpik5.setOnClickListener(btnpik5Listener);

        btnpik6 = findViewById(R.id.btn_pik6);
        btnpik6.setOnClickListener(btnpik6Listener);

        btnpik7 = findViewById(R.id.btn_pik7);
        btnpik7.setOnClickListener(btnpik7Listener);

        btnpik8 = findViewById(R.id.btn_pik8);
        btnpik8.setOnClickListener(btnpik8Listener);


        btnpik9 = findViewById(R.id.btn_pik9);
        btnpik9.setOnClickListener(btnpik9Listener);

        btnpik10 = findViewById(R.id.btn_pik10);
        btnpik10.setOnClickListener(btnpik10Listener);

        btnpik11 = findViewById(R.id.btn_pik11);
        btnpik11.setOnClickListener(btnpik11Listener);

        btnpik12 = findViewById(R.id.btn_pik12);
        btnpik12.setOnClickListener(btnpik12Listener);

            //*color picker*//

        btnBrighter = findViewById(R.id.btn_brighter);
        btnBrighter.setOnClickListener(btnBrighterListener);

        btnDimmer = findViewById(R.id.btn_dimmer);
        btnDimmer.setOnClickListener(btnDimmerListener);

        btnDrawer = findViewById(R.id.btn_drawer);
        btnDrawer.setOnClickListener(btnDrawerListener);

        btnHideDrawer = findViewById(R.id.btn_hide_drawer);
        btnHideDrawer.setOnClickListener(btnHideDrawerListener);

        // mainLayout's touch listener returns true, so it consumes the touches that reach it and
        // drives the cycle of showing and hiding the button bar.
        buttonsLayout = findViewById(R.id.buttonsLayout);
        mainLayout = findViewById(R.id.main_layout);
        mainLayout.setOnTouchListener(touchListener);

        adLayout = findViewById(R.id.ad_layout);


        // The drawer starts hidden; only fadeInDrawer makes it visible.
        drawerLayout = findViewById(R.id.drawer);
        drawerLayout.setVisibility(View.GONE);


        layFlashlight = findViewById(R.id.pats_flashlight);
        layFlashlight.setOnTouchListener(clrFlashlightListener);

        layStrobe = findViewById(R.id.pats_strobe);
        layStrobe.setOnTouchListener(clrStrobeListener);

        layStrobe2 = findViewById(R.id.pats_strobe2);
        layStrobe2.setOnTouchListener(clrStrobe2Listener);

        layStrobe3 = findViewById(R.id.pats_strobe3);
        layStrobe3.setOnTouchListener(clrStrobe3Listener);

        layStrobe4 = findViewById(R.id.pats_strobe4);
        layStrobe4.setOnTouchListener(clrStrobe4Listener);

        layStrobe5 = findViewById(R.id.pats_strobe5);
        layStrobe5.setOnTouchListener(clrStrobe5Listener);

        layStrobe6 = findViewById(R.id.pats_strobe6);
        layStrobe6.setOnTouchListener(clrStrobe6Listener);

        layStrobe7 = findViewById(R.id.pats_strobe7);
        layStrobe7.setOnTouchListener(clrStrobe7Listener);

        framec1 = findViewById(R.id.pats_1);
        framec1.setOnTouchListener(clr1Listener);

        framec2 = findViewById(R.id.pats_2);
        framec2.setOnTouchListener(clr2Listener);

        framec3 = findViewById(R.id.pats_3);
        framec3.setOnTouchListener(clr3Listener);

        framec4 = findViewById(R.id.pats_4);
        framec4.setOnTouchListener(clr4Listener);

        framec5 = findViewById(R.id.pats_5);
        framec5.setOnTouchListener(clr5Listener);

        framec6 = findViewById(R.id.pats_6);
        framec6.setOnTouchListener(clr6Listener);

        framec7 = findViewById(R.id.pats_7);
        framec7.setOnTouchListener(clr7Listener);

        framec8 = findViewById(R.id.pats_8);
        framec8.setOnTouchListener(clr8Listener);

        framec9 = findViewById(R.id.pats_9);
        framec9.setOnTouchListener(clr9Listener);

        framec10 = findViewById(R.id.pats_10);
        framec10.setOnTouchListener(clr10Listener);

        framec11 = findViewById(R.id.pats_11);
        framec11.setOnTouchListener(clr11Listener);

        framec12 = findViewById(R.id.pats_12);
        framec12.setOnTouchListener(clr12Listener);

        adView = findViewById(R.id.adView);
        // A default ad request is loaded as soon as the view is found; pause, resume and destroy
        // are passed to the view in the lifecycle methods below.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        btnRemoveAds = findViewById(R.id.btn_remove_ads);
        btnRemoveAds.setOnClickListener(upgradeClickListener);

        // At create, only a missing permission needs action: the toggle flag is cleared and the
        // request is sent, and the answer arrives in onRequestPermissionsResult. With permission
        // granted nothing happens here; the camera opens later through setFlashMode or the toggle
        // buttons.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {

        } else {
            clearFlashState();
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A grant needs no action. A denial, or a result with no entries, shows a dialog that
        // cannot be cancelled, so the user must pick settings or leave.
        switch (requestCode) {
            case REQUEST_CAMERA_RESULT:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle(R.string.Permission_Setting);

                    builder.setMessage(R.string.Permission_no);

                    builder.setCancelable(false);

                    builder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Opens this app's details page in system settings; if no activity
                            // handles that intent, it falls back to the general list of
                            // applications.
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.parse("package:"+getPackageName()));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                final Intent i = new Intent();
                                i.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(i);
                            }
                        }
                    });


                    builder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Leaves the toggle flag empty and closes the activity, since the
                            // torch cannot run without the permission.
                            clearFlashState();

                            finish();
                        }
                    });


                    builder.show();

                }
                // Stops the camera case from falling through into the default branch.
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * ColorPickerDialog is given Color.WHITE and a callback, and the chosen color goes through
     * applyPickedColor just like a swatch.
     */
    private void showColorPickerDialog() {
        ColorPickerDialog cp = new ColorPickerDialog(this, Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                applyPickedColor(color);
            }
        });
        cp.show();
    }
    private void applyPickedColor(int color) {
        // Sets the background to the color chosen in the dialog and closes the drawer.
        mainLayout.setBackgroundColor(color);
        fadeOutDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A torch left on is turned off and the camera let go; the saved flag is reset at the
        // next create anyway. A running strobe stops reposting itself.
        closeKeepingFlashState();
        isStrobe = false;
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Releases wl when it is set and pauses the ad view; nothing here stops the torch or a running
     * strobe.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wl != null) {
            wl.release();
        }
        if (adView != null) {
            adView.pause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the permission was revoked while the activity was away, close releases an open camera
        // and clears the flags before setFlashMode reads them; close acts only when both camera
        // objects are held.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {

        } else {
            close();
        }
        // Runs on every resume, so the toggle buttons normally get fresh listeners each time.
        setFlashMode();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Last toggle flag read from preferences by setFlashMode and the toggle listeners; "1" marks
     * the torch as on and empty marks it as off.
     */
    String frozen_click;

    String frozen_click1;


    /**
     * Reads the saved toggle flag and, when it marks on and no camera object is held, reopens the
     * torch through init. It then wires both toggle buttons, which act together as one switch.
     */
    private void setFlashMode() {
        SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = prefs.getString("frozen_click", "");
        if (frozen_click == "1") {

            try {
                // Returning here also skips the listener wiring below; listeners set on an earlier
                // resume stay attached to the buttons.
                if (mCameraDevice != null || mSession != null) {
                    return;
                }
                init();

            } catch (CameraAccessException e) {
                showToast();

                e.printStackTrace();
            }

        }

        // The two buttons mirror each other: either one flips the same stored flag and sets the
        // selected state of both buttons.
        final ImageButton btn_froze = findViewById(R.id.froze_button);
        final ImageButton btn_froze1 = findViewById(R.id.froze_button1);
        btn_froze.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = prefs.getString("frozen_click", "");

                // An empty flag means off: select both buttons, try to open the torch, then store
                // "1". The flag is written after init whether or not it threw.
                if (frozen_click == "") {

                    if (v.getId() == R.id.froze_button) {

                        btn_froze1.setSelected(true);
                        btn_froze.setSelected(true);
                    }
                    try {
                        init();
                    } catch (CameraAccessException e) {
                        showToast();

                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("frozen_click", "1");
                    editor.commit();
                    return;
                }
                // Otherwise the torch counts as on: deselect both buttons, release the camera and
                // clear the flag. close clears the flag itself only when both camera objects are
                // held, so the flag is written again here.
                if (v.getId() == R.id.froze_button) {

                    btn_froze1.setSelected(false);
                    btn_froze.setSelected(false);
                }
                close();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("frozen_click", "");
                editor.commit();
                return;
            }
        });


        btn_froze1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = prefs.getString("frozen_click", "");

                if (frozen_click == "") {

                    if (v.getId() == R.id.froze_button1) {

                        btn_froze1.setSelected(true);
                        btn_froze.setSelected(true);
                    }
                    try {
                        init();
                    } catch (CameraAccessException e) {
                        showToast();

                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("frozen_click", "1");
                    editor.commit();
                    return;
                }
                if (v.getId() == R.id.froze_button1) {

                    btn_froze1.setSelected(false);
                    btn_froze.setSelected(false);
                }
                close();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("frozen_click", "");
                editor.commit();
                return;
            }
        });

    }

    /**
     * Opens camera id "0" when the permission is held and its characteristics report a flash unit;
     * the rest happens asynchronously in MyCameraDeviceStateCallback. With a null handler the
     * camera callbacks run on the calling thread's looper, here the UI thread. Without permission
     * it shows the same settings dialog as a denied request.
     */
    private void init() throws CameraAccessException {
        mCameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);

        try {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics("0");

                Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);


                // With no flash unit reported, nothing is opened and no message is shown.
                if (available) {
                    mCameraManager.openCamera("0", new MyCameraDeviceStateCallback(), null);
                }
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.Permission_Setting);

                builder.setMessage(R.string.Permission_no);

                builder.setCancelable(false);

                builder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:"+getPackageName()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            final Intent i = new Intent();
                            i.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivity(i);
                        }
                    }
                });


                builder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        clearFlashState();

                        finish();
                    }
                });


                builder.show();

            }

        } catch (CameraAccessException e) {
            // Access errors from the characteristics lookup or from openCamera are logged here and
            // not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Receives the opened device, stores it in mCameraDevice, and builds the one-surface capture
     * session that MyCameraCaptureSessionStateCallback completes.
     */
    class MyCameraDeviceStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(CameraDevice camera) {
            mCameraDevice = camera;

            try {
                // The preview template gives a request that can carry FLASH_MODE; no frames are
                // read, and only the flash setting matters.
                mBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                List<Surface> surfaces = new ArrayList<>();

                SurfaceTexture surfaceTexture = new SurfaceTexture(1);
                // The smallest supported size keeps the off-screen buffer small, since its frames
                // are never used.
                Size smallestSize = getSmallestSize(mCameraDevice.getId());
                surfaceTexture.setDefaultBufferSize(smallestSize.getWidth(), smallestSize.getHeight());
                Surface surface = new Surface(surfaceTexture);
                mSurfaceTexture = surfaceTexture;
                mSurface = surface;


                surfaces.add(surface);
                mBuilder.addTarget(surface);
                // With a null handler, the session callbacks arrive on this thread's looper as
                // well.
                camera.createCaptureSession(surfaces, new MyCameraCaptureSessionStateCallback(), null);

            } catch (CameraAccessException e) {
                showToast();

            }
        }

        /**
         * The disconnect and error callbacks take no action, so mCameraDevice keeps its reference
         * until one of the close paths runs.
         */
        @Override
        public void onDisconnected(CameraDevice camera) {

        }

        @Override
        public void onError(CameraDevice camera, int error) {

}
    }


    /**
     * Completes the torch path; the session stored here is the one the close paths later send the
     * OFF capture through.
     */
    class MyCameraCaptureSessionStateCallback extends CameraCaptureSession.StateCallback {

        @Override
        public void onConfigured(CameraCaptureSession session) {
            mSession = session;

            try {
                // The torch turns on only once the session is configured. FLASH_MODE_TORCH is sent
                // as a repeating request, which holds the torch lit until the session closes, and
                // this callback is the only place that assigns mSession.
                mBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                mSession.setRepeatingRequest(mBuilder.build(), null, null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {

}
    }

    /* 카메라 끄기*/

    private void close() {
        // Acts only when both the device and the session are held; otherwise it returns without
        // touching the flags.
        if (mCameraDevice == null || mSession == null) {
            return;
        }

        // Clears the toggle flag and the widget_click key before shutting the camera down.
        SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("frozen_click", "");
        editor.putString("widget_click", "");
        editor.commit();

        try {
            // A single OFF capture is sent first so the torch goes dark before the session closes;
            // any failure is logged and the teardown continues.
            mBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);

            mSession.capture(mBuilder.build(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closes in this order: session, then device, then the surface and the texture the session
        // was writing to. Nulling both fields lets setFlashMode and the toggle open a fresh camera
        // later.
        mSession.close();
        mCameraDevice.close();
        mSurface.release();
        mSurfaceTexture.release();

        mCameraDevice = null;
        mSession = null;
    }

    /* 카메라 끄기*/

    private void closeKeepingFlashState() {
        // Same teardown as close but without touching preferences; used from onDestroy.
        if (mCameraDevice == null || mSession == null) {
            return;
        }

        try {
            mBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);

            mSession.capture(mBuilder.build(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSession.close();
        mCameraDevice.close();
        mSurface.release();
        mSurfaceTexture.release();

        mCameraDevice = null;
        mSession = null;
    }

    //사용 가능한 사이즈를 만듬(가장 작은 사이즈)
    private Size getSmallestSize(String cameraId) throws CameraAccessException {
        // Asks the stream configuration map for the sizes usable with a SurfaceTexture output.
        Size[] outputSizes = mCameraManager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                .getOutputSizes(SurfaceTexture.class);

        if (outputSizes == null || outputSizes.length == 0) {
            throw new IllegalStateException(
                    "Camera " + cameraId + "doesn't support any outputSize.");
        }

        // A candidate replaces the current choice only if it is no larger in both width and
        // height. Example: 1920x1080, 640x480, 720x240 gives 640x480, because 720x240 is wider
        // than 640x480 and is passed over.
        Size chosen = outputSizes[0];

        for (Size s : outputSizes) {
            if (chosen.getWidth() >= s.getWidth() && chosen.getHeight() >= s.getHeight()) {
                chosen = s;
            }
        }
        return chosen;
    }



    /**
     * Writes empty values to both toggle keys; called when the permission is missing at create or
     * is refused in a dialog.
     */
    private void clearFlashState() {
        SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("frozen_click", "");
        editor.putString("widget_click", "");
        editor.commit();
    }

    /**
     * Shows a long toast built from the custom_toast layout; called when opening the camera or
     * building the capture request throws CameraAccessException.
     */
    public void showToast(){
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id));

        Toast toast = new Toast(getApplicationContext());

        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);

        toast.show();
    }
}
