/*
 * Edits one tag's name and description in a bottom-sheet dialog and sends the result to the admin
 * tag API. The constructor pulls its dependencies through TagEditDependencies and then builds
 * tagFlow. When tagFlow is collected, it fetches the tag and copies its name and description into
 * the name and desc LiveData. showEditDialog pushes the dialog onto the DialogStack, and the
 * dialog's layout binding calls bindDialog, which collects tagFlow in the dialog's lifecycle scope
 * and attaches this editor to the form. The primary button runs dispatchTags, which posts the form
 * values and then calls the caller's callback and refreshItem.
 */
package app.admin.tagedit

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogUi
import app.dialog2.DialogStack
import logging.Logger
import app.prefs.defaultSettings
import app.repository.tag.AdminTagApi
import app.util2.nullIfEmpty
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import app.databinding.FormInputBinding as BottomSheetEditTagBinding
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.admin.model.AdminEditTagRequest
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Manages the part of the edit interface that deals with the tag's title and description.
 */
class TagTitleEditor(private val context: Context, private val tagId: Int, private val refreshItem: (() -> Unit)?) {
  private lateinit var tagEditRepository: AdminTagApi
  private lateinit var dialogStack: DialogStack
  private lateinit var analytics: Analytics

  /**
   * Sent as the third request field; it starts as true and is also sent as true if it ever becomes
   * null.
   */
  val saveEnabled = MutableLiveData(true)

  val name = MutableLiveData("")
  val desc = MutableLiveData("")
  val tagFlow: Flow<Tag?>

  init {
    // Must run before tagFlow is built, because the lateinit repository field is read on the next
    // line.
    loadDependencies(context)
    // The flow is cold, so the fetch and the copy into name and desc happen only once bindDialog
    // collects it; until then, both stay empty strings.
    tagFlow = tagEditRepository.tagAsync(tagId, forceFetch = true, false).mapLatest {
      val tag = it.data
      name.value = tag?.name
      desc.value = tag?.desc
      tag
    }
  }

  private fun loadDependencies(context: Context) =
    EntryPointAccessors.fromApplication(context, TagEditDependencies::class.java).also {
      tagEditRepository = it.tagEditRepository
      analytics = it.analytics
      dialogStack = it.dialogStack
    }


  /**
   * Binds the edit form to this editor and logs the loaded tag while the dialog is alive.
   */
  private fun bindDialog(dialog: BottomSheetDialog, binding: ViewDataBinding) {
    tagFlow.onEach {
      Logger.log("Tag: $it")
    }.launchIn(dialog.lifecycleScope)

    // Works only while extraLayout is bottom_sheet_edit_tag; any other layout throws
    // ClassCastException.
    val dataBinding = binding as BottomSheetEditTagBinding
    dataBinding.setViewModel(this)

  }

  private fun dispatchTags(onTagUpdated: () -> Unit) {
    defaultSettings().launch {
      // A null name is sent as an empty string, while an empty description is turned into null by
      // nullIfEmpty.
      tagEditRepository.editTag(
        tagId,
        AdminEditTagRequest(
          name.value ?: "",
          desc.value.nullIfEmpty(),
          saveEnabled.value ?: true
        )
      )
      // Runs only after editTag returns; if editTag throws, neither onTagUpdated nor refreshItem
      // runs.
      onTagUpdated()
      Logger.log("tag updated and hipsters cleared")
      refreshItem?.invoke()
    }
  }

  fun showEditDialog(OnTagUpdated: () -> Unit) {
    val dialog =
      DialogUi(
        type = DialogType.EDIT_TAG,
        format = DialogFormat.BOTTOM,
        title = context.getString(R.string.admin_tag_edit_title),
        body = context.getString(R.string.admin_tag_edit_body, tagId.toString()),
        primaryButton = context.getString(R.string.ok),
        secondaryButton = context.getString(android.R.string.cancel),
        extraLayout = R.layout.bottom_sheet_edit_tag,
        extraLayoutBinding = { binding, dialog -> this@TagTitleEditor.bindDialog(dialog, binding) }
      ).apply {
        onPrimaryClick = {
          dispatchTags(OnTagUpdated)
        }
      }
    dialogStack.showDialog(dialog, next = true)
  }

}
