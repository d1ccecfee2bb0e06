/*
 * Turns the whole screen into a light source. A full-screen activity paints one layout's
 * background from color tiles, picker buttons or a ColorPickerDialog, steps window brightness by
 * 0.2, and runs seven strobe loops on main-thread Handlers that repaint the background while the
 * shared isStrobe flag stays true. A touch on the main layout shows the control buttons and
 * schedules their fade-out four seconds later. Each fade-out is an alpha animation followed by a
 * task that sets the view GONE 400 ms later. Two toggle buttons drive the camera flash in torch
 * mode through the legacy Camera API; the on/off flag lives in the "frozen_click" preference,
 * which onCreate clears, the buttons write, onResume reads to relight the torch and onPause reads
 * to decide whether to release the camera.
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

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class screenlight extends Activity {
	/**
	 * Static. onPause releases it only while the torch is off; onDestroy releases it, so a torch
	 * left on does not outlive this activity instance.
	 */
	private static Camera camera;
	/**
	 * View whose background is the light itself; every color, strobe and picker path ends by
	 * painting it.
	 */
	private RelativeLayout mainLayout;
	private ImageButton btnBrighter;
	private ImageButton btnDimmer;
	private ImageButton btnDrawer;
	private ImageButton btnHideDrawer;
	private ImageButton btnpicker;
	/**
	 * Brightness and drawer controls, shown by a touch on mainLayout and hidden again by
	 * fadeOutButtons.
	 */
	private LinearLayout buttonsLayout;
	SharedPreferences defaultSharedPref;
	/**
	 * Panel holding the color tiles and strobe tiles; onCreate hides it, and fadeInDrawer and
	 * fadeOutDrawer toggle it.
	 */
	private LinearLayout drawerLayout;
	
	private RelativeLayout layPolice;
	private RelativeLayout layEmergency;
	private ImageButton layFlashlight;
    /**
     * Each strobe tile starts the loop with the matching number; layStrobe starts the first one.
     */
    private ImageButton layStrobe;
	private ImageButton layStrobe2;
	private ImageButton layStrobe3;
	private ImageButton layStrobe4;
	private ImageButton layStrobe5;
	private ImageButton layStrobe6;
	private ImageButton layStrobe7;
	/**
	 * Drawer tiles reacting to touch; framecN paints PICKER_N through clrNListener.
	 */
	private FrameLayout framec13;
	private FrameLayout framec12;
	private FrameLayout framec11;
	private FrameLayout framec10;
	private FrameLayout framec9;
	private FrameLayout framec8;
	private FrameLayout framec7;
	private FrameLayout framec6;
	private FrameLayout framec5;
	private FrameLayout framec4;
	private FrameLayout framec3;
	private FrameLayout framec2;
	private FrameLayout framec1;
	
	/**
	 * Click counterparts of the drawer tiles; btnpikN paints PICKER_N through btnpikNListener.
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
     * Hex strings parsed by Color.parseColor at every use. PICKER_1 to PICKER_12 back the tiles
     * and buttons with the same number, the strobe loops reuse several of them, and PICKER_13
     * appears only in strobes 2 and 3.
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

	private TextView txtAdSpace;
	/**
	 * One flag shared by all seven strobe loops, so clearing it stops whichever loop is running.
	 */
	private boolean isStrobe = false;

	/**
	 * Last brightness applied to the window, in the 0.05 to 1 range that setBrightness enforces.
	 */
	private float mBrightness = 0;
	private PowerManager.WakeLock wl;
    /**
     * Cached copy of the torch preference; the preference stays the source of truth and is read
     * again before each decision.
     */
    String frozen_click;
	String frozen_click1;

	private TextView tv;


	private TextView btnRemoveAds;
	private RelativeLayout adLayout;

	private AdView adView;
	/**
	 * Request code that onRequestPermissionsResult matches. The startup request and both torch
	 * buttons use it, so every denial leads to the same settings dialog.
	 */
	private static final int REQUEST_CAMERA_RESULT = 1;


	
	/**
	 * Cancels the pending fade-out and raises brightness by one 0.2 step, for example from 0.6 to
	 * 0.8; setBrightness caps the result at 1.
	 */
	private View.OnClickListener btnBrighterListener = new View.OnClickListener() {
		public void onClick(View v) {
			resetFadeOut();
			setBrightness(mBrightness + .2f);
		}
	};
	/**
	 * Lowers brightness by one 0.2 step; setBrightness keeps the result at 0.05 or above.
	 */
	private View.OnClickListener btnDimmerListener = new View.OnClickListener() {
		public void onClick(View v) {
			resetFadeOut();
			setBrightness(mBrightness - .2f);
		}
	};
	private View.OnClickListener btnDrawerListener = new View.OnClickListener() {
		public void onClick(View v) {
			fadeInDrawer();
		}
	};
	private View.OnClickListener btnHideDrawerListener = new View.OnClickListener() {
		public void onClick(View v) {
			fadeOutDrawer();
		}
	};


	/**
	 * onTouch fires for every event of a gesture (down, moves, up), so one tap repaints the
	 * background and restarts the drawer fade-out several times. Returning true consumes the
	 * events so this tile keeps receiving the rest of the gesture.
	 */
	private View.OnTouchListener clr1Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_1);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};

	private View.OnTouchListener clr2Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_2);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};

	private View.OnTouchListener clr3Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_3);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr4Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_4);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr5Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_5);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr6Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_6);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr7Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_7);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr8Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_8);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr9Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_9);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr10Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_10);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr11Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_11);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
	private View.OnTouchListener clr12Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int color = Color.parseColor(PICKER_12);
			mainLayout.setBackgroundColor(color);
			fadeOutDrawer();
			return true;
		}
	};
		/**
		 * Opens the free color picker, whose choice reaches the background through
		 * applyPickedColor.
		 */
		private View.OnClickListener btnpickerListener = new View.OnClickListener() {
		public void onClick(View v) {
			showColorPickerDialog();
		}
    };

	/**
	 * A click fires once per completed tap, unlike the touch listeners on the drawer tiles that
	 * paint the same colors.
	 */
	private View.OnClickListener btnpik1Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_1);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };

	private View.OnClickListener btnpik2Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_2);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };

	private View.OnClickListener btnpik3Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_3);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };

	private View.OnClickListener btnpik4Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_4);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };	

	private View.OnClickListener btnpik5Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_5);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };

	private View.OnClickListener btnpik6Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_6);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };

	private View.OnClickListener btnpik7Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_7);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };

	private View.OnClickListener btnpik8Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_8);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };


	private View.OnClickListener btnpik9Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_9);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };
	private View.OnClickListener btnpik10Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_10);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };
	private View.OnClickListener btnpik11Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_11);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };
	private View.OnClickListener btnpik12Listener = new View.OnClickListener() {
		public void onClick(View v) {
			int color = Color.parseColor(PICKER_12);
			mainLayout.setBackgroundColor(color);				
			fadeOutDrawer();
		}
    };
	
	/**
	 * Plain white, the default light, with no strobe started.
	 */
	private View.OnTouchListener clrFlashlightListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			mainLayout.setBackgroundColor(Color.WHITE);
			fadeOutDrawer();
			return true;
		}
    };

	private View.OnTouchListener clrStrobeListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			// Each runnable reposts itself only while isStrobe is true. fadeInDrawer clears it and
			// removes the pending runs, which stops the loop.
			isStrobe = true;  
			// The first run comes 50 ms later. Because onTouch fires for both down and up, two
			// runs may be queued, but each run removes pending copies of itself before reposting,
			// so they fold into a single loop.
			mStrobeHandler.postDelayed(mStrobeTimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	/**
	 * Same start path as the first strobe; only the handler and runnable differ, so each strobe
	 * tile has its own loop.
	 */
	private View.OnTouchListener clrStrobe2Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			isStrobe = true;  
			mStrobe2Handler.postDelayed(mStrobe2TimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	private View.OnTouchListener clrStrobe3Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			isStrobe = true;  
			mStrobe3Handler.postDelayed(mStrobe3TimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	private View.OnTouchListener clrStrobe4Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			isStrobe = true;  
			mStrobe4Handler.postDelayed(mStrobe4TimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	private View.OnTouchListener clrStrobe5Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			isStrobe = true;  
			mStrobe5Handler.postDelayed(mStrobe5TimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	private View.OnTouchListener clrStrobe6Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			isStrobe = true;  
			mStrobe6Handler.postDelayed(mStrobe6TimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	private View.OnTouchListener clrStrobe7Listener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) 
		{
			isStrobe = true;  
			mStrobe7Handler.postDelayed(mStrobe7TimeTask, 50);
			fadeOutDrawer();
			return true;
		}
    };

	/**
	 * Phase of the first strobe loop, flipped between 0 and 1 on each run. Stopping the loop does
	 * not reset it, so a restarted strobe may begin on either phase.
	 */
	private int currentStrobe = 0;


	/**
	 * Posted by touchListener 4000 ms after the latest touch on the main layout.
	 */
	private Runnable mFadeOutTimeTask = new Runnable() {		
		public void run() {
			fadeOutButtons();
		}
	};
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the activity,
	 * the main thread. The runnables posted to it and to the other handlers may therefore touch
	 * views directly.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Duration 0 makes the buttons appear at once. The pending GONE task is removed first because
	 * a fade-out from under 400 ms ago would otherwise hide the buttons just shown.
	 */
	private void fadeInButtons() {
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(0);             
		anim.setFillAfter(true);         
		anim.setInterpolator(new AccelerateInterpolator());
		// Drops the fill-after alpha of 0 left by the previous fade-out before the new animation
		// starts.
		buttonsLayout.clearAnimation();
		mMakeUnclickableHandler.removeCallbacks(mMakeUnclickableTimeTask);
		buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.startAnimation(anim); 
	}

	/**
	 * Opening the drawer is the only path shown that stops a strobe. It clears the flag so a run
	 * already executing will not repost, then removes every loop's queued runs.
	 */
	private void fadeInDrawer() {
		if(isStrobe) {
			isStrobe = false;
			mStrobeHandler.removeCallbacks(mStrobeTimeTask);
			mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
			mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
			mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
			mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
			mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
			mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
			// A stopped loop may have left black or any strobe color behind, so the background
			// goes back to white.
			mainLayout.setBackgroundColor(Color.WHITE); 
		}
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(400);             
		anim.setFillAfter(true);         
		anim.setInterpolator(new AccelerateInterpolator());
		drawerLayout.clearAnimation();
		// Cancels a GONE still pending from an earlier fadeOutDrawer, which would otherwise hide
		// the drawer right after it reappears.
		mMakeDrawerUnclickableHandler.removeCallbacks(mMakeDrawerUnclickableTimeTask);
		drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.startAnimation(anim);
	}

	/**
	 * setFillAfter keeps the buttons at alpha 0, but transparent views still take clicks. The GONE
	 * task posted at 400 ms, matching the animation length, is what makes them unclickable.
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
	 * Same two-step hide as fadeOutButtons, applied to the drawer after any color or strobe
	 * choice.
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
	 * Positive button of the upgrade dialog; it opens the store listing for this package through a
	 * market URI.
	 */
	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {

	    	Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=yoon.yoonsoft.screenlight"));
	    	startActivity(i);
	    }
	};
	
	/**
	 * The Cancel button has a null listener, so it only dismisses the dialog.
	 */
	private void paidFeatureAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("This feature is only available in the paid version, want to upgrade?")
			.setPositiveButton("Yes, Upgrade", dialogClickListener)
			.setNegativeButton("Cancel", null)
			.setOnCancelListener(null)
			.show();
	}
	
	/**
	 * Unlike touchListener it does not repost, so after a brightness tap the buttons stay until
	 * the next touch on the main layout restarts the 4000 ms timer.
	 */
	private void resetFadeOut() {
		mHandler.removeCallbacks(mFadeOutTimeTask);
	}
	
	/**
	 * Clamps to 0.05 to 1 before applying. From 1, four dimmer taps give 0.8, 0.6, 0.4 and about
	 * 0.2; a fifth gives roughly 0, which becomes 0.05, and a brighter tap from there gives 0.25.
	 * screenBrightness in the window attributes overrides the system level only while this window
	 * is shown.
	 */
	private void setBrightness(final float brightness) {
		mBrightness = brightness > 1 ? 1 : brightness < 0.05f ? 0.05f : brightness;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = mBrightness;
		getWindow().setAttributes(lp);
	}

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clears both torch flags on every creation, so a fresh activity always starts with the
		// torch off. commit writes synchronously, before onResume reads the value.
		SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("frozen_click", "");
		editor.putString("frozen_click1", "");
		editor.commit();
		setContentView(R.layout.main);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Keeps the display on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Sets the field directly and applies 1 to the window, so the light starts at full
		// brightness.
		mBrightness  = 1;
		setBrightness(1.f);
		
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
		mainLayout.setOnTouchListener(touchListener);
		
		drawerLayout = findViewById(R.id.drawer);
		// Starts hidden; the first btnDrawer tap fades it in.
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

		// The banner loads once here; onPause, onResume and onDestroy pass the lifecycle on to it.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		btnRemoveAds = findViewById(R.id.btn_remove_ads);
		btnRemoveAds.setOnClickListener(upgradeClickListener);

		// The answer arrives later in onRequestPermissionsResult. The system permission dialog
		// pauses this activity, so onResume, and with it setFlashMode's Camera.open, runs again
		// after the user answers.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
		}
	}

	/**
	 * Empty grantResults means the request was interrupted and is treated as a denial. On a grant
	 * nothing extra happens here, because onResume retries opening the camera.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_RESULT) {
			if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle(R.string.Permission_Setting);
				alertDialogBuilder.setMessage(R.string.Permission_no);
				// Not cancelable, so the user must choose between the settings screen and closing
				// the app.
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Tries this app's own details page first and falls back to the
							// general applications list when no activity handles that intent.
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
							Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
							startActivity(intent);
						}
					}
				});
				alertDialogBuilder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining closes this activity instead of running without the camera.
						finish();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				return;
			}
		} else {
			// Only results for other request codes reach the superclass.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	/**
	 * Each touch restarts the cycle: cancel the pending fade-out, show the buttons, and schedule a
	 * new fade-out 4000 ms later. Returning true keeps the rest of the gesture on this layout.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			mHandler.removeCallbacks(mFadeOutTimeTask);
			fadeInButtons();
			mHandler.postDelayed(mFadeOutTimeTask, 4000);
			return true;
		}
	};



	/**
	 * The dialog starts at white and reports the chosen color through the listener, which hands it
	 * to applyPickedColor.
	 */
	private void showColorPickerDialog() {
		final ColorPickerDialog.OnColorSelectedListener colorSelectedListener = new ColorPickerDialog.OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				applyPickedColor(color);
			}
		};
		final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Color.WHITE, colorSelectedListener);
		colorPickerDialog.show();
	}

	/**
	 * Paints the chosen color and hides the drawer, like the fixed tiles do.
	 */
	private void applyPickedColor(int color) {
		mainLayout.setBackgroundColor(color);
		fadeOutDrawer();
	}

	/**
	 * The remove-ads button only leads to the upgrade prompt.
	 */
	private View.OnClickListener upgradeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			paidFeatureAlert();
		}
	};


	/**
	 * Releases the banner that onCreate loaded into the adView field.
	 */
	@Override
	protected void onDestroy(){
	   super.onDestroy();
	   // A running strobe stops reposting itself, and a torch left on goes out with the camera.
	   isStrobe = false;
	   // The camera is static, so it is nulled as well as released; a later onResume then opens a
	   // fresh one instead of using a released object.
	   if (camera != null) {
		   camera.stopPreview();
		   camera.release();
		   camera = null;
	   }

	   // If we have AdView available let's destroy
	   if (adView != null) {
		   adView.destroy();
	   }
	 }


	/**
	 * The camera is released only while the torch flag is empty. With the torch on, the static
	 * camera stays held so the light keeps burning while the activity is in the background.
	 */
	@Override
	protected void onPause(){
	   super.onPause();
	   // The torch flag as the buttons last saved it.
	   frozen_click = getSharedPreferences("Prefflashmode", MODE_PRIVATE).getString("frozen_click", "");

	   if (wl != null) {
		   wl.release();
	   }
	   // The flag is read from preferences just above, so a torch turned off by either button lets
	   // the camera go here.
	   if("".equals(frozen_click)  && camera != null)
		   {
		   camera.stopPreview(); 
		   camera.release();   
		   camera = null;      

		   }

	   if("".equals(frozen_click1)  && camera != null)
	   {
	   camera.stopPreview(); 
	   camera.release();   
	   camera = null;      

	   }
	   // If we have AdView available pause ad activity
	   if (adView != null) {
		   // Pauses ad refresh while the activity is in the background.
		   adView.pause();
	   }
	}

	 @Override
	 protected void onResume(){
	    super.onResume();
           // Runs on every resume. It reopens the camera if needed, relights the torch when the
           // flag says it was on, and binds the torch buttons again.
           setFlashMode();

	   // If we have AdView available resume ad activity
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
     * Reads the flag, makes sure a camera is held, turns the torch back on if the flag is "1", and
     * then sets up both toggle buttons.
     */
    private void setFlashMode() {
    	    SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        	frozen_click = pref.getString("frozen_click","");   
        
        // A camera kept through onPause because the torch was on is reused; otherwise a new one is
        // opened.
        if(camera == null)
	    {
	    try {
		    // Camera.open throws a RuntimeException when the camera cannot be connected, for
		    // example without permission or while another app holds it. The exception is
		    // swallowed, leaving camera null.
		    camera = Camera.open(); 
		    
	    } catch (RuntimeException e) {
		    
	    }
	    }
	    
	    // "1" means a button turned the torch on earlier, so returning from the background
	    // relights it.
	    if("1".equals(frozen_click))
	    {
	    try {
			// Any RuntimeException from these calls, including the one raised when camera stayed
			// null after a failed open, shows the toast.
			Camera.Parameters parameters = camera.getParameters();
         	        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
         	        camera.setParameters(parameters);
         	 	camera.startPreview(); 
				 } catch (RuntimeException e) {
	    	showToast();
	    }			
	    }
	    // Looked up on each resume, so each call replaces the previous listeners instead of
	    // stacking them.
	    ImageButton btn_froze = findViewById(R.id.froze_button);
        ImageButton btn_froze1 = findViewById(R.id.froze_button1);
        
        
        // Toggles the torch using the stored flag, not the button's selected state: an empty flag
        // means off, so turn on; anything else means on, so turn off.
        btn_froze.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = pref.getString("frozen_click","");
                // v is always this button, so both buttons are marked selected together and the
                // pair shows one shared state.
                if ("".equals(frozen_click)) {
                    if (v.getId() == R.id.froze_button) {
						btn_froze.setSelected(true);
						btn_froze1.setSelected(true);

                    }
					// Without permission it asks again and returns before the flag is saved, so a
					// later tap repeats the turn-on attempt.
					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						// 권한 혀용 x
						requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
						return;
					}
					try {
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(parameters);
						camera.startPreview();
					} catch (RuntimeException e) {
						showToast();
						btn_froze.setSelected(false);
						btn_froze1.setSelected(false);
						return;
					}
					// "1" is saved only once the torch is lit; a failure above leaves the flag and
					// both buttons off.
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("frozen_click", "1");
					editor.commit();
                } else {
                    // Both buttons are deselected before the flash is switched off.
                    if (v.getId() == R.id.froze_button) {
						btn_froze.setSelected(false);

						btn_froze1.setSelected(false);

                    }
					// Only the flash mode changes; the preview and the camera stay held until the
					// next onPause, which releases them now that the flag is empty. Errors are
					// ignored and the flag is cleared anyway.
					try {
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);

					} catch (RuntimeException e) {

					}
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("frozen_click", "");
					editor.commit();

				}
            }
        });
        
        // Same logic as btn_froze. Both read and write the same preference, so either button can
        // turn off a torch the other one lit.
        btn_froze1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = pref.getString("frozen_click","");
                if ("".equals(frozen_click)) {
                    if (v.getId() == R.id.froze_button1) {
						btn_froze.setSelected(true);
						btn_froze1.setSelected(true);

                    }
					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						// 권한 혀용 x
						requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
						return;
					}
					try {
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						camera.setParameters(parameters);
						camera.startPreview();
					} catch (RuntimeException e) {
						showToast();
						btn_froze.setSelected(false);
						btn_froze1.setSelected(false);
						return;
					}
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("frozen_click", "1");
					editor.commit();
                } else {
                    if (v.getId() == R.id.froze_button1) {
						btn_froze.setSelected(false);

						btn_froze1.setSelected(false);

                    }
					try {
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);

					} catch (RuntimeException e) {

					}
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("frozen_click", "");
					editor.commit();

				}
            }
        });
        }

    /**
     * Shows the custom toast layout for LENGTH_LONG; setFlashMode and both torch buttons call it
     * whenever a camera call fails.
     */
    public void showToast(){

	    //Get your custom_toast.xml layout
	    View layout = getLayoutInflater().inflate(R.layout.custom_toast,findViewById(R.id.custom_toast_layout_id));

	   //Toast...
	   Toast toast = new Toast(getApplicationContext());
	   toast.setDuration(Toast.LENGTH_LONG);
	   toast.setView(layout);
	   toast.show();

	 }


