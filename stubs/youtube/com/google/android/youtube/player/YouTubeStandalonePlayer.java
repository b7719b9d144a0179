// Stand-in for the YouTube Android Player API, which no package registry serves: only the members
// that the app calls. The player is whatever app views the video's vnd.youtube: link.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        // The activity and developer key are unused here, unlike the real API, which passes the
        // key to the YouTube app.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
    }
}
