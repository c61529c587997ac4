/*
 * Runs a two-phase boss through a state value that update advances: 0 descends to y 250, 1 fires
 * patterns and takes damage, 2 plays the transformation, 3 fires again with a wider hitbox, and 4
 * blinks through the death explosion. checkHit lowers health and calls applyEffects at zero, which
 * moves state 1 to 2 with fresh health and state 3 to 4. update calls it once more at death frame
 * 20 to report the defeat. Pattern timing is shared with PatternDrawer through its static frames
 * and isRun fields.
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BitmapDrawer;
import com.meltalix.BulletManager;
import com.meltalix.GameEngine;
import com.meltalix.GameView;
import com.meltalix.pattern.PatternDrawer;

public final class MultiArmBoss
  extends EnemyBase
{
  /**
   * Transformation progress raised in state 2 and read by draw: legs drop by legOffset, arms rise
   * by armLift and fan out by armAngle.
   */
  float legOffset;
  float armLift;
  /**
   * Drive the extra state-3 volleys, and both return to 0 when fireTimer reaches 210.
   */
  int fireTimer;
  int volleyCount;
  private byte patternStep = 1;
  Bitmap[] frames;
  int state;
  /**
   * Pattern clock passed to PatternDrawer, and the death counter in state 4; firePatterns resets
   * it to 0 whenever a pattern restarts.
   */
  int frame;
  int counter;
  float armAngle;
  
  public MultiArmBoss(Bitmap[] frames, float spawnX, float y, int type)
  {
    this.frames = frames;
    this.spawnX = spawnX;
    x = spawnX;
    this.y = y;
    this.type = type;
    state = 0;
    frame = 0;
    counter = 0;
    armAngle = 0.0F;
    initHealth();
    active = true;
    // The second phase calls initHealth again with the same type, so its health equals the
    // bossMaxHealth recorded here and the bar refills.
    GameEngine.bossHealth = GameEngine.bossMaxHealth = (int) health;
    GameEngine.bossStage = 1;
    PatternDrawer.secondForm = false;
  }
  
  private void initHealth()
  {
    // Type 105 gets 5 * 200 + 300 = 1300, and type 211 gets 11 * 200 + 300 + 300 = 2800.
    this.health = (type % 100 * 200.0F + 300.0F);
    if (type == 211) {
      this.health += 300.0F;
    }
  }
  
  // Runs the attack patterns for this boss type, alternating between two patterns where it has them
  private void firePatterns(BulletManager pool)
  {
    switch (type)
    {
    case 105: 
      PatternDrawer.drawPatternSetB(pool, frame, x, y, (byte)5);
      // Once isRun leaves true, the pattern restarts from frame 0 and the flag is set back,
      // so this type repeats a single pattern.
      if (!PatternDrawer.isRun)
      {
        frame = 0;
        PatternDrawer.frames = 0;
        PatternDrawer.isRun = true;
      }
      break;
    case 106: 
      // This is the reverse of 105: the pattern restarts when isRun becomes true, and the flag is
      // then cleared.
      PatternDrawer.drawPatternSetD(pool, frame, x, y, (byte)5);
      if (PatternDrawer.isRun)
      {
        frame = 0;
        PatternDrawer.frames = 0;
        PatternDrawer.isRun = false;
      }
      break;
    case 107: 
      PatternDrawer.drawPatternSetO(pool, frame, x, y);
      if (!PatternDrawer.isRun)
      {
        frame = 0;
        PatternDrawer.frames = 0;
        PatternDrawer.isRun = true;
      }
      break;
    case 114: 
    case 211: 
      // Step 1 runs until isRun turns false, then step 2 runs until it turns true again. The
      // flag is not reset here, so each pattern begins with the value the other one left.
      if (this.patternStep == 1)
      {
        PatternDrawer.drawPatternSetB(pool, frame, x, y, (byte)5);
        if (!PatternDrawer.isRun)
        {
          this.patternStep = 2;
          frame = 0;
          PatternDrawer.frames = 0;
        }
      }
      else
      {
        PatternDrawer.drawPatternSetD(pool, frame, x, y, (byte)5);
        if (PatternDrawer.isRun)
        {
          this.patternStep = 1;
          frame = 0;
          PatternDrawer.frames = 0;
        }
      }
      break;
    case 115: 
      if (this.patternStep == 1)
      {
        // Alternates N with D, switching on the same isRun changes as 114.
        PatternDrawer.drawPatternSetN(pool, frame, x, y, (byte)5);
        if (!PatternDrawer.isRun)
        {
          this.patternStep = 2;
          frame = 0;
          PatternDrawer.frames = 0;
        }
      }
      else
      {
        PatternDrawer.drawPatternSetD(pool, frame, x, y, (byte)5);
        if (PatternDrawer.isRun)
        {
          this.patternStep = 1;
          frame = 0;
          PatternDrawer.frames = 0;
        }
      }
      break;
    case 116: 
    case 205: 
      if (this.patternStep == 1)
      {
        PatternDrawer.drawPatternSetO(pool, frame, x, y);
        if (!PatternDrawer.isRun)
        {
          this.patternStep = 2;
          frame = 0;
          PatternDrawer.frames = 0;
        }
      }
      else
      {
        PatternDrawer.drawPatternSetH(pool, frame, x, y, (byte)5);
        if (PatternDrawer.isRun)
        {
          frame = 0;
          PatternDrawer.frames = 0;
          this.patternStep = 1;
        }
      }
      break;
    default: 
      // Types with no case here fire nothing from this method, so in state 1 they do not attack.
      break;
    }
  }
  
  @Override
  public final void draw(Canvas canvas, Paint paint)
  {
    // Blinks while the death animation plays
    if ((state != 4) || (frame % 4 >= 2))
    {
      // States 0 and 1 draw the closed form with eye frames[6]. States 2 to 4 shift legs and arms
      // by the transformation values and use frames[7], so frames needs at least eight entries.
      switch (state)
      {
      case 0: 
      case 1: 
        canvas.drawBitmap(frames[0], x - 24.0F - 35.0F, y - 18.0F, paint);
        BitmapDrawer.drawMirrored(canvas, frames[0], x + 35.0F, y - 18.0F, paint);
        canvas.drawBitmap(frames[1], x - 73.0F, y - 83.0F, paint);
        canvas.drawBitmap(frames[2], x - 52.0F - 70.0F, y - 96.0F + 60.0F, paint);
        canvas.drawBitmap(frames[3], x - 52.0F + 70.0F, y - 96.0F + 60.0F, paint);
        canvas.drawBitmap(frames[4], x - 18.0F, y + 24.0F, paint);
        canvas.drawBitmap(frames[5], x - 47.0F, y + 24.0F, paint);
        canvas.drawBitmap(frames[6], x - 18.0F - 21.0F, y - 75.0F - 55.0F + GameView.random.nextFloat() * 6.0F, paint);
        canvas.drawBitmap(frames[6], x - 18.0F + 21.0F, y - 75.0F - 55.0F + GameView.random.nextFloat() * 6.0F, paint);
        break;
      case 2: 
      case 3: 
      case 4: 
        canvas.drawBitmap(frames[0], x - 24.0F - 35.0F, y - 18.0F + legOffset * 1.6F, paint);
        BitmapDrawer.drawMirrored(canvas, frames[0], x + 35.0F, y - 18.0F + legOffset * 1.6F, paint);
        canvas.drawBitmap(frames[1], x - 73.0F, y - 83.0F, paint);
        // Each arm is drawn unrotated plus three rotated copies at one, two and three times
        // armAngle, with opposite signs on the two sides; at the final armAngle of 40 the copies
        // sit at 40, 80 and 120.
        BitmapDrawer.drawRotated(canvas, frames[2], x - 70.0F, y + 60.0F - armLift, 3.0F * -armAngle, 52.0F, 96.0F, paint);
        BitmapDrawer.drawRotated(canvas, frames[2], x - 70.0F, y + 60.0F - armLift, 2.0F * -armAngle, 52.0F, 96.0F, paint);
        BitmapDrawer.drawRotated(canvas, frames[2], x - 70.0F, y + 60.0F - armLift, -armAngle, 52.0F, 96.0F, paint);
        canvas.drawBitmap(frames[2], x - 52.0F - 70.0F, y - 96.0F + 60.0F - armLift, paint);
        BitmapDrawer.drawRotated(canvas, frames[3], x + 70.0F, y + 60.0F - armLift, 3.0F * armAngle, 52.0F, 96.0F, paint);
        BitmapDrawer.drawRotated(canvas, frames[3], x + 70.0F, y + 60.0F - armLift, 2.0F * armAngle, 52.0F, 96.0F, paint);
        BitmapDrawer.drawRotated(canvas, frames[3], x + 70.0F, y + 60.0F - armLift, armAngle, 52.0F, 96.0F, paint);
        canvas.drawBitmap(frames[3], x - 52.0F + 70.0F, y - 96.0F + 60.0F - armLift, paint);
        canvas.drawBitmap(frames[4], x - 18.0F, y + 24.0F + legOffset * 1.7F, paint);
        canvas.drawBitmap(frames[5], x - 47.0F, y + 24.0F + legOffset, paint);
        canvas.drawBitmap(frames[7], x - 18.0F - 21.0F, y - 75.0F - 55.0F + GameView.random.nextFloat() * 6.0F, paint);
        canvas.drawBitmap(frames[7], x - 18.0F + 21.0F, y - 75.0F - 55.0F + GameView.random.nextFloat() * 6.0F, paint);
        break;
      default: 
        break;
      }
    }
  }
  
  @Override
  public final void update(BulletManager pool)
  {
    x = (this.spawnX - GameEngine.scrollX);
    switch (state)
    {
    case 0: 
      y += 10.0F;
      if (y > 250.0F)
      {
        y = 250.0F;
        state = 1;
      }
      break;
    case 1: 
      frame += 1;
      firePatterns(pool);
      break;
    case 2: 
      // One part moves per update in this order: legs in 12 steps to 48, arms in 10 steps to 30,
      // then the fan in 8 steps to 40. A 31st update switches to state 3.
      if (legOffset < 48.0F)
      {
        legOffset += 4.0F;
        break;
      }
      if (armLift < 30.0F)
      {
        armLift += 3.0F;
        break;
      }
      if (armAngle < 40.0F)
      {
        armAngle += 5.0F;
        break;
      }
      PatternDrawer.secondForm = true;
      state = 3;
      break;
    case 3: 
      frame += 1;
      firePatterns(pool);
      // Only types below 100 and types 107, 116 and 211 add the timed volleys below on top of
      // their patterns.
      if ((type >= 100) && (type != 107) && (type != 116) && (type != 211)) {
        break;
      }
      // Each pool.addBullet below reads fDrawX/fDrawY as left by the latest setPos call.
      PatternDrawer.setPos(x, y, (byte)4, (byte)7);
      this.fireTimer += 1;
      // With volleyCount capped at 10, pairs fire at fireTimer 20, 25, ..., 65 and open by 20 per
      // volley; volley 3 fires at -60 and +60.
      if ((this.fireTimer >= 20) && (this.fireTimer < 100) && (this.fireTimer % 5 == 0) && (this.volleyCount < 10))
      {
        pool.addBullet(6, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0F, -this.volleyCount * 20);
        PatternDrawer.setPos(x, y, (byte)4, (byte)8);
        pool.addBullet(6, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0F, this.volleyCount * 20);
        this.volleyCount += 1;
        if (this.fireTimer == 99) {
          this.volleyCount = 0;
        }
        break;
      }
      // From 170 to 200, each update on which frame is a multiple of 5 fires two rings of 18
      // bullets spaced 20 apart.
      if ((this.fireTimer >= 170) && (this.fireTimer <= 200))
      {
        if (frame % 5 == 0)
        {
          for (int i = 0; i < 18; i++)
          {
            PatternDrawer.setPos(x, y, (byte)4, (byte)7);
            pool.addBullet(3, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, i * -20);
            PatternDrawer.setPos(x, y, (byte)4, (byte)8);
            pool.addBullet(3, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, i * 20);
          }
        }
        break;
      }
      // Other timer values fire nothing, and at 210 the cycle starts again from 0.
      if (this.fireTimer >= 210)
      {
        this.fireTimer = 0;
        this.volleyCount = 0;
      }
      break;
    case 4: 
      frame += 1;
      // Frame 20 runs the state-4 case of applyEffects, which reports the defeat to the stage;
      // frame 60 deactivates the boss and pays out the score.
      if (frame == 20)
      {
        applyEffects(GameEngine.instance);
      }
      else if (frame == 60)
      {
        active = false;
        // For example, type 105 adds scores[6] + 525.
        GameEngine.score += GameEngine.scores[6] + type * 5;
      }
      if (GameView.random.nextInt() % 2 == 0) {
        GameEngine.instance.effects.spawnEffect(1, x + (GameView.random.nextInt() % 120), y + (GameView.random.nextInt() % 120), 0, 10);
      }
      break;
    default: 
      break;
    }
    GameEngine.bossHealth = ((int)health);
  }
  
  @Override
  public final void applyEffects(GameEngine engine)
  {
    // Because active stays true until frame 60, the super call counts a kill on each of the three
    // calls in a fight: the end of phase one, the end of phase two and death frame 20.
    super.applyEffects(engine);
    switch (state)
    {
    case 1: 
      initHealth();
      frame = 0;
      state = 2;
      GameView.playSound(8);
      GameEngine.bossStage = 2;
      break;
    case 3: 
      frame = 0;
      state = 4;
      GameView.playSound(8);
      break;
    case 4: 
      engine.stage.onBossDefeated();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public final boolean checkHit(float hitX, float hitY, float damage, GameEngine engine)
  {
    // The hitbox reaches 80 each way before the transformation and widens to 120 horizontally from
    // state 2 on. A hit inside the box returns true in every state, but only states 1 and 3 take
    // damage.
    if (state < 2)
    {
      if ((Math.abs(x - hitX) < 80.0F) && (Math.abs(y - hitY) < 80.0F))
      {
        if (state == 1)
        {
          health -= damage;
          hitState = 2;
          if (health <= 0.0F) {
            applyEffects(engine);
          }
        }
        return true;
      }
    }
    else if ((Math.abs(x - hitX) < 120.0F) && (Math.abs(y - hitY) < 80.0F))
    {
      if (state == 3)
      {
        health -= damage;
        hitState = 2;
        if (health <= 0.0F) {
          applyEffects(engine);
        }
      }
      return true;
    }
    return false;
  }
}
