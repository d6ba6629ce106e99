/*
 * Shows a searchable, paged list of sounds with a native banner ad. Each change to the SearchView
 * text is sent to the screen's view model, and its uiState flow drives the list, the refresh
 * spinner, the empty text and any error dialog. Scrolling down to the last row asks the view model
 * for the next page. The activity-scoped ad view model loads the banner in setUpViews, and
 * onDestroyView clears both native placements.
 */
package com.norribex.airhorn.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SearchListBinding
import search.SoundAdapter
import search.SoundSearchViewModel
import app.ui.fragment.BaseBindingFragment
import callbacks.CallbackDispatcher
import model.Sound
import search.SearchActionHandler
import state.EmptyState
import state.FilledState
import state.Loading
import app.main.AdViewModel
import app.main.LikeSoundViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchFragment : BaseBindingFragment<SearchListBinding>() {

    val searchViewModel: SoundSearchViewModel by viewModels()
    // Activity-scoped view model that records the sound opened on the sound screen.
    val soundViewModel: LikeSoundViewModel by activityViewModels()
    // Activity-scoped ad view model that holds the native ad state of this screen.
    val adViewModel:AdViewModel by activityViewModels()
    /**
     * Being lazy, the adapter is built on first use in setUpListeners and kept for the life of the
     * fragment, so it outlives each view.
     */
    val resultsAdapter: SoundAdapter by lazy { SoundAdapter(SearchActionHandler(this, 0), SearchActionHandler(this, 1)) }

    // Native ad keys used in this screen.
    val listAdScreenName = "NativeInListSearchFragment"
    val nativeListPlacement = "native_list"
    private val nativeBannerPlacement = "native_banner"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        return SearchListBinding.inflate(inflater, container, false)
    }

    override fun setUpListeners(): Unit = with(binding) {
        recycler.adapter = resultsAdapter

        leftIcon.setOnClickListener{

        }

        rightIcon.setOnClickListener{

        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so the SearchView skips its default
            // submit action; searching happens only on text changes.
            override fun onQueryTextSubmit(query: String?) = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every edit starts a search, including clearing the box, where a null text
                // becomes an empty query.
                searchViewModel.search(newText.orEmpty())
                return true
            }
        })

        refresher.setOnRefreshListener(CallbackDispatcher(this@SearchFragment, 7))

        // The flow is collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and restarts with the next view.
        searchViewModel.uiState
            .onEach { state ->
                // The results (or none) go to the list; the spinner runs while loading.
                refresher.isRefreshing = state is Loading
                if (state is FilledState<*>) resultsAdapter.setItems(state.data as List<Sound?>)
                if (state == EmptyState) resultsAdapter.setItems(emptyList())
                emptyText.visibility = if (state == EmptyState) View.VISIBLE else View.GONE

                // A dialog is shown for every emitted state that carries an error, not just the
                // first one.
                state.error?.let { err ->
                    AlertDialog.Builder(this@SearchFragment.requireContext())
                        .setTitle("Error")
                        .setMessage(err)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .show()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setUpViews()
    {
        // Apply insets
        applyWindowInsetsPadding(binding.root, binding.root)

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolling (dy above zero) can trigger paging.
                if (dy <= 0) return

                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = lm.itemCount
                val lastVisible = lm.findLastVisibleItemPosition()

                // With no items, findLastVisibleItemPosition returns -1, and -1 >= 0 - 1 would
                // pass, so this guard keeps an empty list from requesting a page.
                if (total == 0) return

                // Load the next page once the last item comes into view.
                if (lastVisible >= total - 1) {
                    searchViewModel.loadNextPage()
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            adViewModel.loadNativeAd(binding.nativeAd, nativeBannerPlacement, "SearchFragment")
        }
    }

    override fun onDestroyView() {
        // Clear native ad states when view is destroyed
        adViewModel.clearNativeScreen(listAdScreenName, nativeListPlacement)
        adViewModel.clearNativeScreen("SearchFragment", nativeBannerPlacement)
        // The adapter outlives the view, so it is detached here and attached again in
        // setUpListeners when the view is rebuilt.
        binding.recycler.adapter = null
        super.onDestroyView()
    }
}
