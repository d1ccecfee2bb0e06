package yoon.yoonsoft.screenlight;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

/**
 * Keeps the request a capture session repeats, which is what holds a phone's torch lit; a single
 * capture lasts one frame. Robolectric 4.18.1's ShadowCameraCaptureSessionImpl keeps none.
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
public class ShadowRepeatingCaptureSession extends ShadowCameraCaptureSessionImpl {

    /**
     * The last request passed to setRepeatingRequest. It is null until one is made, and nothing
     * here clears it afterwards.
     */
    CaptureRequest repeating;

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
            Handler handler) throws CameraAccessException {
        // Recorded before delegating, so it is kept even if the superclass call throws.
        repeating = request;
        return super.setRepeatingRequest(request, callback, handler);
    }
}
