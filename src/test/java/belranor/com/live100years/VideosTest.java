/*
 * Checks YoutubeVideos, opened from the dashboard or directly. It covers the list of videos, the
 * play button that starts a vnd.youtube: view intent, and the Retry snackbar shown when offline,
 * which loads the list once the network is back.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideosTest extends ClinicTest {

    @Test
    public void listsTheVideosAndPlaysOne() throws Exception {
        DashBoard home = open(DashBoard.class);
        home.btnVideos.performClick();
        RecyclerView videos = follow(home, YoutubeVideos.class).findViewById(R.id.recyclerView);
        waitUntil(() -> videos.getChildCount() == 2);
        assertEquals("Exercise at home", ((TextView) videos.getChildAt(1).findViewById(R.id.videosTitle_tv)).getText().toString());

        videos.getChildAt(1).findViewById(R.id.btnYoutube_player).performClick();
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        // The vnd.youtube: form comes from YouTubeStandalonePlayer.createVideoIntent, which puts
        // that prefix before the video id.
        assertEquals("vnd.youtube:vid002", played.getDataString());
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceBackOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        // The active network is saved so it can be restored later; setting it to null makes the
        // screen see no connection when it opens.
        shadowOf(manager).setActiveNetworkInfo(null);
        YoutubeVideos screen = open(YoutubeVideos.class);
        // The snackbar's action button is found by the design library's id, so this wait ends once
        // the snackbar has been shown.
        waitUntil(() -> screen.findViewById(android.support.design.R.id.snackbar_action) != null);
        TextView retry = screen.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Retry", retry.getText().toString());

        shadowOf(manager).setActiveNetworkInfo(online);
        retry.performClick();
        RecyclerView videos = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> videos.getChildCount() == 2);
        assertNotNull(videos.getAdapter());
    }
}