private Handler mStrobeHandler = new Handler();
/**
 * Alternates two phases. With currentStrobe at 0 it paints white and waits 75 ms, then switches to
 * 1; at 1 it paints black and waits 150 ms, then switches to 0. One full flash cycle is 225 ms.
 */
private Runnable mStrobeTimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		if(currentStrobe == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = 75;
		}
		else if(currentStrobe == 1) {
			randomBackground = Color.BLACK;
			nextRunDelay = 150;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = 100;
		}
		if(currentStrobe == 0) {
			currentStrobe = 1;
		} else {
			currentStrobe = 0;
		}
		
		mainLayout.setBackgroundColor(randomBackground); 
		// Removing queued copies before reposting keeps a single chain alive even when touch
		// events started more than one.
		mStrobeHandler.removeCallbacks(mStrobeTimeTask);
		// The flag is checked after painting, so the run during which fadeInDrawer clears it still
		// paints once and then stops.
		if(isStrobe) {
			mStrobeHandler.postDelayed(mStrobeTimeTask, nextRunDelay);
		}
	}
};

private Handler mStrobe2Handler = new Handler();
/**
 * index is uniform over 0, 1 and 2 and picks both the color and the delay: 0 gives white after 0
 * ms, 1 gives PICKER_13 after 1 ms, and 2 gives PICKER_2 after 2 ms. A delay of 0 queues the next
 * run straight behind the messages already pending.
 */
