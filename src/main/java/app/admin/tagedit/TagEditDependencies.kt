package app.admin.tagedit

import app.dialog2.DialogStack
import app.repository.tag.AdminTagApi
import com.ixrito.app.util.Analytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gives TagTitleEditor and TagEditUtil, which Hilt does not inject, access to singleton-scoped dependencies.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface TagEditDependencies {
  val tagEditRepository: AdminTagApi
  val analytics: Analytics
  val dialogStack: DialogStack
}
