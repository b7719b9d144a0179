// Stand-in for the YouTube Android Player API, which no package registry serves: only the members
// that the app calls. initialize hands over a loader at once.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the key and never reports failure, unlike the YouTube API.
     */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            String videoId;
            OnThumbnailLoadedListener loadedListener;

            @Override
            public void setVideo(String id) {
                videoId = id;
                report();
            }

            @Override
            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener l) {
                loadedListener = l;
                report();
            }

            @Override
            public void release() {
                videoId = null;
                loadedListener = null;
            }

            // Calls back synchronously inside the setter, whereas the YouTube API loads thumbnails
            // asynchronously.
            void report() {
                if (videoId != null && loadedListener != null) {
                    loadedListener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
                }
            }
        });
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