private Runnable mStrobe2TimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		// A new Random is built on every run rather than kept in a field.
		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(3);
		if(index == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		} 
		else if(index == 1) {
			randomBackground = Color.parseColor(PICKER_13);
			nextRunDelay = index;
		}
		else if(index == 2) {
			randomBackground = Color.parseColor(PICKER_2);
			nextRunDelay = index;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		}
		mainLayout.setBackgroundColor(randomBackground); 
		// Same dedupe-then-repost step as the first strobe loop, on this loop's own handler.
		mStrobe2Handler.removeCallbacks(mStrobe2TimeTask);
		if(isStrobe) {
			mStrobe2Handler.postDelayed(mStrobe2TimeTask, nextRunDelay);
		}
	}
};

private Handler mStrobe3Handler = new Handler();
/**
 * Same random scheme as strobe 2: index 0 is white, 1 is PICKER_13 and 2 is PICKER_7, each waiting
 * index milliseconds.
 */
private Runnable mStrobe3TimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(3);
		if(index == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		} 
		else if(index == 1) {
			randomBackground = Color.parseColor(PICKER_13);
			nextRunDelay = index;
		}
		else if(index == 2) {
			randomBackground = Color.parseColor(PICKER_7);
			nextRunDelay = index;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		}
		mainLayout.setBackgroundColor(randomBackground); 
		mStrobe3Handler.removeCallbacks(mStrobe3TimeTask);
		if(isStrobe) {
			mStrobe3Handler.postDelayed(mStrobe3TimeTask, nextRunDelay);
		}
	}
};

