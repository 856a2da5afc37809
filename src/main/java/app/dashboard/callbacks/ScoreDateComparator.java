package app.dashboard.callbacks;

import com.pritavex.hsi.fragment.dashboard.DashFragment;
import com.pritavex.hsi.model.getassessmentmodel.MHIScoreList;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/** Orders score entries by their creation date. */
public class ScoreDateComparator implements Comparator<MHIScoreList> {
    public final DateFormat dateFormat;

    /**
     * The fragment argument is not kept; only the format is used.
     */
    public ScoreDateComparator(DashFragment fragment, DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public int compare(MHIScoreList o1, MHIScoreList o2) {
        // Entries whose date fails to parse sort after all parsable entries and compare equal to
        // each other.
        int res = -1;
        try {
            Date date1 = dateFormat.parse(o1.createdOn);
            Date date2 = dateFormat.parse(o2.createdOn);

            // Earlier dates sort first.
            if (date1.before(date2))
                res = -1;
            else if (date1.after(date2))
                res = 1;
            else
                res = 0;

        } catch (ParseException e) {
            e.printStackTrace();
            res = Boolean.compare(isUnparsable(o1), isUnparsable(o2));
        }

        return res;
    }

    private boolean isUnparsable(MHIScoreList item) {
        try {
            dateFormat.parse(item.createdOn);
            return false;
        } catch (ParseException e) {
            return true;
        }
    }
}
