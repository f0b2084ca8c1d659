// Stand-in for the map SDK's search views that are not in the tree: SearchInputView (the query field of a
// SearchLayout, over DgisSearchInputControlBinding), SearchAndSuggestsAdapter (the list of suggests and results,
// over DgisSuggestOrSearchItemLtr/RtlBinding) and Context.contextWrapper, which gives the search views the SDK's
// search theme.
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.alneria.sdk.Logger
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSearchInputControlBinding
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemLtrBinding
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemRtlBinding

/** The context with the SDK's search theme, unless the app's theme already sets the search colours. */
internal fun Context.contextWrapper(): Context {
    val value = TypedValue()
    if (theme.resolveAttribute(R.attr.dgis_searchPrimaryBackgroundColor, value, true)) return this
    return ContextThemeWrapper(this, R.style.DGisTheme_Search)
}

/**
 * The query field of a search layout. Typing sends the query to [viewModel] (suggests), the keyboard's search
 * action runs the search, a tap on the field shows the results again, the clear button empties the query and
 * the voice button (shown once a recognizer is set) puts the recognized words in the field.
 */
class SearchInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = DgisSearchInputControlBinding.inflate(LayoutInflater.from(context), this, true)
    private var recognizer: SpeechRecognizer? = null

    /** Set while a suggest's text is put into the field without asking for suggests again. */
    private var keepQuery = false

    var viewModel: SearchViewModel? = null

    init {
        binding.searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.searchEditText.doAfterTextChanged { text ->
            if (!keepQuery) viewModel?.setQuery(text?.toString().orEmpty())
        }
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) viewModel?.performSearch() }
        }
        binding.searchEditText.setOnClickListener(SearchViewClickListener(this, 1))
        binding.voiceButtonImageButton.setOnClickListener(SearchViewClickListener(this, 0))
        binding.voiceButtonImageButton.isVisible = false
        binding.cancelButtonImageView.setOnClickListener { binding.searchEditText.text.clear() }
    }

    /** Shows [text] in the field; the view model is told the new query only when [shouldUpdateQuery]. */
    fun updateQueryTextFromSuggest(text: String, shouldUpdateQuery: Boolean) {
        keepQuery = !shouldUpdateQuery
        binding.searchEditText.setText(text)
        binding.searchEditText.setSelection(text.length)
        keepQuery = false
    }

    fun setupSpeechRecognition(recognizer: SpeechRecognizer?) {
        this.recognizer = recognizer
        binding.voiceButtonImageButton.isVisible = recognizer != null
    }

    fun onVoiceRecognizerClick(view: View) {
        recognizer?.recognize(
            { words -> updateQueryTextFromSuggest(words, true) },
            { error -> Logger.e("Speech recognition failed:", error) },
        )
    }

    fun onInputClick(view: View) {
        viewModel?.showSearchResults()
    }
}

/** The rows of a search layout: a suggest or a result each; a tap is handed to the added callbacks. */
class SearchAndSuggestsAdapter :
    ListAdapter<SearchOrSuggestUiItem, SearchAndSuggestsAdapter.ItemHolder>(SameItem) {
    private val callbacks = mutableListOf<AdapterItemCallback>()

    fun addAdapterItemCallback(callback: AdapterItemCallback) {
        callbacks.add(callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            val row = DgisSuggestOrSearchItemRtlBinding.inflate(inflater, parent, false)
            ItemHolder(row.root, row.itemTitleView, row.itemAddressView, row.itemDistanceView)
        } else {
            val row = DgisSuggestOrSearchItemLtrBinding.inflate(inflater, parent, false)
            ItemHolder(row.root, row.itemTitleView, row.itemAddressView, row.itemDistanceView)
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (val item = getItem(position)) {
            is SearchOrSuggestUiItem.SearchUiItem -> {
                holder.show(item.title, item.subtitle, item.distance)
                holder.itemView.setOnClickListener { callbacks.forEach { it.searchItemTappedCallback(item) } }
            }
            is SearchOrSuggestUiItem.SuggestUiItem -> {
                holder.show(item.title, item.subtitle, item.distance)
                holder.itemView.setOnClickListener { callbacks.forEach { it.suggestItemTappedCallback(item) } }
            }
        }
    }

    class ItemHolder(view: View, private val title: TextView, private val address: TextView, private val distance: TextView) :
        RecyclerView.ViewHolder(view) {
        fun show(title: CharSequence, address: CharSequence, distance: String?) {
            this.title.text = title
            this.address.text = address
            this.address.isVisible = address.isNotEmpty()
            this.distance.text = distance
            this.distance.isVisible = distance != null
        }
    }

    private object SameItem : DiffUtil.ItemCallback<SearchOrSuggestUiItem>() {
        override fun areItemsTheSame(oldItem: SearchOrSuggestUiItem, newItem: SearchOrSuggestUiItem): Boolean =
            if (oldItem is SearchOrSuggestUiItem.SearchUiItem && newItem is SearchOrSuggestUiItem.SearchUiItem) {
                oldItem.id == newItem.id
            } else {
                oldItem == newItem
            }

        override fun areContentsTheSame(oldItem: SearchOrSuggestUiItem, newItem: SearchOrSuggestUiItem): Boolean =
            oldItem == newItem
    }
}
