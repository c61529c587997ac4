/*
 * Stage-clear screen: shows level, score and gold, a sideways lottery strip built from KIND and
 * AMOUNT, and lottery, bag and next buttons. A lottery press picks a target entry, and spin
 * rehearses the same speed-up and slow-down that GameView's status 3 applies, so it can choose a
 * starting entry and counter that make the strip stop with the target centred. Each wrap call
 * moves the strip by one entry, and select grants the stopped entry and opens PayScene over state
 * 22. Bitmaps are decoded on the first draw.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lbgame.shenlei.R;

/**
 * Stage clear, state 22: the result, the lottery, bag and next. GameView settles the clear
 * (status 0-1), spins the list (3) and leaves (10, 21, 22); this class draws, takes the taps and
 * grants the stopped entry.
 */
public class TipScene extends ButtonScene
{
	public GameView view;
	public int status;
	public int counter;
	public int choice;
	public int offset;
	public int speed;
	public int target;

	// 抽奖表：种类 0 金币 1 生命 2 炸弹 3 火力，和数量；第 t 项的奖励文字是 PayScene 的 tipID 10+t
	static final int[] KIND = {0, 1, 0, 2, 0, 3, 2, 1, 0, 0, 0, 0, 0, 3, 3};
	/**
	 * AMOUNT runs parallel to KIND, with 15 entries. A power entry sets the power level to at
	 * least its amount rather than adding to it.
	 */
	static final int[] AMOUNT = {500, 1, 1000, 1, 2000, 4, 2, 2, 300, 800, 1500, 600, 3000, 3, 2};

	/**
	 * The entry drawn at x 175 + offset, under the mark. spin sets it and wrap advances it.
	 */
	int centerEntry;     //转盘正中那一项
	Bitmap background, title, lotteryButton, bagButton, nextButton, window, mark;
	Bitmap[] icons;
	Paint textPaint;

	public TipScene(GameView view)
	{
		this.view = view;
	}

	void load(Resources res)
	{
		title = BitmapFactory.decodeResource(res, R.drawable.clear_title);
		lotteryButton = BitmapFactory.decodeResource(res, R.drawable.clear_lottery);
		bagButton = BitmapFactory.decodeResource(res, R.drawable.clear_bag);
		nextButton = BitmapFactory.decodeResource(res, R.drawable.clear_next);
		window = BitmapFactory.decodeResource(res, R.drawable.lot_window);
		mark = BitmapFactory.decodeResource(res, R.drawable.lot_mark);
		icons = new Bitmap[] {
			BitmapFactory.decodeResource(res, R.drawable.lot_gold),
			BitmapFactory.decodeResource(res, R.drawable.lot_life),
			BitmapFactory.decodeResource(res, R.drawable.lot_bomb),
			BitmapFactory.decodeResource(res, R.drawable.lot_power) };
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(30);
		textPaint.setTextAlign(Paint.Align.CENTER);
		background = BitmapFactory.decodeResource(res, R.drawable.clear_bg);
	}

	public void draw(Canvas canvas, Paint paint)
	{
		// The background is decoded last in load, so a non-null background means load has run.
		if (background == null) { load(view.resources); }
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(title, 60, 60, paint);
		textPaint.setTextSize(30);
		canvas.drawText("LEVEL " + BattleData.level, 240, 200, textPaint);
		canvas.drawText("SCORE " + GameEngine.score, 240, 250, textPaint);
		canvas.drawText("GOLD " + GameEngine.coins, 240, 300, textPaint);
		// 转盘：正中一项在 x=175，offset 向左移
		canvas.drawBitmap(window, 0, 380, paint);
		textPaint.setTextSize(20);
		// Draws five slots 150 px apart, from one left of the centre to three right of it. With
		// centerEntry 0 and offset 0, entry 14 is drawn at x 25 and entry 0 at x 175.
		for (int k = -1; k <= 3; k++)
		{
			// Adding KIND.length keeps the index non-negative: centerEntry 0 with k = -1 gives
			// entry 14.
			int entry = (centerEntry + k + KIND.length) % KIND.length;
			float x = 175 + k * 150 + offset;
			canvas.drawBitmap(icons[KIND[entry]], null, new RectF(x, 395, x + 130, 495), paint);
			canvas.drawText("x" + AMOUNT[entry], x + 65, 488, textPaint);
		}
		canvas.drawBitmap(mark, 225, 350, paint);
		if (status == 2 || status == 5)
		{
			if (status == 2) { canvas.drawBitmap(lotteryButton, 140, 535, pressed == 1 ? GameView.dimPaint : paint); }
			canvas.drawBitmap(bagButton, 50, 650, pressed == 2 ? GameView.dimPaint : paint);
			canvas.drawBitmap(nextButton, 270, 650, pressed == 3 ? GameView.dimPaint : paint);
		}else if (status == 10)
		{
			// Black fade for status 10: counter 10 down to 0 sets alpha 0, 25, ... up to 250 and
			// leaves the RGB at zero.
			canvas.drawColor((10 - counter) * 25 << 24);
		}else if (status == 21 || status == 22)
		{
			canvas.drawColor(0xff000000);
		}
	}

