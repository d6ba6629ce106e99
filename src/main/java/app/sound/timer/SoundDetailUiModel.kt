package app.sound.timer

import model.Sound

/**
 * Only currentSound is read by the like action. Suggestions may hold null entries.
 */
data class SoundDetailUiModel(
    val currentSound: Sound,
    val soundsSuggest: ArrayList<Sound?>
)
