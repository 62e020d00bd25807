package app.admin.tagedit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.paging.filter
import androidx.paging.map
import app.databinding.ChipBinding4
import app.databinding.TagFilterBinding
import app.dialog.DialogUi
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.net.data.container.HipsterType
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import com.ixrito.core.data.network.admin.model.AdminUpdateTagRequest
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The admin's editor of one item's tags: the item's tags as chips (a tap removes one), a search field whose
 * suggestions add a tag, and the popular tags (hipsters), a tap adding one. Each change reaches the backend at once;
 * the sheet then shows the item's tags again and the item page refreshes.
 */
class TagEditUtil(private val context: Context, private val itemId: Int, private val refreshItem: (() -> Unit)?) {
  private val dependencies = EntryPointAccessors.fromApplication(context, TagEditDependencies::class.java)
  private val tagEditRepository = dependencies.tagEditRepository

  /** The search field's text, two-way bound. */
  val filterText = MutableLiveData("")

  /** The item's tags as last loaded; a chip's click hands back its index. */
  private var tags: List<Tag> = emptyList()
  private lateinit var binding: TagFilterBinding
  private lateinit var dialog: BottomSheetDialog

  private val removeListener = object : TagClickListener {
    override fun onItemClick(view: View, value: String?, position: Int) {
      tags.getOrNull(position)?.let { tag -> change { tagEditRepository.removeTagFromItem(itemId, tag.id) } }
    }
  }

  private fun add(tag: Tag) = change { tagEditRepository.updateItem(itemId, AdminUpdateTagRequest((tags + tag).toTagIds())) }

  private fun change(call: suspend () -> Unit) {
    dialog.lifecycleScope.launch {
      call()
      showTags()
      refreshItem?.invoke()
    }
  }

  /** Loads the item and puts its tags into the sheet as chips. */
  private suspend fun showTags() {
    tags = (tagEditRepository.itemAsync(itemId) as? ApiSuccessResponse)?.body?.items?.firstOrNull()?.tags ?: return
    val container = binding.tagsContainer
    container.removeAllViews()
    tags.forEachIndexed { index, tag ->
      DataBindingUtil.inflate<ChipBinding4>(LayoutInflater.from(container.context), R.layout.detail_item_edit_tag, container, true).apply {
        setText(tag.name)
        // Handed to the listener as the chip's position.
        setColor(index)
        setItem(removeListener)
        executePendingBindings()
      }
    }
  }

  private fun bindDialog(dialog: BottomSheetDialog, viewBinding: ViewDataBinding) {
    this.dialog = dialog
    binding = viewBinding as TagFilterBinding
    binding.setFilterText(filterText)
    binding.tagInputLayout.hint = context.getString(R.string.admin_tags_search)
    binding.titleText.setText(R.string.admin_tags_popular)
    binding.tagInput.setOnItemClickListener { parent, _, position, _ ->
      // Taken before the field is cleared: clearing it filters the suggestions anew.
      val tag = parent.getItemAtPosition(position) as Tag
      filterText.value = ""
      add(tag)
    }
    val popular = TagListAdapter(::add)
    binding.tagList.adapter = popular
    dialog.lifecycleScope.launch {
      showTags()
      // The suggestions are the backend's tags whose name holds the typed text.
      filterText.asFlow().collectLatest { search ->
        if (search.isNullOrBlank()) return@collectLatest
        val found = (tagEditRepository.listTags(search) as? ApiSuccessResponse)?.body?.tags ?: return@collectLatest
        binding.tagInput.setAdapter(TagSuggestionAdapter(context, R.layout.autocomplete_tag, found, dialog))
        binding.tagInput.showDropDown()
      }
    }
    dialog.lifecycleScope.launch {
      tagEditRepository.observeHipsters().collectLatest { page ->
        popular.submitData(page.filter { it.type == HipsterType.TAG }.map { Tag(it.id, it.name, it.desc, it.totalItems, it.url) })
      }
    }
  }

  fun showEditDialog() {
    val dialog = DialogUi(
      type = DialogType.EDIT_TAG,
      format = DialogFormat.BOTTOM,
      title = context.getString(R.string.popup_edit_tags),
      body = null,
      primaryButton = context.getString(R.string.ok),
      extraLayout = R.layout.bottom_sheet_edit_tags,
      extraLayoutBinding = { binding, dialog -> this@TagEditUtil.bindDialog(dialog, binding) }
    )
    dependencies.dialogStack.showDialog(dialog, next = true)
  }

}
