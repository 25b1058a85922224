package independent.android.medicine.heartsounds;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events that it is fed into swipes and double taps for its listener: a swipe to
 * the left is onSwipe(SWIPE_LEFT) (next page), a swipe to the right onSwipe(SWIPE_RIGHT) (previous
 * page).
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public static final int SWIPE_LEFT = 3;
	public static final int SWIPE_RIGHT = 4;
	// Shortest horizontal travel, in pixels, that counts as a swipe
	private static final int SWIPE_MIN_DISTANCE = 100;

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}

	private GestureDetector mDetector;
	private SimpleGestureListener mListener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		mDetector = new GestureDetector(context, this);
		mListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mDetector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// Mostly horizontal and long enough
		if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(dy))
			return false;
		mListener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		mListener.onDoubleTap();
		return true;
	}
}
