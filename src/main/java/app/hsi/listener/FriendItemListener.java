package app.hsi.listener;

public interface FriendItemListener {
}
