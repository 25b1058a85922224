/*
 * Lists the topics and, when the loaded layout contains layoutMain, shows the chosen topic's pages
 * beside the list, with the same page, audio and swipe logic as ContentsActivity; without
 * layoutMain, tapping a topic opens ContentsActivity instead. A tap in the large layout releases
 * playback, swaps the typed array of pages and builds page 0. A polling thread and a Handler,
 * sharing mPlayer and threadAudio, move the SeekBar while a sound plays. Help is shown on the
 * first launch only, tracked by a shared preference. The help and about dialogs are public so
 * ContentsActivity can show them over its own screen.
 */
package independent.android.medicine.heartsounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity implements SimpleGestureFilter.SimpleGestureListener {

	/**
	 * mainLayout is null when the layout has no layoutMain view, and that null test alone decides
	 * between the small- and large-screen behaviour throughout this class.
	 */
	LinearLayout mainLayout, layoutPage, layoutProgress, layoutSeek;
	ListView listIndex;
	TextView vTxtTitle, vTxtImage, vTxtAudio, vTxtDesc;
	ImageView vImage;
	SeekBar vSeek;
	/**
	 * _subIndex runs from 0 to _lenPages - 1 for the topic in _mainIndex; rawId keeps the last
	 * audio resource for replay.
	 */
	int _mainIndex, _subIndex, _lenPages, rawId;
	private SimpleGestureFilter _detector;
	private TypedArray _arrPages;
	volatile MediaPlayer mPlayer;
	/**
	 * Volatile because the polling thread reads these while the UI thread sets or clears them.
	 */
	volatile Thread threadAudio;

	// //////////////////////////////////////////////////////////////////
	// Progress Thread and Handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// vSeek is left null by findViewById when the loaded layout has no such view, so
			// messages are then ignored.
			if (vSeek != null)
				vSeek.setProgress(msg.what);
		}
	};

	/**
	 * Executes on threadAudio; positions reach the SeekBar only through handler, on the thread
	 * that created the activity.
	 */
	public Runnable thread = new Runnable() {
		public void run() {
			try {
				// Polls every 100 ms while a player exists. When mPlayer becomes null, through
				// mpRelease or on completion, or startAudio starts a newer thread, the loop ends,
				// and any exception ends it silently.
				while (mPlayer != null && threadAudio == Thread.currentThread()) {
					Message msg = new Message();
					msg.what = mPlayer.getCurrentPosition();
					handler.sendMessage(msg);
					Thread.sleep(100);
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// ///////////////////////////////////////////////////////////
		// Show info for first use
		final SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = pref.edit();
		boolean firstUse = pref.getBoolean("FirstUse", true);
		if (firstUse) {
			showHelp(this);
			// Set firstUse to false
			editor.putBoolean("FirstUse", false);
			// commit writes at once, so later launches read false and skip the help.
			editor.commit();
		}

		setTitle(getResources().getString(R.string.app_name));
		vImage = (ImageView) findViewById(R.id.vImage);
		layoutPage = (LinearLayout) findViewById(R.id.layoutPage);
		vTxtTitle = (TextView) findViewById(R.id.vTxtTitle);
		vTxtImage = (TextView) findViewById(R.id.vTxtImage);
		vSeek = (SeekBar) findViewById(R.id.vSeek);
		layoutSeek = (LinearLayout) findViewById(R.id.layoutSeek);
		vTxtAudio = (TextView) findViewById(R.id.vTxtAudio);
		vTxtDesc = (TextView) findViewById(R.id.vTxtDesc);
		mainLayout = (LinearLayout) findViewById(R.id.layoutMain);
		listIndex = (ListView) findViewById(R.id.listIndex);

		// ///////////////////////////////////////////////////////////
		// Set the Adapter for ListView items
		listIndex.setAdapter(new mListAdapter(this, getItems()));

		// ///////////////////////////////////////////////////////////
		// Click events for ListView
		listIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without layoutMain the page views are not on this screen, so the topic opens in
				// its own activity.
				if (mainLayout == null) {
					// Small screen
					Intent intent = new Intent(getApplicationContext(), ContentsActivity.class);
					// The list position is used directly as the topic index that ContentsActivity
					// reads from the "index" extra.
					intent.putExtra("index", position);
					startActivity(intent);
				} else {
					// Large screen
					mpRelease();

					// Reset counts and arrays
					_mainIndex = position;
					// Each newly chosen topic starts at its first page.
					_subIndex = 0;
					Resources res = getResources();
					// The previous topic's TypedArray is recycled before it is replaced; it is
					// null only before the first choice.
					if (_arrPages != null)
						_arrPages.recycle();
					// Resolves the map entry for the topic, an array-resource name, to the typed
					// array of its pages.
					_arrPages = res.obtainTypedArray(res.getIdentifier(res.getStringArray(R.array.map)[_mainIndex], "array", getPackageName()));
					_lenPages = _arrPages.length();

					// Ui change
					vTxtTitle.setText(res.getStringArray(R.array.lst_main_items)[_mainIndex]);
					// Builds page 0, which starts playback at once if it is an audio page.
					editUI(getPage(_subIndex));
				}
			}
		});

		// ///////////////////////////////////////////////////////////
		// Check large screen
		if (mainLayout != null) {
			// ///////////////////////////////////////////////////////////
			// Disable Seekbar
			vSeek.setEnabled(false);

			// ///////////////////////////////////////////////////////////
			// Resize images
			ViewTreeObserver vto = vImage.getViewTreeObserver();
			// Called after each layout pass, so the image is fitted again whenever a new drawable
			// is set.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					correctImage(vImage);
				}
			});

			// ///////////////////////////////////////////////////////////
			// Set the fonts
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
			// Fonts, image fitting and gestures are set up only in the large layout, where the
			// page views belong to this screen.
			setCustomFont(font);

			// ///////////////////////////////////////////////////////////
			// Set Drag Detector
			_detector = new SimpleGestureFilter(MainActivity.this, this);
			mainLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					_detector.onTouchEvent(event);
					// Returning true consumes the event, so the layout's own touch handling does
					// not run.
					return true;
				}
			});
			// ScrollView for swipes
			ScrollView vScroll = (ScrollView) findViewById(R.id.scrollView);
			vScroll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Send all touch events to the swipe detector
					_detector.onTouchEvent(event);
					// Since the event is consumed here, the ScrollView's own touch handling does
					// not run on it.
					return true;
				}
			});
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		SpannableString s = new SpannableString(title);
		s.setSpan(new TypefaceSpan(this, "verdana"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);
	}

	// //////////////////////////////////////////////////////////////////
	// ListView Items
	private ArrayList<mItemsHolder> getItems() {
		// Pairs each main item with the sub item at the same index; lst_sub_items needs at least
		// as many entries as lst_main_items, or sub[x] throws.
		ArrayList<mItemsHolder> results = new ArrayList<mItemsHolder>();
		Resources src = getResources();
		String[] main = src.getStringArray(R.array.lst_main_items);
		String[] sub = src.getStringArray(R.array.lst_sub_items);
		int x = 0;
		for (String item : main) {
			mItemsHolder holder = new mItemsHolder();
			holder.setMainItem(item);
			holder.setSubItem(sub[x]);
			results.add(holder);
			x++;
		}
		results.trimToSize();
		return results;
	}

	// //////////////////////////////////////////////////////////////////
	// OPTIONS
	// Create Menu buttons
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	// Handle which menu button was clicked
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_help:
			showHelp(this);
			break;
		case R.id.menu_about:
			showAbout(this);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Takes a Context rather than using this, so it also works when called on an instance that is
	 * not the showing activity.
	 */
	public void showHelp(Context context) {
		String help = "Important notes:\n\n" + "- Double click on the screen to replay an audio\n\n" + "- Swipe left or right for more audio and info\n\n"
				+ "For suggestions, please contact:\nfeedback@mail.example";
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The only button just cancels the dialog; setCancelable(true) also lets the back key
		// close it.
		builder.setMessage(help).setCancelable(true).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Built the same way as showHelp, with the same single dismiss button.
	 */
	public void showAbout(Context context) {
		String about = "Copyright (c) Jane Roe.\n" + "All rights reserved.\n\n"
				+ "The heart sounds and associated info are taken from different websites and resources, including but not limited to:\n"
				+ "- Wikipedia Website\n" + "- Children's Hospital Boston Website";
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(about).setCancelable(true).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// //////////////////////////////////////////////////////////////////
	// Main Contents
	private void correctImage(ImageView vImage) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		if (vImage.getDrawable() != null) {
			int ih = vImage.getDrawable().getIntrinsicHeight();
			int iw = vImage.getDrawable().getIntrinsicWidth();
			// E.g. a 600x450 image on a 720x1280 screen gives 450*720/600 = 540, below the cap of
			// 640, so the box is 720x540.
			int height = (int) Math.floor(ih * width / iw);

			// Restrict image height to the half of device height
			if (height > metrics.heightPixels / 2) {
				ih = height;
				height = metrics.heightPixels / 2;
				width = (int) Math.floor(width * height / ih);
			}

			// New layout params request another layout pass, and with it this listener again:
			// set them only when the size changes, or the layout passes never end.
			ViewGroup.LayoutParams current = vImage.getLayoutParams();
			// Setting layout params triggers another layout pass and another onGlobalLayout call,
			// so they change only when the size differs.
			if (current.width != width || current.height != height) {
				LinearLayout.LayoutParams vLayout = new LinearLayout.LayoutParams(width, height);
				vImage.setLayoutParams(vLayout);
			}
			vImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	// Fonts
	private void setCustomFont(Typeface font) {
		vTxtTitle.setTypeface(font);
		vTxtImage.setTypeface(font);
		vTxtAudio.setTypeface(font);
		vTxtDesc.setTypeface(font);
	}

	private String[] getPage(int sub) {
		Resources res = getResources();
		// Returns 0 when the item at sub is not a resource reference.
		int id = _arrPages.getResourceId(sub, 0);
		return res.getStringArray(id); // "a": audio, "p": phonocardiogram, "x": CXR, "e": ECG, "d": diagram
	}

	private void editUI(String[] page) {
		// Pages are [type code, resource name, caption, description]; only "a" makes an audio
		// page, and any other code an image page.
		if (TextUtils.equals(page[0], "a")) {
			showImage(false);
			showAudio(true);
			setAudio(page[1], page[2], page[3], "test"); // page[1] is the raw audio name
		} else {
			showImage(true);
			showAudio(false);
			setImage(page[1], page[2], page[3], page[0]); // page[1] is the drawable name
		}
	}

	// Large screen
	private void startAnimation() {
		// The new page is built only after the fade-out ends, so _subIndex must be set before this
		// call.
		final Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		fadeout.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				editUI(getPage(_subIndex));
				layoutPage.startAnimation(fadein);
			}
		});
		layoutPage.startAnimation(fadeout);
	}

	private void showImage(boolean show) {
		if (show) {
			vImage.setVisibility(View.VISIBLE);
			vTxtImage.setVisibility(View.VISIBLE);
		} else {
			vImage.setVisibility(View.GONE);
			vTxtImage.setVisibility(View.GONE);
		}
	}

	private void showAudio(boolean show) {
		if (show) {
			layoutSeek.setVisibility(View.VISIBLE);
			vTxtAudio.setVisibility(View.VISIBLE);
		} else {
			layoutSeek.setVisibility(View.GONE);
			vTxtAudio.setVisibility(View.GONE);
		}
	}

	private void setImage(String name, String text, String desc, String type) {
		// Image
		Resources res = getResources();
		// The drawable name from the page array is resolved to its id when the app runs.
		int drawableId = res.getIdentifier(name, "drawable", getPackageName());
		vImage.setImageResource(drawableId);

		// Text
		if (TextUtils.equals(type, "p"))
			type = "(Phonocardiogram) ";
		else if (TextUtils.equals(type, "x"))
			type = "(CXR) ";
		else if (TextUtils.equals(type, "e"))
			type = "(ECG) ";
		else if (TextUtils.equals(type, "d"))
			type = "(Diagram) ";
		// Codes other than p, x, e and d are kept as they are and joined to the caption with no
		// space.
		vTxtImage.setText(type + text);

		// Desc
		vTxtDesc.setText(desc);
	}

	private void setAudio(String name, String text, String desc, String visual) {
		// Clears the previous track's position before the new player starts.
		vSeek.setProgress(0);
		vTxtAudio.setText(text);
		vTxtDesc.setText(desc);

		Resources res = getResources();
		// Kept for onDoubleTap to replay the same sound.
		rawId = res.getIdentifier(name, "raw", getPackageName());
		startAudio(rawId);
	}

	private void startAudio(int audioId) {
		// create returns a prepared player, so it can start and report its duration straight away.
		mPlayer = MediaPlayer.create(this, audioId);
		// When the sound ends, the player frees itself and clears mPlayer, which stops the polling
		// loop.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.stop();
				mp.release();
				mPlayer = null;
			}
		});
		mPlayer.start();
		// The maximum is in milliseconds, matching getCurrentPosition in the polling thread.
		vSeek.setMax(mPlayer.getDuration());
		// Assigned before start so the new thread passes its identity check and any older one
		// exits.
		threadAudio = new Thread(this.thread);
		threadAudio.start();
	}

	// //////////////////////////////////////////////////////////////////
	// Audio methods
	@Override
	public void onPause() {
		super.onPause();
		// Stops and frees the player whenever the activity leaves the foreground.
		mpRelease();
	}

	// Make sure audio will be released while exiting from the application.
	private void mpRelease() {
		if (mPlayer != null) {
			// stop runs only while playing; release then frees the player in any state, and the
			// null ends polling.
			if (mPlayer.isPlaying())
				mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	// //////////////////////////////////////////////////////////////////
	// TouchEvents and Overriding Swipe events
	@Override
	public void onSwipe(int direction) {
		// Before any topic is chosen there are no pages, so swipes are ignored.
		if (_arrPages != null) {
			switch (direction) {
			case SimpleGestureFilter.SWIPE_LEFT: // next page
				mpRelease();
				// Wraps around: with 4 pages, a left swipe on page 3 goes to page 0, and a right
				// swipe on page 0 goes to page 3.
				if (_subIndex < _lenPages - 1)
					_subIndex++;
				else
					_subIndex = 0;
				startAnimation();
				break;
			case SimpleGestureFilter.SWIPE_RIGHT: // previous page
				mpRelease();
				if (_subIndex > 0)
					_subIndex--;
				else
					_subIndex = _lenPages - 1;
				startAnimation();
				break;
			}
		}
	}

	@Override
	public void onDoubleTap() {
		// Replays a finished sound on a visible audio page or restarts one still playing; a player
		// that exists but is not playing is left alone.
		if (mPlayer == null && layoutSeek.getVisibility() == View.VISIBLE)
			startAudio(rawId);
		else if (mPlayer != null && mPlayer.isPlaying()) {
			mpRelease();
			startAudio(rawId);
		}
	}

}
