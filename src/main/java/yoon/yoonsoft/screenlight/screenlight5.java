/*
 * Turns the screen into an adjustable light source and also drives the camera torch. Touching the
 * main area shows a button bar that fades out after menuDisplayTime; a drawer holds preset
 * colours, a colour picker and seven strobe modes. Each strobe mode is a Handler and Runnable pair
 * that reposts itself while the shared isStrobe flag is set, and fadeInDrawer or onDestroy clears
 * that flag. The torch state lives under frozen_click in the "Prefflashmode" preferences: onCreate
 * empties it, the two buttons wired in setFlashMode toggle it, and onResume re-applies it.
 * initCamera must run before any torch call because it sets cameraManager and camera2_id. Ads
 * start only after the consent flow allows them, and the ads SDK is initialised at most once.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class screenlight5 extends Activity
{

    /**
     * Request code sent with the camera permission request; onRequestPermissionsResult handles
     * only this code itself and passes any other to the superclass.
     */
    private static final int REQUEST_CAMERA_RESULT = 1;
    /**
     * Legacy camera handle, released in onPause when set; being static, it is shared by every
     * instance of this activity.
     */
    private static Camera camera;
    /**
     * Obtained by initCamera and null until then; the torch methods, and the torch callback
     * unregistration in onDestroy, go through it.
     */
    private CameraManager cameraManager;
    private CameraCharacteristics cameraCharacteristics;
    /**
     * Id of the first camera, stored only when that camera reports a flash unit; turnOnFlashLight
     * and turnOffFlashLight pass it to setTorchMode.
     */
    private String camera2_id;
    private CaptureRequest.Builder mBuilder;
    private CameraCaptureSession mSession;
    private CameraDevice mCameraDevice;
    private ImageButton btnDrawer;
    private ImageButton btnHideDrawer;
    private ImageButton btnBrighter;
    private ImageButton btnDimmer;
    private ImageButton btnpicker;

    /**
     * buttonsLayout is the bar that auto-hides, drawerLayout is the colour and strobe panel, and
     * the background colour of mainLayout is the light itself.
     */
    private LinearLayout buttonsLayout;
    private LinearLayout drawerLayout;
    private RelativeLayout mainLayout;

    /**
     * Colour strings passed to Color.parseColor each time they are used; the colour listeners, the
     * btnpik listeners and the random strobe modes share them, so changing one value changes all
     * of its users.
     */
    private String PICKER_1 = "#ff0000";
    private String PICKER_2 = "#be4972";
    private String PICKER_3 = "#e089e1";
    private String PICKER_4 = "#ac71de";
    private String PICKER_5 = "#0072ff";
    private String PICKER_6 = "#00a7bb";
    private String PICKER_7 = "#00ffa2";
    private String PICKER_8 = "#00ff12";
    private String PICKER_9  = "#f6ff00";
    private String PICKER_10 = "#000000";
    private String PICKER_11 = "#ff8a00";
    private String PICKER_12 = "#a1781f";
    private String PICKER_13 = "#ffffff";

    /**
     * Drawer buttons that onCreate wires to btnpik1Listener through btnpik12Listener; each one
     * applies the PICKER value with the same number.
     */
    private ImageButton btnpik1;
    private ImageButton btnpik2;
    private ImageButton btnpik3;
    private ImageButton btnpik4;
    private ImageButton btnpik5;
    private ImageButton btnpik6;
    private ImageButton btnpik7;
    private ImageButton btnpik8;
    private ImageButton btnpik9;
    private ImageButton btnpik10;
    private ImageButton btnpik11;
    private ImageButton btnpik12;

    /**
     * Shared run flag for all seven strobe runnables: the strobe touch listeners set it,
     * fadeInDrawer and onDestroy clear it, and each runnable reposts itself only while it is true.
     */
    private boolean isStrobe = false;

    private AdView adView;
    private RelativeLayout adLayout;
    private AdView adView1;

    /**
     * Created in onCreate before initCamera can run, because initCamera registers it with the
     * camera manager and onDestroy unregisters it.
     */
    private MyTorchCallback torchCallback;

    /**
     * Current window brightness as a fraction; setBrightness keeps it between 0.05 and 1, and the
     * brighter and dimmer buttons step from it.
     */
    private float mBrightness = 0;
    private PowerManager.WakeLock wl;

    final int VERSION_CODE = Build.VERSION.SDK_INT;
    final String MANUFACTURER = Build.MANUFACTURER;
    /**
     * Written by initCamera from the first camera's FLASH_INFO_AVAILABLE value.
     */
    boolean flash_support = false;

    /**
     * Raises brightness one step of 0.2, for example from 0.25 to 0.45, with setBrightness capping
     * the result at 1.
     */
    private View.OnClickListener btnBrighterListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            // Only cancels the pending fade-out and does not post a new one, so the button bar
            // stays visible until the main area is touched again.
            resetFadeOut();
            setBrightness(mBrightness + 0.2f);
        }
    };

    /**
     * Lowers brightness one step of 0.2; from 1 the values go 0.8, 0.6, 0.4, 0.2, and the next
     * step lands near zero and is raised to the 0.05 floor.
     */
    private View.OnClickListener btnDimmerListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            resetFadeOut();
            setBrightness(mBrightness - 0.2f);
        }
    };

    /**
     * Opens the drawer, which also stops any running strobe (see fadeInDrawer).
     */
    private View.OnClickListener btnDrawerListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            fadeInDrawer();
        }
    };

    private View.OnClickListener btnHideDrawerListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            fadeOutDrawer();
        }
    };

    /**
     * Guard used by initializeMobileAdsSdk so that the two consent paths in showConsentForm start
     * the ads SDK only once between them.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    //Start color onTouch Listeners
    private View.OnTouchListener clr1Listener = new View.OnTouchListener()
    {
        // These twelve listeners are attached with setOnTouchListener, so they run for every event
        // of a gesture, not just on the tap; setting the colour and closing the drawer several
        // times has the same end result. Returning true consumes the touch.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the PICKER values must stay in a format it accepts.
            int color = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr2Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr3Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr4Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr5Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr6Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr7Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr8Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr9Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr10Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr11Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr12Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int color = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();
            return true;
        }
    };
    //End onTouch Listeners


    private View.OnClickListener btnpickerListener = new View.OnClickListener()
    {
        // Opens the free colour picker; the chosen colour arrives in applyPickedColor.
        @Override
        public void onClick(View view) {
            showColorPickerDialog();
        }
    };


    /**
     * The btnpik listeners are click listeners for the drawer buttons and do the same work as the
     * touch listeners on the pats frames: set the PICKER colour with the same number and close the
     * drawer.
     */
    private View.OnClickListener btnpik1Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik2Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik3Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik4Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik5Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik6Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik7Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik8Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik9Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik10Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik11Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };
    private View.OnClickListener btnpik12Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            int color = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(color);
            fadeOutDrawer();

        }
    };

    /**
     * Sets a plain white background and closes the drawer; it does not change isStrobe, so a
     * strobe that is still running keeps overwriting this colour.
     */
    private View.OnTouchListener clrFlashlightListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mainLayout.setBackgroundColor(Color.WHITE);
            fadeOutDrawer();
            return true;
        }
    };
    /**
     * Starts the white and black strobe 50 ms from now. Because this runs for every touch event,
     * the task can be posted more than once, but the runnable removes its own pending posts before
     * it reposts, so the extra posts collapse into one chain after the first run.
     */
    private View.OnTouchListener clrStrobeListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobeHandler.postDelayed(mStrobeTimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    /**
     * Starts the strobe mode that mixes white, PICKER_13 and PICKER_2; strobe modes 3 to 7 below
     * follow the same pattern, each with its own handler and runnable.
     */
    private View.OnTouchListener clrStrobe2Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe2Handler.postDelayed(mStrobe2TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clrStrobe3Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe3Handler.postDelayed(mStrobe3TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clrStrobe4Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe4Handler.postDelayed(mStrobe4TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clrStrobe5Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe5Handler.postDelayed(mStrobe5TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clrStrobe6Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe6Handler.postDelayed(mStrobe6TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clrStrobe7Listener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isStrobe = true;
            mStrobe7Handler.postDelayed(mStrobe7TimeTask, 50);
            fadeOutDrawer();
            return true;
        }
    };


    //Animations
    private void fadeInButtons() {
        // Shows the button bar at once (duration 0). Both the animation and the pending hide task
        // are cleared first, so a fade-out that is still running or scheduled cannot set the bar
        // to GONE right after it reappears. fillAfter keeps the final alpha in place.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(0);
        fadeIn.setFillAfter(true);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        buttonsLayout.clearAnimation();
        mMakeUnclickableHandler.removeCallbacks(mMakeUnclickableTimeTask);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.startAnimation(fadeIn);
    }

    /**
     * Opening the drawer also ends any running strobe and restores a white background: isStrobe is
     * cleared, so the strobe runnables stop reposting, and their pending runs are removed.
     */
    private void fadeInDrawer(){
        if (isStrobe)
        {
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
        // A 400 ms fade-in; removing the pending hide task stops a close started just before from
        // setting the drawer to GONE after it has been reopened.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(400);
        fadeIn.setFillAfter(true);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        drawerLayout.clearAnimation();
        mMakeDrawerUnclickableHandler.removeCallbacks(mMakeDrawerUnclickableTimeTask);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(fadeIn);
    }

    /**
     * Fades the bar out over 400 ms, then sets it to GONE once the animation ends so the hidden
     * buttons stop taking clicks; fillAfter keeps the bar invisible during that gap.
     */
    private void fadeOutButtons() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(400);
        fadeOut.setFillAfter(true);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        buttonsLayout.startAnimation(fadeOut);
        mMakeUnclickableHandler.postDelayed(mMakeUnclickableTimeTask, 400);
    }

    /**
     * Posts the GONE task with the same 400 ms as the animation, so the drawer stops taking
     * touches only once it has faded out; fadeInDrawer cancels that task if the drawer is reopened
     * first.
     */
    private void fadeOutDrawer(){
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(400);
        fadeOut.setFillAfter(true);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        drawerLayout.clearAnimation();
        drawerLayout.startAnimation(fadeOut);
        mMakeDrawerUnclickableHandler.postDelayed(mMakeDrawerUnclickableTimeTask, 400);
    }

    /**
     * Asks about upgrading; "Yes, Upgrade" runs dialogClickListener, which opens the store page,
     * while Cancel has no listener and just dismisses.
     */
    private void paidFeatureAlert(){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This feature is only available in the paid version, want to upgrade?").setPositiveButton("Yes, Upgrade", dialogClickListener)
                    .setNegativeButton("Cancel", null).setOnCancelListener(null).show();
    }

    /**
     * Removes only the scheduled fade-out and posts no new one; touchListener is what schedules
     * the next one.
     */
    private void resetFadeOut() {
        mHandler.removeCallbacks(mFadeOutTimeTask);
    }

    /**
     * Keeps the value between 0.05 and 1 before it is stored and applied. For example, 1.2 becomes
     * 1 and 0.03 becomes 0.05, so the dimmer button can never black out the window. The window
     * attributes are read, changed and written back, because only setAttributes applies the
     * change.
     */
    private void setBrightness(float brightness) {
        if (brightness > 1) {
            brightness = 1;
        }
        else if (brightness < .05) {
            brightness = .05f;
        }
        mBrightness = brightness;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = mBrightness;
        getWindow().setAttributes(lp);
    }

    /* (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle) */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the window, resets the stored torch flags, wires every view and starts the
        // consent, ad and camera setup. setContentView must come before any findViewById call, and
        // torchCallback must exist before initCamera runs.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each fresh creation empties both torch flags, so the torch starts off; commit writes
        // them synchronously, before setFlashMode reads them in onResume.
        final SharedPreferences preferences = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("frozen_click", "");
        editor.putString("frozen_click1", "");
        editor.commit(); // commit changes

        setContentView(R.layout.main);

        // Starts the asynchronous consent flow; its callbacks may start the ads SDK later.
        showConsentForm();

        torchCallback = new MyTorchCallback();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts at full brightness; setBrightness applies it to the window.
        mBrightness = 1;
        setBrightness(1);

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
        // Any touch on the main area shows the button bar and schedules its fade-out (see
        // touchListener).
        mainLayout.setOnTouchListener(touchListener);
        drawerLayout = findViewById(R.id.drawer);
        // The drawer starts GONE, so it is neither shown nor touchable until fadeInDrawer runs.
        drawerLayout.setVisibility(View.GONE);
        layFlashlight = findViewById(R.id.pats_flashlight);
        layFlashlight.setOnTouchListener(clrFlashlightListener);

        // Each strobe button is wired to its own listener, and each listener drives a separate
        // handler and runnable pair.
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

        // The banner ad request is made here, apart from the consent flow that showConsentForm
        // started.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The remove-ads text opens the upgrade dialog through upgradeClickListener.
        btnRemoveAds = findViewById(R.id.btn_remove_ads);
        btnRemoveAds.setOnClickListener(upgradeClickListener);


        // With the permission already granted the camera is set up now; otherwise the stored torch
        // state is emptied and the permission is requested, and the answer arrives in
        // onRequestPermissionsResult under REQUEST_CAMERA_RESULT.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        {
            try {
                initCamera();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        else
        {
            clearFlashState();
            requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_RESULT);
        }
    }

    /**
     * On a grant the camera is set up. On a refusal a dialog that cannot be cancelled leaves two
     * choices: open the app's settings page, or clear the torch state and close the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch(requestCode){
            case REQUEST_CAMERA_RESULT:{
                //If request is cancelled, the result arrays are empty.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    //permission is granted: sets up the camera that onCreate or the torch tap could not
                    try {
                        initCamera();
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Build an alert dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
// Set the alert dialog title
                    builder.setTitle(R.string.Permission_Setting);
// display a message on alert dialog
                    builder.setMessage(R.string.Permission_no);
                    builder.setCancelable(false);
// Set a positive button and its click listener on alert dialog
                    builder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Open Settings to manage Permissions
                            try
                            {
                                // The "package:" URI selects this app's own details page; if no
                                // activity handles that action, the general application settings
                                // screen is opened instead.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:"+getPackageName()));
                                startActivity(intent);
                            }
                            catch (ActivityNotFoundException e)
                            {
                                e.printStackTrace();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    });
// Set a negative button and its click listener on alert dialog
                    builder.setNegativeButton(R.string.Perm_Cancel,new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            // Empties the stored torch flags before finishing, so a later start
                            // does not try to turn the torch back on.
                            clearFlashState();
                            finish ();
                        }
                    });
                    builder.show();
                }
                // Returning here keeps the handled request code from also reaching the superclass.
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds the picker with Color.WHITE as its second argument and a listener that passes the
     * selected colour on to applyPickedColor.
     */
    private void showColorPickerDialog()
    {

        new ColorPickerDialog(this, Color.WHITE, new ColorPickerDialog.OnColorSelectedListener()
        {
            @Override
            public void onColorSelected(int color)
            {
                applyPickedColor(color);
            }
        }).show();

    }

    /**
     * Applies the chosen colour to the background and closes the drawer.
     */
    private void applyPickedColor(int color)
    {
        mainLayout.setBackgroundColor(color);
        fadeOutDrawer();
    }


    /**
     * isStrobe is cleared so the strobe runnables stop reposting. The torch callback is
     * unregistered only if initCamera ever created cameraManager, and the banner is destroyed
     * last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running strobe stops reposting itself, and a torch left on is turned off.
        isStrobe = false;
        // Any exception from the torch call, including one raised because the camera was never set
        // up, is caught inside turnOffFlashLight.
        turnOffFlashLight();
        if (cameraManager != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
        if (adView != null) { adView.destroy(); }
    }

    /**
     * Reads the stored torch flag and, on the branch taken for an empty flag, turns the torch off
     * and runs initCamera again. The legacy camera handle is then released if one is held, and the
     * banner is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The torch flag as the buttons last saved it.
        frozen_click = getSharedPreferences("Prefflashmode", MODE_PRIVATE).getString("frozen_click", "");
        // This branch needs the camera permission; any exception from the torch or camera setup is
        // printed and does not stop onPause.
        if ((frozen_click == ""))
        {
            if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            {
                try {
                    turnOffFlashLight();
                    initCamera();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Stops the preview and releases the legacy camera, then sets the static field to null so
        // a later pass does not release it twice.
        if (frozen_click == "")
        {
            if (camera != null)
            {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        if (frozen_click1 == "")
        {
            if (camera != null)
            {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
        // Pauses the banner together with the activity; onResume resumes it.
        if (adView != null) {adView.pause();}
    }

    /**
     * setFlashMode re-applies the stored torch flag and rebinds the two torch buttons on each
     * resume; setOnClickListener replaces the earlier listeners, so they do not pile up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setFlashMode();
        if (adView != null) { adView.resume(); }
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
     * Holds the torch flag last read from preferences; setFlashMode, its button listeners and
     * onPause each read it again before using it.
     */
    String frozen_click;
    String frozen_click1;
    /**
     * Turns the torch on when the stored flag is "1" and records that in widget_click, then wires
     * the two torch buttons. Each button toggles the same stored flag, so either button can undo
     * the other.
     */
    private void setFlashMode() {
        SharedPreferences preferences = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
    	frozen_click = preferences.getString("frozen_click", "");

        if (frozen_click == "1")
        {
            turnOnFlashLight();
            SharedPreferences.Editor editor = preferences.edit();
            // widget_click is written here and cleared by clearFlashState.
            editor.putString("widget_click", "1");
            editor.commit(); // commit changes
        }
        // Both buttons are looked up each time and kept in final locals so the listeners can
        // capture them and keep the selected state of both in step.
        final ImageButton btn_froze = findViewById(R.id.froze_button);
        final ImageButton btn_froze1 = findViewById(R.id.froze_button1);

        btn_froze.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The flag is read fresh from preferences on each tap, not taken from the field,
                // so the tap toggles against the last saved value.
                SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = pref.getString("frozen_click", "");
                if (frozen_click == "")
                {
                    if (view.getId() == R.id.froze_button){
                        // Both buttons are marked selected together so the two controls always
                        // show the same state.
                        btn_froze.setSelected(true);
                        btn_froze1.setSelected(true);
                    }
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    {
                        // initCamera must run before turnOnFlashLight because it sets
                        // cameraManager and camera2_id, which setTorchMode needs.
                        try {
                            initCamera();
                            turnOnFlashLight();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        // Without the permission the stored torch state is emptied and the
                        // permission is requested; a grant is handled in
                        // onRequestPermissionsResult.
                        clearFlashState();
                        requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_RESULT);
                    }
                    // Storing "1" makes the next tap take the off branch, and makes setFlashMode
                    // turn the torch on at the next resume.
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("frozen_click", "1");
                    editor.commit(); // commit changes
                }
                else
                {
                    // The off branch mirrors the on branch: both buttons are deselected, the torch
                    // is turned off and the flag is written back as an empty string.
                    if (view.getId() == R.id.froze_button){
                        btn_froze.setSelected(false);
                        btn_froze1.setSelected(false);
                    }
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    {
                        try {
                            initCamera();
                            turnOffFlashLight();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        clearFlashState();
                        requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_RESULT);
                    }
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("frozen_click", "");
                    editor.commit();
                }
            }
        });

        // Same toggle as the first button, attached to the second button; both read and write the
        // one frozen_click key, so whichever is tapped continues from the shared state.
        btn_froze1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = pref.getString("frozen_click", "");
                if (frozen_click == "")
                {
                    if (view.getId() == R.id.froze_button1){
                        btn_froze.setSelected(true);
                        btn_froze1.setSelected(true);
                    }
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    {
                        try {
                            initCamera();
                            turnOnFlashLight();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        clearFlashState();
                        requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_RESULT);
                    }
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("frozen_click", "1");
                    editor.commit(); // commit changes
                }
                else
                {
                    if (view.getId() == R.id.froze_button1){
                        btn_froze.setSelected(false);
                        btn_froze1.setSelected(false);
                    }
                    if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    {
                        try {
                            initCamera();
                            turnOffFlashLight();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else
                    {
                        clearFlashState();
                        requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_RESULT);
                    }
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("frozen_click", "");
                    editor.commit();
                }
            }
        });
    }

    //Listeners
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        // Any touch on the main area cancels a pending fade-out and shows the buttons again until
        // menuDisplayTime has passed. Returning true consumes the touch.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any fade-out already scheduled is removed before a new one is posted, so repeated
            // touches keep one pending fade-out and push it back to a full menuDisplayTime (4000
            // ms) from the latest touch.
            mHandler.removeCallbacks(mFadeOutTimeTask);
            fadeInButtons();
            mHandler.postDelayed(mFadeOutTimeTask, menuDisplayTime);
            return true;
        }
    };

    //Handlers and Runnables
    private Runnable mFadeOutTimeTask = new Runnable() {
        // Runs menuDisplayTime after the last touch on the main area, unless resetFadeOut or a new
        // touch removes it first.
        @Override
        public void run() {
            fadeOutButtons();
        }
    };
    /**
     * These handlers are created while the activity is being constructed, so they post to the main
     * looper and their runnables may touch views.
     */
    private Handler mHandler = new Handler();
    private Handler mMakeDrawerUnclickableHandler = new Handler();
    /**
     * Runs 400 ms after fadeOutDrawer starts: it removes the kept-alpha animation and sets the
     * drawer to GONE so it stops taking touches.
     */
    private Runnable mMakeDrawerUnclickableTimeTask = new Runnable() {
        @Override
        public void run() {
            drawerLayout.clearAnimation();
            drawerLayout.setVisibility(View.GONE);
        }
    };
    private Handler mMakeUnclickableHandler = new Handler();
    /**
     * Same job for the button bar, run 400 ms after fadeOutButtons starts.
     */
    private Runnable mMakeUnclickableTimeTask = new Runnable() {
        @Override
        public void run() {
            buttonsLayout.clearAnimation();
            buttonsLayout.setVisibility(View.GONE);
        }
    };

    private Handler mStrobeHandler = new Handler();

    /**
     * White and black strobe: currentStrobe switches between 0 and 1 on each run. State 0 shows
     * white for 75 ms and state 1 shows black for 150 ms, so one full flash cycle takes 225 ms.
     * The third branch is reached only if currentStrobe holds something other than 0 or 1.
     */
    private Runnable mStrobeTimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            long time = 0;
            int col = Color.WHITE;
            if (currentStrobe == 0)
            {
                col = Color.WHITE;
                time = 75;
            }
            else if (currentStrobe == 1)
            {
                col = Color.BLACK;
                time = 150;
            }
            else
            {
                col = Color.WHITE;
                time = 100;
            }

            // The next state is chosen after this frame's colour and delay, so a run that starts
            // at 0 shows white and leaves 1 for the next run.
            if (currentStrobe == 0)
                currentStrobe = 1;
            else
                currentStrobe = 0;

            mainLayout.setBackgroundColor(col);
            // Removing any pending run of this task before reposting keeps a single chain alive
            // even if the start listener posted it several times.
            mStrobeHandler.removeCallbacks(mStrobeTimeTask);
            if (isStrobe)
                mStrobeHandler.postDelayed(mStrobeTimeTask, time);
        }
    };
    private Handler mStrobe2Handler = new Handler();
    private Runnable mStrobe2TimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Each run draws 0, 1 or 2 and shows white, PICKER_13 or PICKER_2. The delay equals
            // the drawn number in milliseconds, so the next frame follows after 0 to 2 ms; for
            // example, a draw of 2 shows PICKER_2 and reposts after 2 ms.
            Random rand = new Random();
            int n = rand.nextInt(3);


            long time = 0;
            int col = Color.WHITE;
            if (n == 0)
            {
                col = Color.WHITE;
                time = n;
            }
            else if (n == 1)
            {
                col = Color.parseColor(PICKER_13);
                time = n;
            }
            else if (n == 2)
            {
                col = Color.parseColor(PICKER_2);
                time = n;
            }


            // On average one frame in three is plain white, whatever the mode's other two colours
            // are.
            mainLayout.setBackgroundColor(col);
            // Clears duplicate posts before the single repost, as in the first strobe mode;
            // clearing isStrobe ends the chain after the current frame.
            mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
            if (isStrobe)
                mStrobe2Handler.postDelayed(mStrobe2TimeTask, time);
        }
    };
    private Handler mStrobe3Handler = new Handler();
    private Runnable mStrobe3TimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Same random scheme with white, PICKER_13 and PICKER_7. nextInt(3) returns only 0, 1
            // or 2, so one branch always replaces the defaults of col and time.
            Random rand = new Random();
            int n = rand.nextInt(3);


            long time = 0;
            int col = Color.WHITE;
            if (n == 0)
            {
                col = Color.WHITE;
                time = n;
            }
            else if (n == 1)
            {
                col = Color.parseColor(PICKER_13);
                time = n;
            }
            else if (n == 2)
            {
                col = Color.parseColor(PICKER_7);
                time = n;
            }


            mainLayout.setBackgroundColor(col);
            mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
            if (isStrobe)
                mStrobe3Handler.postDelayed(mStrobe3TimeTask, time);
        }
    };
    private Handler mStrobe4Handler = new Handler();
    private Runnable mStrobe4TimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Random scheme with white, PICKER_5 and PICKER_7, and a repost delay of 0 to 2 ms
            // equal to the drawn number.
            Random rand = new Random();
            int n = rand.nextInt(3);


            long time = 0;
            int col = Color.WHITE;
            if (n == 0)
            {
                col = Color.WHITE;
                time = n;
            }
            else if (n == 1)
            {
                col = Color.parseColor(PICKER_5);
                time = n;
            }
            else if (n == 2)
            {
                col = Color.parseColor(PICKER_7);
                time = n;
            }


            mainLayout.setBackgroundColor(col);
            mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
            if (isStrobe)
                mStrobe4Handler.postDelayed(mStrobe4TimeTask, time);
        }
    };
    private Handler mStrobe5Handler = new Handler();
    private Runnable mStrobe5TimeTask = new Runnable()
    {
        @Override
        public void run() {
            // Random scheme with white, PICKER_2 and PICKER_6; a draw of 1 shows PICKER_2 and
            // reposts after 1 ms.
            Random rand = new Random();
            int n = rand.nextInt(3);


            long time = 0;
            int col = Color.WHITE;
            if (n == 0) {
                col = Color.WHITE;
                time = n;
            } else if (n == 1) {
                col = Color.parseColor(PICKER_2);
                time = n;
            } else if (n == 2) {
                col = Color.parseColor(PICKER_6);
                time = n;
            }


            mainLayout.setBackgroundColor(col);
            mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
            if (isStrobe)
                mStrobe5Handler.postDelayed(mStrobe5TimeTask, time);
        }
    };
    private Handler mStrobe6Handler = new Handler();
    private Runnable mStrobe6TimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Random scheme with white, PICKER_3 and PICKER_10; only the run flag isStrobe decides
            // whether the chain continues.
            Random rand = new Random();
            int n = rand.nextInt(3);


            long time = 0;
            int col = Color.WHITE;
            if (n == 0)
            {
                col = Color.WHITE;
                time = n;
            }
            else if (n == 1)
            {
                col = Color.parseColor(PICKER_3);
                time = n;
            }
            else if (n == 2)
            {
                col = Color.parseColor(PICKER_10);
                time = n;
            }


            mainLayout.setBackgroundColor(col);
            mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
            if (isStrobe)
                mStrobe6Handler.postDelayed(mStrobe6TimeTask, time);
        }
    };
    private Handler mStrobe7Handler = new Handler();
    private Runnable mStrobe7TimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Random scheme with white, PICKER_5 and PICKER_12, driven by the seventh handler;
            // fadeInDrawer removes its pending run together with the other six.
            Random rand = new Random();
            int n = rand.nextInt(3);


            long time = 0;
            int col = Color.WHITE;
            if (n == 0)
            {
                col = Color.WHITE;
                time = n;
            }
            else if (n == 1)
            {
                col = Color.parseColor(PICKER_5);
                time = n;
            }
            else if (n == 2)
            {
                col = Color.parseColor(PICKER_12);
                time = n;
            }


            mainLayout.setBackgroundColor(col);
            mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
            if (isStrobe)
                mStrobe7Handler.postDelayed(mStrobe7TimeTask, time);
        }
    };
    /**
     * Phase of the white and black strobe, used only by mStrobeTimeTask; fadeInDrawer does not
     * reset it, so a restarted strobe continues from the phase where the last one stopped.
     */
    private int currentStrobe = 0;

    private FrameLayout framec1;
    private FrameLayout framec2;
    private FrameLayout framec3;
    private FrameLayout framec4;
    private FrameLayout framec5;
    private FrameLayout framec6;
    private FrameLayout framec7;
    private FrameLayout framec8;
    private FrameLayout framec9;
    private FrameLayout framec10;
    private FrameLayout framec11;
    private FrameLayout framec12;
    private FrameLayout framec13;
    private TextView tv;
    private TextView btnRemoveAds;

    private ImageButton layFlashlight;
    private ImageButton layStrobe;
    private ImageButton layStrobe2;
    private ImageButton layStrobe3;
    private ImageButton layStrobe4;
    private ImageButton layStrobe5;
    private ImageButton layStrobe6;
    private ImageButton layStrobe7;
    private RelativeLayout layPolice;
    private RelativeLayout layEmergency;
    private TextView txtAdSpace;

    /**
     * Opens the store listing of this package through a market URI, used by the "Yes, Upgrade"
     * button of paidFeatureAlert.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=yoon.yoonsoft.screenlight")));
        }
    };
    /**
     * Attached to the remove-ads text in onCreate; it only shows the upgrade dialog.
     */
    private View.OnClickListener upgradeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            paidFeatureAlert();
        }


    };

    SharedPreferences defaultSharedPref;
    private static final String TAG = "screenlight5";
    /**
     * How long, in milliseconds, the button bar stays visible after the last touch on the main
     * area.
     */
    private long menuDisplayTime = 4000;

    /**
     * Looks only at the first camera id: when it reports a flash unit, that id is kept and
     * torchCallback is registered; otherwise a toast says the device is not supported. A
     * CameraAccessException from the manager is caught and printed here. Without the permission
     * the same settings-or-quit dialog as onRequestPermissionsResult is shown.
     */
    public void initCamera() throws CameraAccessException
    {
        try
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            {
                cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                String[] idlist = cameraManager.getCameraIdList();
                // An empty id list skips the setup and leaves camera2_id with its earlier value,
                // which is null before any successful run.
                if (idlist != null && idlist.length > 0) {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(idlist[0]);
                    flash_support = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                    if (flash_support) {
                        camera2_id = idlist[0];
                        // A null handler makes the torch callbacks arrive on the looper of the
                        // calling thread.
                        cameraManager.registerTorchCallback(torchCallback, null);
                    } else
                        Toast.makeText(this, "Not supported device.", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                // Build an alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
// Set the alert dialog title
                builder.setTitle(R.string.Permission_Setting);
// display a message on alert dialog
                builder.setMessage(R.string.Permission_no);
                builder.setCancelable(false);
// Set a positive button and its click listener on alert dialog
                builder.setPositiveButton(R.string.Perm_Setting,new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Open Settings to manage Permissions
                        try
                        {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:"+getPackageName()));
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            e.printStackTrace();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivity(intent);
                        }
                    }
                });
// Set a negative button and its click listener on alert dialog
                builder.setNegativeButton(R.string.Perm_Cancel,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        clearFlashState();
                        finish ();
                    }
                });
                builder.show();
            }
        }
        catch (CameraAccessException e)
        {
            e.printStackTrace();
        }
    }

    //Turn ON Torch
    public void turnOnFlashLight()
    {
        // The torch call is attempted only with the camera permission; any exception, including
        // one raised because initCamera never set cameraManager or camera2_id, is caught and
        // printed.
        if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraManager.setTorchMode(camera2_id, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //Turn OFF Torch
    public void turnOffFlashLight()
    {
        // Mirror of turnOnFlashLight with the torch mode set to false; onDestroy, onPause and the
        // torch buttons call it.
        if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraManager.setTorchMode(camera2_id, false);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Empties both the torch flag and widget_click with a synchronous commit; it is used wherever
     * the permission is missing or refused, so that no stored torch state survives.
     */
    private void clearFlashState()
    {
        final SharedPreferences preferences = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("frozen_click", "");
        editor.putString("widget_click", "");
        editor.commit(); // commit changes
    }

    /**
     * Registered in initCamera and unregistered in onDestroy; both overrides only pass the event
     * to the superclass.
     */
    class MyTorchCallback extends CameraManager.TorchCallback
    {
        @Override
        public void onTorchModeUnavailable(String cameraId)
        {
            super.onTorchModeUnavailable(cameraId);
        }

        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled)
        {
            super.onTorchModeChanged(cameraId, enabled);
        }
    }

    /**
     * Shows a long toast whose view is inflated from custom_toast, with the view found by
     * custom_toast_layout_id passed as the parent for inflation.
     */
    public void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id));

        // creating a toast
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        // show the toast
        toast.show();
    }

    /**
     * Kept in a field so the consent callbacks can ask canRequestAds after the update has
     * finished.
     */
    private ConsentInformation consentInformation;

    /**
     * Requests fresh consent information. When the update succeeds, a consent form is loaded and
     * shown if one is required, and the ads SDK is started once ads may be requested. Errors from
     * either step are logged with their code and message. canRequestAds is also checked at once,
     * so consent saved in an earlier session lets ads start without waiting for the update.
     */
    private void showConsentForm() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // A form error is only logged; canRequestAds is still checked
                                // afterwards, so consent saved earlier can still start the SDK.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    /**
     * getAndSet returns the old value and sets the flag in one step, so only the first caller sees
     * false and goes on. For example, if the immediate check in showConsentForm starts the SDK,
     * the later consent callback finds true and returns.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

    }
}
