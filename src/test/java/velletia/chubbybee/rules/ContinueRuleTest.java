/*
 * Checks ContinueLayer.calculateContinue against worked cases, each limited by a different
 * argument or falling just short of one threshold.
 */
package velletia.chubbybee.rules;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.ContinueLayer;

/** ContinueLayer.calculateContinue: the continues affordable are the least of p1/50, p2/25, p3/10. */
public class ContinueRuleTest extends GameHarness {
	@Test
	public void theScarcestPollenLimitsTheContinues() {
		assertEquals(2, ContinueLayer.calculateContinue(100, 100, 100));
		// 500/50 = 10, 74/25 = 2 and 100/10 = 10, so the middle count limits it to 2; the division
		// drops remainders.
		assertEquals(2, ContinueLayer.calculateContinue(500, 74, 100));
		assertEquals(3, ContinueLayer.calculateContinue(500, 250, 39));
		assertEquals(1, ContinueLayer.calculateContinue(50, 25, 10));
		// One below any threshold gives 0, whatever the other two are.
		assertEquals(0, ContinueLayer.calculateContinue(49, 1000, 1000));
		assertEquals(0, ContinueLayer.calculateContinue(1000, 24, 1000));
		assertEquals(0, ContinueLayer.calculateContinue(1000, 1000, 9));
	}
}
