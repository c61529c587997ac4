/*
 * Runs the game's single SurfaceView: a background thread advances whichever scene the byte field
 * state selects, then draws that scene, holding each frame to about 55 ms. Every scene works in a
 * fixed 480x800 layout, which is scaled onto the real screen when the sizes differ. Touch input
 * arrives on the UI thread, is mapped into the same 480x800 space, and is routed by state to the
 * matching scene's touchDown, touchUp or touchMove. Overlay scenes (transition, tip, shop, pay,
 * cover) run status/counter machines here: update steps the counter and changes status, and
 * drawScene reads both to pick alpha, size or position, usually after painting the scene named by
 * their nextState underneath. Music players, the sound pool and saved data are created in stages
 * during loading state 0.
 */
package com.meltalix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meltalix.ads.RewardClaimer;
import com.lbgame.shenlei.R;
import com.mobao.pay.Pay;

import java.util.Random;

/**
 * The constructor creates one instance of each scene and passes this view to it; this class then
 * drives them through state, calling their update, draw and touch methods or running their status
 * machines inline.
 */
public final class GameView extends SurfaceView implements Runnable
{
	/**
	 * Set in the constructor to the most recently created view, so other classes can reach it
	 * statically.
	 */
	public static GameView instance;
	static Context context;
	/**
	 * The frame loop in run continues while this is true; once it turns false the loop ends and
	 * Looper.loop runs.
	 */
	public static boolean running = true;
	public static Random random = new Random();

	/**
	 * When true, each frame is drawn through the off-screen buffer and shifted sideways; see the
	 * shake branch at the end of run.
	 */
	public static boolean shaking = false;

	public Resources resources;
	public static Paint brightPaint;
	public static Paint dimPaint;

	/**
	 * Counts down once per frame in loading state 0, starting from 20; particular values trigger
	 * loading steps, and drawScene shows the loading image only while it is above zero.
	 */
	private int loadCounter;
	/**
	 * Cycles 0, 1, 2 while shaking to choose an x offset of -8, 0 or +8 for that frame.
	 */
	private int shakePhase;

	private SurfaceHolder holder;
	private Canvas bufferCanvas;
	/**
	 * Fixed 480x800 off-screen target; scenes draw here whenever the screen size differs or the
	 * view is shaking, and run then scales it onto the surface.
	 */
	private Bitmap buffer;

	//游戏场景
	public MenuScene menuScene;           //游戏开始菜单界面
	public HomeScene homeScene;      //游戏中心界面
	public GameEngine gameScene;      //游戏界面
	public FlagSet stageScene;   //游戏选择界面
	public Config rankScene;    //游戏排名界面
	public PauseScene pauseScene;      //游戏暂停界面
	public SetupScene setupScene;      //游戏设置界面
	public Achievements  helpScene;	  //游戏帮助
	public BoostConfig gameMenu;    //游戏中菜单界面
	public BagScene bagScene;       //游戏背包界面
	public TipScene clearScene;      //游戏过关界面
	public CutScene cutScene;      //游戏插入场景界面
	public BossScene bossScene;    //游戏BOSS界面
	public TipPopup tipPopup;                  //游戏提示界面
	public RewardPanel coverScene;               //游戏场景遮罩界面
	public ShopScene shopScene;             //游戏商城界面
	public PayScene payScene;      //游戏支付界面
	public TransitionScene  transitionScene;      //新手引导界面
	public EndingScene endingScene;          //游戏结束界面

	public static boolean soundOn;  //音效

	/**
	 * Selects the active scene for update, drawing and input; the same numeric codes are used in
	 * every switch in this class, and overlays set it from their nextState when they close.
	 */
	public byte state = 0;     //当前游戏场景

	public static MediaPlayer menuMusic;
	public static MediaPlayer gameMusic;
	public static MediaPlayer bossMusic;
	public static AudioManager audioManager;
	public static SoundPool soundPool;
	/**
	 * Sixteen pool ids indexed by playSoundId; the loading step fills every slot except 4 and 5.
	 */
	public static int[] soundIds = new int[16];

