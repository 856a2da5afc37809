package app.hsi.listener;

/**
 * Reports a size change along with an item position and id.
 */
public interface SizeListener {
    void onSizeChanged(int position, int itemId);
}
