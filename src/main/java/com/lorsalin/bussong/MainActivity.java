/*
 * Plays a bundled raw video when the play button is tapped, and wires share and store-rating
 * buttons to helpers inherited from BaseActivity. The video view is shared state across the
 * lifecycle: onPause saves the playback position and pauses. onResume restarts from that position
 * only while the view is visible.
 */
package com.lorsalin.bussong;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

public class MainActivity extends BaseActivity {

	private VideoView videoView;
	private int stopPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		videoView = findViewById(R.id.video);
		final ImageButton playButton = findViewById(R.id.play);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playVideo(videoView, R.raw.video, playButton, true);
			}
		});
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareApp();
			}
		});
		findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				launchToURL("https://play.google.com/store/apps/details?id=" + getPackageName());
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Read the position before pausing so the saved value is where playback stopped; onResume
		// seeks back to it.
		stopPosition = videoView.getCurrentPosition();
		pauseVideo(videoView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view is hidden before the first tap and after the video ends, so this check keeps
		// those cases from restarting playback.
		if (videoView.getVisibility() == View.VISIBLE) {
			resumeVideo(videoView, stopPosition);
		}
	}
}
