package app.hsi.listener;

public interface ActivityContract {
}
