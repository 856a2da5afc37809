package app.hsi.listener;

public interface ActivityHolder {
}
