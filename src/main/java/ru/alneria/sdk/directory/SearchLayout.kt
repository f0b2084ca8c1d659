/*
 * A LinearLayout that hosts a search input, a results list and a loading spinner, and drives them
 * from a SearchViewModel it gets from the view tree when attached. Public calls made before attach
 * (callbacks, engine configuration, hiding results) run on a support coroutine scope and wait on a
 * deferred that completes once the view model exists. While the lifecycle owner is at least
 * STARTED, the layout collects the view model's UI state and uses it to toggle list and spinner
 * visibility, submit results, rewrite the query text or remove its content. Detaching clears the
 * view model's callbacks and cancels both the state collection and the support scope, and the next
 * attach creates a fresh scope.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSearchAndSuggestLayoutBinding
import ru.alneria.sdk.ui.dp

public class SearchLayout : LinearLayout {
    lateinit var viewModel: SearchViewModel
        private set
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var lifecycleScope: LifecycleCoroutineScope

    /**
     * Created eagerly so calls made before the first attach can already launch; set to null on
     * detach and recreated in onAttachedToWindow.
     */
    private var supportScope: CoroutineScope? = CoroutineScope(SupervisorJob())
    // Completed once the view model is created in onAttachedToWindow
    private val deferredViewModel = CompletableDeferred<SearchViewModel>()
    private var uiStateJob: Job? = null

    private val binding: DgisSearchAndSuggestLayoutBinding =
        DgisSearchAndSuggestLayoutBinding.inflate(LayoutInflater.from(context.contextWrapper()), this, true)


    private val searchInputView: SearchInputView = binding.dgisSearchInputView
    private val recyclerView: RecyclerView = binding.dgisSearchResultsView
    private val searchAndSuggestRVAdapter: SearchAndSuggestsAdapter = SearchAndSuggestsAdapter()
    private val loadingIndicator: CircularProgressIndicator  = binding.dgisSearchLoadingIndicator


    /**
     * Kept locally so the whole list can be sent to the view model again after each change and on
     * every attach.
     */
    private val searchViewCallbacks = mutableListOf<SearchViewCallback>()
    private val initOptions: SearchOptions

    public constructor(context: Context) : super(context) {
        initOptions = SearchOptions()
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initOptions = SearchOptions.fromAttributes(context, attrs)
    }

    public constructor(context: Context, options: SearchOptions) : super(context) {
        initOptions = options
    }


    /**
     * Does nothing when the support scope is null, which is the case between detach and the next
     * attach.
     */
    private fun clearSearchViewCallbacksInVM() {
        supportScope?.launch {
            deferredViewModel.await().setSearchViewCallbacks(emptyList())
        }
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * checkNotNull throws IllegalStateException when no ViewModelStoreOwner is found in the view
     * tree. ViewModelProvider returns an existing instance for the same owner and class, so
     * initOptions reach the factory only when the instance is first created.
     */
    private fun initViewModel() {
        val factory = SearchViewModel.Factory(initOptions)
        viewModel = ViewModelProvider(
            checkNotNull(findViewTreeViewModelStoreOwner()), factory
        )[SearchViewModel::class]
        // A CompletableDeferred completes only once, so on a later attach complete returns false
        // and awaiting code keeps getting the first stored instance.
        deferredViewModel.complete(viewModel)
        searchInputView.viewModel = viewModel
        searchAndSuggestRVAdapter.addAdapterItemCallback(viewModel.adapterItemCallback)
    }

    /**
     * Waits for the deferred, so callbacks added before attach are delivered as soon as the view
     * model exists.
     */
    private fun setSearchViewCallbacksInVM() {
        supportScope?.launch {
            deferredViewModel.await().setSearchViewCallbacks(searchViewCallbacks)
        }
    }

    public fun addSearchViewCallback(callback: SearchViewCallback) {
        searchViewCallbacks.add(callback)
        setSearchViewCallbacksInVM()
    }

    public fun clearSearchViewCallbacks() {
        searchViewCallbacks.clear()
        clearSearchViewCallbacksInVM()
    }

    /**
     * The block runs with the view model, cast to SearchViewConfigurator, as its receiver once the
     * view model is available.
     */
    public fun configureSearchEngine(block: SearchViewConfigurator.() -> Unit) {
        supportScope?.launch {
            (deferredViewModel.await() as SearchViewConfigurator).block()
        }
    }

    public fun hideResults() {
        // The keyboard and focus are handled at once, while the view model call waits for the
        // deferred.
        hideKeyboard()
        supportScope?.launch { deferredViewModel.await().hideSearchResults() }
        binding.dgisSearchInputView.clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needed after a previous detach has cancelled the scope and set it to null.
        if (supportScope == null) {
            supportScope = CoroutineScope(SupervisorJob())
        }
        // Throws if the view tree has no LifecycleOwner.
        lifecycleOwner = checkNotNull(findViewTreeLifecycleOwner())
        lifecycleScope = lifecycleOwner.lifecycle.coroutineScope
        initViewModel()
        binding.dgisSearchCloseButton.setOnClickListener {
            viewModel.closeSearch()
        }
        // Divider between result items, indented from the start
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            MaterialDividerItemDecoration(recyclerView.context, MaterialDividerItemDecoration.VERTICAL).apply {
                val typedValue = TypedValue()
                recyclerView.context.theme.resolveAttribute(R.attr.dgis_searchPrimaryBackgroundColor, typedValue, true)
                // With resolveRefs set to true, data holds the resolved value, which is the
                // divider color when the theme attribute resolves to a color.
                val color = typedValue.data
                dividerColor = color
                dividerInsetStart = dp(recyclerView.context, 56)
                // No divider is drawn below the final row.
                isLastItemDecorated = false
                dividerThickness = dp(recyclerView.context, 1)
            }
        )
        recyclerView.adapter = searchAndSuggestRVAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // A re-attach replaces the listener of the previous attach instead of adding another.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // repeatOnLifecycle cancels the collection below STARTED and restarts it on return, so the
        // current state is rendered again after each start; the job is kept so detach can stop it.
        uiStateJob = lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {

                    when(it) {
                        SearchUiState.Loading -> {
                            recyclerView.isVisible = false
                            loadingIndicator.isVisible = true
                        }
                        is SearchUiState.Success -> {
                            // Visibility changes inside the commit callback, which runs after the
                            // diff is applied, so the list is never shown with its previous items.
                            searchAndSuggestRVAdapter.submitList(it.value) {
                                recyclerView.isVisible = true
                                loadingIndicator.isVisible = false
                            }
                        }
                        SearchUiState.NoResults -> {
                            loadingIndicator.isVisible = false
                            recyclerView.isVisible = false
                        }
                        is SearchUiState.UpdatedQueryFromSuggest -> {
                            // The list and the spinner both stay visible while the query taken
                            // from a suggestion is applied.
                            recyclerView.isVisible = true
                            loadingIndicator.isVisible = true
                            searchInputView.updateQueryTextFromSuggest(it.text, it.shouldUpdateQuery)
                        }

                        SearchUiState.SearchClosed -> {
                            // Removes the inflated content from this layout; the layout itself
                            // stays in its parent.
                            removeView(binding.root)
                        }
                    }
                }
            }
        }

        // Sends the stored callbacks again, because the previous detach cleared them in the view
        // model.
        setSearchViewCallbacksInVM()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Called directly rather than through the deferred, since viewModel was assigned during
        // attach.
        viewModel.setSearchViewCallbacks(emptyList())
        uiStateJob?.cancel()
        uiStateJob = null
        // Cancelling the scope also drops any queued calls that are still waiting for the view
        // model.
        supportScope?.cancel()
        supportScope = null
    }

    public fun removeSearchViewCallback(callback: SearchViewCallback) {
        // Removing a callback that is not in the list changes nothing, but the list is still sent
        // again.
        searchViewCallbacks.remove(callback)
        setSearchViewCallbacksInVM()
    }

    public fun setupSpeechRecognition(recognizer: SpeechRecognizer?) {
        binding.dgisSearchInputView.setupSpeechRecognition(recognizer)
    }
}
