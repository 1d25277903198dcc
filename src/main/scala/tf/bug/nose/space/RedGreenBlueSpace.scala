/*
 * Describes an RGB colour space by the x, y coordinates of its red, green and blue primaries,
 * keyed by a type tag so that an implicit instance can be chosen for each space.
 */
package tf.bug.nose
package space

trait RedGreenBlueSpace[S] {
  val xr, yr: Double
  val xg, yg: Double
  val xb, yb: Double
}

object RedGreenBlueSpace {

  /**
   * Tags with no values, used only as type parameters.
   */
  sealed trait Standard
  sealed trait P3

  trait Implicits {
    implicit def standardSpace: RedGreenBlueSpace[Standard] = new RedGreenBlueSpace[Standard] {
      override val xr = 0.64
      override val yr = 0.33
      override val xg = 0.30
      override val yg = 0.60
      override val xb = 0.15
      override val yb = 0.06
    }

    implicit def p3Space: RedGreenBlueSpace[P3] = new RedGreenBlueSpace[P3] {
      override val xr = 0.68
      override val yr = 0.32
      override val xg = 0.265
      override val yg = 0.69
      override val xb = 0.15
      override val yb = 0.06
    }
  }

}
