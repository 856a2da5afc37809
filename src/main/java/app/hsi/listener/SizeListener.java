package app.hsi.listener;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
