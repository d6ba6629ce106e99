package crypto

/** Builds the string whose MD5 is the request's "token" header; the server computes the same. */
object Crypto {
    @JvmStatic
    fun combine(unixTime: String, secret: String): String = unixTime + secret
}
