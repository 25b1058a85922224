/*
 * Shows one topic's pages on a small screen. The topic number comes from the "index" extra, which
 * picks an entry of the "map" string array; that entry names a typed array whose items are
 * string-array pages. editUI turns each page into either an image with a caption or a playing
 * sound with a progress bar. Swipes step through the pages in a loop with a fade, and a double tap
 * replays the sound. mPlayer, threadAudio and the Handler are shared between the UI thread and a
 * polling thread that sends the playback position to the SeekBar.
 */
package independent.android.medicine.heartsounds;

import android.app.Activity;
import android.content.res.Configuration;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ContentsActivity extends Activity implements SimpleGestureFilter.SimpleGestureListener {
	LinearLayout layoutPage, layoutProgress, layoutSeek;
	TextView vTxtTitle, vTxtImage, vTxtAudio, vTxtDesc;
	ImageView vImage;
	SeekBar vSeek;
	/**
	 * _subIndex stays within 0 to _lenPages - 1; rawId keeps the last audio resource so a double
	 * tap can replay it.
	 */
	int _mainIndex, _subIndex, _lenPages, rawId;
	private SimpleGestureFilter _detector;
	private TypedArray _arrPages;
	/**
	 * Both are volatile because the polling thread reads them while the UI thread replaces or
	 * clears them.
	 */
	volatile MediaPlayer mPlayer;
	volatile Thread threadAudio;

	// //////////////////////////////////////////////////////////////////
	// Progress Thread and Handler
	private Handler handler = new Handler() {
		// msg.what carries the playback position in milliseconds, the same unit as the maximum set
		// in startAudio.
		public void handleMessage(Message msg) {
			vSeek.setProgress(msg.what);
		}
	};

	/**
	 * Runs on threadAudio, off the UI thread, so it only reads the player and hands positions to
	 * handler; that Handler was built on the thread that created the activity and applies them
	 * there.
	 */
	public Runnable thread = new Runnable() {
		public void run() {
			try {
				// Polls every 100 ms while a player exists. Once mpRelease or the completion
				// listener sets mPlayer to null, or startAudio starts a newer thread, the loop ends,
				// and any exception also ends it silently.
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
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Turning to landscape stops the sound and closes this screen instead of laying it out
		// again.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mpRelease();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contents);
		setTitle(getResources().getString(R.string.app_name));
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		layoutPage = (LinearLayout) findViewById(R.id.layoutPage);
		vTxtTitle = (TextView) findViewById(R.id.vTxtTitle);
		vImage = (ImageView) findViewById(R.id.vImage);
		ViewTreeObserver vto = vImage.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				correctImage(vImage);
			}
		});
		vTxtImage = (TextView) findViewById(R.id.vTxtImage);
		vSeek = (SeekBar) findViewById(R.id.vSeek);
		vSeek.setEnabled(false);
		layoutSeek = (LinearLayout) findViewById(R.id.layoutSeek);
		vTxtAudio = (TextView) findViewById(R.id.vTxtAudio);
		vTxtDesc = (TextView) findViewById(R.id.vTxtDesc);

		// ///////////////////////////////////////////////////////////
		// Set the fonts
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		setCustomFont(font);

		// ///////////////////////////////////////////////////////////
		// Initialize first page
		Resources res = getResources();
		// Falls back to topic 0 when the intent carries no "index" extra.
		_mainIndex = getIntent().getIntExtra("index", 0);
		_subIndex = 0;
		vTxtTitle.setText(getResources().getStringArray(R.array.lst_main_items)[_mainIndex]);
		// The map entry at _mainIndex is the name of an array resource; getIdentifier resolves
		// that name to its id, and each item of the array found is itself a string-array page.
		_arrPages = res.obtainTypedArray(res.getIdentifier(res.getStringArray(R.array.map)[_mainIndex], "array", getPackageName()));
		_lenPages = _arrPages.length();
		// Showing page 0 here already starts playback when it is an audio page.
		editUI(getPage(_subIndex));

		// ///////////////////////////////////////////////////////////
		// Set Drag Detector
		_detector = new SimpleGestureFilter(ContentsActivity.this, this);
	}

	@Override
	public void setTitle(CharSequence title) {
		SpannableString s = new SpannableString(title);
		// The span covers the whole title, from 0 to its length, so all of it uses the custom
		// font.
		s.setSpan(new TypefaceSpan(this, "verdana"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);
	}

	private void correctImage(ImageView vImage) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		if (vImage.getDrawable() != null) {
			int ih = vImage.getDrawable().getIntrinsicHeight();
			int iw = vImage.getDrawable().getIntrinsicWidth();
			// Scales to the screen width while keeping the aspect ratio, e.g. a 400x300 image on a
			// 1080x1920 screen gives 300*1080/400 = 810, under the cap of 960.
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
			if (current.width != width || current.height != height) {
				LinearLayout.LayoutParams vLayout = new LinearLayout.LayoutParams(width, height);
				vImage.setLayoutParams(vLayout);
			}
			// The box already follows the image's proportions, so CENTER_CROP cuts away at most a
			// rounding pixel.
			vImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	private void setCustomFont(Typeface font) {
		vTxtTitle.setTypeface(font);
		vTxtImage.setTypeface(font);
		vTxtAudio.setTypeface(font);
		vTxtDesc.setTypeface(font);
	}

	private String[] getPage(int sub) {
		Resources res = getResources();
		// getResourceId returns 0 when the item at sub is not a resource reference.
		int id = _arrPages.getResourceId(sub, 0);
		return res.getStringArray(id); // "a": audio, "p": phonocardiogram, "x": CXR, "e": ECG, "d": diagram
	}

	private void editUI(String[] page) {
		// A page array is [type code, resource name, caption, description]; only the code "a"
		// gives an audio page, and any other code gives an image page.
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

	/**
	 * The new page is built only when the fade-out ends, so _subIndex must already point at it
	 * before this call.
	 */
	private void startAnimation() {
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
		// The drawable is found by name when the app runs, so the name in the page array must
		// match a drawable resource.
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
		// A type code other than p, x, e or d is prefixed as it is, with no space; e.g. code "q"
		// with caption "Aorta" shows "qAorta".
		vTxtImage.setText(type + text);

		// Desc
		vTxtDesc.setText(desc);
	}

	private void setAudio(String name, String text, String desc, String visual) {
		// Resets the bar so the old track's position is not shown while the new one starts.
		vSeek.setProgress(0);
		vTxtAudio.setText(text);
		vTxtDesc.setText(desc);

		Resources res = getResources();
		// Stored in the field so onDoubleTap can replay the same sound.
		rawId = res.getIdentifier(name, "raw", getPackageName());
		startAudio(rawId);
	}

	private void startAudio(int audioId) {
		// MediaPlayer.create returns an already prepared player, so start and getDuration can
		// follow directly.
		mPlayer = MediaPlayer.create(this, audioId);
		// At the natural end the player releases itself and clears mPlayer, which also ends the
		// polling loop; the bar keeps its last position.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.stop();
				mp.release();
				mPlayer = null;
			}
		});
		mPlayer.start();
		// The maximum is the duration in milliseconds, the same unit as the positions the polling
		// thread sends.
		vSeek.setMax(mPlayer.getDuration());
		// threadAudio is set before start, so the new thread passes its own identity check, while
		// any older polling thread now fails it and stops.
		threadAudio = new Thread(this.thread);
		threadAudio.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releasing here keeps sound from playing on after the screen leaves the foreground.
		mpRelease();
	}

	private void mpRelease() {
		if (mPlayer != null) {
			// stop is called only while playing; release then frees the player in any state, and
			// clearing mPlayer ends the polling loop.
			if (mPlayer.isPlaying())
				mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// Each touch goes to the gesture filter first and is still passed on, so the views keep
		// their normal handling.
		_detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		// Paging wraps around: with 3 pages, a left swipe on page 2 goes to page 0 and a right
		// swipe on page 0 goes to page 2.
		switch (direction) {
		case SimpleGestureFilter.SWIPE_LEFT: // next page
			// The current sound is stopped before the fade so it does not play under the next
			// page.
			mpRelease();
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

	@Override
	public void onDoubleTap() {
		// If the sound has finished on a visible audio page, it replays; if it is still playing,
		// it restarts from the beginning; otherwise nothing happens.
		if (mPlayer == null && layoutSeek.getVisibility() == View.VISIBLE)
			startAudio(rawId);
		else if (mPlayer != null && mPlayer.isPlaying()) {
			mpRelease();
			startAudio(rawId);
		}
	}

	// //////////////////////////////////////////////////////////////////
	// OPTIONS
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	// Handle which menu button was clicked
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This instance only serves to reach the dialog methods; each dialog is built with this
		// activity as its context.
		final MainActivity main = new MainActivity();
		switch (item.getItemId()) {
		case R.id.menu_help:
			main.showHelp(this);
			break;
		case R.id.menu_about:
			main.showAbout(this);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
