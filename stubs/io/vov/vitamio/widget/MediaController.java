/*
 * Stand-in for Vitamio's MediaController: a panel with the lock button, shown a few seconds at a time.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import io.vov.vitamio.videoview.OnLockedListner;

public class MediaController extends FrameLayout {

	private static final int SHOW_TIMEOUT = 3000;

	private OnLockedListner mLockedListner;
	private boolean mShowing;
	private boolean mLocked;

	private final Runnable mHider = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	public MediaController(Context context) {
		super(context);
		Button lockButton = new Button(context);
		lockButton.setText("LOCK");
		lockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lock();
			}
		});
		addView(lockButton);
		setVisibility(GONE);
	}

	/** Shows the controls and the navigation, and hides both again after a few seconds. */
	public void show() {
		mShowing = true;
		setVisibility(VISIBLE);
		if (mLockedListner != null)
			mLockedListner.onNavigationHidden(true);
		removeCallbacks(mHider);
		postDelayed(mHider, SHOW_TIMEOUT);
	}

	public void hide() {
		removeCallbacks(mHider);
		mShowing = false;
		setVisibility(GONE);
		if (mLockedListner != null)
			mLockedListner.onNavigationHidden(false);
	}

	public boolean isShowing() {
		return mShowing;
	}

	/** What the lock button does: the controls hide and the player is told it is locked. */
	public void lock() {
		mLocked = true;
		hide();
		if (mLockedListner != null)
			mLockedListner.onMediaPlayerLocked();
	}

	public boolean isLocked() {
		return mLocked;
	}

	public void setUnlocked() {
		mLocked = false;
	}

	public void setControlLockedListner(OnLockedListner listener) {
		mLockedListner = listener;
	}
}
