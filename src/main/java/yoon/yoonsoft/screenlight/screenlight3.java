/*
 * Turns the screen into a full-screen light. It keeps the display on at full window brightness and
 * lets the user pick the background colour from preset swatches, a picker dialog or seven strobe
 * patterns, and it can switch the camera torch. A touch on the main layout shows the brightness
 * buttons, and a runnable posted on mHandler fades them out again after menuDisplayTime; a drawer
 * holds the colour and strobe choices. Each strobe is a runnable that reposts itself on its own
 * handler while isStrobe is true, and opening the drawer clears that flag and removes every
 * pending strobe run. Torch state lives as the "frozen_click" string in the "Prefflashmode"
 * preferences: onCreate resets it, the two torch buttons wired in setFlashMode flip it between ""
 * and "1", and onPause and onResume read it back. initCamera has to run before the torch calls
 * because it sets cameraManager and camera2_id, and those calls act only on API 23 or later,
 * manufacturer "LGE", with camera permission granted.
 */
package yoon.yoonsoft.screenlight;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

/**
 * Holds all UI, strobe and torch state for the screen. The Handler fields are built during
 * construction with the no-argument constructor, so they bind to the main thread's looper and
 * every posted runnable runs on the UI thread alongside the listeners.
 */
public class screenlight3 extends Activity {




    /**
     * View handles bound in onCreate; layFlashlight and the layStrobe fields are image buttons
     * that carry touch listeners for the white light and the seven strobe patterns.
     */
    private ImageButton btnBrighter, btnDimmer, btnDrawer, btnHideDrawer, btnpicker,
            btnpik1, btnpik2, btnpik3, btnpik4, btnpik5, btnpik6, btnpik7, btnpik8, btnpik9, btnpik10,
            btnpik11, btnpik12, layFlashlight, layStrobe, layStrobe2, layStrobe3, layStrobe4,
            layStrobe5, layStrobe6, layStrobe7;
    /**
     * Swatch frames; onCreate gives framec1 to framec12 the touch listeners clr1Listener to
     * clr12Listener.
     */
    private FrameLayout framec1, framec2, framec3, framec4, framec5, framec6, framec7, framec8, framec9,
            framec10, framec11, framec12, framec13;
    private TextView txtAdSpace, btnRemoveAds, tv;
    private RelativeLayout mainLayout, layEmergency, layPolice,adLayout;
    private LinearLayout buttonsLayout;
    private LinearLayout drawerLayout;
    /**
     * Static, so one instance is shared by every instance of this activity; onPause stops its
     * preview, releases it and sets it back to null.
     */
    private static Camera camera;
    private AdView adView,adView1;


    /**
     * Released in onPause when it is non-null.
     */
    private PowerManager.WakeLock wl;

    /**
     * Hex strings parsed with Color.parseColor each time a swatch, pik button or strobe frame uses
     * them; the strobe runnables also mix several of them, including PICKER_13, into their
     * patterns.
     */
    private String PICKER_1 = "#ff0000", PICKER_2 = "#be4972", PICKER_3 = "#e089e1", PICKER_4 = "#ac71de", PICKER_5 = "#0072ff",
            PICKER_6 = "#00a7bb", PICKER_7 = "#00ffa2", PICKER_8 = "#00ff12", PICKER_9 = "#f6ff00", PICKER_10 = "#000000",
            PICKER_11 = "#ff8a00", PICKER_12 = "#a1781f",PICKER_13 = "#ffffff";

    /**
     * Shared stop flag for all seven strobe runnables: each one checks it before reposting. The
     * strobe listeners set it, and fadeInDrawer and onDestroy clear it.
     */
    private boolean isStrobe = false;
    /**
     * Last brightness handed to the window, kept within 0.05 to 1 by setBrightness; the brighter
     * and dimmer buttons step from this value rather than reading the window back.
     */
    private float mBrightness = 0.0f;
    /**
     * Read once when the activity is built; together with MANUFACTURER it gates the torch callback
     * and the setTorchMode calls.
     */
    final int VERSION_CODE = Build.VERSION.SDK_INT;
    final String MANUFACTURER = Build.MANUFACTURER;

