/*
 * Plays one level of a colour-code guessing game: pack and pid from the intent fix the board and a
 * four-colour secret, clicks on the top-row palette fill the current bar, and a full bar is scored
 * for exact and near matches. Placing, undo and hints share placeColour and steps, state and
 * bar.type gate input, and every level end relaunches this activity.
 */
package com.calreren.matchcolours;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import com.calreren.matchcolours.utils.DataHandler;
import com.calreren.matchcolours.utils.PrefClass;

public class GameActivity extends Activity implements View.OnClickListener {

	static final int CHECKED = 1;

	/**
	 * row counts scored bars, so the bar being filled sits on grid row row + 1, under the palette.
	 */
	private int pack, pid, cell, row;
	private BoardData board = new BoardData();
	int[] code = new int[4];
	Bar bar = new Bar();
	ArrayList<MoveStep> steps = new ArrayList<>();
	GameState state = GameState.STATE_PLAYING;
	RelativeLayout layout;
	Button bundo, bhint, bpause;
	private static Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pack = getIntent().getIntExtra("pack", 0);
		pid = getIntent().getIntExtra("pid", 0);
		// Three ints per pack: bar count, first colour index and last colour index.
		int[] boards = getResources().getIntArray(R.array.boards);
		board.numberOfBars = boards[3 * pack];
		board.start = boards[3 * pack + 1];
		board.end = boards[3 * pack + 2];
		// Pack in the high 32 bits and pid below give each level the same code on every start.
		Random random = new Random(((long) pack << 32) + pid);
		for (int i = 0; i < 4; i++)
			code[i] = board.start + random.nextInt(board.end - board.start + 1);
		// Six cells across and numberOfBars + 4 down: a 720 by 1280 screen with 10 bars gives
		// min(120, 91) = 91.
		cell = Math.min(DataHandler.getDevice_width() / 6,
				DataHandler.getDevice_height() / (board.numberOfBars + 4));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(DataHandler.checkAndReturnColor(pack, this));
		LinearLayout buttons = new LinearLayout(this);
		bundo = addButton(buttons, "Undo");
		bhint = addButton(buttons, "Hint");
		bpause = addButton(buttons, "Pause");
		root.addView(buttons);
		layout = new RelativeLayout(this);
		root.addView(layout);
		setContentView(root);
		showHints();
		// Palette blocks are layout's first children, and child i holds colour board.start + i.
		for (int colour = board.start; colour <= board.end; colour++)
			addToBoard(new LevelBlock(this, colour), cell - 2, new Point((colour - board.start) * cell, 0))
					.setOnClickListener(this);
	}

	private Button addButton(LinearLayout buttons, String text) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(this);
		buttons.addView(button);
		return button;
	}

	private View addToBoard(View view, int width, Point at) {
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(width, cell - 2);
		lParams.leftMargin = at.x;
		lParams.topMargin = at.y;
		layout.addView(view, lParams);
		return view;
	}

	private void showHints() {
		bhint.setText(getString(R.string.hints, PrefClass.getHint()));
	}

	@Override
	public void onClick(View v) {
		// Pause toggles even while a scored bar blocks all other input.
		if (v == bpause) {
			boolean playing = state == GameState.STATE_PLAYING;
			state = playing ? GameState.STATE_PAUSED : GameState.STATE_PLAYING;
			bpause.setText(playing ? "Resume" : "Pause");
		} else if (state == GameState.STATE_PAUSED || bar.type == CHECKED)
			return;
		else if (v == bundo)
			undo();
		else if (v == bhint)
			hint();
		else
			placeColour(((LevelBlock) v).colour);
	}

	private void placeColour(int colour) {
		MoveStep step = new MoveStep();
		step.block = new LevelBlock(this, colour);
		step.fromGridX = colour - board.start;
		step.fromPoint = new Point(step.fromGridX * cell, step.fromGridY * cell);
		step.toPoint = new Point(steps.size() * cell, (row + 1) * cell);
		addToBoard(step.block, cell - 2, step.fromPoint);
		move(step.block, step.fromPoint, step.toPoint);
		// steps.size() is read before the add, so it is the slot, 0 to 3.
		bar.moves[steps.size()] = colour;
		steps.add(step);
		if (steps.size() == 4)
			check();
	}

	private void move(View view, Point from, Point to) {
		timer.schedule(new TimerClass(timer, this, view, from.x, from.y, to.x, to.y), 0, 30);
	}

	private void undo() {
		if (steps.isEmpty())
			return;
		// The stale bar.moves entry is overwritten by the next placement into that slot.
		final MoveStep step = steps.remove(steps.size() - 1);
		move(step.block, step.toPoint, step.fromPoint);
		step.block.postDelayed(() -> layout.removeView(step.block), 400);
	}

	private void hint() {
		int left = PrefClass.getHint();
		if (left > 0) {
			PrefClass.saveHint(left - 1);
			showHints();
			// Places the right colour for the next slot, so four hints solve a bar.
			placeColour(code[steps.size()]);
		} else
			Toast.makeText(this, R.string.noHints, Toast.LENGTH_LONG).show();
	}

	private void check() {
		int exact = 0, near = 0;
		// For code 2 3 0 2 and moves 2 2 2 3: slot 0 is exact, which leaves one 2; slot 1 takes
		// that 2, slot 2 finds none left, and slot 3 is near, giving 1 exact 2 near.
		for (int colour : code)
			bar.availability[colour]++;
		for (int i = 0; i < 4; i++)
			if (bar.moves[i] == code[i]) {
				exact++;
				bar.availability[code[i]]--;
			}
		for (int i = 0; i < 4; i++)
			if (bar.moves[i] != code[i] && bar.availability[bar.moves[i]] > 0) {
				near++;
				bar.availability[bar.moves[i]]--;
			}
		bar.type = CHECKED;
		TextView result = new TextView(this);
		result.setText(exact + " exact " + near + " near");
		// ++row puts the text beside the blocks just scored, in column 4.
		addToBoard(result, RelativeLayout.LayoutParams.WRAP_CONTENT, new Point(4 * cell, ++row * cell));
		// Scored blocks stay on screen but are out of undo's reach.
		steps.clear();
		if (exact == 4) {
			GameSaver saver = GameSaver.sharedInstance(getApplicationContext());
			saver.lastPackSelected = pack;
			saver.lastLevelSelected = ++pid;
			saver.save();
			startLevel();
		} else if (row == board.numberOfBars) {
			Toast.makeText(this, R.string.lost, Toast.LENGTH_LONG).show();
			startLevel();
		} else
			bar = new Bar();
	}

	private void startLevel() {
		Intent intent = new Intent(this, GameActivity.class);
		intent.putExtra("pack", pack);
		intent.putExtra("pid", pid);
		startActivity(intent);
		finish();
	}
}
