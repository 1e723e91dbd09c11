/*
 * Plays one session end to end and checks side effects through Robolectric's log: the banner
 * placed over the render view, a Tracker entry for each menu layer and match event, and
 * InterstitialAd entries counted as they appear. The second match stores pollen first, so death
 * offers the continue layer instead of game over, and YES there must add exactly one interstitial.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.ContinueLayer;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ResourceManager;

/** The banner over the game, interstitials on match start and continue, tracker events. */
public class AdsAndAnalyticsTest extends GameHarness {
	@Test
	public void bannerInterstitialsAndTrackerEvents() {
		launch();
		assertSame(renderView(), MainActivity.mFrameLayout.getChildAt(0));
		// The banner is the frame layout's second child, drawn over the render view in the
		// bottom-right corner.
		assertSame(MainActivity.adViewBanner, MainActivity.mFrameLayout.getChildAt(1));
		assertEquals(View.VISIBLE, MainActivity.adViewBanner.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) MainActivity.adViewBanner.getLayoutParams()).gravity);

		openAndClose(ResourceManager.mOptionsButtonRegion);
		assertTrue(logged("Tracker", "category=Usage, action=Settings"));
		openAndClose(ResourceManager.mScoreButtonRegion);
		assertTrue(logged("Tracker", "category=Usage, action=Score"));
		openAndClose(ResourceManager.minfoButtonRegion);
		assertTrue(logged("Tracker", "category=Usage, action=Info"));

		startLevel(false);
		// Counts every InterstitialAd entry since launch; exactly one is expected once the first
		// match runs.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(logged("Tracker", "category=Match, action=Start"));
		die();
		assertTrue(logged("Tracker", "category=Match, action=End"));
		tapOn(GameOverLayer.sharedButton);
		assertTrue(logged("Tracker", "category=Match, action=Share"));

		// Back on game over returns to the menu; 0.5 s more lets it settle before the next start.
		pressBack();
		idle(0.5f);
		// Enough of each pollen for a continue, so the next death shows ContinueLayer, as asserted
		// below.
		storePollen(50, 25, 10);
		startLevel(false);
		die();
		assertSame(ContinueLayer.getInstance(), layer());
		// Taken just before YES, so the check below counts only the interstitial that YES brings.
		final int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
		tapOn(find(ContinueLayer.getInstance(), ResourceManager.mYesTextureRegion));
		idle(0.1f);
		assertTrue(logged("Tracker", "category=Match, action=Continue"));
		assertEquals(shown + 1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	/** A menu button opens its layer; the back button closes it again. */
	private void openAndClose(final ITextureRegion pButton) {
		// idle(1) on both sides gives the open and close transitions time to finish before layer()
		// is read.
		tapOn(find(MainMenu.getInstance(), pButton));
		idle(1);
		assertNotNull(layer());
		pressBack();
		idle(1);
		assertNull(layer());
	}
}
