/*
 * Reads three sRGB channels from the command line and converts them to linear RGB. It then prints
 * that color as XYZ, as HSV and back in sRGB, plus a mix halfway toward white.
 */
package tf.bug.nose

import tf.bug.nose.implicits._
import tf.bug.nose.space.{HueSaturationValue, RedGreenBlue, StandardRedGreenBlue}
import tf.bug.nose.space.RedGreenBlueSpace.Standard
import tf.bug.nose.space.cie.Illuminant.D65
import tf.bug.nose.space.cie.XYZ

/** Prints what the library makes of one sRGB color given as three channels, e.g. `1 0 0.5`. */
object Example {
  /**
   * Every argument is parsed before the match, so a non-numeric one throws NumberFormatException.
   * Any count other than three prints the usage line.
   */
  def main(args: Array[String]): Unit = args.map(_.toDouble) match {
    case Array(r, g, b) =>
      val srgb = StandardRedGreenBlue(r, g, b)
      val linear = implicitly[ColorConversion[StandardRedGreenBlue, RedGreenBlue[D65, Standard]]]
        .convert(srgb)
      println(s"sRGB:             $srgb")
      println(s"linear RGB:       $linear")
      println(s"XYZ:              ${
        implicitly[ColorConversion[RedGreenBlue[D65, Standard], XYZ[D65]]].convert(linear)}")
      println(s"HSV:              ${
        implicitly[ColorConversion[StandardRedGreenBlue, HueSaturationValue]].convert(srgb)}")
      println(s"back to sRGB:     ${
        implicitly[ColorConversion[RedGreenBlue[D65, Standard], StandardRedGreenBlue]].convert(linear)}")
      val color = implicitly[Color[RedGreenBlue[D65, Standard]]]
      // The mix is done in linear light. For linear (1, 0, 0), the difference to white is (0, 1,
      // 1) and half of it is (0, 0.5, 0.5), giving (1, 0.5, 0.5) before normalize.
      val towardsWhite = color.mulDifference(color.difference(RedGreenBlue(1, 1, 1), linear), 0.5)
      println(s"halfway to white: ${color.normalize(color.addDifference(linear, towardsWhite))}")
    case _ => println("usage: Example RED GREEN BLUE (sRGB channels, e.g. 1 0 0.5)")
  }
}
