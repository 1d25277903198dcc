package tf.bug.nose
package space

/**
 * A color as hue (degrees in [0, 360)), saturation and value (both normally between 0.0 and 1.0)
 */
case class HueSaturationValue(hue: Double, saturation: Double, value: Double)
