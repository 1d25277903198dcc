/*
 * Models an sRGB colour as three Double channels, with a matching per-channel difference type, and
 * supplies implicit instances for colour arithmetic and conversion. The Color instance adds,
 * subtracts and scales channel by channel, and clamps only when asked. The conversions go to
 * hue-saturation-value, and through inverseGamma to linear RGB tagged with D65 and the Standard
 * primaries.
 */
package tf.bug.nose
package space

import tf.bug.nose.implicits._
import tf.bug.nose.space.cie.Illuminant

case class StandardRedGreenBlue(red: Double, green: Double, blue: Double)
case class StandardRedGreenBlueDifference(
  redDifference: Double,
  greenDifference: Double,
  blueDifference: Double
)

object StandardRedGreenBlue {
  /**
   * Encodes a linear channel value with a straight line below the threshold and a 1/2.4 power
   * curve above it, so 0.5 gives about 0.735.
   */
  def gamma(u: Double): Double = {
    if (u <= 0.0031308) 12.92 * u else 1.055 * math.pow(u, 1.0 / 2.4) - 0.055
  }

  /**
   * Undoes gamma: 0.04045 is 12.92 × 0.0031308, so the two pieces meet where gamma's do, and 0.735
   * maps back to about 0.5.
   */
  def inverseGamma(u: Double): Double = {
    if (u <= 0.04045) u / 12.92 else math.pow((u + 0.055) / 1.055, 2.4)
  }

  trait Implicits {
    implicit def srgbColor: Color[StandardRedGreenBlue] = new Color[StandardRedGreenBlue] {
      override type Intermediate = StandardRedGreenBlue
      override type Difference = StandardRedGreenBlueDifference

      override def difference(a: StandardRedGreenBlue, b: StandardRedGreenBlue): StandardRedGreenBlueDifference = new StandardRedGreenBlueDifference(a.red - b.red, a.green - b.green, a.blue - b.blue)

      override def addDifference(t: StandardRedGreenBlue, d: StandardRedGreenBlueDifference): StandardRedGreenBlue = new StandardRedGreenBlue(t.red + d.redDifference, t.green + d.greenDifference, t.blue + d.blueDifference)

      override def subDifference(t: StandardRedGreenBlue, d: StandardRedGreenBlueDifference): StandardRedGreenBlue = new StandardRedGreenBlue(t.red - d.redDifference, t.green - d.greenDifference, t.blue - d.blueDifference)

      override def addDifferences(a: StandardRedGreenBlueDifference, b: StandardRedGreenBlueDifference): StandardRedGreenBlueDifference = new StandardRedGreenBlueDifference(a.redDifference + b.redDifference, a.greenDifference + b.greenDifference, a.blueDifference + b.blueDifference)

      override def subDifferences(a: StandardRedGreenBlueDifference, b: StandardRedGreenBlueDifference): StandardRedGreenBlueDifference = new StandardRedGreenBlueDifference(a.redDifference - b.redDifference, a.greenDifference - b.greenDifference, a.blueDifference - b.blueDifference)

      override def mulDifference(d: StandardRedGreenBlueDifference, s: Double): StandardRedGreenBlueDifference = new StandardRedGreenBlueDifference(d.redDifference * s, d.greenDifference * s, d.blueDifference * s)

      // Clamps each channel into [0, 1], so (1.2, -0.1, 0.4) becomes (1, 0, 0.4); the arithmetic
      // above never clamps on its own.
      override def normalize(t: StandardRedGreenBlue): StandardRedGreenBlue = new StandardRedGreenBlue(
        math.max(0, math.min(1, t.red)),
        math.max(0, math.min(1, t.green)),
        math.max(0, math.min(1, t.blue))
      )

      // Differences may be negative, so each one is clamped into [-1, 1].
      override def normalizeDifference(d: StandardRedGreenBlueDifference): StandardRedGreenBlueDifference = new StandardRedGreenBlueDifference(
        math.max(-1, math.min(1, d.redDifference)),
        math.max(-1, math.min(1, d.greenDifference)),
        math.max(-1, math.min(1, d.blueDifference))
      )
    }

    implicit def srgbToHsv: ColorConversion[StandardRedGreenBlue, HueSaturationValue] = {
      (from: StandardRedGreenBlue) => {
        val max = math.max(math.max(from.red, from.green), from.blue)
        val min = math.min(math.min(from.red, from.green), from.blue)
        // Compares max with min first and then with each channel in order, so a tie picks the
        // earlier case. For example, (1, 0, 0.5) gives 60 × (0 - 0.5) = -30, which the wrap below
        // turns into 330.
        val preAdjHue = max match {
          // A grey input has no hue, and this case keeps the divisions below from dividing by max
          // - min = 0.
          case `min` => 0.0
          case from.red => 60.0 * (0.0 + (from.green - from.blue) / (max - min))
          case from.green => 60.0 * (2.0 + (from.blue - from.red) / (max - min))
          case from.blue => 60.0 * (4.0 + (from.red - from.green) / (max - min))
        }
        // wrap the hue into [0, 360)
        val h = (preAdjHue % 360.0 + 360.0) % 360.0
        // A black input would divide by zero, so its saturation is 0.
        val s = if (0.0 == max) 0 else (max - min) / max
        HueSaturationValue(h, s, max)
      }
    }

    /**
     * Linearises each channel on its own; the primaries stay those of RedGreenBlueSpace.Standard.
     */
    implicit def srgbToLrgb: ColorConversion[StandardRedGreenBlue, RedGreenBlue[Illuminant.D65, RedGreenBlueSpace.Standard]] = {
      case StandardRedGreenBlue(r, g, b) => RedGreenBlue[Illuminant.D65, RedGreenBlueSpace.Standard](
        inverseGamma(r),
        inverseGamma(g),
        inverseGamma(b)
      )
    }
  }
}
