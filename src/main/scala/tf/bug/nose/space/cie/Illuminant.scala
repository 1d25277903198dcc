package tf.bug.nose
package space
package cie

/**
 * xy chromaticity of the illuminant's white point; L only tags which instance is found.
 */
trait Illuminant[L] {
  val x, y: Double
}

object Illuminant {

  /**
   * Tag only, never instantiated.
   */
  sealed trait D65

  trait Implicits {
    implicit def d65Illuminant: Illuminant[D65] = new Illuminant[D65] {
      override val x = 0.3127
      override val y = 0.3290
    }
  }

}