	// 按钮：1 抽奖，2 背包，3 下一关
	int hit(float x, float y)
	{
		// The lottery button is live only in status 2, so it cannot be pressed again once a spin
		// has started.
		if (status == 2 && x > 140 && x < 340 && y > 535 && y < 615) { return 1; }
		if (x > 50 && x < 210 && y > 650 && y < 750) { return 2; }
		if (x > 270 && x < 430 && y > 650 && y < 750) { return 3; }
		return 0;
	}

	boolean takesTaps()
	{
		return status == 2 || status == 5;
	}

	void press(int button)
	{
		switch (button)
		{
			case 1:
				// 13 永远停不下来，不抽它
				int t = GameView.random.nextInt(14);
				// t is in the range 0 to 13, and 13 is redirected to 14. Entries 0 to 12 and entry
				// 14 each come up with chance 1/14.
				spin(t < 13 ? t : 14);
				break;
			// choice records where to go after the fade: 1 for the bag, 2 for the next stage.
			// counter 10 is the length of the status 10 fade.
			case 2: choice = 1; counter = 10; status = 10; break;
			case 3:
				// Level 12 is the last stage, so next goes straight to the ending (state 30)
				// instead of fading out.
				if (BattleData.level == 12)
				{
					// 通关：结局
					view.endingScene.status = 0;
					view.state = 30;
				}else
				{
					choice = 2; counter = 10; status = 10;
				}
				break;
		}
	}

	// 开转，停在 t 上
	void spin(int t)
	{
		// 挑一个能停下的起始 counter，预演出停下前翻过几项，让停下时正中的正是 t
		int start = GameView.random.nextInt(10);
		// The starting counter sets how long the strip speeds up. Up to ten values from 15 to 24
		// are tried, beginning at a random one, and the first whose rehearsal stops is kept.
		int c = 15;
		int turns = -1;
		for (int i = 0; i < 10 && turns < 0; i++)
		{
			c = 15 + (start + i) % 10;
			turns = rehearse(t, c);
		}
		// Resets offset and speed to the values rehearse starts from, so the real spin replays the
		// rehearsed run frame by frame.
		target = t;
		offset = 0;
		speed = 10;
		counter = c;
		// Moves the start back by the number of wraps so the centre lands on t. For t 2 and 5
		// turns: (-3 % 15 + 15) % 15 = 12, and five wraps give 13, 14, 0, 1, 2.
		centerEntry = ((t - turns) % KIND.length + KIND.length) % KIND.length;
		status = 3;
	}

	// 照 GameView 状态 3 的转法走一遍，返回停下前翻过的项数；200 帧内停不下为 -1
	// （4 和 12 只在 offset 近 0 时停，停不停得下要看起始 counter）
	static int rehearse(int t, int c)
	{
		// o, s and c mirror offset, speed and counter. Speed rises by 3 per frame up to 60 while c
		// is positive, then falls by 2.
		int o = 0, s = 10, turns = 0;
		for (int f = 0; f < 200; f++)
		{
			c--;
			o -= s;
			if (c > 0)
			{
				s += 3;
				if (s > 60) { s = 60; }
			}else
			{
				s -= 2;
				// Once the speed is back at 10, the strip stops either when the offset is near 0
				// or when it is near -150. The second case needs one more wrap, hence turns + 1.
				// Some targets are barred from each case, and 13 is barred from both.
				if (s <= 10)
				{
					s = 10;
					if (o > -15 && t != 5 && t != 13 && t != 14) { return turns; }
					if (o < -135 && t != 4 && t != 12 && t != 13) { return turns + 1; }
				}
			}
			// Matches wrap: passing a whole 150 px entry counts one turn and puts the offset back
			// by 150.
			if (o <= -150) { o += 150; turns++; }
		}
		return -1;
	}

	// 转盘移过一项
	public void wrap()
	{
		centerEntry = (centerEntry + 1) % KIND.length;
		// Adding 150 to the offset as the centre advances keeps every drawn slot in the same
		// screen position across the switch.
		offset += 150;
	}

	// 发放停下的那一项，并在 22 上显示
	public void select(int target)
	{
		int amount = AMOUNT[target];
		switch (KIND[target])
		{
			case 0: GameEngine.coins += amount; break;
			case 1: GameEngine.lifeCount += amount; break;
			case 2: GameEngine.bombCount += amount; break;
			// Power keeps the higher of the current level and the prize, so a smaller prize leaves
			// it unchanged.
			case 3: if (GameEngine.powerLevel < amount) { GameEngine.powerLevel = amount; } break;
		}
		// The prize is saved at once, before the notice is shown.
		SaveData.save();
		// Power prizes pass an amount of 0 to PayScene. Every other prize passes its count.
		view.payScene.amount = KIND[target] == 3 ? 0 : amount;
		// Prize text id 10 + target, shown over state 22.
		view.payScene.show(10 + target, 22);
	}
}
