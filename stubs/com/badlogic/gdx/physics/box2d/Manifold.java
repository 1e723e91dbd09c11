// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

/** Handed to ContactListener.preSolve; the game reads nothing from it, so it holds nothing. */
public class Manifold {
}
