package tf.bug.nose

/**
 * Color arithmetic on T: differences between colors, and clamping to the usual ranges.
 * @tparam T The color type
 */
trait Color[T] {
  type Intermediate
  type Difference

  def difference(a: T, b: T): Difference
  def addDifference(t: T, d: Difference): T
  def subDifference(t: T, d: Difference): T
  def addDifferences(a: Difference, b: Difference): Difference
  def subDifferences(a: Difference, b: Difference): Difference
  def mulDifference(d: Difference, s: Double): Difference
  def normalize(t: T): T
  def normalizeDifference(d: Difference): Difference
}
