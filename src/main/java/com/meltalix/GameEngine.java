package com.meltalix;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.boss.StageController;

/**
 * The game, state 20: GameView calls update, draw and the touch methods, and the engine runs the
 * whole play.
 */
public class GameEngine
{
	public static GameEngine instance;
	public static int level = 1;
	public static int stageType;
	public static float scrollX;
	public static int score;
	public static int[] scores = {0, 0, 10, 20, 30, 40, 1000};
	public static float killCount;
	public static int bossHealth;
	public static int bossMaxHealth;
	public static int bossStage;
	public static float attackScale = 1;
	public static int coins;
	public static boolean shopPending;
	public static boolean inGame;
	public static boolean bonusActive;
	public static int bombCount;
	public static int lifeCount;
	public static int powerLevel;

	public GameView view;
	public MapData mapData;
	public Hero hero;
	public StageMap stageMap;
	public Hud hud;
	public ItemDrops drops;
	public EffectManager effects;
	public EffectManager particles;
	public StageController stage;

	public GameEngine(GameView view)
	{
		this.view = view;
		hero = new Hero();
		mapData = new MapData(hero);
		stageMap = new StageMap();
		hud = new Hud(view);
		drops = new ItemDrops();
		effects = new EffectManager();
		particles = effects;
		stage = new StageController(view);
	}

	public void loadResources(Resources res)
	{
	}

	public void start()
	{
		instance = this;
		hud.notices = view.tipPopup;
	}

	public void release()
	{
	}

	public void update()
	{
	}

	public void draw(Canvas canvas, Paint paint)
	{
	}

	public void touchDown(float x, float y)
	{
		// 右上菜单 (450,20)，左下炸弹 (50,750)，右下技能 (400,750)
		if (x > 400 && y < 60) { openMenu(); return; }
		if (x < 110 && y > 700) { useBomb(); return; }
		if (x > 350 && y > 700) { useSkill(); return; }
	}

	// 打开游戏菜单（状态 25）
	void openMenu()
	{
	}

	// 炸弹：没有炸弹时打开商城
	void useBomb()
	{
	}

	// 技能：插入场景后发射强力子弹
	void useSkill()
	{
	}

	// 最后一条命失去
	void heroLost()
	{
		view.shopScene.show(1, 20);
	}

	// 复活商城关闭、回到游戏后由 update 调用一次：没有买到生命就经模式 20 的淡出（状态 30、31）结束本局回主页
	boolean endRunIfNoLife()
	{
		if (lifeCount > 0) { return false; }
		view.shopScene.show(20, 20);
		ShopScene.status = 30;
		return true;
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}

	public void setTimer(float t)
	{
	}

	public void addGold(float gold)
	{
		coins += (int) gold;
	}
}
