package unnamed;

final class DiceRollRunnable implements Runnable
{
	final SingleDiceView owner;

	DiceRollRunnable (SingleDiceView singleDiceView)
	{
		super();
		owner = singleDiceView;
	}

	@Override
	public final void run ()
	{
		try
		{
			// Sends a random face index (0..5) every 50 ms while the dice is rolling
			while (owner.rolling)
			{
				// Math.random() is in [0, 1), so the cast gives 0..5. For example, 0.99 * 6 = 5.94
				// becomes 5.
				int i = (int)(Math.random() * (double)6);
				owner.handler.sendEmptyMessage(i);
				Thread.sleep(50L);
			}
		}
		catch (InterruptedException interruptedexception)
		{
			// An interrupt ends the loop even while rolling is still true.
			interruptedexception.printStackTrace();
		}
	}
}
