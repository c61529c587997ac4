/*
 * Runs one play session. start resets the hero, shot and enemy lists, effects, drops and score.
 * Each update then moves the map, hero, player shots, spawns, enemies, enemy bullets, effects and
 * drops, in that order, before testing enemy bullets against the hero. Most session values are
 * public statics, such as level, score, lives, bombs and boss health, so the HUD and other scenes
 * read or set them directly. Bombs, skills, the tutorial and the last-life shop leave through
 * other states and come back, and flags such as bombPending and lifeOffered carry their effect to
 * the next update.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;
import com.meltalix.boss.EnemyBase;
import com.meltalix.boss.StageController;

/**
 * The game, state 20: GameView calls update, draw and the touch methods, and the engine runs the
 * whole play.
 */
public class GameEngine
{
	/**
	 * Damage given to each enemy on screen when a bomb goes off.
	 */
	static final int BOMB_DAMAGE = 100;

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
	public BulletManager bulletManager;
	public EnemySpawner spawner;
	/**
	 * Live enemies occupy enemies[0..enemyCount), and slots past enemyCount are kept null.
	 */
	public EnemyBase[] enemies = new EnemyBase[120];
	public int enemyCount;
	public EnemyBase boss;
	public float timer;
	boolean lifeOffered;   //复活商城已打开
	int guide;   //下一个新手引导，2、3，之后不再开
	boolean bombPending;   //炸弹已放，插入场景后生效
	Bitmap shot;
	Bitmap bigShot;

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
		bulletManager = new BulletManager();
		spawner = new EnemySpawner(this);
	}

	public void loadResources(Resources res)
	{
		hero.bitmap = BitmapFactory.decodeResource(res, R.drawable.game_hero);
		shot = BitmapFactory.decodeResource(res, R.drawable.game_shot);
		bigShot = BitmapFactory.decodeResource(res, R.drawable.game_shot2);
		bulletManager.load(res);
		effects.load(res);
		drops.load(res);
		hud.load(res);
		spawner.load(res);
	}

	// 开始 level 关（或BOSS战）
	public void start()
	{
		// Setting instance first lets code that reads GameEngine.instance reach this session.
		instance = this;
		hud.notices = view.tipPopup;
		hero.reset();
		// Each slot is nulled while counting down, so no object from the last session stays
		// referenced.
		while (mapData.count > 0) { mapData.bullets[--mapData.count] = null; }
		while (enemyCount > 0) { enemies[--enemyCount] = null; }
		boss = null;
		bulletManager.clear();
		effects.clear();
		drops.clear();
		score = 0;
		scrollX = 0;
		// BOSS模式（level 12 以上）为 10：打开声音时续放BOSS音乐
		stageType = level > 12 ? 10 : 0;
		timer = 0;
		guide = 2;
		bombPending = false;
		inGame = true;
		stage.load();
	}

	// 可重复调用
	public void release()
	{
		inGame = false;
		hero.bitmap = null;
		shot = null;
		bigShot = null;
		bulletManager.bitmaps = null;
		stageMap.release();
		spawner.release();
		while (enemyCount > 0) { enemies[--enemyCount] = null; }
		boss = null;
	}

	public void addEnemy(EnemyBase e)
	{
		// Once all 120 slots are used, the new enemy is ignored rather than replacing one.
		if (enemyCount < enemies.length) { enemies[enemyCount++] = e; }
	}

	public void update()
	{
		// 结束的一局（过关、失败、释放后）不再动
		if (!inGame) { return; }
		// heroLost sets lifeOffered before opening the shop, so this runs on the first update
		// after returning; the flag is cleared first so the check happens once.
		if (lifeOffered)
		{
			lifeOffered = false;
			if (endRunIfNoLife()) { return; }
		}
		if (bombPending)
		{
			// Clearing the flag before exploding makes each bomb act exactly once.
			bombPending = false;
			explodeBomb();
		}
		timer++;
		// While a guide opens, the rest of the frame is skipped, though timer has already
		// advanced.
		if (openGuide()) { return; }
		stageMap.update();
		hero.update(this);
		// 技能弹从主角处发出
		BattleData.x = hero.x;
		BattleData.y = hero.y;
		mapData.update(this);
		stage.spawnEnemies(spawner);
		// Active enemies are packed to the front in order: with five enemies where the second
		// died, indices 0, 2, 3 and 4 move to 0..3, and slot 4 is then nulled.
		int n = 0;
		for (int i = 0; i < enemyCount; i++)
		{
			EnemyBase e = enemies[i];
			e.update(bulletManager);
			if (e.active) { enemies[n++] = e; }
		}
		for (int i = n; i < enemyCount; i++) { enemies[i] = null; }
		enemyCount = n;
		bulletManager.update();
		effects.update();
		drops.update(this);
		// 敌弹碰到主角：扣一条命，之后短暂无敌
		if (inGame && hero.grace == 0 && bulletManager.hit(hero.x, hero.y, 8))
		{
			// The hero counts grace down by one per update, so this gives 40 frames of immunity.
			hero.grace = 40;
			if (lifeCount > 0)
			{
				lifeCount--;
			} else
			{
				// With no spare life the run doesn't end here; endRunIfNoLife decides after the
				// shop closes.
				heroLost();
			}
		}
	}

	public void draw(Canvas canvas, Paint paint)
	{
		// hero.bitmap is null after release, so nothing is drawn between sessions.
		if (hero.bitmap == null) { return; }
		stageMap.draw(canvas, paint);
		// BOSS画在其他敌人之上
		for (int i = 0; i < enemyCount; i++) { if (enemies[i] != boss) { enemies[i].draw(canvas, paint); } }
		if (boss != null && boss.active) { boss.draw(canvas, paint); }
		drops.draw(canvas, paint);
		mapData.draw(canvas, paint, shot, bigShot);
		hero.draw(canvas, paint);
		effects.draw(canvas);
		bulletManager.draw(canvas, paint);
		hud.draw(canvas, paint, boss != null && boss.active);
	}

	public void touchDown(float x, float y)
	{
		// Any touch outside the three buttons steers the hero.
		switch (button(x, y))
		{
			case 1: openMenu(); break;
			case 2: useBomb(); break;
			case 3: useSkill(); break;
			default: hero.moveTo(x, y); break;
		}
	}

	// 打开游戏菜单（状态 25），音乐按钮随 soundOn
	void openMenu()
	{
		BoostConfig.status = 0;
		BoostConfig.counter = 0;
		BoostConfig.selection = 0;
		// Frame 3 is used when sound is on, 2 when off.
		view.gameMenu.buttonFrames[2] = GameView.soundOn ? 3 : 2;
		view.state = 25;
	}

	// 炸弹：插入场景，之后清掉敌弹、重创屏幕上的敌人；没有炸弹时打开商城，买到后商城退出时重放这一点击
	void useBomb()
	{
		// At zero bombs nothing is spent and no sound plays; only the shop opens.
		if (bombCount <= 0)
		{
			shopPending = true;
			view.shopScene.show(2, 20);
			return;
		}
		bombCount--;
		GameView.playSound(9);
		// Only the flag is set here; the explosion happens in the next update.
		bombPending = true;
		view.cutScene.start(2);
	}

	// 炸弹生效：插入场景后的第一帧，在游戏线程上
	void explodeBomb()
	{
		// All enemy bullets are cleared, then each active enemy whose centre lies strictly inside
		// 0..480 by 0..800 takes BOMB_DAMAGE at its own position.
		bulletManager.clear();
		for (int i = 0; i < enemyCount; i++)
		{
			EnemyBase e = enemies[i];
			if (e.active && e.x > 0 && e.x < 480 && e.y > 0 && e.y < 800) { e.checkHit(e.x, e.y, BOMB_DAMAGE, this); }
		}
	}

	// 技能：插入场景后发射强力子弹（GameView 状态 29），结束时清 busy
	void useSkill()
	{
		// busy blocks further skill taps until it is cleared.
		if (hero.busy) { return; }
		hero.busy = true;
		GameView.playSound(7);
		view.cutScene.start(1);
	}

	// 第一关的新手引导：60 帧时指技能（2），200 帧时指炸弹（3），每局各一次；BOSS战时不开
	boolean openGuide()
	{
		// start sets guide to 2 and each guide shown adds one, so once it reaches 4 no more open
		// in that run.
		if (!MainActivity.tutorialEnabled || level != 1 || guide > 3 || view.state != 20) { return false; }
		if (boss != null && boss.active) { return false; }
		// Guide 2 waits for timer 60 and guide 3 for 200, so at timer 150 only guide 2 can open.
		if (timer < (guide == 2 ? 60 : 200)) { return false; }
		view.transitionScene.show(guide, 20);
		guide++;
		return true;
	}

	// 最后一条命失去：复活商城
	void heroLost()
	{
		lifeOffered = true;
		view.shopScene.show(1, 20);
	}

	// 复活商城关闭、回到游戏后由 update 调用一次：没有买到生命就经模式 20 的淡出（状态 30、31）结束本局回主页，
	// BOSS模式则回到BOSS界面
	boolean endRunIfNoLife()
	{
		// A life bought in the shop makes lifeCount positive, and play simply continues.
		if (lifeCount > 0) { return false; }
		inGame = false;
		SaveData.save();
		if (level > 12) { bossModeLost(); return true; }
		view.shopScene.show(20, 20);
		// Status 30 is set after show(20, 20), so the shop begins from it.
		ShopScene.status = 30;
		return true;
	}

	// BOSS模式输了：经遮罩（状态 17 的 10–12）回到BOSS界面，不记通关
	void bossModeLost()
	{
		view.coverScene.status = 10;
		view.coverScene.counter = 0;
		view.state = 17;
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
		// While a drag is over a button, the hero doesn't move.
		if (button(x, y) == 0) { hero.moveTo(x, y); }
	}

	// 右上菜单 (450,20) 为 1，左下炸弹 (50,750) 为 2，右下技能 (400,750) 为 3，其余 0
	int button(float x, float y)
	{
		// Each area runs to a screen edge: (380,720) is skill, while (200,720) matches none and
		// moves the hero.
		if (x > 400 && y < 60) { return 1; }
		if (x < 110 && y > 700) { return 2; }
		if (x > 350 && y > 700) { return 3; }
		return 0;
	}

	public void setTimer(float t)
	{
		timer = t;
	}

	public void addGold(float gold)
	{
		// The fraction is truncated, so 99.9 gold adds 99.
		coins += (int) gold;
	}
}
