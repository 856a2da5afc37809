package app.hsi.listener;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
