/*
 * A page of a category's sounds, and whether it is the first page.
 */
package app.ads.list

import model.Sound

data class CategoryDetailUiModel(
    val isFirstPage: Boolean,
    val sounds: List<Sound>,
)
