/*
 * Checks the conversions found through the imported instances against known values. It covers the
 * sRGB transfer curve on both sides of its break, sRGB to linear RGB and back, sRGB to HSV, and
 * linear RGB to XYZ under D65.
 */
package tf.bug.nose

import org.junit.Assert.assertEquals
import org.junit.Test
import tf.bug.nose.Close.assertClose
import tf.bug.nose.implicits._
import tf.bug.nose.space.{HueSaturationValue, RedGreenBlue, StandardRedGreenBlue}
import tf.bug.nose.space.RedGreenBlueSpace.{P3, Standard}
import tf.bug.nose.space.StandardRedGreenBlue.{gamma, inverseGamma}
import tf.bug.nose.space.cie.Illuminant.D65
import tf.bug.nose.space.cie.XYZ

class ConversionTest {

  /**
   * B cannot be inferred from the argument, yet it selects the implicit conversion, so callers
   * give both type parameters.
   */
  private def convert[A, B](a: A)(implicit c: ColorConversion[A, B]): B = c.convert(a)

  @Test def gammaOnBothSidesOfTheBreak(): Unit = {
    // 0.002 lies on the linear segment, so the result is 0.002 × 12.92 = 0.02584; 0.5 lies on the
    // power segment.
    assertEquals(0.02584, gamma(0.002), 1e-5)
    assertEquals(0.73536, gamma(0.5), 1e-5)
    assertEquals(0.0015480, inverseGamma(0.02), 1e-7)
    assertEquals(0.21404, inverseGamma(0.5), 1e-5)
  }

  @Test def standardToLinearAndBack(): Unit = {
    assertClose(RedGreenBlue[D65, Standard](1, 0.21404, 0.0015480),
      convert[StandardRedGreenBlue, RedGreenBlue[D65, Standard]](StandardRedGreenBlue(1, 0.5, 0.02)))
    assertClose(StandardRedGreenBlue(0.73536, 0.02584, 0),
      convert[RedGreenBlue[D65, Standard], StandardRedGreenBlue](RedGreenBlue(0.5, 0.002, 0)))
  }

  @Test def standardToHsv(): Unit = {
    def hsv(r: Double, g: Double, b: Double) =
      convert[StandardRedGreenBlue, HueSaturationValue](StandardRedGreenBlue(r, g, b))
    assertClose(HueSaturationValue(30, 1, 1), hsv(1, 0.5, 0))
    assertClose(HueSaturationValue(330, 1, 1), hsv(1, 0, 0.5))
    // Green is the largest channel: max 0.8, min 0.2, spread 0.6. So saturation is 0.6 / 0.8 =
    // 0.75, and hue is 60 × ((0.4 − 0.2) / 0.6 + 2) = 140.
    assertClose(HueSaturationValue(140, 0.75, 0.8), hsv(0.2, 0.8, 0.4))
    assertClose(HueSaturationValue(270, 1, 1), hsv(0.5, 0, 1))
    assertClose(HueSaturationValue(0, 0, 0.5), hsv(0.5, 0.5, 0.5))
    assertClose(HueSaturationValue(0, 0, 0), hsv(0, 0, 0))
  }

  @Test def linearToXyz(): Unit = {
    val white = XYZ[D65](0.95046, 1.0, 1.08906)
    assertClose(XYZ[D65](0.4124, 0.2126, 0.0193),
      convert[RedGreenBlue[D65, Standard], XYZ[D65]](RedGreenBlue(1, 0, 0)))
    assertClose(white, convert[RedGreenBlue[D65, Standard], XYZ[D65]](RedGreenBlue(1, 1, 1)))
    // Different primaries must still send full white onto the same D65 white point.
    assertClose(white, convert[RedGreenBlue[D65, P3], XYZ[D65]](RedGreenBlue(1, 1, 1)))
  }

}
