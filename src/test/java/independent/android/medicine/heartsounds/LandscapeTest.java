/*
 * Runs MainActivity under the "land" qualifier. There, a topic tap is expected to fill the pane in
 * MainActivity itself instead of starting ContentsActivity. The tests drive that pane with the
 * swipe, double-tap, idle and page-check helpers from ContentsActivityTest.
 */
package independent.android.medicine.heartsounds;

import static independent.android.medicine.heartsounds.ContentsActivityTest.assertAudioPage;
import static independent.android.medicine.heartsounds.ContentsActivityTest.doubleTap;
import static independent.android.medicine.heartsounds.ContentsActivityTest.idle;
import static independent.android.medicine.heartsounds.ContentsActivityTest.swipe;
import static independent.android.medicine.heartsounds.ContentsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class LandscapeTest {

	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() {
		ContentsActivityTest.knowAllSounds();
	}

	@After
	public void tearDown() {
		// No null check is needed here, because every test calls startMain.
		controller.close();
	}

	private MainActivity startMain() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	private static void tapTopic(MainActivity activity, int index) {
		ListView list = (ListView) activity.findViewById(R.id.listIndex);
		list.performItemClick(null, index, index);
	}

	@Test
	@Config(qualifiers = "land")
	public void tappingATopicShowsItsFirstPageInThePane() {
		MainActivity activity = startMain();
		tapTopic(activity, 0);
		// No activity is started; instead, topic 0's first page shows and plays in the pane, with
		// the 5000 ms duration as the seek bar's max.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Aortic Stenosis", text(activity, R.id.vTxtTitle));
		assertAudioPage(activity, activity.mPlayer, R.raw.a_as_1, "Ejection systolic murmur");
		assertEquals(5000, activity.vSeek.getMax());
	}

	@Test
	@Config(qualifiers = "land")
	public void swipesPageThePaneAndDoubleTapReplays() {
		MainActivity activity = startMain();
		View pane = activity.findViewById(R.id.scrollView);
		// A swipe before any topic is chosen leaves the title empty and no player.
		swipe(pane::dispatchTouchEvent, 300, 50);
		idle(1000);
		assertEquals("", text(activity, R.id.vTxtTitle));
		assertNull(activity.mPlayer);

		tapTopic(activity, 3);
		MediaPlayer first = activity.mPlayer;
		// As in portrait, a right swipe from topic 3's first page wraps to its last page, an
		// image. The left swipes that follow then reach the first page and then the second, the
		// ECG image.
		swipe(pane::dispatchTouchEvent, 50, 300);
		idle(1000);
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals("(CXR) Mild cardiomegaly", text(activity, R.id.vTxtImage));

		swipe(pane::dispatchTouchEvent, 300, 50);
		idle(1000);
		assertAudioPage(activity, activity.mPlayer, R.raw.a_caf_1, "Continuous murmur");
		MediaPlayer playing = activity.mPlayer;
		// A double tap on the pane replays the sound through a new player.
		doubleTap(pane::dispatchTouchEvent);
		assertNotSame(playing, activity.mPlayer);
		assertAudioPage(activity, activity.mPlayer, R.raw.a_caf_1, "Continuous murmur");

		swipe(pane::dispatchTouchEvent, 300, 50);
		idle(1000);
		assertEquals("(ECG) Normal ECG", text(activity, R.id.vTxtImage));
	}
}
