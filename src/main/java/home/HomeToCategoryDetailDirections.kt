/*
 * Navigation action from home to a category's detail, carrying the category name as its only
 * argument.
 */
package home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norribex.airhorn.R

class HomeToCategoryDetailDirections(
  val categoryName: String,
) : NavDirections {
  override val actionId: kotlin.Int = R.id.actionHomeToCategoryDetail

  /**
   * A fresh Bundle is built on each read and keyed "categoryName", so the destination must read
   * the name under that same key.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("categoryName", this.categoryName)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false
    other as HomeToCategoryDetailDirections

    if (categoryName != other.categoryName) return false

    return true
  }

  /**
   * The hash uses only categoryName, which matches what equals compares.
   */
  override fun hashCode(): Int {
    var result = categoryName.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionHomeToCategoryDetail(categoryName=$categoryName)"
  }
}
