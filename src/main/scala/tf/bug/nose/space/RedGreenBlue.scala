package tf.bug.nose.space

import tf.bug.nose.space.cie.{Illuminant, XYZ}
import tf.bug.nose.{Color, ColorConversion}
import java.lang.Math.{max, min}

import Illuminant.D65
import RedGreenBlueSpace.Standard
import XYZ.{getRGBWS}

/**
 * A color in an RGB colorspace (an additive colorspace based on how much red, green and blue
 * light is mixed)
 * @param red The amount of red light (normally between 0.0 and 1.0)
 * @param green The amount of green light (normally between 0.0 and 1.0)
 * @param blue The amount of blue light (normally between 0.0 and 1.0)
 * @tparam L The illuminant of the colorspace
 * @tparam S The kind of colorspace
 */
case class RedGreenBlue[L: Illuminant, S: RedGreenBlueSpace](red: Double, green: Double,
                                                             blue: Double)

object RedGreenBlue {
  trait Implicits {
    /** @group Color Operations */
    implicit def rgbColor[
    L: Illuminant,
    S: RedGreenBlueSpace
    ]: Color[RedGreenBlue[L, S]] =
      new Color[RedGreenBlue[L, S]] {
        // Intermediate is the color type itself, so no conversion step is needed.
        override type Intermediate = RedGreenBlue[L, S]
        override type Difference = RedGreenBlueDifference[L, S]
        override def difference(a: RedGreenBlue[L, S], b: RedGreenBlue[L, S]): Difference =
          RedGreenBlueDifference(a.red - b.red, a.green - b.green, a.blue - b.blue)

        // No clamping is done here, so the result can leave [0, 1]. Call normalize if that range
        // is needed.
        override def addDifference(t: RedGreenBlue[L, S], d: Difference): RedGreenBlue[L, S] =
          RedGreenBlue(t.red + d.redDifference, t.green + d.greenDifference, t.blue +
            d.blueDifference)

        override def subDifference(t: RedGreenBlue[L, S], d: Difference): RedGreenBlue[L, S] =
          RedGreenBlue(t.red - d.redDifference, t.green - d.greenDifference, t.blue -
            d.blueDifference)

        override def addDifferences(a: Difference, b: Difference): Difference =
          RedGreenBlueDifference(a.redDifference + b.redDifference, a.greenDifference + b
            .greenDifference, a.blueDifference + b.blueDifference)

        override def subDifferences(a: Difference, b: Difference): Difference =
          RedGreenBlueDifference(a.redDifference - b.redDifference, a.greenDifference - b
            .greenDifference, a.blueDifference - b.blueDifference)

        override def mulDifference(d: Difference, s: Double): Difference =
          RedGreenBlueDifference(d.redDifference * s, d.greenDifference * s,
            d.blueDifference * s)

        // Each channel is clamped to [0, 1]. For example, 1.2 becomes 1.0 and -0.3 becomes 0.0. A
        // NaN channel stays NaN, because Math.min and Math.max both return NaN.
        override def normalize(t: RedGreenBlue[L, S]): RedGreenBlue[L, S] =
          RedGreenBlue(max(0.0, min(1.0, t.red)), max(0.0, min(1.0, t.green)), max(0.0, min(1.0,
            t.blue)))

        // Each component is clamped to [-1, 1], the full range of a difference between two
        // normalized colors.
        override def normalizeDifference(t: Difference): Difference =
          RedGreenBlueDifference(max(-1.0, min(1.0, t.redDifference)), max(-1.0, min(1.0, t
            .greenDifference)), max(-1.0, min(1.0, t.blueDifference)))

      }

    /** @group Color Conversions */
    implicit def rgbToSrgb: ColorConversion[RedGreenBlue[D65, Standard], StandardRedGreenBlue] = {
      // Each channel gets StandardRedGreenBlue.gamma on its own, so the input is treated as
      // linear. This implicit exists only for D65 with the Standard space.
      case RedGreenBlue(r, g, b) =>
        StandardRedGreenBlue(StandardRedGreenBlue.gamma(r),
          StandardRedGreenBlue.gamma(g),
          StandardRedGreenBlue.gamma(b)
        )
    }

    /** @group Color Conversions */
    implicit def rgbToXyz[L: Illuminant, S: RedGreenBlueSpace]: ColorConversion[RedGreenBlue[L, S],
        XYZ[L]] = {
      case RedGreenBlue(r, g, b) =>
        // the white point is part of the tuple but not needed here
        val ((xr, yr, zr, sr), (xg, yg, zg, sg), (xb, yb, zb, sb), (_, _, _)) = getRGBWS[L, S]

        // The three sums form a 3×3 matrix product: each channel weights its primary's column, and
        // that column is scaled by its s factor from getRGBWS. For example, pure red (1, 0, 0)
        // gives (sr*xr, sr*yr, sr*zr). The input channels are used as given, with no gamma step.
        val x = ((b * sb) * xb) + ((g * sg) * xg) + ((r * sr) * xr)
        val y = ((b * sb) * yb) + ((g * sg) * yg) + ((r * sr) * yr)
        val z = ((b * sb) * zb) + ((g * sg) * zg) + ((r * sr) * zr)

        XYZ[L](x, y, z)
    }
  }
}

/**
 * The difference between two colors in an RGB colorspace
 * @param redDifference The difference in the amount of red light
 * @param greenDifference The difference in the amount of green light
 * @param blueDifference The difference in the amount of blue light
 * @tparam L The illuminant of the colorspace
 * @tparam S The kind of colorspace
 */
case class RedGreenBlueDifference[L: Illuminant, S: RedGreenBlueSpace](redDifference: Double,
                                                                       greenDifference: Double,
                                                                       blueDifference: Double)