private Handler mStrobe4Handler = new Handler();
/**
 * Same random scheme: index 0 is white, 1 is PICKER_5 and 2 is PICKER_7, with the delay in
 * milliseconds equal to index.
 */
private Runnable mStrobe4TimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(3);
		if(index == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		} 
		else if(index == 1) {
			randomBackground = Color.parseColor(PICKER_5);
			nextRunDelay = index;
		}
		else if(index == 2) {
			randomBackground = Color.parseColor(PICKER_7);
			nextRunDelay = index;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		}
		mainLayout.setBackgroundColor(randomBackground); 
		mStrobe4Handler.removeCallbacks(mStrobe4TimeTask);
		if(isStrobe) {
			mStrobe4Handler.postDelayed(mStrobe4TimeTask, nextRunDelay);
		}
	}
};

private Handler mStrobe5Handler = new Handler();
/**
 * Same random scheme: index 0 is white, 1 is PICKER_2 and 2 is PICKER_6, with the delay in
 * milliseconds equal to index.
 */
private Runnable mStrobe5TimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(3);
		if(index == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		} 
		else if(index == 1) {
			randomBackground = Color.parseColor(PICKER_2);
			nextRunDelay = index;
		}
		else if(index == 2) {
			randomBackground = Color.parseColor(PICKER_6);
			nextRunDelay = index;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		}
		mainLayout.setBackgroundColor(randomBackground); 
		mStrobe5Handler.removeCallbacks(mStrobe5TimeTask);
		if(isStrobe) {
			mStrobe5Handler.postDelayed(mStrobe5TimeTask, nextRunDelay);
		}
	}
};

