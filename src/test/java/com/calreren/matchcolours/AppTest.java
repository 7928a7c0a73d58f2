/*
 * Robolectric tests that drive the app from the start screen through menus, rating, sharing and
 * play. click returns the intent a button started, open builds the target activity from it, and
 * game opens a level with a chosen hint count. Preferences carry over between launches within a
 * test.
 */
package com.calreren.matchcolours;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.calreren.matchcolours.utils.*;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	ActivityController<StartScreen> launch() {
		return Robolectric.buildActivity(StartScreen.class).setup();
	}

	Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	void assertGame(String packAndPid, Intent intent) {
		// One string, so a failure shows class, pack and pid together; -1 marks a missing extra.
		assertEquals(".GameActivity " + packAndPid, intent.getComponent().getShortClassName() + " "
				+ intent.getIntExtra("pack", -1) + " " + intent.getIntExtra("pid", -1));
	}

	GameActivity game(int hints) {
		StartScreen menu = launch().get();
		PrefClass.saveHint(hints);
		return open(GameActivity.class, click(menu, R.id.bstart));
	}

	void idle() throws Exception {
		// The real sleep lets tasks on the timer thread run. The looper then runs posts up to 400
		// ms ahead, such as undo's delayed removal.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	long menuThreads() {
		// Counts live threads whose stacks mention a StartScreen inner class.
		return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains("StartScreen$")).count();
	}

	@Test
	public void launchShowsTheMenuAndFadesButtonsIn() throws Exception {
		long before = menuThreads();
		var controller = launch();
		StartScreen menu = controller.get();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		// After 100 ms the first button has begun to appear while the store button is still
		// transparent.
		assertTrue(menu.findViewById(R.id.bstart).getAlpha() > 0);
		assertEquals(0, menu.findViewById(R.id.bstore).getAlpha(), 0);
		for (int id : new int[] { R.id.gameTitle, R.id.bstart, R.id.bpack, R.id.bstore, R.id.bhelp })
			assertSame(DataHandler.getTypeface(menu), ((TextView) menu.findViewById(id)).getTypeface());
		assertEquals("Ad", ((TextView) menu.findViewById(R.id.adView)).getText());
		// The stub Tracker logs the hit map, then the fields set before it.
		assertEquals("{&t=appview} {&cd=Main Menu}", ShadowLog.getLogsForTag("Tracker").get(0).msg);
		idle();
		idle();
		idle();
		assertEquals(1, menu.findViewById(R.id.bhelp).getAlpha(), 0);
		controller.pause().stop().destroy();
		Thread.sleep(100);
		assertEquals(before, menuThreads());
	}

	@Test
	public void sharingAddsHintsOnceADay() {
		var controller = launch();
		StartScreen menu = controller.get();
		// The share intent is wrapped in another intent, so the payload is its EXTRA_INTENT.
		Intent sent = click(menu, R.id.bstore).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.calreren.matchcolours"));
		assertEquals(menu.getString(R.string.shareSubject), sent.getStringExtra(Intent.EXTRA_SUBJECT));
		// Returning from the share grants the hints. A second share on the same day grants none,
		// so the count stays 3.
		controller.pause().resume();
		assertEquals("Thanks for Sharing. 3 hints added!", ShadowToast.getTextOfLatestToast());
		click(menu, R.id.bstore);
		controller.pause().resume();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Try sharing tomorrow"));
		assertEquals(3, PrefClass.getHint());
	}

	@Test
	public void startOpensThePackAndLevelChosen() {
		StartScreen menu = launch().get();
		assertGame("0 0", click(menu, R.id.bstart));
		PackActivity packs = open(PackActivity.class, click(menu, R.id.bpack));
		ListView list = packs.getListView();
		assertEquals(3, list.getCount());
		list.performItemClick(null, 2, 2);
		assertGame("2 0", shadowOf(packs).getNextStartedActivity());
		// The pack picked in the list is remembered for the start button.
		assertGame("2 0", click(launch().get(), R.id.bstart));
	}

	@Test
	public void helpShowsHowToPlay() {
		HelpActivity help = open(HelpActivity.class, click(launch().get(), R.id.bhelp));
		assertEquals(help.getString(R.string.help), ((TextView) shadowOf(help).getContentView()).getText());
	}

	@Test
	public void ratingIsAskedFromTheFifthLaunchUntilRated() {
		for (int i = 0; i < 4; i++)
			launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		StartScreen menu = launch().get();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().endsWith("?id=com.calreren.matchcolours"));
		launch();
		// No new dialog appears once a button was pressed.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aFullBarShowsExactAndNearCountingEachColourOnce() throws Exception {
		GameActivity game = game(0);
		// the code of pack 0, level 0 is 2 3 0 2
		for (int colour : new int[] { 2, 2, 2, 3 })
			game.layout.getChildAt(colour).performClick();
		// Lets the four blocks reach their slots.
		idle();
		// Children 0 to 3 are the palette, 4 to 7 the placed blocks and 8 the result, so child 7
		// sits at slot 3 of row 1.
		var block = (RelativeLayout.LayoutParams) game.layout.getChildAt(7).getLayoutParams();
		assertEquals(3 * block.topMargin, block.leftMargin);
		assertEquals("1 exact 2 near", ((TextView) game.layout.getChildAt(8)).getText());
	}

	@Test
	public void solvingOpensTheNextLevelAndUsingEveryBarRestarts() {
		// Four hints place the whole code, so the bar scores 4 exact and level 1 opens.
		GameActivity game = game(4);
		for (int i = 0; i < 4; i++)
			game.bhint.performClick();
		assertGame("0 1", shadowOf(game).getNextStartedActivity());
		// This game is level 1, which the win above saved.
		game = game(0);
		for (int i = 0; i < 40; i++)
			game.layout.getChildAt((game.code[0] + 1) % 4).performClick();
		assertGame("0 1", shadowOf(game).getNextStartedActivity());
		assertEquals(game.getString(R.string.lost), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void undoHintAndPause() throws Exception {
		GameActivity game = game(1);
		game.bundo.performClick();
		game.layout.getChildAt(0).performClick();
		game.bundo.performClick();
		idle();
		// Only the four palette blocks remain once the undone block is removed.
		assertEquals(4, game.layout.getChildCount());
		game.bhint.performClick();
		assertEquals(game.code[0], game.bar.moves[0]);
		game.bhint.performClick();
		assertEquals(game.getString(R.string.noHints), ShadowToast.getTextOfLatestToast());
		game.bpause.performClick();
		// While the game is paused, neither the palette nor undo reacts, so the hinted step
		// remains.
		game.layout.getChildAt(0).performClick();
		game.bundo.performClick();
		game.bundo.performClick();
		assertEquals(1, game.steps.size());
		assertEquals("Resume", game.bpause.getText());
	}
}
