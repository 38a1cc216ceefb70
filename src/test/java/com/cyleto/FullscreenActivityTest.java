/*
 * Robolectric tests drive FullscreenActivity through lifecycle steps and taps on its button, then
 * check the shown drawable, the torch and release state of the camera, the two sound players and
 * the orientation listener. setUp resets the Flash singleton, registers both sounds with
 * ShadowMediaPlayer and turns the flash feature on before the activity is built, so each test
 * starts from the same state. Private fields of the activity and of Flash are read by reflection,
 * so renaming them breaks these tests.
 */
package com.cyleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launched activity on a 320x470 button: the strip is x in (135, 185) and y in (235, 403);
 * y below 314 toggles the light, above it SOS mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

	private ActivityController<FullscreenActivity> controller;
	private FullscreenActivity act;
	/**
	 * Set only by launch(); it stays null in tests that step the controller themselves.
	 */
	private ImageView button;

	@Before
	public void setUp() {
		// Flash keeps its camera state between activities: each test starts anew.
		ReflectionHelpers.setStaticField(Flash.class, "instance", null);
		// MediaInfo(200, 0) makes each sound last 200 ms with no preparation delay;
		// ShadowMediaPlayer needs info for a data source before a player can use it.
		for (int sound : new int[] {R.raw.ic_on_off, R.raw.ic_sos}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.cyleto/" + sound),
					new ShadowMediaPlayer.MediaInfo(200, 0));
		}
		// The default is a device with a flash; noFlashFeatureNeverOpensCamera turns it off before
		// launch.
		setFlashFeature(true);
		controller = Robolectric.buildActivity(FullscreenActivity.class);
		// get() gives the activity before onCreate has run, so tests can still change the
		// environment first.
		act = controller.get();
	}

	@After
	public void tearDown() throws InterruptedException {
		// Some tests destroy the activity themselves, and a second destroy is skipped.
		if (!act.isDestroyed()) {
			controller.destroy();
		}
		// Lets the loop of this test end before the next one starts.
		Thread.sleep(200);
	}

	private void setFlashFeature(boolean present) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, present);
	}

	private void launch() {
		// setup() runs create, start, postCreate, resume and visible in order.
		controller.setup();
		button = act.findViewById(R.id.imageView1);
	}

	private void touch(float x, float y) {
		// Only ACTION_DOWN is sent, with no matching ACTION_UP; the assertions rely on the down
		// event alone.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private int shownImage() {
		// Zero means no drawable, since resource ids are never zero.
		return button.getDrawable() == null ? 0 : shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	/* SosRunnable posts the images from its own thread: runs what it posted until the image shows */
	private void waitFor(int image) throws InterruptedException {
		// At most 300 rounds of 10 ms, so about 3 s before the assertion below fails.
		for (int i = 0; i < 300 && shownImage() != image; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(image, shownImage());
	}

	private Camera camera() {
		// cam is null whenever the light is off, which several tests assert.
		return ReflectionHelpers.getField(Flash.getInstance(act), "cam");
	}

	private MediaPlayer player(String name) {
		return ReflectionHelpers.getField(act, name);
	}

	@Test
	public void launchShowsOffButton() throws InterruptedException {
		launch();
		waitFor(R.drawable.ic_off);
		// The strip bounds in the class comment are measured against this 320x470 size.
		assertEquals(320, button.getWidth());
		assertEquals(470, button.getHeight());
	}

	@Test
	public void orientationListenerOnlyWhileResumed() {
		controller.create();
		SensorManager sensors = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added after create but before resume, so the activity has one to register
		// with.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		controller.start().resume();
		assertTrue(shadowOf(sensors).hasListener(act));
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(act));
	}

	@Test
	public void backWithLightOnFinishesAndReleasesCamera() throws InterruptedException {
		launch();
		touch(160, 300);
		waitFor(R.drawable.ic_flash_on);
		Camera cam = camera();
		act.onBackPressed();
		assertTrue(act.isFinishing());
		// Finishing alone does not destroy; the rest of the lifecycle must run before the loop
		// shows ic_off and the camera is released.
		controller.pause().stop().destroy();
		waitFor(R.drawable.ic_off);
		assertTrue(shadowOf(cam).isReleased());
	}

	@Test
	public void destroyEndsLoop() throws InterruptedException {
		launch();
		waitFor(R.drawable.ic_off);
		controller.destroy();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		// If the loop still ran, it would post an image again within the next 300 ms and the
		// drawable would not stay null.
		button.setImageDrawable(null);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(button.getDrawable());
	}

	@Test
	public void lightTurnsTorchOnAndOffWithSound() throws InterruptedException {
		launch();
		MediaPlayer sound = player("mpOnOff");
		touch(160, 300);
		assertTrue(sound.isPlaying());
		waitFor(R.drawable.ic_flash_on);
		Camera cam = camera();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
		assertTrue(shadowOf(cam).isPreviewing());

		// One second of looper time lets the 200 ms sound finish, so the next tap is seen to start
		// it again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(sound.isPlaying());
		touch(160, 300);
		assertTrue(sound.isPlaying());
		waitFor(R.drawable.ic_off);
		assertFalse(shadowOf(cam).isPreviewing());
		assertTrue(shadowOf(cam).isReleased());
		assertNull(camera());
	}

	@Test
	public void sosWithLightOnFlashesTorch() throws InterruptedException {
		launch();
		touch(160, 300);
		waitFor(R.drawable.ic_flash_on);
		// y 350 is above 314, so this tap toggles SOS mode rather than the light.
		touch(160, 350);
		assertTrue(player("mpOnOffSos").isPlaying());
		waitFor(R.drawable.ic_sos_on);
		assertTrue(shadowOf(camera()).isPreviewing());
		// SOS alternates lit and dark phases, and the camera is released during the dark phase.
		waitFor(R.drawable.ic_sos_on_light_off);
		assertNull(camera());
		waitFor(R.drawable.ic_sos_on);
		assertTrue(shadowOf(camera()).isPreviewing());

		touch(160, 350);
		// The light was on before SOS, so leaving SOS goes back to steady light.
		waitFor(R.drawable.ic_flash_on);
	}

	@Test
	public void sosWithLightOffKeepsFlashOff() throws InterruptedException {
		launch();
		touch(160, 350);
		assertTrue(player("mpOnOffSos").isPlaying());
		waitFor(R.drawable.ic_sos_on_but_off);
		assertNull(camera());
		touch(160, 350);
		waitFor(R.drawable.ic_off);
	}

	@Test
	public void noFlashFeatureNeverOpensCamera() throws InterruptedException {
		setFlashFeature(false);
		launch();
		touch(160, 300);
		// The image still reports the light on, though no camera is ever opened.
		waitFor(R.drawable.ic_flash_on);
		assertNull(camera());
	}

	@Test
	public void touchOutsideStripChangesNothing() {
		launch();
		// Each side of the strip, and the y between its two parts
		float[][] misses = {{135, 300}, {185, 300}, {160, 235}, {160, 403}, {160, 314}};
		for (float[] miss : misses) {
			touch(miss[0], miss[1]);
		}
		SosRunnable sos = ReflectionHelpers.getField(act, "sosRunnable");
		assertFalse(sos.isButtonOnOrOff());
		assertFalse(sos.getSosMode());
		assertFalse(player("mpOnOff").isPlaying());
		assertFalse(player("mpOnOffSos").isPlaying());
	}
}
