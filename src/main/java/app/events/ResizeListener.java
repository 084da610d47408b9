package app.events;

/**
 * Interface for resize events
 */
public interface ResizeListener {

	/**
	 * Called with the new size
	 * @param resizedWidth
	 * 			the new width
	 * @param resizedHeight
	 * 			the new height
	 */
	void onResize(int resizedWidth, int resizedHeight);

}
