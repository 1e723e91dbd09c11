/*
 * Checks from the menu that calling MarketDataBaseManager.onCreate on an existing database neither
 * duplicates nor resets its rows. This holds both for the shared helper and for a new helper over
 * the same context. reset then puts the seeded state back.
 */
package velletia.chubbybee.rules;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Managers.MarketDataBaseManager;
import velletia.chubbybee.Managers.ResourceManager;

/** The market table is seeded once: creating it again keeps its rows; reset reseeds it. */
public class MarketSeedingTest extends GameHarness {
	@Test
	public void anExistingTableKeepsItsRowsUntilReset() {
		launchToMenu();
		final MarketDataBaseManager market = ResourceManager.getInstance().marketDb;
		market.unLockItem(3);
		// onCreate is called by hand although the table already exists; the unlock of item 3 and
		// the 8 rows must both survive it.
		market.onCreate(market.getWritableDatabase());
		assertEquals(1, market.getItemUnlockedStatusById(3));
		assertEquals(8, rows(market));
		final MarketDataBaseManager reopened = new MarketDataBaseManager(activity.getApplicationContext());
		reopened.onCreate(reopened.getWritableDatabase());
		assertEquals(1, reopened.getItemUnlockedStatusById(3));

		market.reset(market.getWritableDatabase());
		assertEquals(0, market.getItemUnlockedStatusById(3));
		assertEquals(8, rows(market));
	}

	private static int rows(final MarketDataBaseManager pMarket) {
		final Cursor all = pMarket.getAllItemNOT();
		final int count = all.getCount();
		all.close();
		return count;
	}
}
