package io.vov.vitamio.videoview;

/**
 * Told by the media controller when its lock is set and when the navigation should show or hide.
 */
public interface OnLockedListner {

	public void onMediaPlayerLocked();

	/**
	 * One call serves both cases; isHidden says which.
	 */
	public void onNavigationHidden(boolean isHidden);
}
