/*
 * Main menu activity that loads an ad, sets fonts and click handlers, and logs an analytics screen
 * view, then fades its four buttons in. The fade is a Tween timeline queued on a TweenManager, and
 * a background thread advances it on the UI thread about every 16 ms until onDestroy clears the
 * running flag. Start, pack and help each open another activity. Share opens a chooser and raises
 * isShared. The next onResume reads and clears that flag, and it adds hints only if a day has
 * passed since the last rewarded share.
 */
package com.calreren.matchcolours;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.calreren.matchcolours.utils.DataHandler;
import com.calreren.matchcolours.utils.ParticleAcessor;
import com.calreren.matchcolours.utils.PrefClass;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import static com.calreren.matchcolours.utils.ParticleAcessor.ALPHA;

public class StartScreen extends Activity implements View.OnClickListener {

	private Button bstart, bpack, bhelp, bshare;
	private Context context = this;
	private int sharedHints;
	private Intent intent;
	private boolean isShared = false;
	private TweenManager tm;
	/**
	 * Volatile because onDestroy writes it on the UI thread while the tween thread reads it in its
	 * loop; without it the loop might never see the change and keep running.
	 */
	private volatile boolean isAnimationRunning = true;

	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startscreen);
		// Store the display's pixel width and height in DataHandler's static setters.
		getScreenDimen();

		// Ad View Start Here

		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		AppRater.app_launched(context);

		// Must run before startTween builds tweens on Buttons, or the engine has no accessor for
		// that target class.
		Tween.registerAccessor(Button.class, new ParticleAcessor());

		tm = new TweenManager();

		TextView title = findViewById(R.id.gameTitle);
		bstart = findViewById(R.id.bstart);
		bpack = findViewById(R.id.bpack);
		bhelp = findViewById(R.id.bhelp);
		bshare = findViewById(R.id.bstore);

		title.setTypeface(DataHandler.getTypeface(context));
		bstart.setTypeface(DataHandler.getTypeface(context));
		bpack.setTypeface(DataHandler.getTypeface(context));
		bhelp.setTypeface(DataHandler.getTypeface(context));
		bshare.setTypeface(DataHandler.getTypeface(context));

		bstart.setOnClickListener(this);
		bpack.setOnClickListener(this);
		bhelp.setOnClickListener(this);
		bshare.setOnClickListener(this);

		// Number of hints granted per rewarded share, taken from an integer resource.
		sharedHints = getResources().getInteger(R.integer.sharedHints);

		// The instance is discarded; later code reaches PrefClass only through its static methods.
		new PrefClass(context);

		DataHandler.checkAndReturnColor(
				GameSaver.sharedInstance(context.getApplicationContext()).lastPackSelected,
				context);
		
		// Google Analytics Start Here
		tracker = EasyTracker.getInstance(this);
		tracker.set("&cd", "Main Menu");
		tracker.send(MapBuilder.createAppView().build());

		// Google Analytics End Here
		
		
		startTween();
		// startTween only queues the timeline on tm; nothing moves until this thread starts
		// feeding it elapsed time.
		threadForTween();
	}

	@Override
	  protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the tween thread's loop; it exits after its current sleep finishes.
		isAnimationRunning = false;
	}
	
	/**
	 * Runs its own clock: it measures the wall time between passes and posts each delta to the UI
	 * thread.
	 */
	private void threadForTween() {
		new Thread(new Runnable() {
			private long lastMillis = -1;

			@Override
			public void run() {

				while (isAnimationRunning) {
					

					// The first pass only records a start time, so the first delta is never
					// measured from the initial -1.
					if (lastMillis > 0)
					{
						long currentMillis = System.currentTimeMillis();
						// Elapsed seconds; a 16 ms gap gives 0.016.
						final float delta = (currentMillis - lastMillis) / 1000F;
						
						// tm.update sets Button alpha, so it is posted to the UI thread; delta is
						// final so the runnable can capture it.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								tm.update(delta);
							}
						});
						
						lastMillis = currentMillis;
					} else
						lastMillis = System.currentTimeMillis();
					
					try {
						// Roughly 60 passes a second; an interrupt is ignored and the loop carries
						// on.
						Thread.sleep(16);
					} catch (InterruptedException e) {
					}
				}
			}
		}).start();

	}

	/**
	 * A stored time of 0 means no share was ever recorded and counts as passed. With time 1000 and
	 * a current time of 86401001, 1000 + 86400000 = 86401000 is less than the current time, so
	 * this returns true.
	 */
	private boolean hasDayPassed(long time) {
		// 86400000 is total milliseconds in a day
		boolean hasPassed = false;
		if (time == 0)
			hasPassed = true;
		else if ((time + 86400000L) < System.currentTimeMillis())
			hasPassed = true;
		else
			hasPassed = false;

		return hasPassed;
	}

	/**
	 * Reads the stored hint count and saves it back raised by the given amount.
	 */
	private void addHint(int sharedHints) {
		int hints = PrefClass.getHint();
		PrefClass.saveHint(hints + sharedHints);
	}

	/**
	 * Order is start, pack, share, help. The last fade ends at 4 × 0.5 + 3 × 0.2 = 2.6 seconds.
	 */
	private void startTween() {

		// Hide all buttons, then fade them in one by one

		Timeline.createSequence()
				.beginSequence()
				.push(Tween.set(bstart, ALPHA).target(0))
				.push(Tween.set(bpack, ALPHA).target(0))
				.push(Tween.set(bhelp, ALPHA).target(0))
				.push(Tween.set(bshare, ALPHA).target(0))
				.beginSequence()
				.push(
						Tween.to(bstart, ALPHA, .5f).target(1)
							)
							.pushPause(.2f)
				.push( 
						Tween.to(bpack, ALPHA, .5f).target(1)
							)
							.pushPause(.2f)
				.push(
						Tween.to(bshare, ALPHA, .5f).target(1)
							)
							.pushPause(.2f)
				.push(
						Tween.to(bhelp, ALPHA, .5f).target(1)
							)
				.end().start(tm);
	}

	private void getScreenDimen() {
		DisplayMetrics disp = getResources().getDisplayMetrics();
		DataHandler.setDevice_width(disp.widthPixels);
		DataHandler.setDevice_height(disp.heightPixels);
	}

	/**
	 * isShared is raised before the chooser opens; onResume reads and clears it once this activity
	 * is back in the foreground.
	 */
	private void shareIt() {

		String sharingSubject = null, sharingText;
		String appPackageName = getPackageName();

		isShared = true;

		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		// The link is built from this app's own package name.
		sharingText = "http://play.google.com/store/apps/details?id="
				+ appPackageName;
		i.putExtra(android.content.Intent.EXTRA_TEXT, sharingText);
		sharingSubject = getResources().getString(R.string.shareSubject);

		i.putExtra(android.content.Intent.EXTRA_SUBJECT, sharingSubject);
		startActivity(Intent.createChooser(i, "Share"));
	}

	/**
	 * The bshare field is bound to bstore.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bstart:
			// Resumes at the pack and level last saved in GameSaver, passed as the "pack" and
			// "pid" extras.
			intent = new Intent(context, GameActivity.class);
			intent.putExtra("pack",
					GameSaver.sharedInstance(context.getApplicationContext()).lastPackSelected);
			intent.putExtra("pid",
					GameSaver.sharedInstance(context.getApplicationContext()).lastLevelSelected);
			startActivity(intent);
			break;

		case R.id.bpack:
			intent = new Intent(context, PackActivity.class);
			startActivity(intent);
			break;

		case R.id.bstore:
			// Only the share choice sends an analytics event.
			tracker.send(MapBuilder.createEvent("Main Menu Selection", "Sharing Selected", "Share", null).build());
			shareIt();
			break;

		case R.id.bhelp:
			startActivity(new Intent(context, HelpActivity.class));
			break;
		}

	}

	/**
	 * Does nothing unless isShared is set, and both branches clear it. Example: a share made 25
	 * hours after the last rewarded one takes the first branch, and one made 2 hours after takes
	 * the second.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		if (isShared
				&& hasDayPassed(PrefClass.getLastSharedTime()) == true) {
			// The time is saved before hints are added, so another share within 24 hours gets only
			// the thank-you message.
			PrefClass.setLastSharedTime(System.currentTimeMillis());
			String text = "<b>Thanks for Sharing. " + sharedHints + " hints added!</b>";
			Toast.makeText(context, Html.fromHtml(text),
					Toast.LENGTH_SHORT).show();
			addHint(sharedHints);
			isShared = false;
		} else if (isShared
				&& hasDayPassed(PrefClass.getLastSharedTime()) == false) {
			// Shared too soon, so only the long message is shown and no hints are added.
			Toast.makeText(
					context,
					Html.fromHtml("<big><b>Thanks for Sharing.</b></big><br>Hints added once a day. Try sharing tomorrow to get new hints!"),
					Toast.LENGTH_LONG).show();
			isShared = false;

		}

	}

}
