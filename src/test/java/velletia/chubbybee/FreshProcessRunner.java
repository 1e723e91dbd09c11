/*
 * Extends Robolectric's runner so that each test method runs under a class-loader configuration of
 * its own. Robolectric then builds a separate sandbox with the game's classes loaded again, so
 * static state set by one test does not carry over into the next.
 */
package velletia.chubbybee;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, as the app runs in a fresh process each time it is
 * started: the game keeps its state in static fields.
 */
public class FreshProcessRunner extends RobolectricTestRunner {
	public FreshProcessRunner(final Class<?> pTestClass) throws InitializationError {
		super(pTestClass);
	}

	/**
	 * The name built from the class and the method differs for every test, e.g.
	 * velletia.chubbybee.jobs.DeathTest$anEnemyKillsTheBeeAndTheRunIsStored, so no two tests share
	 * a configuration.
	 */
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(final FrameworkMethod pMethod) {
		// A configuration that differs per test gets a sandbox of its own.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(pMethod))
				.doNotAcquireClass(pMethod.getDeclaringClass().getName() + "$" + pMethod.getName())
				.build();
	}
}
