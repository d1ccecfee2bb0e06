package yoon.yoonsoft.screenlight;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

/**
 * The phone's null-handler step for the tests: a capture session asked for with a null handler
 * reports on the calling thread's looper. Robolectric 4.18.1's ShadowCameraDeviceImpl posts to the
 * handler as given, so this hands it that looper's handler instead, and changes nothing else.
 */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
public class ShadowLooperHandlerCameraDevice extends ShadowCameraDeviceImpl {

    /**
     * Only a null handler is replaced; a given handler passes through unchanged.
     */
    @Implementation
    @Override
    protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback,
            Handler handler) throws CameraAccessException {
        // The session callbacks then run on this looper only when the test idles it, as advance(0)
        // does.
        super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
    }
}
