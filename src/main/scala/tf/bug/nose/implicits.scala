package tf.bug.nose

/**
 * Every instance of the library; a caller imports tf.bug.nose.implicits._
 */
object implicits
  extends space.RedGreenBlue.Implicits
  with space.RedGreenBlueSpace.Implicits
  with space.StandardRedGreenBlue.Implicits
  with space.cie.Illuminant.Implicits
