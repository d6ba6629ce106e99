package com.norribex.data.di

import crypto.Crypto

import J6.l_2

import api.ApiService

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

    fun createApiService(): ApiService {
        // Loglama ayarı (istemciye eklenmez)
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Zaman damgasını al
        val unixTime = Calendar.getInstance().timeInMillis.toString()

        val pathString = Crypto.combine(unixTime, getSecretKey())
        
        val md = MessageDigest.getInstance("MD5")
        // The MD5 digest is rendered as 32 lowercase hex digits. BigInteger drops leading zeros,
        // so a digest starting 0x0f yields 31 digits, and padStart restores them.
        val path = BigInteger(1, md.digest(pathString.toByteArray())).toString(16).padStart(32, '0')

        // OkHttp ar yüzü
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain -> addAuthHeaders(unixTime, path, chain) })
            .build()

        // Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(l_2(1))
            .client(okHttpClient)
            .build()

        return retrofit.create(ApiService::class.java)
    }

    /**
     * İsteğe yetki başlıklarını ekler
     */
    private fun addAuthHeaders(unixTime: String, path: String, chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any earlier value under the same name. The method and body are carried
        // over unchanged.
        val newRequest = original.newBuilder()
            .header("ADMIN", getApiAdminHeader())
            .header("unittime", unixTime)
            .header("token", path)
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
}
