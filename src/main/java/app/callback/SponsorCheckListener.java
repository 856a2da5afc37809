package app.callback;

import android.widget.RadioGroup;

import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.SignUpActivity;

/**
 * Isolated class encapsulating the action performed
 * when the sponsor type is obtained from {@link SignUpActivity}.
 *
 */
public final class SponsorCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final SignUpActivity activity;

    public SponsorCheckListener(SignUpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup sponsorship,
                                       int selectedOption)
    {
        // Any option other than self_sponsored, including -1 when the selection is cleared, sets
        // isIndividual to false.
        activity.isIndividual =
                selectedOption == R.id.self_sponsored;
    }
}
