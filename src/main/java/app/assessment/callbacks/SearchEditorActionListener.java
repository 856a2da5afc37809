package app.assessment.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pritavex.hsi.fragment.FriendSupportFragment;

/**
 * On the keyboard's search action, hides the keyboard and filters the friends by the search text.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final FriendSupportFragment fragment;

    public SearchEditorActionListener(FriendSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        FriendSupportFragment.hideKeyboard(fragment);
        new FriendSearchWatcher(fragment).afterTextChanged(fragment.searchInput.getText());
        return true;
    }
}
