// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine that advances by a fixed step, pStepsPerSecond times per second. */
public class FixedStepEngine extends Engine {
	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions, pStepsPerSecond);
	}
}
