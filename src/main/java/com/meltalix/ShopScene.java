package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;
import com.meltalix.ads.RewardClaimer;
import com.mobao.pay.Pay;

/**
 * Shop overlay, state 6. GameView runs its statuses and taps; this class draws the panel and
 * receives the billing result, which grants the product with the same id.
 */
public class ShopScene implements Pay.Listener
{
	public GameView view;
	public static int status;
	public static int counter;
	public int mode;
	public int nextState;
	public Bitmap panelBitmap;
	public Bitmap backBitmap;
	public Bitmap buttonBitmap;
	public Bitmap textBitmap;
	public static int tipId;
	public static int tipTimer;
	Bitmap tipBitmap;

	public ShopScene(GameView view)
	{
		this.view = view;
		Pay.setListener(this);
	}

	// 打开商城，关闭后回到 nextState；模式 10、20 则经状态 30、31 回主页
	public void show(int mode, int nextState)
	{
		this.mode = mode;
		this.nextState = nextState;
		status = 0;
		counter = 0;
		view.state = 6;
	}

	// 支付成功：发放同一编号的奖励；生命和炸弹的购买随即关闭商城，回到游戏后重放炸弹点击
	public void onPaid(int id)
	{
		RewardClaimer.applyReward((byte) id);
		if (mode == 1 || mode == 2) { counter = 5; status = 20; }
	}

	// 面板、文字、购买和关闭按钮，位置对应 GameView 的点击区域
	public void drawPanel(Canvas canvas, Paint paint)
	{
		if (panelBitmap != null)
		{
			if (mode == 20 || mode == 30 || mode == 40) { canvas.drawBitmap(panelBitmap, 0, 0, paint); }
			else { canvas.drawBitmap(panelBitmap, 20, 180, paint); }
		}
		if (mode == 20) { return; }
		int buyY = 445;   //购买 100–380 x 440–550
		int closeX = 345; //关闭 340–460 x 200–280
		int closeY = 205;
		if (mode == 30 || mode == 40)
		{
			buyY = 625;   //购买 100–380 x 600–750
			closeX = 370; //关闭 x>370, y<120
			closeY = 25;
		}
		if (textBitmap != null) { canvas.drawBitmap(textBitmap, 90, 300, paint); }
		if (buttonBitmap != null) { canvas.drawBitmap(buttonBitmap, 105, buyY, paint); }
		if (backBitmap != null) { canvas.drawBitmap(backBitmap, closeX, closeY, paint); }

		// 购买成功提示（tipId 5），显示 tipTimer 帧
		if (tipTimer > 0)
		{
			tipTimer--;
			if (tipBitmap == null) { tipBitmap = BitmapFactory.decodeResource(view.resources, R.drawable.shop_tip); }
			canvas.drawBitmap(tipBitmap, 120, 375, paint);
		}
	}

	// 可重复调用
	public void release()
	{
		panelBitmap = null;
		backBitmap = null;
		buttonBitmap = null;
		textBitmap = null;
		tipBitmap = null;
		tipTimer = 0;
	}
}