private Handler mStrobe6Handler = new Handler();
/**
 * Same random scheme: index 0 is white, 1 is PICKER_3 and 2 is PICKER_10, with the delay in
 * milliseconds equal to index.
 */
private Runnable mStrobe6TimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(3);
		if(index == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		} 
		else if(index == 1) {
			randomBackground = Color.parseColor(PICKER_3);
			nextRunDelay = index;
		}
		else if(index == 2) {
			randomBackground = Color.parseColor(PICKER_10);
			nextRunDelay = index;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		}
		mainLayout.setBackgroundColor(randomBackground); 
		mStrobe6Handler.removeCallbacks(mStrobe6TimeTask);
		if(isStrobe) {
			mStrobe6Handler.postDelayed(mStrobe6TimeTask, nextRunDelay);
		}
	}
};

private Handler mStrobe7Handler = new Handler();
/**
 * Same random scheme: index 0 is white, 1 is PICKER_5 and 2 is PICKER_12, with the delay in
 * milliseconds equal to index.
 */
private Runnable mStrobe7TimeTask = new Runnable() {		
	public void run() {
		long nextRunDelay;
		int randomBackground;
		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(3);
		if(index == 0) {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		} 
		else if(index == 1) {
			randomBackground = Color.parseColor(PICKER_5);
			nextRunDelay = index;
		}
		else if(index == 2) {
			randomBackground = Color.parseColor(PICKER_12);
			nextRunDelay = index;
		}
		else {
			randomBackground = Color.WHITE;
			nextRunDelay = index;
		}
		mainLayout.setBackgroundColor(randomBackground); 
		mStrobe7Handler.removeCallbacks(mStrobe7TimeTask);
		if(isStrobe) {
			mStrobe7Handler.postDelayed(mStrobe7TimeTask, nextRunDelay);
		}
	}
};

private Handler mMakeUnclickableHandler = new Handler();
/**
 * Second step of fadeOutButtons. It clears the fill-after animation and sets the buttons GONE so
 * they stop taking clicks; fadeInButtons removes it if it is still pending.
 */
private Runnable mMakeUnclickableTimeTask = new Runnable() {		
	public void run() {
		buttonsLayout.clearAnimation();
        buttonsLayout.setVisibility(View.GONE);
	}
};

private Handler mMakeDrawerUnclickableHandler = new Handler();
/**
 * Second step of fadeOutDrawer, with the same clear-then-GONE order; fadeInDrawer removes it if it
 * is still pending.
 */
private Runnable mMakeDrawerUnclickableTimeTask = new Runnable() {		
	public void run() {
		drawerLayout.clearAnimation();
        drawerLayout.setVisibility(View.GONE);
	}
};

}
