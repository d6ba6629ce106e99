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

    /**
     * mapIndex picks the expected type of value. A value of another type makes the cast throw
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mapIndex) {
            0 -> {
                val list = value as List<Sound>
                // An empty list becomes EmptyState rather than FilledState with no items.
                if (list.isEmpty()) downstream.emit(EmptyState)
                else downstream.emit(FilledState(list))
            }

            1 -> {            val apiLikeStatusModel = (value as ApiRepoObject<*>).data as ApiLikeStatusModel
                // Any is_liked other than -1 counts as true here, e.g. 0 gives true, -1 gives
                // false.
                downstream.emit(apiLikeStatusModel.is_liked != -1)
            }

            2 -> {            val apiLikeStatusModel = (value as ApiRepoList<*>).data
                downstream.emit(apiLikeStatusModel)
            }

            3 -> {            val apiLikeStatusModel = (value as ApiRepoList<*>).data
                downstream.emit(apiLikeStatusModel)
            }

            4 -> {            val apiLikeStatusModel = (value as ApiRepoObject<*>).data as ApiLikeStatusModel
                // Only is_liked equal to 1 counts as true here, so 0 and -1 both give false,
                // unlike index 1.
                downstream.emit(apiLikeStatusModel.is_liked == 1)
            }

            5 -> {            val apiLikeStatusModel = (value as ApiRepoList<*>).data
                downstream.emit(apiLikeStatusModel)
            }

            6 -> {            val apiLikeStatusModel = (value as List<Sound>)
                downstream.emit(apiLikeStatusModel)
            }

            7 -> {            val apiLikeStatusModel = (value as List<ApiPrankSoundModel>)
                // Converts each ApiPrankSoundModel to Sound, keeping list order.
                downstream.emit(apiLikeStatusModel.map { it.toSound() })
            }

            8 -> {            val apiLikeStatusModel = (value as List<*>)
                downstream.emit(apiLikeStatusModel)
            }

            9 -> {            val apiLikeStatusModel = (value as List<ApiPrankCategory>)
                // Only name and image are carried into Category.
                downstream.emit(apiLikeStatusModel.map { Category(it.name, it.image) })
            }

            10 -> {            val apiLikeStatusModel = (value as List<*>)
                downstream.emit(apiLikeStatusModel)
            }

            11 -> {            val apiLikeStatusModel = (value as List<ApiPrankSoundModel>)
                downstream.emit(apiLikeStatusModel.map { it.toSound() })
            }

            12 -> {            val apiLikeStatusModel = (value as List<Sound>)
                downstream.emit(apiLikeStatusModel)
            }

            13 -> {            val apiLikeStatusModel = (value as List<ApiPrankSoundModel>)
                downstream.emit(apiLikeStatusModel.map { it.toSound() })
            }

            14 -> {            val apiLikeStatusModel = (value as List<Sound>)
                downstream.emit(apiLikeStatusModel)
            }

            else -> {            val apiLikeStatusModel = (value as List<ApiPrankSoundModel>)
                downstream.emit(apiLikeStatusModel.map { it.toSound() })
            }
        }
    }
}