	/**
	 * Builds the buffer, the scenes and two color-filter paints and resets start-up fields, then
	 * starts the frame thread last, so run never sees an unassigned scene field.
	 */
	public GameView(MainActivity context)
	{
		super(context);

		instance=this;
		GameView.context=context;
		this.holder=this.getHolder();
		// random is static, so this replaces the generator shared with playSound.
		this.random= new Random();

		resources=context.getResources();

		// The buffer matches the fixed layout, not the device screen; run stretches it when the
		// screen differs.
		this.buffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		this.bufferCanvas = new Canvas(this.buffer);
		// The draw filter adds anti-aliasing and bitmap filtering to every paint used on the
		// buffer, so scaled sprites are smoothed even when a scene's own paint lacks those flags.
		this.bufferCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		homeScene   = new HomeScene(this);
		gameScene   = new GameEngine(this);
		stageScene  = new FlagSet(this);
		rankScene   = new Config(this);
		pauseScene  = new PauseScene(this);
		setupScene  = new SetupScene(this);
		helpScene   = new Achievements(this);
		gameMenu    = new BoostConfig(this);
		bagScene    = new BagScene(this);
		clearScene  = new TipScene(this);
		cutScene    = new CutScene(this);
		bossScene   = new BossScene(this);
		tipPopup    = new TipPopup(this);
		coverScene  = new RewardPanel(this);
		shopScene   = new ShopScene(this);
		menuScene   = new MenuScene(this);
		payScene    = new PayScene(this);
		transitionScene = new TransitionScene(this);
		endingScene = new EndingScene(this);

		// Constructed for its side effects only; no reference is kept here.
		new RewardClaimer(this);

		// The matrix keeps each channel and adds 100 to red, green and blue with alpha unchanged,
		// so a pixel (50,120,200) becomes (150,220,255) after clamping.
		brightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] {
				(float)1, (float)0, (float)0, (float)0, 100,
				(float)0, (float)1, (float)0, (float)0, 100,
				(float)0, (float)0, (float)1, (float)0, 100,
				(float)0, (float)0, (float)0, (float)1, (float)0 }
		);
		brightPaint.setColorFilter(new ColorMatrixColorFilter(matrix));

		// Scales red, green and blue to 15% and keeps alpha, so (200,100,40) becomes (30,15,6).
		dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(new float[] {
				(float)0.15, (float)0, (float)0, (float)0, 0,
				(float)0, (float)0.15, (float)0, (float)0, 0,
				(float)0, (float)0, (float)0.15, (float)0, 0,
				(float)0, (float)0, (float)0, (float)1, (float)0 }
		);

		dimPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

		// Start in loading state 0 with 20 loading ticks, no shake and sound on.
		state=0;
		shaking=false;
		loadCounter=20;
		shakePhase=0;
		soundOn=true;
		// Starting the thread after every assignment above ensures the first update and draw find
		// all scenes built.
		new Thread(this).start();
	}

	//场景绘图
	private void drawScene(Canvas canvas, int state)
	{
		// Overlay cases call this method recursively to paint the scene beneath them, which is why
		// the state comes in as a parameter rather than from the field.
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		switch (state)
		{
			// Only while loadCounter is above zero are the text and loading image drawn; after
			// that state 0 shows just the white fill.
			case 0:
			{
				canvas.drawColor(0xffffffff);
				paint.setColor(0xff000000);
				if (loadCounter > 0)
				{
					paint.setTextSize(30);
					canvas.drawText("加载中...", 350, 780,  paint);
					// The loading image is decoded from resources on every frame it is shown.
					canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.loading_bg), 0, 0, paint);
				}
			} break;

			case 4: //场景转换
			{
				TransitionScene trans = transitionScene;
				// 先画底下的场景，再叠加转场内容
				trans.view.drawScene(canvas, trans.nextState);
				// Status 0 darkens, 1 fades in the figure, 2 unrolls the frame, 3 shows the
				// content, 20 fades the content out and 21 lifts the darkening; run advances count
				// for each.
				switch (trans.status)
				{
					case 0:
					case 21:
						// The multiply happens before the shift, so count 1 to 3 gives black at
						// alpha 40, 80, 120, and in status 21 count 4 down to 1 gives 160 down to
						// 40.
						canvas.drawColor(trans.count * 40 << 24);
						break;
					case 1:
						canvas.drawColor(0xa0000000);
						// Figure alpha rises with count: 5, 55, 105, 155, 205 for count 0 to 4.
						paint.setAlpha(trans.count * 50 + 5);
						canvas.drawBitmap(trans.figureBitmap, 17, 230, paint);
						paint.setAlpha(255);
						break;
					case 2:
					{
						canvas.drawColor(0xa0000000);
						canvas.drawBitmap(trans.figureBitmap, 17, 230, paint);
						float left = trans.frameX;
						// The frame is drawn into a rectangle whose bottom stays 96 pixels below
						// frameY while its top rises 19 pixels per tick, so count 4 gives a
						// 76-pixel strip; status 3 then draws it at natural size.
						float top = trans.frameY + 96.0f - trans.count * 19;
						float right = trans.frameX + trans.frameBitmap.getWidth();
						float bottom = trans.frameY + 96.0f;
						canvas.drawBitmap(trans.frameBitmap, null, new RectF(left, top, right, bottom), paint);
					} break;
					case 3:
						canvas.drawColor(0xa0000000);
						canvas.drawBitmap(trans.figureBitmap, 17, 230, paint);
						canvas.drawBitmap(trans.frameBitmap, trans.frameX, trans.frameY, paint);
						trans.drawContent(canvas, 255, paint);
						break;
					case 20:
						canvas.drawColor(0xa0000000);
						canvas.drawBitmap(trans.figureBitmap, 17, 230, paint);
						canvas.drawBitmap(trans.frameBitmap, trans.frameX, trans.frameY, paint);
						// Content alpha follows count as it falls from 10: 255 at 10, 30 at 1.
						trans.drawContent(canvas, trans.count * 25 + 5, paint);
						break;
				}
			} break;

			case 5: //提示界面
			{
				TipPopup tip = tipPopup;
				tip.view.drawScene(canvas, tip.nextState);
				// Status 0 darkens, 1 grows the panel, 2 holds it with its text, 21 shrinks it
				// again and 20 lifts the darkening; the images are decoded in run during status 0.
				switch (tip.status)
				{
					case 0:
					case 20:
						// Alpha is counter*60 in the top byte: counter 2 gives 120, counter 3
						// gives 180.
						canvas.drawColor(tip.counter * 60 << 24);
						break;
					case 1:
					case 21:
					{
						canvas.drawColor(0xb4000000);
						float left = tip.centerX - tip.panelBitmap.getWidth() / 2;
						// The panel is scaled vertically around centerY, each half being
						// height*counter/10 in integer math, so counter 2 shows 40% and counter 5
						// would be full height, at which point status 2 takes over.
						float top = tip.centerY - tip.panelBitmap.getHeight() * tip.counter / 10;
						float right = tip.centerX + tip.panelBitmap.getWidth() / 2;
						float bottom = tip.centerY + tip.panelBitmap.getHeight() * tip.counter / 10;
						canvas.drawBitmap(tip.panelBitmap, null, new RectF(left, top, right, bottom), paint);
						// Header alpha is counter*30+100, from 100 at counter 0 to 220 at counter
						// 4.
						paint.setAlpha(tip.counter * 30 + 100);
						if (tip.tipID > 5)
						{
							// The header is widened by (5-counter)*20 pixels per side, so at
							// counter 0 it is 100 pixels wider each side and narrows to natural
							// width, while its height grows upward from a base 52 pixels above
							// centerY.
							float headerLeft = tip.centerX - tip.headerBitmap.getWidth() / 2 - (5 - tip.counter) * 20;
							float headerTop = tip.centerY - 52.0f - tip.headerBitmap.getHeight() * tip.counter / 10;
							float headerRight = tip.centerX + tip.headerBitmap.getWidth() / 2 + (5 - tip.counter) * 20;
							float headerBase = tip.centerY - 52.0f;
							int height = tip.headerBitmap.getHeight();
							float headerBottom = tip.counter * height / 10 + headerBase;
							canvas.drawBitmap(tip.headerBitmap, null, new RectF(headerLeft, headerTop, headerRight, headerBottom), paint);
						}
						paint.setAlpha(255);
					} break;
					case 2:
						canvas.drawColor(0xb4000000);
						canvas.drawBitmap(tip.panelBitmap, tip.centerX - tip.panelBitmap.getWidth() / 2, tip.centerY - tip.panelBitmap.getHeight() / 2, paint);
						// tipID below 5 shows one centered text image; 5 to 39 adds the header and
						// draws only the top 22-pixel row of the text image, 18 pixels in and 20
						// down from the panel's top-left corner; 40 and above show the panel
						// alone.
						if (tip.tipID < 5)
						{
							canvas.drawBitmap(tip.textBitmap, tip.centerX - tip.textBitmap.getWidth() / 2, tip.centerY - tip.textBitmap.getHeight() / 2, paint);
						}else if (tip.tipID < 40)
						{
							canvas.drawBitmap(tip.headerBitmap, tip.centerX - tip.headerBitmap.getWidth() / 2, tip.centerY - 70.0f, paint);
							int width = tip.textBitmap.getWidth();
							Rect rect = new Rect(0, 0, width, 22);
							float left = tip.centerX - tip.panelBitmap.getWidth() / 2 + 18.0f;
							float top = tip.centerY - tip.panelBitmap.getHeight() / 2 + 20.0f;
							float right = tip.centerX - tip.panelBitmap.getWidth() / 2 + 18.0f + tip.textBitmap.getWidth();
							float bottom = tip.centerY - tip.panelBitmap.getHeight() / 2 + 42.0f;
							canvas.drawBitmap(tip.textBitmap, rect, new RectF(left, top, right, bottom), paint);
						}
						break;
				}
			} break;

			case 6: //商城界面
			{
				ShopScene shop = shopScene;
				// ShopScene.status and counter are static; status 31 skips the scene underneath
				// because it paints the home background over solid black.
				if (ShopScene.status != 31)
				{
					shop.view.drawScene(canvas, shop.nextState);
				}
				switch (ShopScene.status)
				{
					case 0:
					case 21:
						// Fade darkening at alpha counter*30, e.g. 90 at counter 3; status 21
						// starts at counter 4, alpha 120.
						canvas.drawColor(ShopScene.counter * 30 << 24);
						break;
					case 1:
					case 20:
						canvas.drawColor(0x78000000);
						paint.setAlpha(ShopScene.counter * 50 + 5);
						shop.drawPanel(canvas, paint);
						paint.setAlpha(255);
						break;
					case 2:
					case 3:
						canvas.drawColor(0x78000000);
						shop.drawPanel(canvas, paint);
						break;
					case 30:
						canvas.drawColor(0x78000000);
						shop.drawPanel(canvas, paint);
						// Shift binds more loosely than addition, so this is (counter*25+5)<<24:
						// alpha 30 at counter 1 rising to 255 at counter 10, fading the shop to
						// full black before status 31.
						canvas.drawColor(ShopScene.counter * 25 + 5 << 24);
						break;
					case 31:
					case 32:
						canvas.drawColor(0xff000000);
						paint.setAlpha(ShopScene.counter * 25 + 5);
						// The home background fades in over black with alpha counter*25+5.
						canvas.drawBitmap(HomeScene.background, 0, 0, paint);
						paint.setAlpha(255);
						break;
				}
			} break;

			case 7: //支付界面
			{
				PayScene pay = payScene;
				pay.view.drawScene(canvas, pay.nextState);
				// Status 1 slides the figure in, 2 unrolls the frame, 3 shows the content, 4
				// slides the figure out while fading the frame; status 0 and 5 draw only the scene
				// beneath.
				switch (pay.status)
				{
					case 1:
						// x is counter*44+261: counter 5 puts the figure at 481, just off the
						// 480-wide layout, and counter 0 at 261; status 1 counts down so it slides
						// in, status 4 counts up so it slides out.
						canvas.drawBitmap(pay.figureBitmap, pay.counter * 44 + 261, 198, paint);
						break;
					case 2:
					{
						canvas.drawBitmap(pay.figureBitmap, 261, 198, paint);
						// The frame bottom stays at 342 and the top rises 19 per tick: 342, 323,
						// 304, 285, 266 for counter 0 to 4; status 3 then draws it unscaled from y
						// 246.
						float top = 342 - pay.counter * 19;
						float right = pay.frameBitmap.getWidth() + 12;
						canvas.drawBitmap(pay.frameBitmap, null, new RectF(12, top, right, 342), paint);
					} break;
					case 3:
						canvas.drawBitmap(pay.figureBitmap, 261, 198, paint);
						canvas.drawBitmap(pay.frameBitmap, 12, 246, paint);
						pay.drawContent(canvas, pay.tipID, paint);
						break;
					case 4:
						canvas.drawBitmap(pay.figureBitmap, pay.counter * 44 + 261, 198, paint);
						// Frame alpha 255-counter*50 runs from 255 at counter 0 to 55 at counter
						// 4.
						paint.setAlpha(255 - pay.counter * 50);
						canvas.drawBitmap(pay.frameBitmap, 12, 246, paint);
						pay.drawContent(canvas, pay.tipID, paint);
						paint.setAlpha(255);
						break;
				}
			} break;

			case 8: menuScene.draw(canvas, paint);        break; //游戏开始界面
			case 10: homeScene.draw(canvas, paint);   break; //游戏中心菜单界面

			case 11: //暂停界面
			{
				PauseScene pause = pauseScene;
				canvas.drawBitmap(HomeScene.background, 0, 0, paint);
				// In statuses 0 and 2 the panel and buttons use alpha 255-counter*25-5, which is
				// 250 at counter 0 and 0 at counter 10; status 0 counts down so they fade in,
				// status 2 counts up so they fade out.
				switch (pause.status)
				{
					case 0:
						paint.setAlpha(255 - pause.counter * 25 - 5);
						canvas.drawBitmap(pause.panelBitmap, 17, 290, paint);
						canvas.drawBitmap(pause.leftButton, PauseScene.BUTTONS[0][0], PauseScene.BUTTONS[0][1], paint);
						canvas.drawBitmap(pause.rightButton, PauseScene.BUTTONS[1][0], PauseScene.BUTTONS[1][1], paint);
						paint.setAlpha(255);
						break;
					case 1:
						canvas.drawBitmap(pause.panelBitmap, 17, 290, paint);
						// In status 1 each button's alpha is its level*20+155, so 155 to 255 as
						// the level runs 0 to 5.
						paint.setAlpha(pause.leftLevel * 20 + 155);
						canvas.drawBitmap(pause.leftButton, PauseScene.BUTTONS[0][0], PauseScene.BUTTONS[0][1], paint);
						paint.setAlpha(pause.rightLevel * 20 + 155);
						canvas.drawBitmap(pause.rightButton, PauseScene.BUTTONS[1][0], PauseScene.BUTTONS[1][1], paint);
						paint.setAlpha(255);
						break;
					case 2:
						paint.setAlpha(255 - pause.counter * 25 - 5);
						canvas.drawBitmap(pause.panelBitmap, 17, 290, paint);
						canvas.drawBitmap(pause.leftButton, PauseScene.BUTTONS[0][0], PauseScene.BUTTONS[0][1], paint);
						canvas.drawBitmap(pause.rightButton, PauseScene.BUTTONS[1][0], PauseScene.BUTTONS[1][1], paint);
						paint.setAlpha(255);
						break;
				}
			} break;

			case 12: setupScene.draw(canvas, paint);           break; //设置界面
			case 13: helpScene.draw(canvas, paint);             break; //帮助
			case 14: bossScene.draw(canvas, paint);          break;
			case 15: stageScene.draw(canvas, paint); 	      break; //关卡选择
			case 16: rankScene.draw(canvas, paint);         break; //排名界面

			case 17: //场景遮罩界面
			{
				RewardPanel panel = this.coverScene;
				// Statuses 0, 2, 10 and 12 draw the cover over the stage, game or boss scene with
				// counter as its level; 1 and 11 draw only the cover at level 20 while the next
				// scene loads.
				switch (panel.status)
				{
					case 0:
						panel.view.stageScene.draw(canvas, paint);
						panel.drawCover(canvas, paint, panel.counter);
						break;
					case 1:
					case 11:
						panel.drawCover(canvas, paint, 20);
						break;
					case 2:
					case 10:
						panel.view.gameScene.draw(canvas, paint);
						panel.drawCover(canvas, paint, panel.counter);
						break;
					case 12:
						panel.view.bossScene.draw(canvas, paint);
						panel.drawCover(canvas, paint, panel.counter);
						break;
				}
			} break;

			case 18: bagScene.draw(canvas, paint);                 break; //背包
			case 20: gameScene.draw(canvas, paint);          break;	//游戏界面
			case 22: clearScene.draw(canvas, paint);               break; //选择界面
			case 25: gameMenu.draw(canvas, paint);                 break; //游戏中菜单
			case 29: cutScene.draw(canvas, paint);           break; //插入场景
			case 30: endingScene.draw(canvas, paint); break; //游戏结束场景
		}
	}

	//播放音乐
	public static void  switchMusic(MediaPlayer playingMusic1, MediaPlayer playingMusic2, MediaPlayer newMusic)
	{
		// Pauses the two given players if playing, then starts newMusic only when sound is on;
		// with sound off all three end up paused. The players exist only after the loading step at
		// loadCounter 5.
		if (playingMusic1.isPlaying()) playingMusic1.pause();
		if (playingMusic2.isPlaying()) playingMusic2.pause();
		if (soundOn)
		{
			newMusic.start();
		}else
		{
			if (newMusic.isPlaying())newMusic.pause();
		}
	}

	//播放音效
	public static void playSound(int id)
	{
		// Maps gameplay sound ids to pool slots; id 0 picks one of seven explosion slots at
		// random, and ids without a case, such as 3 and 4, play nothing.
		switch (id)
		{
			case 0: //随机爆炸音效
				switch (Math.abs(random.nextInt()) % 7)
				{
					case 0: playSoundId(0); break;
					case 1: playSoundId(1); break;
					case 2: playSoundId(10); break;
					case 3: playSoundId(11); break;
					case 4: playSoundId(12); break;
					case 5: playSoundId(13); break;
					case 6: playSoundId(14); break;
				}
				break;
			case 1: playSoundId(2); break; 	// 点击
			case 2: playSoundId(3); break;  // 打开门
			case 5: playSoundId(6);  break; //吃水晶
			case 6: playSoundId(7);  break; //吃道具
			case 7: playSoundId(8);  break; //技能
			case 8: playSoundId(9);  break; //怪物变身
			case 9: playSoundId(15); break; //爆炸
		}
	}

	/**
	 * Plays one pool slot directly; within this class only playSound calls it.
	 */
	private static void playSoundId(int id)
	{
		if (soundOn)
		{
			// The slot index is range-checked against the 16-entry table; soundPool and
			// audioManager are assigned during loading, so calls must come after that step.
			if (id >= 0 && id < soundIds.length)
			{
				// The current music-stream volume index is passed as both left and right volume,
				// with priority 1, no loop and normal rate.
				int v = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				soundPool.play(soundIds[id], v, v, 1, 0, 1.0f);
			}
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		//按键处理
		float eventX = event.getX();
		float eventY = event.getY();

		// Coordinates are converted to the 480x800 layout used by every scene; on a 720x1280
		// screen a tap at (360,640) becomes (240,400).
		if (MainActivity.screenWidth != 480 || MainActivity.screenHeight != 800)
		{
			eventX = 480 * eventX / MainActivity.screenWidth;
			eventY = 800 * eventY / MainActivity.screenHeight;
		}

		// 按下
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Down events are routed by state; shop and transition taps are handled inline here,
			// and the other states forward to the scene's touchDown.
			switch (state)
			{
				case 25: gameMenu.touchDown(eventX, eventY); break;
				// Any tap on the pay overlay dismisses it, whatever its status.
				case 7: payScene.dismiss();  break;
				case 6: //商城界面
				{
					// Shop taps only count in status 2, once the panel is fully shown.
					switch (ShopScene.status)
					{
						case 2: //商城界面
							// Mode 30: the lower button sets the stage scene's soulCoinState to 3,
							// starts the shop's 5-tick fade-out and calls Pay.pay with code 2; the
							// top-right corner (x>370, y<120) only closes the shop.
							if (shopScene.mode== 30) //魂币
							{
								if ((eventX > 100) && (eventX < 380) && (eventY > 600) && (eventY < 750))
								{
									playSound(1);
									shopScene.view.stageScene.soulCoinState = 3;
									ShopScene.counter = 5;
									ShopScene.status = 20;
									Pay.pay(MainActivity.instance, 2);
								}else if ((eventX > 370) && (eventY < 120))
								{
									playSound(1);
									ShopScene.counter = 5;
									ShopScene.status = 20;
								}
							}else if (shopScene.mode== 40) //斩妖刀
							{
								// Mode 40: the lower button calls Pay.pay with code 4 but leaves
								// the shop open; the same corner closes it.
								if ((eventX > 100) && (eventX < 380) && (eventY > 600) && (eventY < 750))
								{
									playSound(1);
									Pay.pay(MainActivity.instance, 4);
								}else if ((eventX > 370) && (eventY < 120))
								{
									playSound(1);
									ShopScene.counter = 5;
									ShopScene.status = 20;
								}
							}else if (shopScene.mode != 20)
							{
								//按钮1
								if ((eventX > 100) && (eventX < 380) && (eventY > 440) && (eventY < 550))
								{
									// The middle button (x 100 to 380, y 440 to 550) pays with
									// code 5, 6 or 7 for modes 1, 2 and 10; other modes ignore it.
									switch (shopScene.mode)
									{
										case 1: playSound(1); Pay.pay(MainActivity.instance, 5);    break;
										case 2: playSound(1); Pay.pay(MainActivity.instance, 6);    break;
										case 10: playSound(1); Pay.pay(MainActivity.instance, 7);    break;
									}
								}
								else if ((eventX > 340) && (eventX < 460) && (eventY > 200) && (eventY < 280))
								{
									// The button at x 340 to 460, y 200 to 280 closes modes 1 and
									// 2 through status 20, clearing shopPending; mode 10 goes to
									// status 30 instead, which fades to black and returns to the
									// home scene.
									switch (shopScene.mode)
									{
										case 1:
										case 2: ShopScene.counter = 5; ShopScene.status = 20;  GameEngine.shopPending = false; playSound(1); break;
										case 10: playSound(1);  ShopScene.counter = 0; ShopScene.status = 30; break;
									}
								}
							}
							break;
					}
				} break;
				case 15: stageScene.touchDown(eventX, eventY); break;    //游戏选择界面
				case 18: bagScene.touchDown(eventX, eventY); break; // 背包点击处理
				case 22: clearScene.touchDown(eventX, eventY); break; // 点击处理
				case 11: pauseScene.touchDown(eventX, eventY); break;
				case 8: menuScene.touchDown(eventX, eventY); break;
				case 16: rankScene.touchDown(eventX, eventY); break;
				case 13: helpScene.touchDown(eventX, eventY); break;
				case 12: setupScene.touchDown(eventX, eventY); break;
				case 14: bossScene.touchDown(eventX, eventY); break;
				case 20: gameScene.touchDown(eventX, eventY); break;
				case 10: homeScene.touchDown(eventX, eventY); break;
				case 30:
					endingScene.touchDown(eventX, eventY);
					break;
				case 4: // 转屏
					// Only the fully shown guide (status 3) accepts taps; listener ids 2 to 5 need
					// a tap inside a set region, and each region contains the point run later
					// replays into the scene below, e.g. (400,750) for id 2.
					if (transitionScene.status == 3) // 到达选择画面
					{
						if (transitionScene.listenerid== 2)
						{
							if (eventX > 370 && eventY > 700)
							{
								transitionScene.count = 10;
								transitionScene.status = 20;
							}
						}else if (transitionScene.listenerid == 3)
						{
							if (eventX < 110 && eventY > 720)
							{
								transitionScene.count = 10;
								transitionScene.status = 20;
							}
						}else if (transitionScene.listenerid == 4)
						{
							if (eventX > 50 && eventX < 225 && eventY > 620 && eventY < 710)
							{
								transitionScene.count = 10;
								transitionScene.status = 20;
							}
						}else if (transitionScene.listenerid == 5)
						{
							if (eventX > 340 && eventX < 430 && eventY > 315 && eventY < 380)
							{
								transitionScene.count = 10;
								transitionScene.status = 20;
								// Finishing guide 5 also turns the tutorial off and saves at once.
								MainActivity.tutorialEnabled=false;
								SaveData.save();
							}
						}else
						{
							// Guides with any other listener id close on a tap anywhere; run also
							// closes them after 80 ticks.
							transitionScene.count = 10;
							transitionScene.status = 20;
						}
					}
					break;
			}
		}else if (event.getAction() == MotionEvent.ACTION_UP) //松手
		{
			// Up and move events go only to the scenes listed; the pay overlay and unlisted states
			// ignore them.
			switch (state)
			{
				case 7: break;
				case 30: endingScene.touchUp(eventX, eventY);break;
				case 20: gameScene.touchUp(eventX, eventY); break;
				case 18: bagScene.touchUp(eventX, eventY); break;
				case 22: clearScene.touchUp(eventX, eventY); break;
				case 11: pauseScene.touchUp(eventX, eventY); break;
				case 16: rankScene.touchUp(eventX, eventY); break;
				case 12: setupScene.touchUp(eventX, eventY); // 继续交给游戏菜单处理
				case 25: gameMenu.touchUp(eventX, eventY); break;
				case 10: homeScene.touchUp(eventX, eventY); break;
				case 13: helpScene.touchUp(eventX, eventY); break;
				case 15: stageScene.touchUp(eventX, eventY); break;
				case 14:bossScene.touchUp(eventX, eventY); break;
			}
		}else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			switch (state)
			{
				case 7: break;
				case 20: gameScene.touchMove(eventX, eventY); break;
				case 30: endingScene.touchMove(eventX, eventY); break;
				case 18: bagScene.touchMove(eventX, eventY); break;
				case 22: clearScene.touchMove(eventX, eventY); break;
				case 11: pauseScene.touchMove(eventX, eventY); break;
				case 16: rankScene.touchMove(eventX, eventY); break;
				case 12: setupScene.touchMove(eventX, eventY); // 继续交给游戏菜单处理
				case 25: gameMenu.touchMove(eventX, eventY); break;
				case 10: homeScene.touchMove(eventX, eventY); break;
				case 13: helpScene.touchMove(eventX, eventY); break;
				case 15: stageScene.touchMove(eventX, eventY); break;
				case 14:bossScene.touchMove(eventX, eventY); break;
			}
		}
		// Every touch is reported as consumed, whatever the state.
		return true;
	}

	//Android 的物理按键
	public final boolean handleBackKey(int keyCode)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back is emulated by replaying a tap at a fixed layout point on the current scene;
			// states 8 and 10 receive only touchDown, and (-100,-100) lies outside the layout.
			switch (state)
			{
				case 7:  payScene.dismiss(); break;
				case 15: stageScene.touchDown(100,800);  stageScene.touchUp(100,800);   break;
				case 20: gameScene.touchDown(450,20); gameScene.touchUp(450,20);break;
				case 30:// 按了返回
					break;
				case 25:  gameMenu.touchDown(240,200); gameMenu.touchUp(240,200); break;
				case 8: menuScene.touchDown(240,700); break;
				case 11: pauseScene.touchDown(339,730); pauseScene.touchUp(339,730); break;
				case 10: homeScene.touchDown(-100,-100); break;
				case 16: rankScene.touchDown(-100,-100); rankScene.touchUp(-100,-100); break;
				case 14: bossScene.touchDown(15,900);bossScene.touchUp(15,900); break;
			}
			// The back key counts as handled in every state, including ones with no case such as
			// 30; other keys return false.
			return true;
		}

		return false;
	}

	@Override
	final public void run()
	{
		// Looper.prepare gives this thread a message queue, so code run on it that needs a Looper
		// does not fail; Looper.loop starts only after running turns false and the frame loop
		// ends.
		Looper.prepare();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		int i;
		// Each pass updates the active scene once, draws it, then sleeps to hold about 55 ms per
		// frame.
		while(running)
		{
			try
			{
				long startTime = System.currentTimeMillis();
				//游戏内容

				switch (state)
				{
					case 0: //加载
						// Decrementing before the checks means they see 19 down to 0:
						// SaveData.load at 8, audio setup at 5, startup info at 2, and the home
						// scene's init and start on the twentieth frame when the counter reaches
						// 0. The outer guard stops further steps after that.
						if (loadCounter > 0)
						{
							loadCounter--;
							if (loadCounter == 8)
							{
								SaveData.load();
							}else if (loadCounter == 5)
							{
								audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
								(menuMusic = MediaPlayer.create(MainActivity.instance, R.raw.menu)).setLooping(true);
								(gameMusic = MediaPlayer.create(MainActivity.instance, R.raw.game)).setLooping(true);
								(bossMusic = MediaPlayer.create(MainActivity.instance, R.raw.boss)).setLooping(true);
								// The pool plays up to six sounds at once on the music stream.
								soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
								soundIds[0] = soundPool.load(MainActivity.instance, R.raw.bao1, 1);
								soundIds[1] = soundPool.load(MainActivity.instance, R.raw.bao2, 1);
								soundIds[2] = soundPool.load(MainActivity.instance, R.raw.dianan, 1);
								soundIds[3] = soundPool.load(MainActivity.instance, R.raw.kaimen, 1);
								soundIds[6] = soundPool.load(MainActivity.instance, R.raw.chishuijing, 1);
								soundIds[7] = soundPool.load(MainActivity.instance, R.raw.chidaoju, 1);
								soundIds[8] = soundPool.load(MainActivity.instance, R.raw.jineng, 1);
								soundIds[9] = soundPool.load(MainActivity.instance, R.raw.bossbianshen, 1);
								soundIds[10] = soundPool.load(MainActivity.instance, R.raw.bs, 1);
								soundIds[11] = soundPool.load(MainActivity.instance, R.raw.npcbao2, 1);
								soundIds[12] = soundPool.load(MainActivity.instance, R.raw.npcbao3, 1);
								soundIds[13] = soundPool.load(MainActivity.instance, R.raw.zdbao1, 1);
								soundIds[14] = soundPool.load(MainActivity.instance, R.raw.zdbao2, 1);
								soundIds[15] = soundPool.load(MainActivity.instance, R.raw.explode01, 1);
							}else if (loadCounter == 2)
							{
								MainActivity.startupInfo = MainActivity.loadStartupInfo();
							}else if (loadCounter <= 0)
							{
								this.homeScene.init(this.resources);
								this.homeScene.start();
							}
						}
						break;
					case 30: //结束界面
					{
						// The ending scene only has its status moved from 0 to 1 on its first
						// update; nothing else advances it here.
						switch(this.endingScene.status)
						{
							case 0: this.endingScene.status=1; break;
						}
					}
					break;
					case 29: // 插入场景
					{
						CutScene cut = cutScene;
						// Mode 1 shrinks scale by 0.1 per tick until it is at most 0.4, then fires
						// a Bullet at BattleData's level and position with power attackScale*15,
						// then closes distance by 50 per tick while scale grows by 0.8, and
						// finally clears hero.busy and returns to state 20.
						switch (cut.mode)
						{
							case 1:
								switch (cut.step)
								{
									case 0:// 出招
										if (cut.scale > 0.4f)
										{
											cut.scale -= 0.1f;
										}else
										{
											cut.step = 1;
											MapData map=cut.view.gameScene.mapData;
											int level = BattleData.level;
											float x = BattleData.x;
											float y = BattleData.y;
											float power = GameEngine.attackScale * 15.0f;
											// The bullet is added only while map.count is below
											// the array length; with a full array it is not added.
											if (map.count < map.bullets.length) { map.bullets[map.count]=new Bullet(level, map.owner, x, y, power);map.count++; }
										}
										break;
									case 1://hit
										// With distance 215, steps of 50 give 165, 115, 65, 15,
										// and the next tick moves on because 15 is not above 15.
										if (cut.distance > 15)
										{
											cut.distance -= 50;
											cut.scale += 0.8f;
										}
										else
										{
											cut.step = 2;
										}
										break;
									case 2:// 结束
										if (cut.view.gameScene.hero.busy) { cut.view.gameScene.hero.busy = false; }
										cut.view.state = 20;
										break;
								}
								break;
							// Mode 2 has no shrink and no bullet: distance closes by 40 per tick,
							// then the next tick returns to state 20 without touching hero.busy.
							case 2:
								switch (cut.step)
								{
									case 0://hit
										if (cut.distance > 15)
										{
											cut.distance -= 40;
											cut.scale += 0.8f;
										}else
										{
											cut.step = 1;
										}
										break;
									case 1:// 结束
										cut.view.state = 20;
										break;
								}
								break;
						}
					}
					break;
					case 4: //场景转换
					{
						TransitionScene trans = transitionScene;
						switch (trans.status)
						{
							// Status 0 runs 4 ticks and decodes the guide images at count 2;
							// statuses 1 and 2 run 5 ticks each; 3 holds; 20 counts down from 10
							// and 21 from 4 before switching to nextState.
							case 0:
								trans.count++;
								if (trans.count >= 4){trans.count = 0; trans.status = 1;}
								else if (trans.count == 2)
								{
									Resources resources = trans.view.resources;
									trans.figureBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_ren);
									trans.frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_kuang1);
									trans.frameBitmap = BitmapDrawer.transform(trans.frameBitmap);
									trans.fingerBitmap1 = BitmapFactory.decodeResource(resources, R.drawable.xiaoshouzhi1);
									trans.fingerBitmap2 = BitmapFactory.decodeResource(resources, R.drawable.xiaoshouzhi2);
									// The text image is chosen by listener id; ids without a case
									// leave textBitmap as it was.
									switch (trans.listenerid)
									{
										case 1: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_zi1); break;
										case 2: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_zi2); break;
										case 3: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_zi3); break;
										case 4: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_zi4); break;
										case 5: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_zi5); break;
										case 10: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_guo1); break;
										case 11: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_guo2); break;
										case 12: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_guo3); break;
										case 13: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_guo4); break;
										case 14: trans.textBitmap = BitmapFactory.decodeResource(resources, R.drawable.jx_guo5); break;
									}
								}
								break;
							case 1:
								trans.count++;
								if (trans.count >= 5){trans.count = 0; trans.status = 2;}
								break;
							case 2:
								trans.count++;
								if (trans.count >= 5){trans.count = 0; trans.status = 3;}
								break;
							case 3:
								trans.count++;
								// tick goes back to 0 once it passes 100.
								trans.tick++;
								if (trans.tick > 100){trans.tick = 0;}
								// 需要点击的引导不会自动结束
								if (trans.count >= 80 && trans.listenerid != 2 && trans.listenerid != 3 && trans.listenerid != 4 && trans.listenerid != 5)
								{
									trans.count = 10;
									trans.status = 20;
								}
								break;
							case 20:
								trans.count--;
								if (trans.count <= 0){trans.count = 4; trans.status = 21;}
								break;
							case 21:
								trans.count--;
								if (trans.count <= 0)
								{
									// After the switch, guides 2 to 5 replay the player's tap into
									// the scene now shown, using a point inside the region the
									// touch handler required; guide 5 first raises coins to at
									// least 1000.
									trans.view.state = (byte)trans.nextState;
									if (trans.listenerid == 2)
									{
										trans.view.gameScene.touchDown(400, 750);
										trans.view.gameScene.hero.busy = false;
									}else if (trans.listenerid == 3)
									{
										trans.view.gameScene.touchDown(50, 750);
										trans.view.gameScene.hero.busy = false;
									}else if (trans.listenerid == 4)
									{
										// The clear scene's status 21 later checks this flag to
										// decide whether to show guide 5 over the bag.
										BagScene.guidePending = true;
										trans.view.clearScene.touchDown(100, 700);
										trans.view.clearScene.touchUp(100, 700);
									}else if (trans.listenerid == 5)
									{
										if (GameEngine.coins < 1000) { GameEngine.coins = 1000; }
										trans.view.bagScene.touchDown(400, 350);
										trans.view.bagScene.touchUp(400, 350);
									}
								}else if (trans.count == 2)
								{
									// Bitmaps are dropped at count 2 and, when
									// MainActivity.gcEnabled is set, a collection is requested at
									// count 1, a tick before the state switch at 0.
									trans.figureBitmap = null;
									trans.frameBitmap = null;
									trans.textBitmap = null;
									trans.fingerBitmap1 = null;
									trans.fingerBitmap2 = null;
								}else if (trans.count == 1){if (MainActivity.gcEnabled){System.gc();}}
								break;
						}
						// 来回变化的脉冲值
						trans.pulse += trans.pulseStep;
						// pulse bounces between 0 and 100: each tick adds pulseStep, and reaching
						// either end clamps it and flips the sign, so with step 10 it goes 90,
						// 100, 90 and so on.
						if (trans.pulse >= 100)
						{
							trans.pulse = 100;
							trans.pulseStep = -Math.abs(trans.pulseStep);
						}
						if (trans.pulse <= 0)
						{
							trans.pulse = 0;
							trans.pulseStep = Math.abs(trans.pulseStep);
						}
					}
					break;
					case 5: //提示界面
					{
						TipPopup tip=tipPopup;
						switch(tip.status)
						{
							// Status 0 decodes the images at counter 1 and moves on at 3, 1 grows
							// the panel for 5 ticks, 2 holds 30 ticks and saves at 15, then 21 and
							// 20 count down from 5 and 3.
							case 0:
								tip.counter++;
								if (tip.counter >= 3){tip.counter = 0;tip.status=1;}
								else if (tip.counter == 1)
								{
									Resources resources = tip.view.resources;
									tip.panelBitmap=BitmapFactory.decodeResource(resources, R.drawable.ts_im);
									if (tip.tipID==2)
									{
										tip.textBitmap=BitmapFactory.decodeResource(resources, R.drawable.ts_yjmj);
									}else if (tip.tipID < 5)
									{
										// Text images are looked up by a name built from the id:
										// tipID 3 loads ts_zi3, and for ids 5 to 39 the name uses
										// tipID-10, so tipID 12 loads ry_zi2.
										int resId = resources.getIdentifier("ts_zi" + tip.tipID, "drawable", context.getPackageName());
										tip.textBitmap=BitmapFactory.decodeResource(resources, resId);
									}else if (tip.tipID<40)
									{
										tip.headerBitmap=BitmapFactory.decodeResource(resources, R.drawable.ts_ry);
										int resId = resources.getIdentifier("ry_zi" + (tip.tipID - 10), "drawable", context.getPackageName());
										tip.textBitmap=BitmapFactory.decodeResource(resources, resId);
									}
								}
								break;
							case 1:
								tip.counter++;
								if (tip.counter >= 5){tip.counter = 0;tip.status=2;}
								break;
							case 2:
								tip.counter++;
								if (tip.counter >= 30) {tip.counter = 5;tip.status=21; }
								else if (tip.counter == 15) { SaveData.save(); }
								break;
							case 21:
								tip.counter--;
								if (tip.counter <= 0) {tip.counter = 3; tip.status=20; }
								break;
							case 20:
								tip.counter--;
								if (tip.counter <= 0)
								{
									// When tipID is 3, closing has a further effect: if stage slot
									// 2 is still locked the shop is shown via show(30, 15);
									// otherwise stage index 3 is selected and BattleData gets
									// level 4 and y 210.
									tip.view.state = (byte)tip.nextState;
									//系统奖励
									if (tip.tipID == 3)
									{
										if (FlagSet.unlocked[2] == false)
										{
											tip.view.stageScene.soulCoinState = 3;//解锁魂币
											tip.view.shopScene.show(30, 15);//显示价格
										}else
										{
											tip.view.stageScene.selectedIndex = 3;
											BattleData.level = tip.view.stageScene.selectedIndex + 1;
											tip.view.stageScene.selector.refresh();
											BattleData.y = 210;
										}
									}
								}else if (tip.counter == 2)
								{
									tip.panelBitmap=null;
									tip.textBitmap=null;
									tip.headerBitmap=null;
								}else if (tip.counter == 1){if (MainActivity.gcEnabled){System.gc();}}
								break;
						}
					}
					break;
					case 17: //胜利游戏界面
					{
						RewardPanel war=coverScene;
						// Statuses 0 and 10 count 21 ticks over the old scene and then release it;
						// 1 and 11 spend three ticks on gc, loading and start; 2 and 12 count down
						// from 20 and change state once counter goes negative.
						switch(war.status)
						{
							case 0: war.counter++;if (war.counter > 20){ war.counter = 0; war.status=1; war.view.stageScene.release(); }
								break;
							case 10: war.counter++;if (war.counter > 20){ war.status = 11; war.counter = 0; war.view.gameScene.release();}
								break;
							// Status 12 ends in the boss state 14; the music was already switched
							// when status 11 finished.
							case 12: war.counter--;if (war.counter < 0){war.view.state = 14;} //关卡
								break;
							// Before entering state 20 this pauses the menu and game players and
							// starts bossMusic when sound is on.
							case 2: war.counter--; if (war.counter < 0){switchMusic(menuMusic, gameMusic, bossMusic); war.view.state = 20;} //游戏
								break;
							case 1: war.counter++;
								if (war.counter == 1){if (MainActivity.gcEnabled){System.gc();}
								}else if (war.counter == 2)
								{
									war.view.gameScene.loadResources(war.view.resources);
									// The stage map index is bossId-99 when stageIndex is below 9
									// and bossId-93 otherwise.
									if (BossScene.stageIndex < 9) { war.view.gameScene.stageMap.load(BossScene.bossId - 99, war.view.resources); }
									else { war.view.gameScene.stageMap.load(BossScene.bossId - 93, war.view.resources); }
								}else if (war.counter >= 3)
								{
									// state is set back to 17 after starting the game scene, so
									// the cover stays up and counts down over it in status 2.
									war.view.gameScene.start();
									war.view.state = 17; war.status=2; war.counter = 20;
								}
								break;
							case 11: war.counter++;
								if (war.counter == 1){	if (MainActivity.gcEnabled){System.gc();}
								}else if (war.counter == 2)
								{
									war.view.bossScene.loadResources(war.view.resources);
								}else if (war.counter >= 3)
								{
									war.view.bossScene.prepare(); war.view.bossScene.start();
									war.view.bossScene.phase = 1;
									war.view.state = 17; war.status=12; war.counter = 20;
									// Here the game and boss players are paused and menuMusic
									// starts when sound is on.
									switchMusic(gameMusic, bossMusic, menuMusic);
								}
								break;
						}
					}
					break;
					case 7: //支付
					{
						PayScene pay=payScene;
						switch(pay.status)
						{
							// Counter 1 decodes the figure, frame and a text set sized by tipID
							// (one to four images); at counter 3 it jumps to status 1 with counter
							// 5 for the slide-in.
							case 0:
								pay.counter++;
								if (pay.counter == 1)
								{
									Resources resources = pay.view.resources;
									pay.figureBitmap=BitmapDrawer.transform(( BitmapFactory.decodeResource(resources, R.drawable.jx_im)));
									pay.frameBitmap=BitmapFactory.decodeResource(resources, R.drawable.jx_kuang1);
									// tipIDs without a case leave textBitmaps unchanged.
									switch (pay.tipID)
									{
										case 0:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.mr_zi_sj500);
											break;
										case 1:
											pay.textBitmaps=new Bitmap[3];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_bs);
											pay.textBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_bh);
											break;
										case 2:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.mr_zi_sj1000);
											break;
										case 3:
											pay.textBitmaps=new Bitmap[3];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_sm);
											pay.textBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_bs);
											break;
										case 4:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.mr_zi_sj1500);
											break;
										case 5:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.mr_zi_sj2000);
											break;
										case 6:
											pay.textBitmaps=new Bitmap[4];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi1);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_sm);
											pay.textBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_bs);
											pay.textBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.jl_zi_bh);
											break;
										// These tipIDs share a two-image layout whose first image
										// differs by group and whose second is cj_num.
										case 10: case 12: case 14: case 18: case 19: case 20: case 21: case 22:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zu_sj);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.cj_num);
											break;
										case 11: case 17:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zu_bh);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.cj_num);
											break;
										case 13: case 16:
											pay.textBitmaps=new Bitmap[2];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zu_bs);
											pay.textBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.cj_num);
											break;
										case 15:
											pay.textBitmaps=new Bitmap[1];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zu_fei4);
											break;
										case 23:
											pay.textBitmaps=new Bitmap[1];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zu_fei3);
											break;
										case 24:
											pay.textBitmaps=new Bitmap[1];
											pay.textBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.jl_zu_fei2);
											break;
									}
								}else if (pay.counter >= 3){pay.counter = 5; pay.status=1;}
								break;
							case 1:
								// The save runs once, on the tick the figure finishes sliding in.
								pay.counter--; if (pay.counter <= 0){pay.counter = 0; pay.status=2; SaveData.save(); }
								break;
							case 2:
								pay.counter++; if (pay.counter >= 5){pay.counter = 0; pay.status=3; }
								break;
							case 3:
								pay.counter++; if (pay.counter >= 60){pay.counter = 0; pay.status=4;
									// After the 60-tick hold the game scene's timer is set to 0.
									pay.view.gameScene.setTimer(0.0f); }
								break;
							case 4:
								pay.counter++; if (pay.counter >= 5){pay.counter = 0; pay.status=5; }
								break;
							// Cleanup is spread over three ticks: release at 1, optional gc at 2,
							// state change at 3.
							case 5:
								pay.counter++; if (pay.counter == 1){pay.release();}
								else if (pay.counter == 2){if (MainActivity.gcEnabled){System.gc();}}
								else if (pay.counter >= 3)
								{
									pay.view.state = (byte)pay.nextState;
									if (pay.nextState == 22)
									{
										// Returning to the clear scene (22) on level 2 with the
										// tutorial on opens guide 4 in front of it.
										if ((GameEngine.level == 2) && MainActivity.tutorialEnabled)
										{
											pay.view.transitionScene.show(4, 22);// 转屏
										}
									}
								}
								break;
						}

					}
					break;
					case 25: //游戏中菜单
					{
						BoostConfig scene=gameMenu;
						// BoostConfig.status, counter and selection are static; status 0 counts 10
						// ticks in, status 1 waits, and status 20 counts 10 ticks out and then
						// acts on selection.
						switch(BoostConfig.status)
						{
							case 0://进入
								BoostConfig.counter++; if (BoostConfig.counter >= 10){BoostConfig.counter = 0; BoostConfig.status = 1; }
								break;
							case 1:
								// In status 1 the counter runs only after it has been set above
								// zero; the selection is acted on when it reaches zero, and the
								// short-circuit keeps an idle zero from being decremented.
								if (BoostConfig.counter > 0 && --BoostConfig.counter <= 0)
								{
									switch(BoostConfig.selection)
									{
										case 0:
										case 1:
											BoostConfig.status = 20;
											BoostConfig.counter = 10;
											break;
										// Selection 2 toggles sound without leaving the menu:
										// turning it off pauses all three players, since
										// switchMusic starts nothing when soundOn is false, and
										// sets button frame 2 to 2; turning it on sets frame 3 and
										// starts boss music when stageType is 10, game music
										// otherwise.
										case 2://音乐
											if (soundOn)
											{
												soundOn = false;
												scene.buttonFrames[2] =2;
												switchMusic(gameMusic, bossMusic, menuMusic);
											}else
											{
												soundOn = true;
												scene.buttonFrames[2] =3;
												if (GameEngine.stageType == 10){switchMusic(menuMusic, gameMusic, bossMusic);}else{switchMusic(menuMusic, bossMusic, gameMusic);}
											}
											break;
										case 3:
											BoostConfig.status = 20;
											BoostConfig.counter = 10;
											break;
									}
								}
								break;
							case 20://退出
							{
								BoostConfig.counter--;
								if (BoostConfig.counter <= 0)
								{
									switch(BoostConfig.selection)
									{
										// Selection 0 resumes the game, 1 switches to menu music,
										// goes home and saves, and 3 opens the shop via show(2,
										// 20).
										case 0: scene.view.state = 20; break;
										case 1:
											switchMusic(gameMusic, bossMusic, menuMusic);
											HomeScene.menuIndex = 0;
											scene.view.homeScene.reload(scene.view.resources);
											scene.view.homeScene.show();
											GameEngine.inGame = false;
											SaveData.save();
											break;
										case 3:
											scene.view.shopScene.show(2, 20);
											break;
									}
								}
							}break;
						}
					} break;
					case 18: bagScene.update(); break; //背包
					case 20: gameScene.update(); break; //游戏
					case 22: //选择界面
					{
						TipScene tip=clearScene;
						switch(tip.status)
						{
							// After 10 ticks the result is settled: the game scene is released,
							// the shop may open in mode 30, the level is marked cleared,
							// unlockedLevel and level advance with both clamped at 12, and the
							// game saves.
							case 0:// 过关，结算
								tip.counter++;
								if (tip.counter >= 10)
								{
									tip.counter = 0;
									tip.view.gameScene.release();
									if (SaveData.unlockedLevel == 2)
									{
										if (FlagSet.unlocked[2] == false)
										{
											tip.view.shopScene.show(30, 22);//显示价格
										}
									}
									if ((GameEngine.level <= 12))
									{
										// clearFlags is indexed by level-1, so level 12 writes
										// index 11; the level<=12 guard keeps the index in range.
										if (BossScene.clearFlags[GameEngine.level - 1] == 0) { BossScene.clearFlags[GameEngine.level - 1] = 1; }
									}
									// unlockedLevel only advances when the cleared level has
									// reached it: with unlocked 5, clearing level 5 gives 6, while
									// clearing level 3 keeps 5.
									if (SaveData.unlockedLevel <= GameEngine.level) { SaveData.unlockedLevel++; }
									GameEngine.level++;

									// Clearing level 12 would give 13, so both values are pulled
									// back to 12.
									if (GameEngine.level > 12) { SaveData.unlockedLevel = 12;GameEngine.level = 12;}
									// 第一次进选关
									if (HomeScene.firstVisit[0] == false) { HomeScene.firstVisit[0] = true; HomeScene.firstVisit[1] = true;}
									SaveData.save();
									tip.status = 1;
								}
								break;
							case 1:
								tip.counter++;
								if (tip.counter >= 10){ tip.counter = 0; tip.status = 2; }
								break;
							// Status 10 counts down, then starts the bag (choice 1) or stage
							// select (choice 2), each followed by a 10-tick countdown in status 21
							// or 22 before the state changes.
							case 10:
								tip.counter--;
								if (tip.counter <= 0)
								{
									tip.counter =10;
									switch (tip.choice)
									{
										case 1:
											tip.view.bagScene.loadResources(tip.view.resources);
											tip.view.bagScene.start();
											tip.status = 21;
											break;
										case 2: tip.view.stageScene.loadResources(tip.view.resources); tip.view.stageScene.start(); tip.status = 22; break;
									}
								}
								break;
							case 21:
								tip.counter--;
								if (tip.counter <= 0)
								{
									tip.view.state = 18;
									// Guide 5 appears over the bag when guidePending is set (guide
									// 4 sets it) and the tutorial is still on.
									if (BagScene.guidePending == true)
									{
										if (MainActivity.tutorialEnabled)	{
											tip.view.transitionScene.show(5, 18);
										}
									}
								}
								break;
							case 22: tip.counter--; if (tip.counter <= 0){tip.view.state = 15;}; break;
							// Status 3 scrolls offset downward: while counter is above zero speed
							// grows by 3 per tick up to 60, then it falls by 2 per tick to a floor
							// of 10 (25 ticks from 60). At the floor the scroll stops with offset
							// 0 when offset is above -15, or below -135 after a wrap, unless
							// target is one of the ids excluded for that side.
							case 3:
								tip.counter--;
								if (tip.counter > 0){tip.offset = tip.offset - tip.speed;tip.speed = tip.speed + 3;if (tip.speed > 60){tip.speed = 60;}
								}else
								{
									tip.offset = tip.offset - tip.speed;tip.speed = tip.speed - 2;
									if (tip.speed <= 10)
									{
										tip.speed = 10;
										if ((tip.offset > -15) && (tip.target != 5) && (tip.target != 13) && (tip.target != 14))
										{
											tip.offset = 0;tip.status = 5;tip.counter = 0;tip.select(tip.target);
										}else if ((tip.offset < -135) && (tip.target != 4) && (tip.target != 12) && (tip.target != 13))
										{
											// The lower stop calls wrap before resetting offset
											// and selecting the target.
											tip.wrap(); tip.offset = 0;tip.status = 5;tip.counter = 0;tip.select(tip.target);
										}
									}
								}
								if (tip.offset <= -150) {tip.wrap();}
								break;
						}
					} break;
					case 11: //暂停界面
					{
						PauseScene pause=pauseScene;
						switch(pause.status)
						{
							// Status 0 counts counter down while fade rises; at zero fade becomes
							// 10, the buttons go live and selection defaults to 1.
							case 0: pause.counter--; pause.fade++; if (pause.counter <= 0){ pause.fade = 10; pause.status=1; pause.selection = 1; } break;
							// Each tick moves the selected side's level one step toward 5 and the
							// other side's toward 0, so the highlight cross-fades over five ticks.
							case 1:
								if (pause.selection == 1)
								{
									if (pause.leftLevel < 5){pause.leftLevel++;}
									if (pause.rightLevel > 0){pause.rightLevel--;}
								}else if (pause.selection == 2)
								{
									if (pause.rightLevel < 5){pause.rightLevel++;}
									if (pause.leftLevel > 0){pause.leftLevel--;}
								}
								break;
							// At counter 10, menuIndex is reset and the home scene is shown.
							case 2: pause.counter++; pause.fade--; if (pause.counter >= 10) {HomeScene.menuIndex = 0; pause.view.homeScene.show(); } break;
						}
					} break; //暂停
					// The settings state has no per-frame update.
					case 12: //设置界面
						break;
					case 13: helpScene.update(); break; //帮助
					case 15: stageScene.update(); break; //关卡选择
					case 16: rankScene.update(); break; //排行版
					case 14: bossScene.update(); break; // BOSS
					case 10: homeScene.update(); break; //游戏中心
					case 8: menuScene.update(); break; //游戏菜单界面
					case 6: //商品界面
					{
						ShopScene shop=shopScene;
						// Status 0 decodes images at counter 2 and moves on at 4; 1 runs 5 ticks;
						// 20 counts down from 5, then releases and saves; 21 counts down from 4 to
						// nextState; 30 to 32 lead back to the home scene.
						switch (ShopScene.status)
						{
							case 0:
								ShopScene.counter++;
								if (ShopScene.counter >= 4){ShopScene.counter = 0;ShopScene.status = 1;}
								else if (ShopScene.counter == 2)
								{
									Resources resources = shop.view.resources;
									// Modes 20, 30 and 40 use a different panel image; the text
									// image depends on mode, and mode 20 loads none.
									if ((shop.mode!= 20) && (shop.mode != 30) && (shop.mode!= 40))
									{
										shop.panelBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_im); }
									else {shop.panelBitmap=BitmapFactory.decodeResource(resources, R.drawable.mr_im);}
									shop.backBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_back);
									shop.buttonBitmap=BitmapFactory.decodeResource(resources, R.drawable.mr_an1);
									switch (shop.mode)
									{
										case 1: shop.textBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_zi1); break;
										case 2: shop.textBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_zi3); break;
										case 10: shop.textBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_zi2); break;
										case 30: shop.textBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_zi5); break;
										case 40: shop.textBitmap=BitmapFactory.decodeResource(resources, R.drawable.gou_zi6); break;
									}
								}
								break;
							case 1: ShopScene.counter++; if (ShopScene.counter >= 5){ShopScene.counter = 0;ShopScene.status = 2;} break;
							// Shop records are saved before the general save, once, as the
							// fade-out ends.
							case 20: ShopScene.counter--; if (ShopScene.counter <= 0){shop.release(); ShopScene.counter = 4;ShopScene.status = 21;
								SaveData.saveShop();
								SaveData.save();
							} break;
							case 21: ShopScene.counter--; //退场
								if (ShopScene.counter <= 0)
								{
									shop.view.state = (byte)shop.nextState;
									// When returning to the game with a purchase pending in mode
									// 2, the tap at (100,750) is replayed. Closing the shop by
									// its button clears the flag, so this is skipped.
									if ((shop.nextState == 20) && GameEngine.shopPending)
									{
										if (shop.mode == 2)
										{
											shop.view.gameScene.touchDown(100,750);
										}
									}
								} break;
							// Status 30 only moves on for modes 10 and 20; other modes stay here
							// with counter still rising.
							case 30:// 隐藏界面
								ShopScene.counter++; if (ShopScene.counter >= 10){ if (shop.mode == 10) { ShopScene.counter = 0;ShopScene.status = 31;
								}else if (shop.mode == 20) { ShopScene.counter = 0;ShopScene.status = 31;}} break;
							case 31:
								// Status 31 reloads the home scene and releases the game and shop
								// scenes on each tick until counter reaches 10, then resets
								// menuIndex, switches to menu music and shows home.
								ShopScene.counter++; shop.view.homeScene.reload(shop.view.resources);
								shop.view.gameScene.release();
								shop.release();
								if (ShopScene.counter >= 10){ HomeScene.menuIndex = 0; switchMusic(gameMusic, bossMusic, menuMusic); shop.view.homeScene.show(); }
								break;
							// Status 32 spreads the same return over ten ticks: release at 3,
							// optional gc at 5, reload at 7, show at 10.
							case 32:// 回到主场景界面
								ShopScene.counter++; if (ShopScene.counter >= 10)
								{
									HomeScene.menuIndex = 0;
									shop.view.homeScene.show();
								}
								else if (ShopScene.counter == 3){shop.view.stageScene.release(); shop.release(); }
								else if (ShopScene.counter == 5){if (MainActivity.gcEnabled){System.gc();}}
								else if (ShopScene.counter == 7){  shop.view.homeScene.reload(shop.view.resources); }
								break;
						} break;
					}
				}

				// 绘制
				Canvas tempCanvas = this.holder.lockCanvas();
				// If lockCanvas returns null because the surface is not ready, the drawing below
				// throws and the outer catch waits a second before the next frame.
				try
				{
					// At exactly 480x800 with no shake the scene is drawn straight onto the
					// surface; otherwise it goes through the buffer so it can be scaled or
					// shifted.
					if (480 == MainActivity.screenWidth && 800 == MainActivity.screenHeight && !shaking)
					{
						drawScene(tempCanvas, state);
					}
					else if (! shaking)
					{
						drawScene(bufferCanvas, state);
						// The whole buffer is stretched to the full screen rectangle, so a
						// different aspect ratio is stretched rather than letterboxed.
						tempCanvas.drawBitmap(buffer, null, new Rect(0, 0, MainActivity.screenWidth, MainActivity.screenHeight), paint);
					}
					else
					{
						// 震屏：左右偏移绘制
						i = 0;
						// shakePhase 0, 1, 2 gives offsets -8, 0, +8 screen pixels, repeating
						// every three frames; even a 480x800 screen takes this buffered path while
						// shaking.
						if (this.shakePhase == 0){i = -8;}else if (this.shakePhase == 2){i = 8;}
						this.shakePhase++;
						if (this.shakePhase >= 3){this.shakePhase = 0;}
						drawScene(bufferCanvas, state);
						tempCanvas.drawBitmap(buffer, null, new Rect(i, 0, MainActivity.screenWidth+i, MainActivity.screenHeight) , paint);
					}
				}
				finally
				{
					// Posting in finally keeps the surface from staying locked when drawing throws.
					if (tempCanvas != null) holder.unlockCanvasAndPost(tempCanvas);
				}

				long frameTime=System.currentTimeMillis()-startTime;
				// Frames shorter than 55 ms sleep out the rest, which caps the rate near 18 per
				// second; slower frames run back to back.
				if(frameTime<55) Thread.sleep(55-frameTime);

			}catch(Exception ex)
			{
				// An exception in any frame is printed, and the loop pauses one second before
				// retrying the same state.
				ex.printStackTrace();
				try
				{
					Thread.sleep(1*1000);
				}catch(InterruptedException e){}
			}
		}

		Looper.loop();
	}
}
