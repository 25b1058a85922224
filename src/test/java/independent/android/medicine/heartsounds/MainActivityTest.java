/*
 * Robolectric tests for MainActivity on a fresh launch. They cover the action-bar title with its
 * single TypefaceSpan, the 17 topic rows, the help dialog shown only on the first launch, and the
 * two menu items. ContentsActivityTest shares dialogMessage, which reads the newest alert dialog.
 */
package independent.android.medicine.heartsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert dialog has been shown since the last ShadowAlertDialog.reset.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void launchShowsTitleInBundledFontAndTheTopics() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Configuration.ORIENTATION_PORTRAIT, activity.getResources().getConfiguration().orientation);

		Spanned title = (Spanned) activity.getActionBar().getTitle();
		assertEquals("Heart Sounds", title.toString());
		// Exactly one span must cover the whole title, from 0 to its length.
		TypefaceSpan[] spans = title.getSpans(0, title.length(), TypefaceSpan.class);
		assertEquals(1, spans.length);
		assertEquals(0, title.getSpanStart(spans[0]));
		assertEquals(title.length(), title.getSpanEnd(spans[0]));

		ListView list = (ListView) activity.findViewById(R.id.listIndex);
		assertEquals(17, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row, so rows 0 and 16 can be read
		// without laying out the list.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Aortic Stenosis", ((TextView) first.findViewById(R.id.row_txt_main)).getText().toString());
		assertEquals("Narrow aortic valve", ((TextView) first.findViewById(R.id.row_txt_sub)).getText().toString());
		View last = list.getAdapter().getView(16, null, list);
		assertEquals("Other Murmurs", ((TextView) last.findViewById(R.id.row_txt_main)).getText().toString());
	}

	@Test
	public void helpShowsOnTheFirstLaunchOnly() {
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(dialogMessage().startsWith("Important notes"));

		// Clears the first launch's dialog so the check can show that the second launch in the
		// same test opens none.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(dialogMessage());
	}

	@Test
	public void menuOpensHelpAndAbout() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Clears the first-launch help dialog so that each check reads the dialog its own menu
		// click opened.
		ShadowAlertDialog.reset();
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		assertTrue(dialogMessage().startsWith("Copyright"));
		shadowOf(activity).clickMenuItem(R.id.menu_help);
		assertTrue(dialogMessage().startsWith("Important notes"));
	}
}
