/*
 * Adapts Retrofit calls to Flow return types. get declines every other return type and takes the
 * body type from Flow's type argument. Each collection of the flow then runs the request once.
 */
package api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse

/** Retrofit call adapter for service methods returning Flow<T>: each collection runs the call once and emits its body. */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Flow<Any>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Flow<Any> = flow {
                // A Call executes only once, so each collection runs a fresh clone.
                val response = call.clone().awaitResponse()
                // A null body, as on an error status, fails the flow with HttpException.
                emit(response.body() ?: throw HttpException(response))
            }
        }
    }
}
