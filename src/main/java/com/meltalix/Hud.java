package com.meltalix;

/**
 * Score, lives, bombs, gold and the boss bar; notices open TipPopup over the game.
 */
public class Hud
{
	public TipPopup notices;

	public GameView view;

	public Hud(GameView view)
	{
		this.view = view;
	}
}
