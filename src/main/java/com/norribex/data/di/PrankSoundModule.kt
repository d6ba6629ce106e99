package com.norribex.data.di

import crypto.Crypto

import api.FlowCallAdapterFactory

import api.ApiService

import ads.UserIdStore
import android.content.Context
import androidx.room.Room
import com.norribex.data.local.SoundRoomDatabase
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import repository.PrankSoundRepository

import com.google.gson.Gson

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PrankSoundModule {

    init {
        // The native library that holds the base URL, the ADMIN header and the secret.
        System.loadLibrary("prank-native")
    }

    fun createApiService(): ApiService {
        // Loglama ayarı (istemciye eklenmez)
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Zaman damgasını al
        val unixTime = Calendar.getInstance().timeInMillis.toString()

        val tokenSource = Crypto.combine(unixTime, getSecretKey())
        
        val md = MessageDigest.getInstance("MD5")
        // The MD5 digest is rendered as 32 lowercase hex digits. BigInteger drops leading zeros,
        // so a digest starting 0x0f yields 31 digits, and padStart restores them.
        val token = BigInteger(1, md.digest(tokenSource.toByteArray())).toString(16).padStart(32, '0')

        // OkHttp ar yüzü
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain -> addAuthHeaders(unixTime, token, chain) })
            .build()

        // Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .client(okHttpClient)
            .build()

        return retrofit.create(ApiService::class.java)
    }

    /**
     * İsteğe yetki başlıklarını ekler
     */
    private fun addAuthHeaders(unixTime: String, token: String, chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any earlier value under the same name. The method and body are carried
        // over unchanged.
        val newRequest = original.newBuilder()
            .header("ADMIN", getApiAdminHeader())
            .header("unittime", unixTime)
            .header("token", token)
            .method(original.method, original.body)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * Native kütüphanelerden Base API linklerini okur
     */
    private external fun getBaseUrl(): String

    /**
     * Native koddan HTTP Header Yetki (ADMIN) degerini okur
     */
    private external fun getApiAdminHeader(): String

    /**
     * Native koddan Hash Secret Degerini okur
     */
    private external fun getSecretKey(): String

    companion object {
        /** The app's repository with its ApiService, remote source and Room database (the singleton component keeps one). */
        @JvmStatic
        fun provideRepository(context: Context): PrankSoundRepository {
            UserIdStore.init(context)
            val db = Room.databaseBuilder(context.applicationContext, SoundRoomDatabase::class.java, "prank_sound.db").build()
            return PrankSoundRepository(RemotePrankSoundDataSourceImpl(PrankSoundModule().createApiService()), db.getSoundDao())
        }
    }
}
