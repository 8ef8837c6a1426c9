/*
 * Robolectric tests that drive MainActivity through its buttons and lifecycle and check what
 * results: view visibility, the shadow player's URI and state, the logged ad and the intents it
 * starts. JUnit builds a new test-class instance for every test method, so each test gets a fresh
 * activity from the fields below.
 */
package com.lorsalin.bussong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowVideoView.PAUSE;
import static org.robolectric.shadows.ShadowVideoView.START;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Expected link: the fixed store prefix plus the app's package id, which both the rate and
	 * share checks compare against.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.lorsalin.bussong";

	/**
	 * setup() drives the activity through create, start and resume, so the views exist when the
	 * next fields read them; each field depends on the one before it.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final VideoView video = activity.findViewById(R.id.video);
	private final View play = activity.findViewById(R.id.play);
	/**
	 * The shadow exposes the video URI, the last play or pause state and the completion listener,
	 * which tests fire by hand.
	 */
	private final ShadowVideoView player = shadowOf(video);

	@Test
	public void launcherStartsMainActivity() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void playShowsPlayerAndStartsRawVideo() {
		play.performClick();
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(View.INVISIBLE, play.getVisibility());
		assertEquals("android.resource://com.lorsalin.bussong/" + R.raw.video, player.getVideoURIString());
		assertEquals(START, player.getCurrentVideoState());
	}

	@Test
	public void videoEndHidesPlayerAndShowsInterstitial() {
		play.performClick();
		// Invoking the registered listener directly simulates playback reaching its end.
		player.getOnCompletionListener().onCompletion(null);
		assertEquals(View.INVISIBLE, video.getVisibility());
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals("Interstitial ad shown: ca-app-pub-3940256099942544/1033173712", ShadowLog.getLogsForTag("Ads").get(0).msg);
	}

	@Test
	public void comingBackResumesAtKeptPosition() {
		play.performClick();
		// Seeking to 1500 ms gives a known position that onPause must save and onResume must
		// restore.
		video.seekTo(1500);
		controller.pause();
		assertEquals(PAUSE, player.getCurrentVideoState());
		controller.resume();
		assertEquals(1500, video.getCurrentPosition());
		assertEquals(START, player.getCurrentVideoState());
	}

	@Test
	public void comingBackRestartsNothingBeforeFirstPlayOrAfterEnd() {
		// Before any play the view is not visible, so resume is skipped and the state stays PAUSE
		// from onPause.
		controller.pause().resume();
		assertEquals(PAUSE, player.getCurrentVideoState());
		play.performClick();
		player.getOnCompletionListener().onCompletion(null);
		controller.pause().resume();
		assertEquals(PAUSE, player.getCurrentVideoState());
	}

	@Test
	public void shareOpensChooserWithStoreLink() {
		activity.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share via:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real send intent as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Try Bus Song for Android now!", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Download this app at >> " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensStorePage() {
		activity.findViewById(R.id.rate).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(STORE, view.getDataString());
	}
}
