/*
 * Builds the video lists shown to the user, each Video holding a title, a video page address and a
 * drawable thumbnail. Each call creates a new ArrayList, so a caller can change its copy without
 * affecting later calls. The intro list reuses the first three tutorial thumbnails. introTitles is
 * a separate public array that neither method reads, and its third title differs from the third
 * intro video's title.
 */
package app.data;

import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Video;

import java.util.ArrayList;

public abstract class VideoLists {
    public static String introTitles[] = {"Honor Tomorrow - Inaugural Episode 1", "What is Health Science Index and What Does it Do?", "What is the Meaning Behind Example Co?"};

    /**
     * Returns three entries in fixed order; callers that index by position depend on this order.
     */
    public static ArrayList<Video> getIntroVideos() {
        // intro video list
        ArrayList<Video> introList = new ArrayList<Video>();
        introList.add(new Video("Honor Tomorrow - Inaugural Episode 1", "https://vimeo.com/376276772", R.drawable.v_res_instructional));
        introList.add(new Video("What is Health Science Index and What Does it Do?", "https://vimeo.com/376276786", R.drawable.v_res_introduction));
        introList.add(new Video("What is the Meaning Health Science Index?", "https://vimeo.com/376276779", R.drawable.v_res_assessment));

        return introList;
    }

    /**
     * Returns sixteen entries in fixed order, each with its own thumbnail drawable.
     */
    public static ArrayList<Video> getTutorialVideos() {
        ArrayList<Video> tutorialList = new ArrayList<Video>();
        tutorialList.add(new Video("Watch The Instructional Video", "https://vimeo.com/460678314", R.drawable.v_res_instructional));
        tutorialList.add(new Video("What is Health Science Index", "https://vimeo.com/287843080", R.drawable.v_res_introduction));
        tutorialList.add(new Video("The First Assessment", "https://vimeo.com/373642622", R.drawable.v_res_assessment));
        tutorialList.add(new Video("The Dashboard", "https://vimeo.com/373642597", R.drawable.v_res_dashboard));
        tutorialList.add(new Video("My Scores", "https://vimeo.com/373642639", R.drawable.v_res_myscores));
        tutorialList.add(new Video("Reminders", "https://vimeo.com/373642662", R.drawable.v_res_reminders));
        tutorialList.add(new Video("Editing & Updating Scores", "https://vimeo.com/373642615", R.drawable.v_res_editscores));
        tutorialList.add(new Video("Import Contacts & Send Invites", "https://vimeo.com/373642629", R.drawable.v_res_importinvite));
        tutorialList.add(new Video("Accept Invitations", "https://vimeo.com/373642561", R.drawable.v_res_acceptinvite));
        tutorialList.add(new Video("Sharing & Privacy", "https://vimeo.com/373643853", R.drawable.v_res_shareprivacy));
        tutorialList.add(new Video("Refer the App to Friends", "https://vimeo.com/373642652", R.drawable.v_res_referapp));
        tutorialList.add(new Video("Become a Member", "https://vimeo.com/373642590", R.drawable.v_res_membership));
        tutorialList.add(new Video("Add Another Template", "https://vimeo.com/373642580", R.drawable.v_res_template));
        tutorialList.add(new Video("Edit and Merge Templates", "https://vimeo.com/373642605", R.drawable.v_res_mergeedittemplates));
        tutorialList.add(new Video("Web Content, Videos & How\u2010Tos", "https://vimeo.com/373642669", R.drawable.v_res_resources));
        tutorialList.add(new Video("Account & Settings", "https://vimeo.com/287842941", R.drawable.v_res_settings));

        return tutorialList;
    }
}
