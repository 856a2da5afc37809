package app.contact.callbacks;

import android.view.View;

import com.pritavex.hsi.R;

import app.base.BaseFragment;

/**
 * Layout only: binding and loading do nothing.
 */
public class SocialContactFragment extends BaseFragment {
    @Override
    public int getLayoutId() {return R.layout.fragment_social_contact;}

    @Override
    public void bindViews(View view) { }

    @Override
    public void loadData() { }
}
