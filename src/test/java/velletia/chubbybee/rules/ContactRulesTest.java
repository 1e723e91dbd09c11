/*
 * Runs the game's contact and pollen rules inside a started level through GameHarness. The first
 * test installs its own contact listener, which for every begun contact records what
 * GameLevel.isBodyContacted says for three bodies: the bee, a pollen moved onto the bee, and a
 * pollen left where it was made. Each record is stored under the other body's user data. The
 * second test makes pollens of chosen values on the bee with collect. It checks which of
 * GameLevel's three pollen counters each value raises, that pollenTaken stops at 4, and that
 * ManagedGameScene.points sums every value.
 */
package velletia.chubbybee.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** Which contacts count for a body, and which pollen counter a pollen's value feeds. */
public class ContactRulesTest extends GameHarness {
	@Test
	public void onlyContactsOfTheBodyWithSomethingOtherThanAWallCount() {
		launch();
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		final Body bee = ResourceManager.getInstance().mainChar.getBodyPhysic();
		final Sprite beeSprite = ResourceManager.getInstance().mainChar.getSprite();
		final OtherEntity near = Utility.getPollen(1, 0);
		// Both pollens come from calls with the same arguments, so the only difference the test
		// makes between them is that near is then moved onto the bee.
		final OtherEntity far = Utility.getPollen(1, 0);
		// Keyed by user data, so each key keeps only the last contact recorded for it; the asserts
		// rely on the bee's contact with near being the last one recorded under "flower".
		final Map<Object, boolean[]> seen = new HashMap<Object, boolean[]>();
		ResourceManager.mPhysicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(final Contact pContact) {
				final Body a = pContact.getFixtureA().getBody();
				// When the bee is fixture B the other body is A, but when neither fixture is the
				// bee A is recorded too, so contacts between other bodies also land in the map.
				final Body other = (a == bee) ? pContact.getFixtureB().getBody() : a;
				seen.put(other.getUserData(), new boolean[] { GameLevel.isBodyContacted(bee, pContact),
						GameLevel.isBodyContacted(near.getBodyPhysic(), pContact),
						GameLevel.isBodyContacted(far.getBodyPhysic(), pContact) });
			}

			@Override
			public void endContact(final Contact pContact) {
			}

			@Override
			public void preSolve(final Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
			}
		});
		// Places near where the bee's sprite is, so the two overlap and a contact between them
		// begins during the idle that follows.
		near.setPosition(beeSprite.getX(), beeSprite.getY());
		idle(5);
		// A bee-pollen contact counts for the bee and for near but not for far, while a contact
		// recorded under "base" counts for none of the three bodies.
		assertArrayEquals(new boolean[] { true, true, false }, seen.get("flower"));
		assertArrayEquals(new boolean[] { false, false, false }, seen.get("base"));
	}

	@Test
	public void pollenValuesFeedTheirBandsAndTheBarStopsAtItsTotal() {
		launch();
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		for (int i = 0; i < 5; i++) {
			collect(50);
		}
		// Five pollens of value 50 raise pollenCount1 to 5, yet pollenTaken stops at 4.
		assertEquals(4, (int) GameLevel.pollenTaken);
		assertEquals(5, GameLevel.pollenCount1);
		collect(51);
		collect(100);
		// Both 51 and 100 go to pollenCount2.
		assertEquals(2, GameLevel.pollenCount2);
		collect(101);
		collect(150);
		// Both 101 and 150 go to pollenCount3.
		assertEquals(2, GameLevel.pollenCount3);
		collect(151);
		// A value of 151 raises none of the three counters and leaves pollenTaken at 4.
		assertEquals(5, GameLevel.pollenCount1);
		assertEquals(2, GameLevel.pollenCount2);
		assertEquals(2, GameLevel.pollenCount3);
		assertEquals(4, (int) GameLevel.pollenTaken);
		// Every value still reaches points, the 151 included: 250 + 51 + 100 + 101 + 150 + 151 =
		// 803.
		assertEquals(5 * 50 + 51 + 100 + 101 + 150 + 151, (int) ManagedGameScene.points);
	}

	/** A pollen of a value, listed as the spawner lists pollen, made on the bee. */
	private void collect(final int pValue) {
		final Sprite bee = ResourceManager.getInstance().mainChar.getSprite();
		// The "flower" user data is the key the first test looks up; the last argument carries
		// pValue.
		final OtherEntity pollen = new OtherEntity(bee.getX(), bee.getY(), ResourceManager.mPhysicsWorld,
				ResourceManager.PowerUpBodyFixtureDef, ResourceManager.mPollen1TextureRegion, BodyDef.BodyType.KinematicBody,
				"flower", false, false, 0, pValue);
		GameLevel.pollenBlockList.add(pollen);
		engine.getScene().attachChild(pollen.getSprite());
		idle(0.05f);
		// The list is empty after the short idle only if the game took the pollen, so each call
		// also proves that the pick-up happened before the next pollen is made.
		assertEquals(0, GameLevel.pollenBlockList.size());
	}
}
