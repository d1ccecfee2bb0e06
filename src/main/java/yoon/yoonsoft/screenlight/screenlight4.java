/*
 * Runs a full-screen light: the main layout's background colour is the light, set from fixed hex
 * strings, from a colour-picker dialog, or by self-reposting strobe runnables, while the window's
 * own brightness is stepped up and down. A touch on the main layout shows a button bar that fades
 * out after menuDisplayTime, and a drawer holds the colour and strobe choices; opening the drawer
 * stops any strobe, and picking from it fades the drawer out. Each fade pairs an AlphaAnimation
 * kept with fill-after with a Handler post that sets the view GONE when the fade ends. The camera
 * torch is driven by two buttons that share a "frozen_click" string in the "Prefflashmode"
 * preferences and by a static Camera opened in setFlashMode on each resume. Camera permission is
 * asked for at start, and a refusal leads to a dialog that opens app settings or closes the
 * activity.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Random;

public class screenlight4 extends Activity {


    /**
     * Hex colour strings are parsed with Color.parseColor each time a colour is applied, so a
     * string it cannot parse would throw IllegalArgumentException at the moment of the tap, not at
     * start. PICKER_1 to PICKER_12 back both the drawer tiles and the picker buttons; PICKER_13 is
     * used only by strobe runnables.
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


    /**
     * Shared by every strobe runnable: each one reposts itself only while this is true. Any strobe
     * touch listener sets it; fadeInDrawer and onDestroy clear it.
     */
    private boolean isStrobe = false;

    /**
     * Current window brightness as a fraction of full, kept between 0.05 and 1 by setBrightness;
     * the step buttons add or subtract 0.2.
     */
    private float mBrightness = 0;

    /**
     * Its background colour is the light itself, and it also takes the touch that brings up the
     * button bar.
     */
    private RelativeLayout mainLayout;
    /**
     * Button bar shown on touch and hidden again by fadeOutButtons; it is set GONE once hidden so
     * it takes no touches.
     */
    private LinearLayout buttonsLayout;
    /**
     * Drawer of colour and strobe choices, GONE from onCreate until btnDrawer opens it.
     */
    private LinearLayout drawerLayout;

    private RelativeLayout layEmergency;
    private RelativeLayout layPolice;
    private ImageButton layFlashlight;
    private ImageButton layStrobe;
    private ImageButton layStrobe2;
    private ImageButton layStrobe3;
    private ImageButton layStrobe4;
    private ImageButton layStrobe5;
    private ImageButton layStrobe6;
    private ImageButton layStrobe7;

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

    private ImageButton btnpicker;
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

    private ImageButton btnDrawer;
    private ImageButton btnHideDrawer;
    private ImageButton btnBrighter;
    private ImageButton btnDimmer;

    private TextView tv;
    private TextView txtAdSpace;
    private TextView btnRemoveAds;

    private RelativeLayout adLayout;

    /**
     * Removing the pending fade-out keeps the button bar on screen while the user steps
     * brightness; it stays until the next touch on the main layout schedules a new fade. Example:
     * from 0.6 a press asks for 0.8.
     */
    private View.OnClickListener btnBrighterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetFadeOut();
            setBrightness(mBrightness + 0.2f);

        }
    };

    /**
     * Same as the brighter step but downwards; setBrightness floors the result, so from 0.05 a
     * press asks for -0.15 and the value stays at 0.05.
     */
    private View.OnClickListener btnDimmerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetFadeOut();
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
     * onTouch runs for every motion event of a gesture (down, each move, up), so the colour is
     * reapplied and fadeOutDrawer restarted on each; returning true consumes them all.
     * clr2Listener to clr12Listener follow the same pattern with their matching PICKER string.
     */
    private View.OnTouchListener clr1Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr2Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr3Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr4Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr5Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr6Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr7Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr8Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr9Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clr10Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };
    private View.OnTouchListener clr11Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };

    private View.OnTouchListener clr12Listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int mcolor = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
            return true;
        }
    };


    /**
     * Opens the free colour picker instead of applying a fixed swatch.
     */
    private View.OnClickListener btnpickerListener = new View.OnClickListener() {
        public void onClick(View v) {
            showColorPickerDialog();
        }
    };
    /**
     * Click listeners fire once per completed tap, unlike the clrN touch listeners that act on
     * every motion event; btnpik2Listener to btnpik12Listener do the same with their own PICKER
     * string.
     */
    private View.OnClickListener btnpik1Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_1);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik2Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_2);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik3Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_3);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik4Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_4);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik5Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_5);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik6Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_6);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik7Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_7);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik8Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_8);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik9Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_9);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik10Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_10);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik11Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_11);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };

    private View.OnClickListener btnpik12Listener = new View.OnClickListener() {
        public void onClick(View v) {
            int mcolor = Color.parseColor(PICKER_12);
            mainLayout.setBackgroundColor(mcolor);
            fadeOutDrawer();
        }
    };


    /**
     * Uses Color.WHITE directly rather than a PICKER string, with the same drawer fade-out as the
     * colour tiles.
     */
    private View.OnTouchListener clrFlashlightListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            mainLayout.setBackgroundColor(Color.WHITE);

            fadeOutDrawer();
            return true;
        }
    };

    /**
     * Starts the two-step strobe 50 ms after the touch. Because onTouch runs for down, moves and
     * up, several first runs may be queued; the runnable's own removeCallbacks folds them into one
     * chain. The drawer fade-out that follows leaves the strobe running until the drawer is
     * reopened.
     */
    private View.OnTouchListener clrStrobeListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            isStrobe = true;
            mStrobeHandler.postDelayed(mStrobeTimeTask, 50);

            fadeOutDrawer();

            return true;
        }
    };

    /**
     * Same start sequence for the random strobe in mStrobe2TimeTask; the listeners for strobes 3
     * to 7 differ only in their handler and runnable.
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

    // flag for Strobe
    private int currentStrobe = 0;

    /**
     * Positive button of the paid-feature dialog: opens the app's listing through a market: URI.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=yoon.yoonsoft.screenlight")));

        }
    };

    /**
     * Zero duration makes the bar appear at once. Clearing the old animation and removing
     * mMakeUnclickableTimeTask both matter: a fade-out started under 400 ms earlier would
     * otherwise still set the bar GONE right after it was shown again.
     */
    private void fadeInButtons() {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(0);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());

        buttonsLayout.clearAnimation();
        mMakeUnclickableHandler.removeCallbacks(mMakeUnclickableTimeTask);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.startAnimation(anim);
    }

    /**
     * Opening the drawer is also how a running strobe is stopped. Clearing isStrobe and removing
     * the pending runs ends every strobe chain, and the background is reset to white so it does not
     * stay on a strobe colour.
     */
    private void fadeInDrawer() {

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

        // The drawer fade-in takes 400 ms; removing the pending GONE task stops a fade-out still
        // in progress from hiding the drawer right after it reopens.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());

        drawerLayout.clearAnimation();
        mMakeDrawerUnclickableHandler.removeCallbacks(mMakeDrawerUnclickableTimeTask);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(anim);
    }

    /**
     * An AlphaAnimation only changes how the view is drawn, so the bar would still catch taps
     * while invisible; the GONE task, posted for the same 400 ms as the fade, takes it out of
     * touch handling once the fade ends.
     */
    private void fadeOutButtons() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(400);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());


        buttonsLayout.startAnimation(anim);
        mMakeUnclickableHandler.postDelayed(mMakeUnclickableTimeTask, 400);
    }

    /**
     * Same pattern for the drawer. Colour tile touch listeners call this on every motion event, so
     * several GONE tasks may be queued; each only clears the animation and sets GONE, so the extra
     * runs change nothing, and fadeInDrawer removes all of them at once.
     */
    private void fadeOutDrawer() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(400);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateInterpolator());


        drawerLayout.clearAnimation();
        drawerLayout.startAnimation(anim);
        mMakeDrawerUnclickableHandler.postDelayed(mMakeDrawerUnclickableTimeTask, 400);
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog.
     */
    private void paidFeatureAlert() {
        // Prompt user that this is a paid feature
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This feature is only available in the paid version, want to upgrade?")
                .setPositiveButton("Yes, Upgrade", dialogClickListener)
                .setNegativeButton("Cancel", null)
                .setOnCancelListener(null)
                .show();
    }

    // These messsages, Runnables and Handlers are used for fading in and fading out the buttons layout.
    private Runnable mFadeOutTimeTask = new Runnable() {
        @Override
        public void run() {
            fadeOutButtons();
        }
    };



    /**
     * mFadeOutTimeTask is posted through this handler in touchListener and removed in resetFadeOut
     * and in touchListener.
     */
    private Handler mHandler = new Handler();

    /**
     * Posted by fadeOutDrawer and removed by fadeInDrawer; its run drops the fill-after alpha and
     * takes the drawer out of layout and touch handling.
     */
    private Handler mMakeDrawerUnclickableHandler = new Handler();
    private Runnable mMakeDrawerUnclickableTimeTask = new Runnable() {

        @Override
        public void run() {
            drawerLayout.clearAnimation();
            drawerLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Posted by fadeOutButtons and removed by fadeInButtons; same role for the button bar.
     * Handlers built with no arguments at field initialisation use the looper of the thread
     * creating the activity, so these runs happen on the UI thread where views may be changed.
     */
    private Handler mMakeUnclickableHandler = new Handler();
    private Runnable mMakeUnclickableTimeTask = new Runnable() {
        @Override
        public void run() {
            buttonsLayout.clearAnimation();
            buttonsLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Only cancels the scheduled fade-out and schedules no new one, so the bar stays visible until
     * the main layout is touched again.
     */
    private void resetFadeOut() {
        mHandler.removeCallbacks(mFadeOutTimeTask);
    }

    // Strobe
    private Handler mStrobeHandler = new Handler();
    /**
     * Two-step strobe with a fixed rhythm. Trace from currentStrobe 0: paint white, wait 75 ms,
     * set currentStrobe to 1; the next run paints black, waits 150 ms and sets it back to 0. One
     * full cycle lasts 225 ms.
     */
    private Runnable mStrobeTimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            long delayTime = 100;


            if (currentStrobe == 0) {
                mcolor = Color.WHITE;
                delayTime = 75;
            } else if (currentStrobe == 1) {
                mcolor = Color.BLACK;
                delayTime = 150;
            } else {
                mcolor = Color.WHITE;
            }

            if (currentStrobe == 0) {
                currentStrobe = 1;
            } else {
                currentStrobe = 0;
            }

            mainLayout.setBackgroundColor(mcolor);

            // Removing first leaves at most one queued run, even if the start listener posted
            // several.
            mStrobeHandler.removeCallbacks(mStrobeTimeTask);
            // fadeInDrawer clears isStrobe and removes the pending run, which ends the chain.
            if (isStrobe) mStrobeHandler.postDelayed(mStrobeTimeTask, delayTime);
        }
    };

    private Handler mStrobe2Handler = new Handler();
    /**
     * One draw of nextInt(3), from 0 to 2, picks the colour and is also passed as the delay in
     * milliseconds before the next run. Example: a draw of 2 paints PICKER_2 and reposts after 2
     * ms; a draw of 0 paints white and reposts with no delay. Strobes 3 to 7 work the same way
     * with other colour pairs.
     */
    private Runnable mStrobe2TimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            int delayTime;

            Random r = new Random();
            delayTime = r.nextInt(3);


            if (delayTime == 0) {
                mcolor = Color.WHITE;
            } else if (delayTime == 1) {
                mcolor = Color.parseColor(PICKER_13);
            } else if (delayTime == 2) {
                mcolor = Color.parseColor(PICKER_2);
            }else
            {
                mcolor = Color.WHITE;
            }

            mainLayout.setBackgroundColor(mcolor);
            // Same single-chain rule as the fixed strobe: clear queued runs, then repost only
            // while isStrobe holds.
            mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
            if (isStrobe) mStrobe2Handler.postDelayed(mStrobe2TimeTask, delayTime);
        }
    };

    private Handler mStrobe3Handler = new Handler();
    private Runnable mStrobe3TimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            int delayTime;

            Random r = new Random();
            delayTime = r.nextInt(3);


            if (delayTime == 0) {
                mcolor = Color.WHITE;
            } else if (delayTime == 1) {
                mcolor = Color.parseColor(PICKER_13);
            } else if (delayTime == 2) {
                mcolor = Color.parseColor(PICKER_7);
            }else
            {
                mcolor = Color.WHITE;
            }

            mainLayout.setBackgroundColor(mcolor);
            mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
            if (isStrobe) mStrobe3Handler.postDelayed(mStrobe3TimeTask, delayTime);
        }
    };

    private Handler mStrobe4Handler = new Handler();
    private Runnable mStrobe4TimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            int delayTime;

            Random r = new Random();
            delayTime = r.nextInt(3);


            if (delayTime == 0) {
                mcolor = Color.WHITE;
            } else if (delayTime == 1) {
                mcolor = Color.parseColor(PICKER_5);
            } else if (delayTime == 2) {
                mcolor = Color.parseColor( PICKER_7);
            }else
            {
                mcolor = Color.WHITE;
            }

            mainLayout.setBackgroundColor(mcolor);
            mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
            if (isStrobe) mStrobe4Handler.postDelayed(mStrobe4TimeTask, delayTime);
        }
    };

    private Handler mStrobe5Handler = new Handler();
    private Runnable mStrobe5TimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            int delayTime;

            Random r = new Random();
            delayTime = r.nextInt(3);


            if (delayTime == 0) {
                mcolor = Color.WHITE;
            } else if (delayTime == 1) {
                mcolor = Color.parseColor(PICKER_2);
            } else if (delayTime == 2) {
                mcolor = Color.parseColor(PICKER_6);
            }else
            {
                mcolor = Color.WHITE;
            }

            mainLayout.setBackgroundColor(mcolor);
            mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
            if (isStrobe) mStrobe5Handler.postDelayed(mStrobe5TimeTask, delayTime);
        }
    };

    private Handler mStrobe6Handler = new Handler();
    private Runnable mStrobe6TimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            int delayTime;

            Random r = new Random();
            delayTime = r.nextInt(3);


            if (delayTime == 0) {
                mcolor = Color.WHITE;
            } else if (delayTime == 1) {
                mcolor = Color.parseColor(PICKER_3);
            } else if (delayTime == 2) {
                mcolor = Color.parseColor(PICKER_10);
            }else
            {
                mcolor = Color.WHITE;
            }

            mainLayout.setBackgroundColor(mcolor);
            mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
            if (isStrobe) mStrobe6Handler.postDelayed(mStrobe6TimeTask, delayTime);
        }
    };

    private Handler mStrobe7Handler = new Handler();
    private Runnable mStrobe7TimeTask = new Runnable() {
        @Override
        public void run() {

            int mcolor;
            int delayTime;

            Random r = new Random();
            delayTime = r.nextInt(3);


            if (delayTime == 0) {
                mcolor = Color.WHITE;
            } else if (delayTime == 1) {
                mcolor = Color.parseColor(PICKER_5);
            } else if (delayTime == 2) {
                mcolor = Color.parseColor(PICKER_12);
            }else
            {
                mcolor = Color.WHITE;
            }

            mainLayout.setBackgroundColor(mcolor);
            mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
            if (isStrobe) mStrobe7Handler.postDelayed(mStrobe7TimeTask, delayTime);
        }
    };




    /**
     * Milliseconds the button bar stays up after the last touch on the main layout before
     * fadeOutButtons starts.
     */
    private long menuDisplayTime = 4000;

    /**
     * Any touch on the main layout cancels a pending fade-out, shows the buttons and fades them
     * out again after menuDisplayTime. Returning true consumes the event.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mHandler.removeCallbacks(mFadeOutTimeTask);
            fadeInButtons();
            mHandler.postDelayed(mFadeOutTimeTask, menuDisplayTime);
            return true;
        }
    };

    private View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            paidFeatureAlert();
        }
    };

    SharedPreferences defaultSharedPref;

    /**
     * Clamps before storing, so mBrightness always holds the value actually applied. Example: from
     * 0.05 the dimmer asks for -0.15 and gets 0.05; from 1 the brighter button asks for 1.2 and
     * gets 1. Writing screenBrightness into the window's LayoutParams changes only this window,
     * not the system setting, and setAttributes is what makes the change take effect.
     */
    private void setBrightness(float brightness) {

        if (brightness > 1) {
            mBrightness = 1;
        } else if (brightness < 0.05) {
            mBrightness = 0.05f;
        } else {
            mBrightness = brightness;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = mBrightness;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // requestWindowFeature must come before setContentView, which is why the window setup
        // precedes the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both flag keys are written empty at every creation, so a new activity starts with no
        // stored torch flag; commit writes synchronously, before the layout loads.
        SharedPreferences pref = this.getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        editor.putString("frozen_click", ""); // Storing frozen_click
        editor.putString("frozen_click1", ""); // Storing frozen_click

        editor.commit(); // commit changes


        setContentView(R.layout.activity_main);


        // Starts the mobile ads SDK; the completion callback is empty, and the banner's loadAd
        // further down does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Keeps the display on while this window is visible, so the light does not time out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts at full brightness; setBrightness also pushes the value to the window.
        mBrightness = 1;
        setBrightness(1);

        // Picker Handlers.
        btnpicker = findViewById(R.id.btn_picker);
        // The picker button opens the dialog; btnpik1 to btnpik12 apply fixed colours.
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


        //---------------------------------------------------------

        btnBrighter = findViewById(R.id.btn_brighter);
        btnBrighter.setOnClickListener(btnBrighterListener);

        btnDimmer = findViewById(R.id.btn_dimmer);
        btnDimmer.setOnClickListener(btnDimmerListener);

        btnDrawer = findViewById(R.id.btn_drawer);
        btnDrawer.setOnClickListener(btnDrawerListener);

        btnHideDrawer = findViewById(R.id.btn_hide_drawer);
        btnHideDrawer.setOnClickListener(btnHideDrawerListener);


        //---------------------------------------------------------

        buttonsLayout = findViewById(R.id.buttonsLayout);

        // Touches on the main layout bring up the button bar; a child view that consumes a touch
        // keeps it from reaching this listener.
        mainLayout = findViewById(R.id.main_layout);
        mainLayout.setOnTouchListener(touchListener);


        drawerLayout = findViewById(R.id.drawer);
        // The drawer starts hidden and out of touch handling until btnDrawer runs fadeInDrawer.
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


        //--------------------------------------

        framec1 = findViewById(R.id.pats_1);
        // Drawer tiles 1 to 12 use touch listeners, so a colour applies as soon as the finger
        // lands.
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







        // Preview is built over the surfaceView and added as the last child of main_layout at full
        // size; setKeepScreenOn on it keeps the screen on while it is shown.
        preview = new Preview(this, findViewById(R.id.surfaceView));
        preview.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        ((RelativeLayout) findViewById(R.id.main_layout))
                .addView(preview);
        preview.setKeepScreenOn(true);

        //AdView
        adView = findViewById(R.id.adView);
        // The banner ad loads at once; btnRemoveAds only opens the paid-feature dialog.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        btnRemoveAds = findViewById(R.id.btn_remove_ads);
        btnRemoveAds.setOnClickListener(upgradeClickListener);

        // Nothing is done when CAMERA is granted; otherwise the answer to the system prompt
        // arrives in onRequestPermissionsResult under REQUEST_CAMERA_RESULT.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

        } else {

            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
        }

    }

    //-----------Start Check Permissin-------------------------

    private AdView adView;
    private AdView adView1;
    /**
     * Request code that ties both permission requests in this class to the handling in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_RESULT = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only REQUEST_CAMERA_RESULT is handled here, and it returns early; any other code falls
        // through to the superclass.
        switch (requestCode) {

            case REQUEST_CAMERA_RESULT:

                // An empty grantResults array is treated the same as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    // denied permission
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

                    alt_bld.setTitle(R.string.Permission_Setting);
                    alt_bld.setMessage(R.string.Permission_no);
                    // Not cancelable, so the user must either go to settings or leave the
                    // activity.
                    alt_bld.setCancelable(false);
                    alt_bld.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Opens this app's own details page in system settings; if no activity
                            // handles that, it falls back to the general list of applications.
                            try {
                                Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }

                        }
                    }).setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining both the permission and the settings page closes the
                            // activity.
                            finish();
                        }

                    });

                    AlertDialog alert = alt_bld.create();

                    alert.show();


                }
                return;

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    // ---------Stop Check Permission--------------------------

    private void showColorPickerDialog() {

        // The dialog opens on white. The chosen colour goes to applyPickedColor, which sets the
        // background.
        ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {

            @Override
            public void onColorSelected(int color) {
                applyPickedColor(color);
            }

        });
        dialog.show();
    }

    /**
     * Sets the background to the given ARGB colour and closes the drawer.
     */
    private void applyPickedColor(int color) {
        mainLayout.setBackgroundColor(color);
        fadeOutDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running strobe stops reposting itself, and a torch left on goes out with the camera.
        isStrobe = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (adView != null) {
            adView.destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The torch flag as the buttons last saved it.
        frozen_click = getSharedPreferences("Prefflashmode", MODE_PRIVATE).getString("frozen_click", "");

        if (wl != null) {
            wl.release();
        }

        // The camera is released only when these flag checks pass; otherwise it stays open and lit
        // across the pause. Once released, camera is null, so the second check finds nothing left
        // to release, and setFlashMode reopens it on resume.
        if (frozen_click == "") {
            if (camera != null) {

                camera.stopPreview();

                camera.release();
                camera = null;
            }
        }
        if (frozen_click1 == "") {
            if (camera != null) {
                camera.stopPreview();

                camera.release();
                camera = null;
            }
        }

        // Pauses the banner while the activity is not in front; onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * setFlashMode runs on every resume, reopening the camera if the pause released it and
     * attaching the torch button listeners again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setFlashMode();
        if (adView != null) {
            adView.resume();
        }
    }

    public static final int REQ_CODE_REQUEST_SETTING = 20;
    Camera.Parameters params;
    private PowerManager.WakeLock wl;
    Preview preview;
    /**
     * camera is static, so a single Camera instance is shared across all instances of this
     * activity; onDestroy releases it.
     */
    private static Camera camera;
    /**
     * Copies of the preference flags; frozen_click is reread from preferences in setFlashMode,
     * onPause and both button listeners before each use.
     */
    String frozen_click, frozen_click1;

    private void setFlashMode() {

        SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = pref.getString("frozen_click", "");

        // Camera.open can throw RuntimeException when the camera is busy or access is refused; the
        // exception is swallowed, leaving camera null.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
            }
        }
        // When the stored flag is "1" the torch is lit again. With a null camera, getParameters
        // throws NullPointerException, which is a RuntimeException, so that path also ends in
        // showToast.
        if (frozen_click == "1") {
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                camera.setParameters(params);
                camera.startPreview();
            } catch (RuntimeException ex) {

                showToast();

            }
        }


        // Listeners are attached on each resume; setOnClickListener replaces the previous one, so
        // they do not pile up. Both buttons share one flag and set both selected states together,
        // so the two show the same state.
        final ImageButton btn_froze = findViewById(R.id.froze_button);
        final ImageButton btn_froze1 = findViewById(R.id.froze_button1);

        btn_froze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();

                SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = pref.getString("frozen_click", ""); // getting String

                // This branch lights the torch and then stores "1"; the else branch turns the
                // torch off and stores the empty string.
                if (frozen_click == "") {
                    if (id == R.id.froze_button) {
                        btn_froze.setSelected(true);
                        btn_froze1.setSelected(true);

                    }


                    // Without CAMERA permission it asks for it and returns before storing the
                    // flag, so a tap after granting starts again from this branch.
                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {


                        try {


                            Camera.Parameters params = camera.getParameters();
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(params);
                            camera.startPreview();

                        } catch (RuntimeException ex) {

                            showToast();
                            btn_froze.setSelected(false);
                            btn_froze1.setSelected(false);
                            return;
                        }

                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                        return;
                    }

                    SharedPreferences.Editor editor = pref.edit();

                    // The flag is stored only once the torch is lit; a failure above returns with
                    // the flag and both buttons off.
                    editor.putString("frozen_click", "1"); // Storing frozen_click
                    editor.commit(); // commit changes

                } else {


                    if (id == R.id.froze_button) {
                        btn_froze.setSelected(false);
                        btn_froze1.setSelected(false);
                    }


                    // Turning off only sets FLASH_MODE_OFF; the preview keeps running and the
                    // camera stays open for onPause or onDestroy to release. A failure here is
                    // ignored, and the flag is cleared anyway.
                    try {
                        // Turn off flash
                        Camera.Parameters params = camera.getParameters();
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                        camera.setParameters(params);

                    } catch (RuntimeException ex) {

                    }

                    SharedPreferences.Editor editor = pref.edit();

                    editor.putString("frozen_click", ""); // Storing frozen_click
                    editor.commit(); // commit changes


                }

            }
        });

        // Mirror of btn_froze's listener: the id check uses froze_button1, and both listeners read
        // and write the same frozen_click key.
        btn_froze1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();

                SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = pref.getString("frozen_click", ""); // getting String

                // Same split as btn_froze: this branch lights the torch and stores "1" only after
                // it succeeds, while the else branch turns it off and clears the flag.
                if (frozen_click == "") {
                    if (id == R.id.froze_button1) {
                        btn_froze.setSelected(true);
                        btn_froze1.setSelected(true);

                    }


                    if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {


                        try {


                            Camera.Parameters params = camera.getParameters();
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(params);
                            camera.startPreview();

                        } catch (RuntimeException ex) {

                            showToast();
                            btn_froze.setSelected(false);
                            btn_froze1.setSelected(false);
                            return;
                        }

                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                        return;
                    }

                    SharedPreferences.Editor editor = pref.edit();

                    editor.putString("frozen_click", "1"); // Storing frozen_click
                    editor.commit(); // commit changes

                } else {


                    if (id == R.id.froze_button1) {
                        btn_froze.setSelected(false);
                        btn_froze1.setSelected(false);
                    }


                    try {
                        // Turn off flash
                        Camera.Parameters params = camera.getParameters();
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                        camera.setParameters(params);

                    } catch (RuntimeException ex) {

                    }

                    SharedPreferences.Editor editor = pref.edit();

                    editor.putString("frozen_click", ""); // Storing frozen_click
                    editor.commit(); // commit changes


                }
            }
        });


    }

    /**
     * Long custom toast shown whenever setting torch mode throws; the custom_toast layout is
     * inflated again on each call.
     */
    public void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout_id));
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
