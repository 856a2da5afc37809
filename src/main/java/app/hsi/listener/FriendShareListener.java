package app.hsi.listener;

public interface FriendShareListener {
}
