package com.meltalix;

/**
 * A screen of buttons: a button is pressed on down, let go when the finger moves off it, and acts
 * on up over the same button, with the click sound.
 */
abstract class ButtonScene
{
	int pressed;   //按下的按钮，0 为无

	/** The button at (x, y), 0 for none. */
	abstract int hit(float x, float y);

	/** Acts on a button pressed and released over it. */
	abstract void press(int button);

	/** Whether the screen takes taps now. */
	boolean takesTaps()
	{
		return true;
	}

	public void touchDown(float x, float y)
	{
		pressed = takesTaps() ? hit(x, y) : 0;
	}

	public void touchMove(float x, float y)
	{
		if (pressed != 0 && hit(x, y) != pressed) { pressed = 0; }
	}

	public void touchUp(float x, float y)
	{
		int button = pressed;
		pressed = 0;
		if (button == 0 || !takesTaps() || hit(x, y) != button) { return; }
		GameView.playSound(1);
		press(button);
	}
}
