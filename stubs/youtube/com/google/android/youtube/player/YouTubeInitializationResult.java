// Stand-in for the YouTube Android Player API, which no package registry serves: only the members
// that the app calls. Its thumbnail view always initialises.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The real API's enum also has error results, such as SERVICE_MISSING, which this stub lacks.
     */
    SUCCESS
}
