package tf.bug.nose
package space
package cie

/**
 * A color in the CIE 1931 XYZ colorspace
 * @tparam L The illuminant of the colorspace
 */
case class XYZ[L: Illuminant](x: Double, y: Double, z: Double)

object XYZ {

  private def fromXy(x: Double, y: Double): (Double, Double, Double) = (x / y, 1.0, (1 - x - y) / y)

  private def determinant(a: (Double, Double, Double), b: (Double, Double, Double),
                          c: (Double, Double, Double)): Double =
    a._1 * (b._2 * c._3 - c._2 * b._3) - b._1 * (a._2 * c._3 - c._2 * a._3) +
      c._1 * (a._2 * b._3 - b._2 * a._3)

  /**
   * The XYZ (with Y = 1) of the red, green and blue primaries of S, each with the factor that
   * scales its column so that the three sum to the white point of L, then that white point.
   */
  def getRGBWS[L: Illuminant, S: RedGreenBlueSpace]: ((Double, Double, Double, Double),
    (Double, Double, Double, Double), (Double, Double, Double, Double), (Double, Double, Double)) = {
    val space = implicitly[RedGreenBlueSpace[S]]
    val illuminant = implicitly[Illuminant[L]]
    val r @ (xr, yr, zr) = fromXy(space.xr, space.yr)
    val g @ (xg, yg, zg) = fromXy(space.xg, space.yg)
    val b @ (xb, yb, zb) = fromXy(space.xb, space.yb)
    val w = fromXy(illuminant.x, illuminant.y)
    // Cramer's rule on [r g b] * (sr, sg, sb) = w
    val d = determinant(r, g, b)
    val sr = determinant(w, g, b) / d
    val sg = determinant(r, w, b) / d
    val sb = determinant(r, g, w) / d
    ((xr, yr, zr, sr), (xg, yg, zg, sg), (xb, yb, zb, sb), w)
  }

}
