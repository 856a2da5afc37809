package com.pritavex.hsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.pritavex.hsi.hsi.AudioTransparentActivity;
import com.pritavex.hsi.hsi.HowToActivity;
import com.pritavex.hsi.hsi.HowtoSDetailsActivity;
import com.pritavex.hsi.hsi.VideoTransparentActivity;
import com.pritavex.hsi.videoplayer.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial and intro video lists, which play a video's stream from its Vimeo config, and the how-to articles,
 * each reached from Home's profile tab through the Resources section.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosAndHowToTest extends ServerTest {

    /** A signed-in user's screen that the given row of the Resources section opens. */
    private static Activity resource(int row) throws Exception {
        String email = App.newEmail();
        App.register("Eve", email, "Secret#123");
        return App.fromResources(App.signIn(email, "Secret#123"), row);
    }

    /** Taps the row and returns the player it opens once the video's config has come. */
    private static Activity play(Activity list, int position) {
        ListView rows = list.findViewById(R.id.listview);
        shadowOf(rows).performItemClick(position);
        Activity player = App.awaitNext(list);
        assertTrue(player instanceof PlayerActivity);
        assertTrue(player.getIntent().getStringExtra(PlayerActivity.EXTRA_URL).endsWith("/media/placeholder.wav"));
        return player;
    }

    @Test
    public void aTappedTutorialPlaysItsStream() throws Exception {
        Activity videos = resource(R.id.llTutorialVideos);
        assertTrue(videos instanceof VideoTransparentActivity);
        assertEquals(16, ((ListView) videos.findViewById(R.id.listview)).getAdapter().getCount());

        Activity player = play(videos, 11);
        assertEquals("Become a Member", player.getIntent().getStringExtra(PlayerActivity.EXTRA_TITLE));
    }

    @Test
    public void aTappedIntroVideoPlaysItsStream() throws Exception {
        Activity audio = resource(R.id.llIntroVideos);
        assertTrue(audio instanceof AudioTransparentActivity);
        assertEquals(3, ((ListView) audio.findViewById(R.id.listview)).getAdapter().getCount());

        Activity player = play(audio, 1);
        assertEquals("What is Health Science Index and What Does it Do?", player.getIntent().getStringExtra(PlayerActivity.EXTRA_TITLE));
    }

    @Test
    public void aTappedArticleOpensInFull() throws Exception {
        HowToActivity howTo = (HowToActivity) resource(R.id.llHowTo);
        ListView articles = howTo.findViewById(R.id.listviewarticles);
        assertEquals(14, articles.getAdapter().getCount());
        shadowOf(articles).populateItems();
        articles.getChildAt(1).performClick();

        Activity details = App.follow(howTo);
        assertTrue(details instanceof HowtoSDetailsActivity);
        assertEquals("Dashboard", App.text(details, R.id.txttitle));
        assertTrue(App.text(details, R.id.txtdes).startsWith("After completing your assessment"));
    }
}
