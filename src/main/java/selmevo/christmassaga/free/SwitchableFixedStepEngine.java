/*
 * Chooses per frame between a variable update and fixed updates. With fixed step on, each frame's
 * time is added to an accumulator and drained in whole steps through the base engine; any
 * remainder waits for the next frame. The flag can be switched from inside a step.
 */
package selmevo.christmassaga.free;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.util.FPSCounter;

/**
 * Engine that runs fixed steps of 1/stepsPerSecond while fixed step is enabled, and one step of the
 * frame's own elapsed time while it is disabled.
 */
public class SwitchableFixedStepEngine extends Engine {
	// Counts frames (not steps); read and reset by the game's fps display.
	public FPSCounter FpsCounter = new FPSCounter();

	private final long stepLengthNanoseconds;
	private long elapsedNanosecondsAccumulated;
	private boolean isFixedStepEnabled;

	public SwitchableFixedStepEngine(EngineOptions options, int stepsPerSecond, boolean fixedStepEnabled) {
		super(options);
		// Integer division: 80 steps per second gives 12,500,000 ns, and a stepsPerSecond of 0
		// throws ArithmeticException.
		stepLengthNanoseconds = 1000000000L / stepsPerSecond;
		isFixedStepEnabled = fixedStepEnabled;
	}

	public void EnableFixedStep() {
		// Start from an empty accumulator so time spent unfixed is not replayed as steps.
		if (!isFixedStepEnabled)
			elapsedNanosecondsAccumulated = 0;
		isFixedStepEnabled = true;
	}

	public void DisableFixedStep() {
		isFixedStepEnabled = false;
	}

	public boolean IsFixedStepEnabled() {
		return isFixedStepEnabled;
	}

	//called once per frame with the frame's elapsed time
	@Override
	protected void onUpdate(long pNanosecondsElapsed) {
		FpsCounter.onUpdate(pNanosecondsElapsed / 1000000000f);

		// Unfixed, the frame's own elapsed time goes to one base update, and the accumulator is
		// left alone.
		if (!isFixedStepEnabled) {
			super.onUpdate(pNanosecondsElapsed);
			return;
		}

		// At 80 steps per second a 16.7 ms frame runs one step and carries the rest to the next frame.
		elapsedNanosecondsAccumulated += pNanosecondsElapsed;
		// A long frame runs several steps in a row: 40 ms at 80 steps per second runs three steps
		// and keeps 2.5 ms.
		while (elapsedNanosecondsAccumulated >= stepLengthNanoseconds) {
			elapsedNanosecondsAccumulated -= stepLengthNanoseconds;
			super.onUpdate(stepLengthNanoseconds);
			// A step may have switched fixed step off; the rest of the frame is then dropped.
			if (!isFixedStepEnabled) {
				elapsedNanosecondsAccumulated = 0;
				break;
			}
		}
	}
}
