/*
 * Plays a video full screen from the URL passed in the launching Intent's "url" extra. onCreate
 * shows a loading spinner and gives the URI to a VideoView that has a MediaController. When the
 * player is prepared, it hides the spinner and starts playback. On a playback error it hides the
 * spinner and calls AppUtil.showVideoError. The close icon finishes the activity.
 */
package com.cylatra.biod.questagame.util;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatra.biod.questagame.R;

public class FullScreenVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");

        setContentView(R.layout.activity_full_screen_video);

        VideoView mVideoView = (VideoView) findViewById(R.id.videoView);
        ProgressBar pbVideoLoading = (ProgressBar) findViewById(R.id.pbVideoLoading);
        ImageView imgClose = (ImageView) findViewById(R.id.imgClose);
        pbVideoLoading.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        //set the uri of the video to be played

        mVideoView.setVideoURI(Uri.parse(url));

        // The controller gives the user play, pause and seek controls over the VideoView.
        MediaController mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                pbVideoLoading.setVisibility(View.GONE);
                mVideoView.start();
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                AppUtil.showVideoError(FullScreenVideoActivity.this);
                pbVideoLoading.setVisibility(View.GONE);
                // Returning false lets VideoView also run its own default error handling, which
                // can tell the user about the error in addition to AppUtil's message.
                return false;
            }
        });

        imgClose.setOnClickListener(view -> finish());

    }
}
