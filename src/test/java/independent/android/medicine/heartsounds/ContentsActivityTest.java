/*
 * Robolectric tests for ContentsActivity. Each test starts it with an "index" extra, or from
 * MainActivity's list, and drives it with synthetic swipes and double taps that pass
 * SimpleGestureFilter's thresholds. The tests advance the main looper's clock so page fades and
 * sounds can finish, then check the page's views and the MediaPlayer's shadow state. The static
 * helpers are shared with LandscapeTest.
 */
package independent.android.medicine.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class ContentsActivityTest {

	/**
	 * Set by start, or directly by a test, so tearDown can close it; it stays null in the resource
	 * test, which builds no activity.
	 */
	private ActivityController<ContentsActivity> controller;

	/** Robolectric's media host knows no sound until told: every sound lasts 5 s here. */
	static void knowAllSounds() {
		// MediaInfo(5000, 0) gives each source a 5000 ms duration and no preparation delay, which
		// is why the seek bar's max is 5000 and why idle(6000) runs a sound to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	/**
	 * Advances the main looper's clock by ms and runs each task that falls due, so fades and sound
	 * endings are waited out without real sleeps.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The target is a Predicate so that both an activity's and a view's dispatchTouchEvent fit;
	 * its result is ignored. Each event sits at y = 200 and is recycled after dispatch.
	 */
	static void touch(Predicate<MotionEvent> target, long down, long at, int action, float x) {
		MotionEvent event = MotionEvent.obtain(down, at, action, x, 200, 0);
		target.test(event);
		event.recycle();
	}

	/** A quick horizontal drag; leftwards when toX is less than fromX. */
	static void swipe(Predicate<MotionEvent> target, float fromX, float toX) {
		// Traced through SimpleGestureFilter: a swipe from 300 to 50 gives dx = -250 and dy = 0,
		// which is past the 100 px minimum and horizontal, so it becomes onSwipe(SWIPE_LEFT). A
		// swipe from 50 to 300 gives SWIPE_RIGHT.
		long t = SystemClock.uptimeMillis();
		touch(target, t, t, MotionEvent.ACTION_DOWN, fromX);
		touch(target, t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2);
		touch(target, t, t + 40, MotionEvent.ACTION_UP, toX);
	}

	static void doubleTap(Predicate<MotionEvent> target) {
		// The second down comes 120 ms after the first at the same x, so the detector reports one
		// double tap.
		long t = SystemClock.uptimeMillis();
		touch(target, t, t, MotionEvent.ACTION_DOWN, 100);
		touch(target, t, t + 50, MotionEvent.ACTION_UP, 100);
		touch(target, t + 120, t + 120, MotionEvent.ACTION_DOWN, 100);
		touch(target, t + 120, t + 170, MotionEvent.ACTION_UP, 100);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	static void assertAudioPage(Activity activity, MediaPlayer player, int rawId, String caption) {
		assertEquals(caption, text(activity, R.id.vTxtAudio));
		assertEquals(View.VISIBLE, visibility(activity, R.id.layoutSeek));
		assertEquals(View.GONE, visibility(activity, R.id.vImage));
		assertEquals(View.GONE, visibility(activity, R.id.vTxtImage));
		assertTrue(player.isPlaying());
		assertEquals(rawId, shadowOf(player).getSourceResId());
	}

	/**
	 * setup() runs create, start and resume, so the first page is already showing when this
	 * returns.
	 */
	private ContentsActivity start(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentsActivity.class).putExtra("index", index);
		controller = Robolectric.buildActivity(ContentsActivity.class, intent).setup();
		return controller.get();
	}

	@Before
	public void setUp() {
		knowAllSounds();
	}

	@After
	public void tearDown() {
		if (controller != null)
			controller.close();
	}

	@Test
	public void tappingATopicInPortraitOpensItsFirstPage() {
		// In the default portrait configuration, a click on item 5 is expected to start
		// ContentsActivity, and the test then builds that activity from the very intent that was
		// sent.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.listIndex);
		list.performItemClick(null, 5, 5);

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ContentsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("index", -1));
		controller = Robolectric.buildActivity(ContentsActivity.class, intent).setup();
		ContentsActivity activity = controller.get();
		assertEquals("Ventricular Septal Defect", text(activity, R.id.vTxtTitle));
		assertAudioPage(activity, activity.mPlayer, R.raw.a_vsd_1, "Holosystolic murmur");
	}

	@Test
	public void imagePageShowsItsDrawableCaptionAndDescriptionSizedToTheScreen() {
		// Topic 3 opens on an audio page, and one left swipe plus the fade time lands on its
		// second page, an ECG image.
		ContentsActivity activity = start(3);
		swipe(activity::dispatchTouchEvent, 300, 50);
		idle(1000);

		ImageView image = (ImageView) activity.findViewById(R.id.vImage);
		assertEquals(R.drawable.e_caf_1, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("(ECG) Normal ECG", text(activity, R.id.vTxtImage));
		assertEquals("The tracing is often normal when the fistula is small.", text(activity, R.id.vTxtDesc));
		assertEquals(View.GONE, visibility(activity, R.id.layoutSeek));
		assertEquals(View.GONE, visibility(activity, R.id.vTxtAudio));
		// 160x120 on a 320x470 screen: 240 high would pass half the height, so 235 high, 313 wide
		assertEquals(313, image.getLayoutParams().width);
		assertEquals(235, image.getLayoutParams().height);
	}

	@Test
	public void audioPagePlaysItsSoundAndTheSeekBarFollows() throws InterruptedException {
		ContentsActivity activity = start(0);
		assertAudioPage(activity, activity.mPlayer, R.raw.a_as_1, "Ejection systolic murmur");
		assertEquals(5000, activity.vSeek.getMax());

		idle(1000);
		// Waits up to 50 rounds of 50 ms of real time, draining the looper each round, so updates
		// that arrive in real time rather than on the looper's clock get to run.
		for (int i = 0; i < 50 && activity.vSeek.getProgress() < 1000; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.mPlayer.getCurrentPosition(), activity.vSeek.getProgress());
	}

	@Test
	public void swipesPageAfterTheFadeWrapAtBothEndsAndStopTheSound() {
		ContentsActivity activity = start(3);
		MediaPlayer first = activity.mPlayer;

		// A right swipe from the first page wraps to the last. The old player ends at once, while
		// the old caption stays until the fade is over. The last page is an image, so no player
		// remains.
		swipe(activity::dispatchTouchEvent, 50, 300);
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals("Continuous murmur", text(activity, R.id.vTxtAudio));
		idle(1000);
		assertEquals("(CXR) Mild cardiomegaly", text(activity, R.id.vTxtImage));
		assertNull(activity.mPlayer);

		swipe(activity::dispatchTouchEvent, 300, 50);
		idle(1000);
		assertAudioPage(activity, activity.mPlayer, R.raw.a_caf_1, "Continuous murmur");
	}

	@Test
	public void doubleTapReplaysTheSound() {
		ContentsActivity activity = start(0);
		MediaPlayer playing = activity.mPlayer;
		doubleTap(activity::dispatchTouchEvent);
		assertEquals(State.END, shadowOf(playing).getState());
		assertNotSame(playing, activity.mPlayer);
		assertAudioPage(activity, activity.mPlayer, R.raw.a_as_1, "Ejection systolic murmur");

		// Waiting 6000 ms outlasts the 5000 ms sound, after which the player is expected to be
		// dropped. A double tap must still start a fresh one.
		idle(6000);
		assertNull(activity.mPlayer);
		doubleTap(activity::dispatchTouchEvent);
		assertAudioPage(activity, activity.mPlayer, R.raw.a_as_1, "Ejection systolic murmur");
	}

	@Test
	public void leavingTheScreenReleasesThePlayer() {
		ContentsActivity activity = start(0);
		MediaPlayer player = activity.mPlayer;
		// Pausing alone must release the player and clear the field.
		controller.pause();
		assertNull(activity.mPlayer);
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void turningToLandscapeReleasesThePlayerAndCloses() {
		ContentsActivity activity = start(0);
		MediaPlayer player = activity.mPlayer;

		// A screen-size change that stays in portrait keeps the screen open
		RuntimeEnvironment.setQualifiers("+w360dp-h640dp");
		controller.configurationChange();
		assertFalse(activity.isFinishing());
		assertTrue(player.isPlaying());

		// Only the switch to landscape makes the activity finish, and it releases its player as it
		// does so.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertTrue(activity.isFinishing());
		assertNull(activity.mPlayer);
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void menuOpensHelpAndAbout() {
		ContentsActivity activity = start(0);
		ShadowAlertDialog.reset();
		shadowOf(activity).clickMenuItem(R.id.menu_help);
		assertTrue(MainActivityTest.dialogMessage().startsWith("Important notes"));
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		assertTrue(MainActivityTest.dialogMessage().startsWith("Copyright"));
	}

	@Test
	public void everyTopicAndPageResolvesToAResourceOfItsKind() {
		// Each name in map must be an array resource, and there must be as many names as
		// lst_main_items. Each page must hold four strings: the first must occur within "apxed"
		// and, followed by "_", must begin the second, as in a_as_1. The second must name a raw
		// resource when the first is "a", and a drawable otherwise.
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		String[] map = res.getStringArray(R.array.map);
		assertEquals(res.getStringArray(R.array.lst_main_items).length, map.length);
		for (String topic : map) {
			int topicId = res.getIdentifier(topic, "array", pkg);
			assertTrue(topic, topicId != 0);
			TypedArray pages = res.obtainTypedArray(topicId);
			assertTrue(topic, pages.length() > 0);
			for (int i = 0; i < pages.length(); i++) {
				String[] page = res.getStringArray(pages.getResourceId(i, 0));
				String where = topic + " page " + i;
				assertEquals(where, 4, page.length);
				assertTrue(where, "apxed".contains(page[0]) && page[1].startsWith(page[0] + "_"));
				assertNotNull(where, page[2]);
				assertTrue(where, res.getIdentifier(page[1], page[0].equals("a") ? "raw" : "drawable", pkg) != 0);
			}
			pages.recycle();
		}
	}
}
