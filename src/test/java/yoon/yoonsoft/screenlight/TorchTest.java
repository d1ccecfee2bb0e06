/*
 * Runs the torch tests once for each of the five activities against a phone built from
 * Robolectric's camera shadows. aPhoneWithAFlash prepares that phone before each test and is
 * shared with TorchLifecycleTest. The two extra shadows let screenlight2's capture session report
 * on the main looper and keep the request it repeats. The torch is judged by the legacy camera's
 * flash mode, by the camera manager's torch mode for camera "0", or, for screenlight2, by its own
 * session, device and builder fields.
 */
package yoon.yoonsoft.screenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yoon.yoonsoft.screenlight.ScreenLightTest.advance;
import static yoon.yoonsoft.screenlight.ScreenLightTest.flags;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera torch of each activity, with Robolectric's camera shadows as the phone, plus the
 * phone's null-handler step for screenlight2's capture session.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {ShadowLooperHandlerCameraDevice.class, ShadowRepeatingCaptureSession.class})
public class TorchTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> activities() {
        // Reuses ScreenLightTest's list, so both suites cover the same five activities.
        return ScreenLightTest.activities();
    }

    private final Class<? extends Activity> type;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /** The camera that screenlight2 last held open for its torch. */
    private CameraDevice opened;

    public TorchTest(Class<? extends Activity> type) {
        this.type = type;
    }

    static CameraManager cameraManager() {
        return (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    @Before
    public void setUp() throws Exception {
        aPhoneWithAFlash();
    }

    /** Camera permission granted, and a camera "0" with a flash for camera2; torch off. */
    static void aPhoneWithAFlash() throws Exception {
        // With the permission granted up front, launches reach the torch code; one test denies it
        // later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Gives camera "0" two output sizes in the PRIVATE format.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(640, 480))
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240)).build());
        shadowOf(cameraManager()).addCamera("0", characteristics);
        // Each test starts with the shadow's torch off.
        cameraManager().setTorchMode("0", false);
        // screenlight3 drives the torch only on this maker's phones.
        ShadowBuild.setManufacturer("LGE");
        // The legacy activities keep their camera in a static field: start each test without one.
        ReflectionHelpers.setStaticField(screenlight.class, "camera", null);
        ReflectionHelpers.setStaticField(screenlight4.class, "camera", null);
    }

    private void launch() {
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        // Runs posted work, such as camera callbacks, before the test looks at the torch.
        advance(0);
    }

    /** Whether the activity's torch shines: its legacy camera's flash mode, or camera2's torch. */
    static boolean lit(Class<? extends Activity> type) {
        if (type == screenlight.class || type == screenlight4.class) {
            Camera camera = ReflectionHelpers.getStaticField(type, "camera");
            // A missing camera counts as off; otherwise the torch shines only in FLASH_MODE_TORCH.
            return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        }
        // The camera2 activities are judged by the shadow camera manager's torch mode for camera
        // "0".
        return shadowOf(cameraManager()).getTorchMode("0");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Zero time still runs every task already due, so the click's effects settle.
        advance(0);
    }

    /**
     * Whether this test's activity lights the torch. screenlight2's torch is its configured capture
     * session repeating a request with FLASH_MODE torch; turned off, it has closed its device and
     * cleared both fields.
     */
    private boolean lit() {
        if (type != screenlight2.class) {
            return lit(type);
        }
        CameraCaptureSession session = ReflectionHelpers.getField(activity, "mSession");
        CaptureRequest.Builder builder = ReflectionHelpers.getField(activity, "mBuilder");
        // While a session is live, the torch state is its last repeating request; the device is
        // noted so that its closing can be checked later.
        if (session != null) {
            opened = ReflectionHelpers.getField(activity, "mCameraDevice");
            CaptureRequest repeating = ((ShadowRepeatingCaptureSession) Shadow.extract(session)).repeating;
            // The stored request must ask for FLASH_MODE torch; a session that repeats nothing
            // counts as off.
            return repeating != null && repeating.get(CaptureRequest.FLASH_MODE) == CameraMetadata.FLASH_MODE_TORCH;
        }
        // With no session, the device field must be cleared too.
        assertNull(ReflectionHelpers.getField(activity, "mCameraDevice"));
        // Only once a device has been seen open: the builder must be left at FLASH_MODE off, and
        // the old device must refuse new requests with IllegalStateException, which shows it was
        // closed.
        if (opened != null) {
            assertEquals(CameraMetadata.FLASH_MODE_OFF, (int) builder.get(CaptureRequest.FLASH_MODE));
            assertThrows(IllegalStateException.class, () -> opened.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        }
        return false;
    }

    private void assertTorch(boolean on) {
        assertEquals(on, lit());
        // The torch, the selected state of both buttons and the stored frozen_click flag must all
        // agree.
        assertEquals(on, activity.findViewById(R.id.froze_button).isSelected());
        assertEquals(on, activity.findViewById(R.id.froze_button1).isSelected());
        assertEquals(on ? "1" : "", flags().getString("frozen_click", null));
    }

    @Test
    public void eitherTorchButtonTurnsTheFlashOnAndOff() {
        launch();
        // Either button toggles the same torch, so the state alternates whichever button is used.
        assertTorch(false);
        click(R.id.froze_button);
        assertTorch(true);
        click(R.id.froze_button1);
        assertTorch(false);
        click(R.id.froze_button1);
        assertTorch(true);
        click(R.id.froze_button);
        assertTorch(false);
    }

    @Test
    public void closingTheActivityTurnsTheTorchOffAndLetsTheCameraGo() {
        launch();
        click(R.id.froze_button);
        assertTrue(lit());
        // Destroying with the torch lit must turn it off and, for screenlight2, close the device.
        controller.pause().stop().destroy();
        assertFalse(lit());
    }

    @Test
    public void resumingWithTheTorchFlagSetLightsItAgain() {
        controller = Robolectric.buildActivity(type).create();
        activity = controller.get();
        // Written after create and before start and resume, so the torch lit here comes from the
        // flag being read in start or resume.
        flags().edit().putString("frozen_click", "1").commit();
        controller.start().resume();
        advance(0);
        assertTrue(lit());
    }

    @Test
    public void aTorchTapWithoutThePermissionAsksForItInstead() {
        launch();
        // The permission is withdrawn after launch, so only the torch tap meets the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(R.id.froze_button);
        assertFalse(lit());
        // screenlight2 answers with a settings prompt whose refusal finishes it and clears the
        // flag; the others ask for the camera permission again.
        if (type == screenlight2.class) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.Permission_Setting), shadowOf(dialog).getTitle().toString());
            flags().edit().putString("frozen_click", "1").commit();
            ScreenLightTest.press(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
            assertEquals("", flags().getString("frozen_click", null));
        } else {
            assertEquals(Manifest.permission.CAMERA,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        }
    }
}
