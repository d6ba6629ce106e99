/*
 * Exercises the data layer without any screen. The repository comes from the app's generated
 * singleton component, and use cases run against the local server that TestApp.server() provides.
 * The tests cover categories and paging, trending and search, per-user like state with its Room
 * copy, Room ordering after the repository is built again, and how each repository call behaves
 * when the server refuses a request. Tests share the app's Room database and process-wide
 * settings, so any test that changes the user id or the secret property restores it in a finally
 * block.
 */
package com.norribex.airhorn

import ads.UserIdStore
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.di.SingletonComponentImpl
import app.domain.CheckLikeStatusUseCase
import app.domain.LikeSoundUseCase
import com.norribex.data.di.PrankSoundModule
import com.norribex.data.models.LocalPrankSoundModel
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PrankSoundRepository
import state.IsLiked
import usecase.GetCategoriesUseCase
import usecase.GetNextPageOfCategoryUseCase
import usecase.GetSoundsOfCategoryUseCase
import usecase.GetSoundsTrendingUseCase
import usecase.SearchUseCase

/** The data layer through the app's own client (DI repository and use cases) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var app: CemApplication
    private lateinit var repo: PrankSoundRepository

    @Before
    fun setUp() {
        // Ensures the server is available before the repository is fetched. Its return value, the
        // server's base URL, is also what image and sound URLs are checked against below.
        TestApp.server()
        app = RuntimeEnvironment.getApplication() as CemApplication
        // Takes the repository from the provider the app itself uses, so tests go through the
        // app's own HTTP client and DAO.
        repo = (app.generatedComponent() as SingletonComponentImpl).prankSoundRepositoryProvider.get()
    }

    @Test
    fun categoriesAndACategoryPageByPage() = runBlocking {
        val categories = GetCategoriesUseCase(repo)().first()
        assertEquals(listOf("Air Horn", "Fart", "Police Siren", "Hair Clipper"), categories.map { it.name })
        assertTrue(categories.all { it.image.startsWith(TestApp.server()) && it.image.endsWith(".png") })

        val first = GetSoundsOfCategoryUseCase(repo)("Fart").first()
        assertTrue(first.isFirstPage)
        assertEquals(24, first.sounds.size)
        // The next-page use case takes no category: it continues the category last opened by
        // GetSoundsOfCategoryUseCase, so calls must come in that order. 24 + 6 gives 30 distinct
        // ids, and a third call returns an empty list.
        val next = GetNextPageOfCategoryUseCase(repo)().first()
        assertEquals(6, next.size)
        val all = first.sounds + next
        assertEquals(30, all.map { it.id }.toSet().size)
        assertTrue(all.all { it.name.startsWith("Fart") && it.soundUrl.startsWith(TestApp.server()) && it.avatarUrl.endsWith(".png") })
        assertEquals(emptyList<Any>(), GetNextPageOfCategoryUseCase(repo)().first())
        // Another category starts again at its first page.
        assertEquals(24, GetSoundsOfCategoryUseCase(repo)("Air Horn").first().sounds.count { it.name.startsWith("Air Horn") })
    }

    @Test
    fun trendingAndSearch() = runBlocking {
        val trending = GetSoundsTrendingUseCase(repo)().first()
        assertEquals(10, trending.size)
        assertTrue(trending.all { it.id.isNotEmpty() && it.soundUrl.endsWith(".wav") })
        // Search answers by page: the first 24 of the 30 sirens.
        val found = SearchUseCase(repo)("SIREN").first()
        // "SIREN" in capitals still matches names containing "Siren", so the search ignores case.
        assertEquals(24, found.size)
        assertTrue(found.all { it.name.contains("Siren") })
        assertEquals(emptyList<Any>(), SearchUseCase(repo)("no such sound").first())
    }

    @Test
    fun likeStatusIsPerUserAndALikeTogglesItAndKeepsTheSoundInRoom() = runBlocking {
        // "Clipper 29" matches one sound only, so single() throws if the search returns none or
        // several.
        val sound = SearchUseCase(repo)("Clipper 29").first().single()
        val before = (CheckLikeStatusUseCase(repo)(sound).first() as IsLiked).sound
        assertFalse(before.isLiked)

        val liked = LikeSoundUseCase(repo)(sound).first()
        assertTrue(liked.isLiked)
        // A like adds exactly 1 to likeCount, and the result is a liked copy of the sound.
        assertEquals(sound.likeCount + 1, liked.likeCount)
        assertTrue((CheckLikeStatusUseCase(repo)(sound).first() as IsLiked).sound.isLiked)
        // Liking also stores the sound in Room, which likedSounds reads back. Unliking below
        // empties it again.
        assertEquals(listOf(sound.id), repo.likedSounds().first().map { it.id })
        assertTrue(repo.likedSounds().first().single().isLiked)

        // Another user does not see this user's like.
        val prefs = app.getSharedPreferences("prank_user", Context.MODE_PRIVATE)
        // The current id is saved before "user_id" is overwritten. UserIdStore.init is run again
        // after each write so the store picks up the stored value. The finally block puts the
        // original id back so the unlike below and later tests act as the first user.
        val me = UserIdStore.user()
        prefs.edit().putString("user_id", "another-user").commit()
        UserIdStore.init(app)
        try {
            assertFalse((CheckLikeStatusUseCase(repo)(sound).first() as IsLiked).sound.isLiked)
        } finally {
            prefs.edit().putString("user_id", me).commit()
            UserIdStore.init(app)
        }

        // Toggling the liked copy flips it back, so likeCount returns to the server's original
        // value.
        val unliked = LikeSoundUseCase(repo)(liked).first()
        assertFalse(unliked.isLiked)
        assertEquals(sound.likeCount, unliked.likeCount)
        assertFalse((CheckLikeStatusUseCase(repo)(sound).first() as IsLiked).sound.isLiked)
        assertEquals(emptyList<Any>(), repo.likedSounds().first())
    }

    @Test
    fun roomKeepsLikedSoundsNewestFirstAcrossARestart() = runBlocking {
        // Inserting id "a" twice leaves one row whose later values win (likeCount 5, last field
        // 3L). Ordering by that last field puts "a" (3) ahead of "b" (2), which is what "newest
        // first" means here.
        val dao = repo.soundDao
        dao.insert(LocalPrankSoundModel("a", "A", "u1", "i1", 1, 1L))
        dao.insert(LocalPrankSoundModel("b", "B", "u2", "i2", 2, 2L))
        dao.insert(LocalPrankSoundModel("a", "A", "u1", "i1", 5, 3L))
        // A repository built by PrankSoundModule.provideRepository opens the same database, as
        // after a restart, so the rows must come from disk rather than from repo's memory.
        val reopened = PrankSoundModule.provideRepository(app)
        val kept = reopened.likedSounds().first()
        assertEquals(listOf("a", "b"), kept.map { it.id })
        assertEquals(listOf(5, 2), kept.map { it.likeCount })
        assertEquals("u2", kept[1].soundUrl)
        dao.delete("a")
        assertEquals(listOf("b"), reopened.likedSounds().first().map { it.id })
    }

    @Test
    fun aRequestWithWrongHeadersIsRefusedAndTheAppGetsEmptyResults() = runBlocking {
        val sound = SearchUseCase(repo)("Fart 01").first().single()
        // The property is saved first so it can be put back. A new API service is created after
        // the change instead of reusing repo's, so only that client sends the wrong value.
        val secret = System.getProperty("prank.secret")
        System.setProperty("prank.secret", "not-the-server-secret")
        try {
            val refused = PrankSoundRepository(RemotePrankSoundDataSourceImpl(PrankSoundModule().createApiService()), repo.soundDao)
            assertEquals(emptyList<Any>(), refused.categories().first())
            assertEquals(emptyList<Any>(), refused.soundsOfCategory("Fart").first())
            // Trending and search let the refusal through to the screens' error handling.
            assertTrue(runCatching { refused.trending().first() }.exceptionOrNull() is retrofit2.HttpException)
            assertTrue(runCatching { refused.search("Fart").first() }.exceptionOrNull() is retrofit2.HttpException)
            // A refused like check reads as not liked, and a refused toggle hands back the sound
            // unchanged.
            assertFalse(refused.likeStatus(sound).first())
            assertEquals(sound, refused.toggleLike(sound).first())
        } finally {
            // System.setProperty throws on a null value, so a property that was unset at the start
            // is cleared instead.
            if (secret == null) System.clearProperty("prank.secret") else System.setProperty("prank.secret", secret)
        }
        // The shared repository still gets all 4 categories once the property is restored.
        assertEquals(4, repo.categories().first().size)
    }
}
