package yoon.yoonsoft.screenlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dialog that starts on the given colour and lets the user pick any colour by touching a palette.
 * The hue runs from left to right; from top to bottom each hue runs from white through the full
 * colour to black. The band under the palette shows the colour picked so far. OK hands that colour
 * to the listener, Cancel drops it.
 */
public class ColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	/**
	 * Cancel passes a null listener, so it only dismisses the dialog and the listener never hears
	 * of it.
	 */
	public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
		super(context);
		final Palette palette = new Palette(context, initialColor);
		setView(palette);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Reads the palette's colour when OK is clicked: the last colour touched, or the
				// initial colour if nothing was touched.
				listener.onColorSelected(palette.color);
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	static class Palette extends View {
		private static final int COLUMNS = 36;
		private static final int ROWS = 16;
		int color;
		private final Paint paint = new Paint();

		Palette(Context context, int color) {
			super(context);
			this.color = color;
			// At least 240 dp high, scaled by screen density.
			setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
		}

		/** The colour at a point of the palette, x and y each from 0 to 1. */
		private static int colorAt(float x, float y) {
			// Touches can land outside the view, so both fractions are clamped to 0..1 first.
			x = Math.max(0, Math.min(1, x));
			y = Math.max(0, Math.min(1, y));
			// Worked example: y = 0 gives saturation 0 and value 1 (white), y = 0.5 gives 1 and 1
			// (full hue), y = 1 gives 1 and 0 (black); x = 0 is hue 0, red.
			return Color.HSVToColor(new float[] {360 * x, Math.min(1, 2 * y), Math.min(1, 2 - 2 * y)});
		}

		/** The palette takes the top four fifths; the band below it shows the picked colour. */
		private float paletteHeight() {
			return getHeight() * 4 / 5f;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float w = getWidth() / (float) COLUMNS;
			float h = paletteHeight() / ROWS;
			for (int c = 0; c < COLUMNS; c++) {
				for (int r = 0; r < ROWS; r++) {
					paint.setColor(colorAt((c + 0.5f) / COLUMNS, (r + 0.5f) / ROWS));
					canvas.drawRect(c * w, r * h, (c + 1) * w, (r + 1) * h, paint);
				}
			}
			paint.setColor(color);
			canvas.drawRect(0, paletteHeight(), getWidth(), getHeight(), paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Touches on the band below the palette leave the colour as it is. True is returned
			// for every event, so the view keeps receiving the gesture.
			if (event.getY() < paletteHeight()) {
				color = colorAt(event.getX() / getWidth(), event.getY() / paletteHeight());
				invalidate();
			}
			return true;
		}
	}
}
