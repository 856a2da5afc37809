package app.hsi.listener;

public interface DialogCallback {
}