    //camera
    private static final int REQUEST_CAMERA_RESULT = 1;
    /**
     * Filled by initCamera from the first id in the camera list.
     */
    private CameraCharacteristics cameraCharacteristics;
    /**
     * Null until initCamera runs; turnOnFlashLight, turnOffFlashLight and onDestroy all go through
     * it.
     */
    private CameraManager cameraManager;
    private CameraDevice mCameraDevice;
    private CaptureRequest.Builder mBuilder;
    private CameraCaptureSession mSession;
    SharedPreferences defaultSharedPref;
    /**
     * frozen_click holds the last value read from the "frozen_click" preference: "1" after a torch
     * button turned the torch on, "" after it was turned off or reset.
     */
    String frozen_click, frozen_click1;
    /**
     * Id of the first listed camera, assigned only when that camera reports a flash unit; it is
     * the id passed to setTorchMode.
     */
    private String camera2_id;
    /**
     * Created in onCreate on API 23 or later LGE devices, registered in initCamera and
     * unregistered in onDestroy under the same test, so it is null on every other device.
     */
    private MyTorchCallback torchCallback;
    /**
     * Set from FLASH_INFO_AVAILABLE of the first camera; camera2_id is assigned only when it is
     * true.
     */
    boolean flash_support = false;

    /**
     * Steps brightness up by 0.2, cancelling the pending fade-out first so the buttons stay on
     * screen while being pressed.
     */
    private OnClickListener btnBrighterListener = new OnClickListener() {
        public void onClick(View v) {
            resetFadeOut();
            // Overshoot is clamped, e.g. 0.9 + 0.2 = 1.1 becomes 1.
            setBrightness(mBrightness + 0.2f);
        }
    };
    private OnClickListener btnDimmerListener = new OnClickListener() {
        public void onClick(View v) {
            resetFadeOut();
            // Undershoot is clamped, e.g. 0.15 - 0.2 = -0.05 becomes 0.05.
            setBrightness(mBrightness - 0.2f);
        }
    };
    /**
     * Opening the drawer also stops any running strobe, as fadeInDrawer shows.
     */
    private OnClickListener btnDrawerListener = new OnClickListener() {
        public void onClick(View v) {
            fadeInDrawer();
        }
    };
    private OnClickListener btnHideDrawerListener = new OnClickListener() {
        public void onClick(View v) {
            fadeOutDrawer();
        }
    };
    /**
     * Swatch touch listener. onTouch receives every event of a gesture (down, moves, up), so the
     * colour is set and the drawer fade restarted on each one; returning true consumes them so the
     * touch does not reach the views below.
     */
    private OnTouchListener clr1Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            // Consuming the down event is what makes the rest of the gesture arrive here as well.
            return true;
        }
    };

    /**
     * Same behaviour as clr1Listener with PICKER_2; clr3Listener to clr12Listener follow the same
     * pattern with their own PICKER strings.
     */
    private OnTouchListener clr2Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr3Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr4Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr5Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr6Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr7Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr8Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr9Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr10Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private OnTouchListener clr11Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clr12Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    /**
     * Opens the free colour picker; its result comes back through applyPickedColor.
     */
    private OnClickListener btnpickerListener = new OnClickListener() {
        public void onClick(View v) {
            showColorPickerDialog();
        }
    };



    /**
     * Click versions of the swatch actions: a click fires once per tap, whereas the clr touch
     * listeners fire on every touch event.
     */
    private OnClickListener btnpik1Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik2Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik3Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik4Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik5Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik6Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik7Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik8Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };
    private OnClickListener btnpik9Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };

    /**
     * PICKER_10 is the one dark preset.
     */
    private OnClickListener btnpik10Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };

    private OnClickListener btnpik11Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };

    private OnClickListener btnpik12Listener = new OnClickListener() {
        public void onClick(View v) {
            int color = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
        }
    };






    /*picker */

    private OnTouchListener clrFlashlightListener = new OnTouchListener() {
        // Plain white light; it does not clear isStrobe, but it can only be reached from the
        // drawer, and opening the drawer already stopped any strobe.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mainLayout.setBackgroundColor(Color.WHITE);
            fadeOutDrawer();
            return true;
        }
    };
    /**
     * Starts the white/black strobe after 50 ms. A single tap can call onTouch more than once and
     * post several runs, but each run removes all pending copies of itself before reposting, so
     * after the first run there is one chain.
     */
    private OnTouchListener clrStrobeListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobeHandler.postDelayed(mStrobeTimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    /**
     * Starts strobe pattern 2 the same way: raise the shared flag, post the first run 50 ms out
     * and fade the drawer away.
     */
    private OnTouchListener clrStrobe2Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe2Handler.postDelayed(mStrobe2TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clrStrobe3Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe3Handler.postDelayed(mStrobe3TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clrStrobe4Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe4Handler.postDelayed(mStrobe4TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clrStrobe5Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe5Handler.postDelayed(mStrobe5TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clrStrobe6Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe6Handler.postDelayed(mStrobe6TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private OnTouchListener clrStrobe7Listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe7Handler.postDelayed(mStrobe7TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    /**
     * Phase of the first strobe pattern; mStrobeTimeTask toggles it between 0 and 1 on every run.
     */
    private int currentStrobe=0;
    /**
     * Positive button of paidFeatureAlert: opens the store listing for this package through an
     * ACTION_VIEW intent on a market: URI.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {


            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=yoon.yoonsoft.screenlight")));
        }
    };
    /**
     * Posted on mHandler by touchListener; removed by touchListener and resetFadeOut to restart or
     * cancel the countdown.
     */
    private Runnable mFadeOutTimeTask = new Runnable() {
        public void run() {
            fadeOutButtons();
        }
    };
    private Handler mHandler = new Handler();
    private Handler mMakeDrawerUnclickableHandler = new Handler();
    /**
     * Runs 400 ms after fadeOutDrawer starts, when the fade has finished. clearAnimation drops the
     * filled alpha and GONE takes the drawer out of layout; an animation's alpha does not stop a
     * view from receiving touches, so without GONE the invisible drawer would still catch taps.
     */
    private Runnable mMakeDrawerUnclickableTimeTask = new Runnable() {
        public void run() {
            drawerLayout.clearAnimation();
            drawerLayout.setVisibility(View.GONE);
        }
    };

    private Handler mMakeUnclickableHandler = new Handler();
    /**
     * Same end step for the brightness buttons after fadeOutButtons; fadeInButtons removes it if
     * the buttons are shown again before it runs.
     */
    private Runnable mMakeUnclickableTimeTask = new Runnable() {
        public void run() {
            buttonsLayout.clearAnimation();
            buttonsLayout.setVisibility(View.GONE);
        }
    };

    //Strobe Runnables
    private Handler mStrobeHandler = new Handler();
    /**
     * Strobe 1: white for 75 ms, then black for 150 ms, a 225 ms cycle.
     */
    private Runnable mStrobeTimeTask = new Runnable() {
        public void run() {
            int color;
            long delay;

            // The colour and delay come from the phase before it is toggled, e.g. phase 0 shows
            // white, schedules the next run in 75 ms and leaves phase 1, so that run shows black
            // for 150 ms.
            if (currentStrobe == 0) {
                color = Color.WHITE;
                delay = 75;
            } else if (currentStrobe == 1) {
                color = Color.BLACK;
                delay = 150;
            } else {
                color = Color.WHITE;
                delay = 100;
            }

            if (currentStrobe == 0) {
                currentStrobe = 1;
            } else {
                currentStrobe = 0;
            }

            mainLayout.setBackgroundColor(color);

            // Clears any duplicate pending run so exactly one repost exists, and none once
            // isStrobe is false.
            mStrobeHandler.removeCallbacks(mStrobeTimeTask);
            if (isStrobe) {
                //add the runnable back into the handler again
                mStrobeHandler.postDelayed(mStrobeTimeTask, delay);
            }
        }
    };

    private Handler mStrobe2Handler = new Handler();
    private Runnable mStrobe2TimeTask = new Runnable() {
        public void run() {
            // Strobe 2 draws a random number per run. nextInt(3) returns 0, 1 or 2, and the same
            // number picks the colour and serves as the repost delay in milliseconds, e.g. a draw
            // of 2 shows PICKER_2 and runs again 2 ms later; a draw of 0 reposts with no delay.
            Random r = new Random();
            int delay = r.nextInt(3);
            int color;

            if (delay == 0) {
                color = Color.WHITE;
            } else if (delay == 1) {
                color = Color.parseColor(PICKER_13);
            } else if (delay == 2) {
                color = Color.parseColor(PICKER_2);
            } else {
                color = Color.WHITE;
            }

            mainLayout.setBackgroundColor(color);

            // Removing first keeps a single pending run even if the start listener posted more
            // than once.
            mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
            if (isStrobe) {
                //add the runnable back into the handler again
                mStrobe2Handler.postDelayed(mStrobe2TimeTask, delay);
            }
        }
    };

    private Handler mStrobe3Handler = new Handler();
    /**
     * Strobe 3: the random draw picks white, PICKER_13 or PICKER_7, with the same 0 to 2 ms repost
     * delay as strobe 2.
     */
    private Runnable mStrobe3TimeTask = new Runnable() {
        public void run() {
            Random r = new Random();
            int delay = r.nextInt(3);
            int color;

            if (delay == 0) {
                color = Color.WHITE;
            } else if (delay == 1) {
                color = Color.parseColor(PICKER_13);
            } else if (delay == 2) {
                color = Color.parseColor(PICKER_7);
            } else {
                color = Color.WHITE;
            }

            mainLayout.setBackgroundColor(color);
            mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
            if (isStrobe) {
                mStrobe3Handler.postDelayed(mStrobe3TimeTask, delay);
            }
        }
    };

    private Handler mStrobe4Handler = new Handler();
    /**
     * Strobe 4: the random draw picks white, PICKER_5 or PICKER_7; the draw is also the delay in
     * milliseconds.
     */
    private Runnable mStrobe4TimeTask = new Runnable() {
        public void run() {
            Random r = new Random();
            int delay = r.nextInt(3);
            int color;

            if (delay == 0) {
                color = Color.WHITE;
            } else if (delay == 1) {
                color = Color.parseColor(PICKER_5);
            } else if (delay == 2) {
                color = Color.parseColor(PICKER_7);
            } else {
                color = Color.WHITE;
            }

            mainLayout.setBackgroundColor(color);
            mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
            if (isStrobe) {
                //add the runnable back into the handler again
                mStrobe4Handler.postDelayed(mStrobe4TimeTask, delay);
            }
        }
    };

    private Handler mStrobe5Handler = new Handler();
    /**
     * Strobe 5: the random draw picks white, PICKER_2 or PICKER_6, reposting after 0, 1 or 2 ms.
     */
    private Runnable mStrobe5TimeTask = new Runnable() {
        public void run() {
            Random r = new Random();
            int delay = r.nextInt(3);
            int color;

            if (delay == 0) {
                color = Color.WHITE;
            } else if (delay == 1) {
                color = Color.parseColor(PICKER_2);
            } else if (delay == 2) {
                color = Color.parseColor(PICKER_6);
            } else {
                color = Color.WHITE;
            }

            mainLayout.setBackgroundColor(color);

            mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
            if (isStrobe) {
                //add the runnable back into the handler again
                mStrobe5Handler.postDelayed(mStrobe5TimeTask, delay);
            }
        }
    };

    private Handler mStrobe6Handler = new Handler();
    /**
     * Strobe 6: the random draw picks white, PICKER_3 or PICKER_10, so this pattern is the one
     * that mixes in the dark preset.
     */
    private Runnable mStrobe6TimeTask = new Runnable() {
        public void run() {
            Random r = new Random();
            int delay = r.nextInt(3);
            int color;

            if (delay == 0) {
                color = Color.WHITE;
            } else if (delay == 1) {
                color = Color.parseColor(PICKER_3);
            } else if (delay == 2) {
                color = Color.parseColor(PICKER_10);
            } else {
                color = Color.WHITE;
            }

            mainLayout.setBackgroundColor(color);

            mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
            if (isStrobe) {
                //add the runnable back into the handler again
                mStrobe6Handler.postDelayed(mStrobe6TimeTask, delay);
            }
        }
    };

    private Handler mStrobe7Handler = new Handler();
    /**
     * Strobe 7: the random draw picks white, PICKER_5 or PICKER_12, reposting after 0, 1 or 2 ms.
     */
    private Runnable mStrobe7TimeTask = new Runnable() {
        public void run() {
            Random r = new Random();
            int delay = r.nextInt(3);
            int color;

            if (delay == 0) {
                color = Color.WHITE;
            } else if (delay == 1) {
                color = Color.parseColor(PICKER_5);
            } else if (delay == 2) {
                color = Color.parseColor(PICKER_12);
            } else {
                color = Color.WHITE;
            }

            mainLayout.setBackgroundColor(color);

            mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
            if (isStrobe) {
                //add the runnable back into the handler again
                mStrobe7Handler.postDelayed(mStrobe7TimeTask, delay);
            }
        }
    };
    /**
     * How long the brightness buttons stay up after the last touch on the main layout before
     * fading.
     */
    private long menuDisplayTime = 4000; //in milliseconds




    /**
     * Cancels a pending fade-out before showing the buttons, so a fade queued earlier cannot hide
     * them right after this touch; the buttons fade out again after menuDisplayTime.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mHandler.removeCallbacks(mFadeOutTimeTask);
            fadeInButtons();
            mHandler.postDelayed(mFadeOutTimeTask, menuDisplayTime);
            // Each event of a gesture restarts the 4000 ms countdown, so the buttons stay up while
            // the finger moves and fade 4 s after it lifts.
            return true;
        }
    };

    /**
     * Torch callback whose overrides just defer to the base class, so registering it changes no
     * state in this activity.
     */
    class MyTorchCallback extends CameraManager.TorchCallback{
        @Override
        public void onTorchModeUnavailable(String cameraId) {
            super.onTorchModeUnavailable(cameraId);
        }

        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            super.onTorchModeChanged(cameraId, enabled);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Window features are requested before setContentView, since requestWindowFeature must
        // come before content is set.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences defaultSharedPref;
        // Each launch starts with the torch flags empty, so the torch buttons begin in the off
        // state; commit writes synchronously before setFlashMode reads them in onResume.
        defaultSharedPref=getSharedPreferences("Prefflashmode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = defaultSharedPref.edit();
        editor.putString("frozen_click", "");
        editor.putString("frozen_click1", "");
        editor.commit();
        
        
        setContentView(R.layout.main);

        // Starts the ads SDK; the completion listener ignores the result, and the banner load
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        // On other devices torchCallback stays null, and initCamera and onDestroy skip registering
        // and unregistering it under the same test.
        if (VERSION_CODE >= Build.VERSION_CODES.M ) {
            if (MANUFACTURER.equals("LGE")){
                torchCallback = new MyTorchCallback();
            }
        }


        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBrightness = 1f;
        // Sets full window brightness, so the first dimmer tap goes to 0.8.
        setBrightness(1f);
       




        // *****picker*****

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



        /*picker*/

        btnBrighter = findViewById(R.id.btn_brighter);
        btnBrighter.setOnClickListener(btnBrighterListener);
        btnDimmer = findViewById(R.id.btn_dimmer);
        btnDimmer.setOnClickListener(btnDimmerListener);
        btnDrawer = findViewById(R.id.btn_drawer);
        btnDrawer.setOnClickListener(btnDrawerListener);
        btnHideDrawer = findViewById(R.id.btn_hide_drawer);
        btnHideDrawer.setOnClickListener(btnHideDrawerListener);
        buttonsLayout = findViewById(R.id.buttonsLayout);
        mainLayout = findViewById(R.id.main_layout);
        // Any touch on the light area brings the brightness buttons back.
        mainLayout.setOnTouchListener(touchListener);
        drawerLayout = findViewById(R.id.drawer);
        // Drawer starts hidden and out of layout; btnDrawer brings it in.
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
        AdRequest adRequest = new AdRequest.Builder()
        .build();

        // Loads a banner into the layout's ad view; onPause, onResume and onDestroy forward the
        // lifecycle to it.
        adView.loadAd(adRequest);
        btnRemoveAds = findViewById(R.id.btn_remove_ads);
        // The remove-ads button leads to the upgrade dialog.
        btnRemoveAds.setOnClickListener(upgradeClickListener);

        //checking cam2 permission enabled
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){

            try {
                // With permission already held, the camera id and flash support are resolved now,
                // so torch taps and setFlashMode can act straight away.
                initCamera();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            
        }else{
        // Without permission the torch flags are reset and the system dialog is shown; the answer
        // arrives in onRequestPermissionsResult.
        clearFlashState();
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);

        }


    }


    //camera2 permission access

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes belong to the base class.
        if (requestCode != REQUEST_CAMERA_RESULT) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
           
            // An interrupted request returns empty arrays, which the length check treats as a
            // denial.
            if((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // permission granted: sets up the camera that onCreate or the torch tap could not
                try {
                    initCamera();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

        }else{
                //to show pop up msg
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // Non-cancelable dialog, so the user must choose between opening settings and
                // leaving the activity.
                alertDialogBuilder.setTitle(R.string.Permission_Setting);
                alertDialogBuilder.setMessage(R.string.Permission_no);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens this app's details page, where the camera permission can be
                            // granted by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();

                            // Fallback when no activity handles the details page: the general list
                            // of installed applications.
                            final Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivity(intent);
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving clears the torch flags first, then closes the activity.
                        clearFlashState();
                        finish();
                    }
                });

                // Show The Dialog

                alertDialogBuilder.show();
    
            }
        
    }

    // ****picker****

    private void showColorPickerDialog() {
        // The dialog starts from white, and the chosen colour is routed to applyPickedColor.
        ColorPickerDialog d = new ColorPickerDialog(this, Color.WHITE,
                new ColorPickerDialog.OnColorSelectedListener() {
                    @Override public void onColorSelected(int color) {
                        applyPickedColor(color);
                    }
                });
        d.show() ;
    }

    /**
     * Applies the colour chosen in the picker dialog as the background and closes the drawer.
     */
    private void applyPickedColor(int color) {
        mainLayout.setBackgroundColor(color);
        fadeOutDrawer();
    }
    
       @Override
    protected void onDestroy(){
        super.onDestroy();
        // A running strobe stops reposting itself, and a torch left on is turned off.
        isStrobe = false;
        turnOffFlashLight();

           // Unregisters under the same version and manufacturer test used for registration;
           // cameraManager is null if initCamera never ran, and the null check skips that case.
           if (VERSION_CODE >= Build.VERSION_CODES.M ) {
               if (MANUFACTURER.equals("LGE")){

                   if(cameraManager != null)
                   cameraManager.unregisterTorchCallback(torchCallback);
               }
           }

        // Releases the banner's resources with the activity.
        if(adView != null) {
            adView.destroy();
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // The torch flag as the buttons last saved it.
        frozen_click = getSharedPreferences("Prefflashmode", Context.MODE_PRIVATE).getString("frozen_click", "");
        if (wl != null) {
            wl.release();
        }


        // Torch-off case: with permission, the torch is switched off and initCamera runs again;
        // any exception is printed and swallowed so pausing cannot fail.
        if(frozen_click== ""){


        if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
            try{
                turnOffFlashLight();
                initCamera();

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }}

        // Releases the shared static camera if one is held; setting it to null keeps a later
        // release from running on the same object.
        if(frozen_click == ""){
            if(camera!=null){
                camera.stopPreview();
                camera.release();
                camera = null;

            }
        }


        if (frozen_click1== ""){
            if(camera!=null){
                camera.stopPreview();
                camera.release();
                camera = null;

            }
        }

        // Pauses the banner while the activity is not in front.
        if(adView != null) {
            adView.pause();
        }

    }



    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the torch flag and re-wires the torch buttons on every resume;
        // setOnClickListener replaces the earlier listener, so repeated resumes do not stack
        // handlers.
        setFlashMode();


        if(adView != null) {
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
     * Restores the torch from the stored flag and attaches the toggle logic to both torch buttons,
     * which mirror each other's selected state.
     */
    private void setFlashMode(){

        SharedPreferences defaultSharedPref;
        defaultSharedPref=getSharedPreferences("Prefflashmode",Context.MODE_PRIVATE);
        frozen_click= defaultSharedPref.getString("frozen_click","");
        if (frozen_click == "1")
        {

            // If initCamera has not run, cameraManager is null and the resulting exception is
            // caught inside turnOnFlashLight, so this call does nothing.
            turnOnFlashLight();
            SharedPreferences.Editor editor = defaultSharedPref.edit();
            // Marks the torch as on under "widget_click" as well; clearFlashState resets that key.
            editor.putString("widget_click", "1");

            editor.commit();


        }


        ImageButton btn_froze = findViewById(R.id.froze_button) ;
        ImageButton btn_froze1 = findViewById(R.id.froze_button1) ;
        // Toggle: the stored flag decides the direction. From "" it selects both buttons, turns
        // the torch on and stores "1"; from "1" it deselects both, turns the torch off and stores
        // "".
        btn_froze.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                SharedPreferences defaultSharedPref;
                defaultSharedPref = getSharedPreferences("Prefflashmode", Context.MODE_PRIVATE);
                frozen_click = defaultSharedPref.getString("frozen_click", "");

                if (frozen_click == "") {

                    if (v.getId() == R.id.froze_button) {
                        btn_froze.setSelected(true);
                        btn_froze1.setSelected(true);
                    }
                    //first time --> if no frozen_click == 1
                    if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                        try{
                            // initCamera runs first because it sets cameraManager and camera2_id,
                            // which turnOnFlashLight needs.
                            initCamera();
                            turnOnFlashLight();}
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }


                    else{
                        // Without permission the flags are cleared and the system request is made;
                        // the torch is set up in onRequestPermissionsResult if granted.
                        clearFlashState();
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                    }


                    SharedPreferences.Editor editor = defaultSharedPref.edit();
                    // Stored after the camera calls; the next tap reads it to choose the opposite
                    // branch.
                    editor.putString("frozen_click", "1");

                    editor.commit();
                }


                else
                {
                    //if its on
                    if (v.getId() == R.id.froze_button) {
                        btn_froze.setSelected(false);
                        btn_froze1.setSelected(false);
                    }

                    if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {

                        try {

                            initCamera();
                            // Same ordering for the off path: resolve the camera id, then clear
                            // the torch.
                            turnOffFlashLight();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        clearFlashState();
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                    }


                    SharedPreferences.Editor editor = defaultSharedPref.edit();
                    // Back to "", which onPause treats as torch off.
                    editor.putString("frozen_click", "");

                    editor.commit();

                }


            }


        });



        // Second torch button with the same toggle logic, sharing the stored flag with the first
        // so either one switches the torch off after the other switched it on.
        btn_froze1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                SharedPreferences defaultSharedPref;
                defaultSharedPref = getSharedPreferences("Prefflashmode", Context.MODE_PRIVATE);
                frozen_click = defaultSharedPref.getString("frozen_click", "");

                if (frozen_click == "") {

                    if (v.getId() == R.id.froze_button1) {
                        // Both buttons are selected together so they show the same state.
                        btn_froze.setSelected(true);
                        btn_froze1.setSelected(true);
                    }

                    if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                        try{
                            initCamera();
                            turnOnFlashLight();}
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }


                    else{
                        clearFlashState();
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                    }


                    SharedPreferences.Editor editor = defaultSharedPref.edit();
                    editor.putString("frozen_click", "1");

                    editor.commit();
                }


                else
                {
                    //if its already on

                    if (v.getId() == R.id.froze_button1) {
                        btn_froze.setSelected(false);
                        btn_froze1.setSelected(false);
                    }


                    if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                        try {
                            // initCamera again resolves the camera before the torch is cleared.
                            initCamera();
                            turnOffFlashLight();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        clearFlashState();
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                    }


                    SharedPreferences.Editor editor = defaultSharedPref.edit();
                    editor.putString("frozen_click", "");

                    editor.commit();

                }


            }


        });
        

    }
    //camera2 code
    public void initCamera() throws CameraAccessException {
        // Resolves the camera used for the torch: takes the first listed id, reads whether it has
        // a flash unit, and keeps that id in camera2_id only if it does. Without permission it
        // shows the settings dialog instead.
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){

        try {
                cameraManager= (CameraManager) getSystemService(CAMERA_SERVICE);

                // A device with no cameras returns an empty list, which the length check below
                // skips.
                String[] cameraIdList = cameraManager.getCameraIdList();


                if(cameraIdList != null){
                    if(cameraIdList.length > 0){
                        // Only the first id is inspected, e.g. for a list ["0", "1"] only "0" is
                        // checked for a flash unit.
                        cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraIdList[0]);//get the details of the selected camera id

                        Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);//returns if the camera device has flash unit
                        flash_support = available;
                        if (flash_support){//if the camera has a flash unit
                            camera2_id = cameraIdList[0];
                            if (VERSION_CODE >= Build.VERSION_CODES.M && MANUFACTURER.equals("LGE"))//registered only where onCreate made the callback
                            cameraManager.registerTorchCallback(torchCallback, null);//a null handler delivers callbacks on the current thread's looper
                        }else {
                            // Without a flash unit camera2_id keeps its earlier value and the user
                            // is told the torch is unsupported.
                            Toast.makeText(this,"Not supported device.",Toast.LENGTH_SHORT).show();


                        }
                    }
                }


            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        else {

                //to show pop up msg
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.Permission_Setting);
                alertDialogBuilder.setMessage(R.string.Permission_no);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();

                            final Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivity(intent);
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearFlashState();
                        finish();
                    }
                });

                // Show The Dialog

                alertDialogBuilder.show();
        }
    }

    /**
     * Switches the torch on through the camera2 torch API; it acts only on API 23 or later,
     * manufacturer "LGE", with camera permission, and any exception (for example from a null
     * cameraManager or camera2_id) is printed and swallowed, so callers never see a failure.
     */
    public void turnOnFlashLight(){
        if (VERSION_CODE >= Build.VERSION_CODES.M ) {
            if (MANUFACTURER.equals("LGE")){

                if(checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                    try {
                        cameraManager.setTorchMode(camera2_id, true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

        }
    }



    /**
     * Counterpart of turnOnFlashLight with the same gates and the same swallowed exceptions;
     * onDestroy and onPause call it so a torch left on is switched off.
     */
    public void turnOffFlashLight(){
        if (VERSION_CODE >= Build.VERSION_CODES.M) {
            if (MANUFACTURER.equals("LGE")) {

                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        cameraManager.setTorchMode(camera2_id, false); //second param is to turn it off


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }
    /**
     * Also resets "widget_click", which setFlashMode sets to "1"; commit is synchronous, so the
     * reset is stored before the permission request that usually follows.
     */
    private void clearFlashState() {
        //this method to set sharedpreferences empty and made as indicating that switch off
        SharedPreferences defaultSharedPref;
        defaultSharedPref=getSharedPreferences("Prefflashmode",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = defaultSharedPref.edit();
        editor.putString("frozen_click", "");
        editor.putString("widget_click", "");

        editor.commit();
    }

    public void showToast(){

        //Custom Toast layout
        LayoutInflater inflater = getLayoutInflater();
        // The custom toast layout is inflated against the view with id custom_toast_layout_id as
        // its root.
        View layout = inflater.inflate(R.layout.custom_toast,
                                       findViewById(R.id.custom_toast_layout_id));

        //Custom Toast Details
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        // A custom view replaces the default toast text and is shown for the long duration.
        toast.setView(layout);

        //Display toast
        toast.show();


    }

    /**
     * Clamps and applies a per-window brightness: lp.screenBrightness overrides the system level
     * only while this window is shown. E.g. 1.2 becomes 1 and 0.01 becomes 0.05, so the dimmer can
     * never set the value below 0.05.
     */
    private void setBrightness(float brightness) {
        //clamp brightness to the range 0.05 .. 1
        if (brightness > 1) {
            brightness = 1;
        } else if (brightness < 0.05f) {
            brightness = 0.05f;
        }

        mBrightness = brightness;

        //apply the brightness to the window
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = mBrightness;
        // Attributes must be set back on the window for the change to take effect.
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the buttons at once: duration 0 with fillAfter keeps them at full alpha. Clearing the
     * old animation and removing the pending GONE task stops a fade-out already under way from
     * hiding them right after they reappear.
     */
    private void fadeInButtons() {
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(0L);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        buttonsLayout.clearAnimation();
        mMakeUnclickableHandler.removeCallbacks(mMakeUnclickableTimeTask);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.startAnimation(animation);
    }

    private void fadeInDrawer() {
        // Opening the drawer stops every strobe: clearing the flag stops reposting, and removing
        // callbacks drops runs already queued; the background goes back to white.
        if (isStrobe) {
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

        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(400L);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        drawerLayout.clearAnimation();
        // Cancels a pending GONE from an earlier fadeOutDrawer so the drawer is not removed just
        // after being shown.
        mMakeDrawerUnclickableHandler.removeCallbacks(mMakeDrawerUnclickableTimeTask);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(animation);
    }

    /**
     * Fades the buttons out over 400 ms and keeps them transparent with fillAfter; the GONE step
     * is posted with the same 400 ms so it lands when the fade ends.
     */
    private void fadeOutButtons() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(400L);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        buttonsLayout.startAnimation(animation);
        mMakeUnclickableHandler.postDelayed(mMakeUnclickableTimeTask, 400);
    }

    /**
     * Every colour or strobe choice ends here: a 400 ms fade with the GONE step posted to match.
     * It runs even when the drawer is already hidden, which just reposts the GONE step.
     */
    private void fadeOutDrawer() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(400L);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        drawerLayout.clearAnimation();
        drawerLayout.startAnimation(animation);
        mMakeDrawerUnclickableHandler.postDelayed(mMakeDrawerUnclickableTimeTask, 400);
    }

    /**
     * Remove-ads button action.
     */
    private OnClickListener upgradeClickListener = new OnClickListener() {
        public void onClick(View v) {
            paidFeatureAlert();
        }
    };
 

    private void paidFeatureAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Yes opens the store listing through dialogClickListener; Cancel has no listener, so it
        // just dismisses.
        builder.setMessage("This feature is only available in the paid version, want to upgrade?").setPositiveButton("Yes, Upgrade", dialogClickListener)
                .setNegativeButton("Cancel", null).setOnCancelListener(null).show();
    }

    /**
     * Cancels the pending fade without reposting it, so after a brighter or dimmer tap the buttons
     * stay visible until the next touch on the main layout restarts the 4000 ms countdown.
     */
    private void resetFadeOut() {
        mHandler.removeCallbacks(mFadeOutTimeTask);
    }

}
