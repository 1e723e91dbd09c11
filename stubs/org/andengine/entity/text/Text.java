// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity.text;

import org.andengine.entity.Entity;

/** The game only declares fields of this type. */
public class Text extends Entity {
}
