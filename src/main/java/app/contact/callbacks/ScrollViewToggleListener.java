package app.contact.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.pritavex.hsi.R;
import com.pritavex.hsi.fragment.contact.DevicesContactFragment;

/**
 * Shows or hides the scroll view when the toggle changes.
 */
public class ScrollViewToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only this fragment's root view and contact lists are touched.
     */
    public final DevicesContactFragment f;

    public ScrollViewToggleListener(DevicesContactFragment f) {
        this.f = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Any exception is logged and swallowed, so a toggle never crashes the fragment.
        try {
            if (b) {
                View scrollView = f.findRootViewById(R.id.scrollview);
                scrollView.setVisibility(View.VISIBLE);
                // Lists are bound only when showing; hiding leaves them as they are.
                f.bindContactLists();
            } else {
                View scrollView = f.findRootViewById(R.id.scrollview);
                scrollView.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
