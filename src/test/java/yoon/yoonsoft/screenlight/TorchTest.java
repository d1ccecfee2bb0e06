package yoon.yoonsoft.screenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static yoon.yoonsoft.screenlight.ScreenLightTest.advance;
import static yoon.yoonsoft.screenlight.ScreenLightTest.flags;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The camera torch of each activity, with Robolectric's camera shadows as the phone. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TorchTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> activities() {
        return ScreenLightTest.activities();
    }

    private final Class<? extends Activity> type;
    /**
     * screenlight2 lights the torch through a capture session that it asks for with a null handler
     * (the calling thread's looper on a phone). Robolectric 4.18.1's ShadowCameraDeviceImpl posts to
     * that handler without a null check, so here its tests end at that request.
     */
    private final boolean camera2Session;
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    public TorchTest(Class<? extends Activity> type) {
        this.type = type;
        camera2Session = type == screenlight2.class;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(640, 480))
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240)).build());
        shadowOf(cameraManager()).addCamera("0", characteristics);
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
        advance(0);
    }

    /** Whether the activity's torch shines: its legacy camera's flash mode, or camera2's torch. */
    static boolean lit(Class<? extends Activity> type) {
        if (type == screenlight.class || type == screenlight4.class) {
            Camera camera = ReflectionHelpers.getStaticField(type, "camera");
            return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        }
        return shadowOf(cameraManager()).getTorchMode("0");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        advance(0);
    }

    /** For screenlight2: the step opens camera "0" and asks it for a capture session. */
    private static void asksForACaptureSession(Runnable step) {
        try {
            step.run();
            fail("no capture session was asked for");
        } catch (NullPointerException hostLimit) {
            assertEquals("createCaptureSession", hostLimit.getStackTrace()[0].getMethodName());
        }
    }

    private void assertTorch(boolean on) {
        if (!camera2Session) {
            assertEquals(on, lit(type));
        }
        assertEquals(on, activity.findViewById(R.id.froze_button).isSelected());
        assertEquals(on, activity.findViewById(R.id.froze_button1).isSelected());
        assertEquals(on ? "1" : "", flags().getString("frozen_click", null));
    }

    @Test
    public void eitherTorchButtonTurnsTheFlashOnAndOff() {
        launch();
        if (camera2Session) {
            asksForACaptureSession(() -> click(R.id.froze_button));
            assertTorch(true);
            click(R.id.froze_button1);
            assertTorch(false);
            return;
        }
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
    public void resumingWithTheTorchFlagSetLightsItAgain() {
        controller = Robolectric.buildActivity(type).create();
        activity = controller.get();
        flags().edit().putString("frozen_click", "1").commit();
        controller.start().resume();
        if (camera2Session) {
            asksForACaptureSession(() -> advance(0));
            return;
        }
        advance(0);
        assertTrue(lit(type));
    }

    @Test
    public void aTorchTapWithoutThePermissionAsksForItInstead() {
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(R.id.froze_button);
        assertFalse(lit(type));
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
