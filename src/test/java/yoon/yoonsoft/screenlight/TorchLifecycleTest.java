/*
 * Checks what the activity lifecycle does to the torch, reusing TorchTest's simulated phone and
 * its lit check. The legacy activities keep a static camera that pause releases only while the
 * torch is off. The camera2 activities turn a torch lit from outside off on pause, keep it lit
 * after their own tap, and unregister their torch callback on destroy.
 */
package yoon.yoonsoft.screenlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yoon.yoonsoft.screenlight.ScreenLightTest.advance;
import static yoon.yoonsoft.screenlight.ScreenLightTest.flags;
import static yoon.yoonsoft.screenlight.TorchTest.cameraManager;
import static yoon.yoonsoft.screenlight.TorchTest.lit;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What pausing and destroying do to the torch, the legacy camera's failure toast, and screenlight3
 * on a phone of another maker than LGE.
 */
@RunWith(RobolectricTestRunner.class)
public class TorchLifecycleTest {

    /**
     * The two activities that hold the legacy Camera in a static field named camera.
     */
    private static final List<Class<? extends Activity>> LEGACY = Arrays.asList(screenlight.class, screenlight4.class);

    @Before
    public void setUp() throws Exception {
        TorchTest.aPhoneWithAFlash();
    }

    private static void tapTorch(Activity activity) {
        activity.findViewById(R.id.froze_button).performClick();
        // Runs main-looper tasks already due, so work the click posts is done before the checks.
        advance(0);
    }

    @Test
    public void pausingReleasesTheLegacyCameraOnlyWhileTheTorchIsOff() {
        for (Class<? extends Activity> type : LEGACY) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Camera camera = ReflectionHelpers.getStaticField(type, "camera");
            controller.pause();
            // With the torch off, pause releases the camera and clears the static field.
            assertTrue(shadowOf(camera).isReleased());
            assertNull(ReflectionHelpers.getStaticField(type, "camera"));
            controller.resume();
            tapTorch(controller.get());
            controller.pause();
            // After a tap lights it, pause must leave the torch shining.
            assertTrue(type.getSimpleName(), lit(type));
        }
    }

    @Test
    public void pausingTurnsTheCamera2TorchOffOnlyWhileOffAndDestroyLetsTheCallbackGo() throws Exception {
        Set<?> callbacks = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "torchCallbacks");
        for (Class<? extends Activity> type : Arrays.asList(screenlight3.class, screenlight5.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            // The torch is lit from outside the activity, so pause has to switch it off itself.
            cameraManager().setTorchMode("0", true);
            controller.pause();
            assertFalse(type.getSimpleName(), lit(type));
            controller.resume();
            tapTorch(controller.get());
            controller.pause();
            assertTrue(type.getSimpleName(), lit(type));
            CameraManager.TorchCallback callback = ReflectionHelpers.getField(controller.get(), "torchCallback");
            // torchCallbacks is the shadow camera manager's static registry; the callback stays
            // there until destroy unregisters it.
            assertTrue(callbacks.contains(callback));
            controller.stop().destroy();
            assertFalse(callbacks.contains(callback));
            // Each pass ends with the torch off, so the next activity starts from the same state.
            cameraManager().setTorchMode("0", false);
        }
    }

    @Test
    public void screenlight3LaunchesOnAnotherMakersPhoneAndLeavesItsTorchAlone() {
        // Overrides the LGE maker set in setUp, so the tap must leave screenlight3's torch unlit.
        ShadowBuild.setManufacturer("samsung");
        Activity activity = Robolectric.buildActivity(screenlight3.class).setup().get();
        tapTorch(activity);
        assertFalse(lit(screenlight3.class));
    }

    @Test
    public void aLegacyCameraThatCannotBeHadShowsTheFlashToast() {
        for (Class<? extends Activity> type : LEGACY) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // As if Camera.open() had thrown in onResume: the activity keeps no camera.
            ReflectionHelpers.setStaticField(type, "camera", null);
            // With no camera, the tap must show the custom toast and leave the torch flag empty.
            tapTorch(activity);
            assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_layout_id));
            assertEquals("", flags().getString("frozen_click", null));
        }
    }
}
