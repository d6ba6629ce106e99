package app.sound.timer

import model.Sound

/**
 * Only currentSound is read by the like action. The queue never holds the current sound.
 */
data class SoundDetailUiModel(
    val currentSound: Sound,
    val queue: List<Sound>
)
