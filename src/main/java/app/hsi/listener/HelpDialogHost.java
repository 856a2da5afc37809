package app.hsi.listener;

public interface HelpDialogHost {
}
