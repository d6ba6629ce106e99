/*
 * Adapts values from an upstream flow before they reach the downstream collector, picking the
 * conversion by mapIndex. Index 0 turns a list of sounds into EmptyState or FilledState, and the
 * other indexes unwrap the data of an ApiRepoObject or ApiRepoList, reduce a like status to a
 * Boolean, map API prank models to Sound or Category, or pass a list on unchanged. Each value is
 * emitted exactly once. A value of the wrong outer type throws ClassCastException at its cast,
 * while list element types are not checked until the elements are used.
 */
package search

import model.toSound
import com.norribex.data.models.ApiLikeStatusModel
import com.norribex.data.models.ApiPrankCategory
import com.norribex.data.models.ApiPrankSoundModel
import com.norribex.data.models.ApiRepoList
import com.norribex.data.models.ApiRepoObject
import kotlinx.coroutines.flow.FlowCollector
import model.Category
import model.Sound
import state.EmptyState
import state.FilledState

class ResultMapper(
    private val downstream: FlowCollector<Any?>,
    private val mapIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mapIndex) {
            0 -> {
                val list = value as List<Sound>
                // An empty list becomes EmptyState. A list of three sounds becomes FilledState
                // holding those three.
                if (list.isEmpty()) downstream.emit(EmptyState)
                else downstream.emit(FilledState(list))
            }

            1 -> {            val status = (value as ApiRepoObject<*>).data as ApiLikeStatusModel
                // Only -1 counts as not liked, so 0 or 1 both give true. Index 4 differs: there
                // only 1 gives true, so is_liked 0 gives false.
                downstream.emit(status.is_liked != -1)
            }

            2 -> {            val list = (value as ApiRepoList<*>).data
                downstream.emit(list)
            }

            3 -> {            val list = (value as ApiRepoList<*>).data
                downstream.emit(list)
            }

            4 -> {            val status = (value as ApiRepoObject<*>).data as ApiLikeStatusModel
                downstream.emit(status.is_liked == 1)
            }

            5 -> {            val list = (value as ApiRepoList<*>).data
                downstream.emit(list)
            }

            6 -> {            val list = (value as List<Sound>)
                downstream.emit(list)
            }

            7 -> {            val list = (value as List<ApiPrankSoundModel>)
                // Each API model is converted with toSound, and the list order is kept.
                downstream.emit(list.map { it.toSound() })
            }

            8 -> {            val list = (value as List<*>)
                downstream.emit(list)
            }

            9 -> {            val list = (value as List<ApiPrankCategory>)
                // Only name and image are carried into each Category.
                downstream.emit(list.map { Category(it.name, it.image) })
            }

            10 -> {            val list = (value as List<*>)
                downstream.emit(list)
            }

            11 -> {            val list = (value as List<ApiPrankSoundModel>)
                downstream.emit(list.map { it.toSound() })
            }

            12 -> {            val list = (value as List<Sound>)
                downstream.emit(list)
            }

            13 -> {            val list = (value as List<ApiPrankSoundModel>)
                downstream.emit(list.map { it.toSound() })
            }

            14 -> {            val list = (value as List<Sound>)
                downstream.emit(list)
            }

            else -> {            val list = (value as List<ApiPrankSoundModel>)
                // Any index outside 0 to 14, including negative ones, lands here and is converted
                // as API prank sounds.
                downstream.emit(list.map { it.toSound() })
            }
        }
    }
}
