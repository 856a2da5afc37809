package app.hsi.listener;

public interface ItemListener {
}
