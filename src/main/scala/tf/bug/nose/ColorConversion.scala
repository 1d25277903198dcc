package tf.bug.nose

/**
 * Converts a color of type A into a color of type B.
 */
trait ColorConversion[A, B] {
  def convert(from: A): B
}
