/*
 * Reads a flat run of numbers from a Lottie JsonReader and builds a GradientColor from them. The
 * first index*4 values are color stops (position, red, green, blue, each from 0 to 1), and any
 * values after them are (position, opacity) pairs. When opacity pairs are present, the color and
 * opacity positions are merged into one ascending list, and each merged stop gets a color with
 * alpha, interpolated where it falls between stops of the other kind. The index field is the color
 * stop count: parse may overwrite it, and getValue uses it as an accessor index.
 */
package app.gradient

import android.graphics.Color
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.utils.GammaEvaluator
import com.airbnb.lottie.utils.MiscUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.util.AbstractArrayMapOwner
import kotlin.reflect.jvm.internal.impl.util.NullableArrayMapAccessor
import java.util.Arrays

/**
 * index -1 makes parse derive the count as floats.size / 4, and parse stores the count back, so a
 * later parse on the same instance reuses it.
 */
class GradientColorParser(private var index: Int) : ReadOnlyProperty<Any, Any?> {
  /**
   * With index 0, totalColor is 0, so parse reads every value as an opacity pair unless the
   * single-stop case sets index to 2.
   */
  constructor() : this(0)

  fun parse(reader: JsonReader, scale: Float): Any? {
    val floats = ArrayList<Float>()

    // When the values are wrapped in an array, beginArray() and endArray() bracket the reads.
    val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
    if (isArray) {
      reader.beginArray()
    }

    while (reader.hasNext()) {
      floats.add(reader.nextDouble().toFloat())
    }

    // A single stop at position 1: turn it into two stops of the same color at 0 and 1
    if (floats.size == 4 && floats[0] == 1f) {
      floats[0] = 0f
      floats.add(1f)
      floats.add(floats[1])
      floats.add(floats[2])
      floats.add(floats[3])
      this.index = 2
    }

    if (isArray) {
      reader.endArray()
    }

    if (this.index == -1) {
      // For example, 12 values give 3 color stops.
      this.index = floats.size / 4
    }
    val positions = FloatArray(index)
    val colors = IntArray(index)
    val totalColor = index * 4
    run {
      var r = 0
      var g = 0
      var i = 0
      // r and g are kept across iterations until the blue value completes the color at full alpha,
      // and each channel is truncated, so 0.5 becomes 127.
      while (i < totalColor) {
        val c = i / 4
        val value = floats[i].toDouble()
        when (i % 4) {
          0 -> if (c > 0) {
            val previousPosition = positions[c - 1]
            val position = value.toFloat()
            // Nudging a position that is not above the previous one keeps positions strictly
            // ascending for the binary searches below, so a repeated 0.5 is stored as 0.51.
            if (previousPosition >= position) {
              positions[c] = position + 0.01f
            } else {
              positions[c] = position
            }
          } else {
            positions[c] = value.toFloat()
          }

          1 -> r = (value * 255.0).toInt()
          2 -> g = (value * 255.0).toInt()
          3 -> colors[c] = Color.argb(255, r, g, (value * 255.0).toInt())
        }
        i++
      }
    }
    var gradientColor = GradientColor(positions, colors)

    // Remaining values are opacity stops as (position, opacity) pairs
    if (floats.size > totalColor) {
      val opacityStopCount = (floats.size - totalColor) / 2
      val opacityOffsets = FloatArray(opacityStopCount)
      val opacityValues = FloatArray(opacityStopCount)
      var opacityIndex = 0
      // totalColor is a multiple of 4, so an even o is an opacity position and an odd o is its
      // opacity.
      var o = totalColor
      while (o < floats.size) {
        if (o % 2 == 0) {
          opacityOffsets[opacityIndex] = floats[o]
        } else {
          opacityValues[opacityIndex] = floats[o]
          opacityIndex++
        }
        o++
      }
      var pos = gradientColor.positions
      if (pos.isEmpty()) {
        pos = opacityOffsets
      } else if (opacityStopCount != 0) {
        // Merge color and opacity stop positions, dropping duplicates
        val length = pos.size + opacityStopCount
        val result = FloatArray(length)
        var removedCount = 0
        var i = 0
        var j = 0
        var k = 0
        // NaN marks an exhausted array, and comparisons with NaN are false, so the isNaN tests
        // pick the other side. A position present in both arrays is written once and counted in
        // removedCount. For example, [0, 0.5, 1] and [0, 1] give length 5, removedCount 2, and a
        // result of [0, 0.5, 1].
        while (k < length) {
          val f1 = if (i < pos.size) pos[i] else Float.NaN
          val f2 = if (j < opacityStopCount) opacityOffsets[j] else Float.NaN

          if (f2.isNaN() || f1 < f2) {
            result[k] = f1
            i++
          } else if (f1.isNaN() || f2 < f1) {
            result[k] = f2
            j++
          } else {
            result[k] = f1
            i++
            j++
            removedCount++
          }
          k++
        }

        pos = if (removedCount != 0) result.copyOf(length - removedCount) else result
      }

      val colors = IntArray(pos.size)
      for (i in colors.indices) {
        val curPosition = pos[i]
        val cIndex = Arrays.binarySearch(positions, curPosition)
        val oIndex = Arrays.binarySearch(opacityOffsets, curPosition)

        // The merged position matches a color stop, so only the alpha has to be derived from the
        // opacity stops.
        if (cIndex >= 0 && oIndex <= 0) {
          val cColor = gradientColor.colors[cIndex]
          var color: Int
          if (opacityStopCount < 2 || curPosition <= opacityOffsets[0]) {
            color = Color.argb(
              (opacityValues[0] * 255f).toInt(),
              Color.red(cColor),
              Color.green(cColor),
              Color.blue(cColor)
            )
          } else {
            // The loop scans for the first opacity stop at or after curPosition, or the last stop,
            // and lerps from the stop before it. For example, opacity stops (0, 1) and (1, 0.5) at
            // position 0.5 give px 0.5, alpha 0.75 and an alpha byte of 191.
            var s = 1
            while (true) {
              if (s < opacityStopCount) {
                val curOpacityOffset = opacityOffsets[s]
                if (!(curOpacityOffset < curPosition) || s == opacityStopCount - 1) {

                  val alpha = if (curOpacityOffset <= curPosition) {
                    opacityValues[s]
                  } else {
                    val preOpacityOffset = opacityOffsets[s - 1]
                    val preOpacity = opacityValues[s - 1]
                    val px = (curPosition - preOpacityOffset) / (curOpacityOffset - preOpacityOffset)
                    MiscUtils.lerp(preOpacity, opacityValues[s], px)
                  }

                  color = Color.argb(
                    (alpha * 255f).toInt(),
                    Color.red(cColor),
                    Color.green(cColor),
                    Color.blue(cColor)
                  )
                  break
                }

                s++
                continue
              }

              // The s == opacityStopCount - 1 test breaks on the last stop, so with two or more stops
              // this is not reached.
              throw IllegalArgumentException("Unreachable code.")
            }
          }

          colors[i] = color
        } else {
          var returnIndex = oIndex
          if (oIndex < 0) {
            // A negative binarySearch result encodes the insertion point as -(oIndex + 1).
            returnIndex = -(oIndex + 1)
          }

          val opacity = opacityValues[returnIndex]
          val color: Int
          if (gradientColor.colors.size < 2 || curPosition == positions[0]) {
            color = gradientColor.colors[0]
          } else {
            // The loop finds the color stops around curPosition. At or past the last color stop,
            // that stop's color is used as is. Otherwise GammaEvaluator blends the two neighbours,
            // so with stops at 0 and 1, position 0.25 gives pX 0.25.
            var s = 1
            while (true) {
              if (s < index) {
                val curPosition1 = positions[s]
                if (!(curPosition1 < curPosition) || s == index - 1) {
                  if (s == index - 1 && curPosition >= curPosition1) {
                    val cColor = gradientColor.colors[s]
                    color = Color.argb(
                      (opacity * 255f).toInt(),
                      Color.red(cColor),
                      Color.green(cColor),
                      Color.blue(cColor)
                    )
                    break
                  }

                  val prevPosition = positions[s - 1]
                  val prevColor = gradientColor.colors[s - 1]
                  val curColor = gradientColor.colors[s]
                  val pX = (curPosition - prevPosition) / (curPosition1 - prevPosition)
                  val cColor = GammaEvaluator.evaluate(pX, prevColor, curColor)
                  color = Color.argb(
                    (opacity * 255f).toInt(),
                    Color.red(cColor),
                    Color.green(cColor),
                    Color.blue(cColor)
                  )
                  break
                }

                s++
                continue
              }

              throw IllegalArgumentException("Unreachable code.")
            }
          }

          colors[i] = color
        }
      }

      gradientColor = GradientColor(pos, colors)
    }

    return gradientColor
  }

  /**
   * The call casts thisRef to AbstractArrayMapOwner and passes index to a
   * NullableArrayMapAccessor, which returns the value.
   */
  override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
    val holder = thisRef as AbstractArrayMapOwner<Any, Any>
    return NullableArrayMapAccessor<Any, Any, Any>(index).getValue(holder, property)
  }
}
