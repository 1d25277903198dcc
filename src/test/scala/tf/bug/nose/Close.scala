package tf.bug.nose

import org.junit.Assert.assertEquals

/** Compares each Double field of two colors within 1e-4. */
object Close {
  def assertClose(expected: Product, actual: Product): Unit = {
    assertEquals(expected.productPrefix, actual.productPrefix)
    expected.productIterator.zip(actual.productIterator).foreach { case (e: Double, a: Double) =>
      assertEquals(s"$expected vs $actual", e, a, 1e-4)
    }
  }
}
