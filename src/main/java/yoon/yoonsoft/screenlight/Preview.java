package yoon.yoonsoft.screenlight;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The view group that screenlight4 lays over its main layout, built on the layout's SurfaceView:
 * the surface that the legacy camera's preview would use. It draws nothing and takes no touches.
 */
class Preview extends ViewGroup {
	private final SurfaceView surfaceView;

	Preview(Context context, SurfaceView surfaceView) {
		super(context);
		this.surfaceView = surfaceView;
	}

	/**
	 * Positions nothing: any child added to this group is never laid out.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
}
