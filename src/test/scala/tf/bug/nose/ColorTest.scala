/*
 * Runs one shared set of arithmetic assertions against two Color instances: linear RGB under D65
 * with the Standard primaries, and sRGB.
 */
package tf.bug.nose

import org.junit.Test
import tf.bug.nose.Close.assertClose
import tf.bug.nose.implicits._
import tf.bug.nose.space.{RedGreenBlue, StandardRedGreenBlue}
import tf.bug.nose.space.RedGreenBlueSpace.Standard
import tf.bug.nose.space.cie.Illuminant.D65

class ColorTest {

  /** The same arithmetic on any Color; a difference is seen through the color it makes on black. */
  private def arithmetic[T <: Product](c: Color[T], make: (Double, Double, Double) => T): Unit = {
    // Adding a difference to black is taken to give back that difference's own channels, so each
    // difference can be compared as an ordinary color.
    def seen(d: c.Difference) = c.addDifference(make(0, 0, 0), d)
    val a = make(0.8, 0.5, 0.2)
    val b = make(0.2, 0.6, 0.2)
    val d = c.difference(a, b)
    assertClose(make(0.6, -0.1, 0), seen(d))
    assertClose(a, c.addDifference(b, d))
    assertClose(b, c.subDifference(a, d))
    assertClose(make(1.2, -0.2, 0), seen(c.addDifferences(d, d)))
    assertClose(make(0, 0, 0), seen(c.subDifferences(d, d)))
    assertClose(make(0.3, -0.05, 0), seen(c.mulDifference(d, 0.5)))
    // normalize is expected to clamp channels to [0, 1], and normalizeDifference to clamp them to
    // [-1, 1]. For example, (1.5, -1, 0.5) minus (0, 0.5, 0) is (1.5, -1.5, 0.5), which should
    // come back as (1, -1, 0.5).
    assertClose(make(1, 0, 0.5), c.normalize(make(1.2, -0.3, 0.5)))
    assertClose(make(1, -1, 0.5),
      seen(c.normalizeDifference(c.difference(make(1.5, -1, 0.5), make(0, 0.5, 0)))))
  }

  @Test def linearRgbArithmetic(): Unit =
    arithmetic(implicitly[Color[RedGreenBlue[D65, Standard]]], RedGreenBlue[D65, Standard](_, _, _))

  @Test def standardRgbArithmetic(): Unit =
    arithmetic(implicitly[Color[StandardRedGreenBlue]], StandardRedGreenBlue(_, _, _))

}
