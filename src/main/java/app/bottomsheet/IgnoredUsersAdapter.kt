/*
 * Pages ignored users into rows that show the user's name, or the user id when the name is empty.
 * Clicking a row passes that user to the delete callback.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomSheetIgnoreUserListItemBinding
import app.user.IgnoredUser
import androidx.paging.PagingDataAdapter

class IgnoredUsersAdapter(deleteIgnoreUser: (user: IgnoredUser)->Unit) :
    PagingDataAdapter<IgnoredUser, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Each holder captures the value current when it is created, so reassigning this affects only
     * holders created afterwards.
     */
    var deleteIgnoreUserCallback: ((IgnoredUser) -> Unit) = deleteIgnoreUser

    override fun onCreateViewHolder(layout: ViewGroup, viewType: Int): IgnoredUserViewHolder {
        val binding = BottomSheetIgnoreUserListItemBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )

        return IgnoredUserViewHolder(binding, deleteIgnoreUserCallback)
    }

    class IgnoredUserViewHolder(
        private val binding: BottomSheetIgnoreUserListItemBinding,
        private val deleteIgnoreUser: (user: IgnoredUser)->Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: IgnoredUser?) {
            // Paging placeholders arrive as null and are skipped, which leaves the holder's views
            // as they were.
            if (item != null) {
                // Example: a null or empty name with userId 42 shows "42".
                binding.label =
                    if (!item.name.isNullOrEmpty()) item.name else item.userId.toString()
                // The label is applied at once instead of at the next frame, so a recycled row
                // does not briefly show the previous label.
                binding.executePendingBindings()
                binding.setClickListener { deleteIgnoreUser(item) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates IgnoredUserViewHolder.
        val item = getItem(position)
        (holder as IgnoredUserViewHolder).bindItem(item)
    }

    object DiffCallback : DiffUtil.ItemCallback<IgnoredUser>() {
        /**
         * Compares whole items. areItemsTheSame compares only userId, so a renamed user matches
         * there but not here.
         */
        override fun areContentsTheSame(oldItem: IgnoredUser, newItem: IgnoredUser): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: IgnoredUser, newItem: IgnoredUser): Boolean {
            return oldItem.userId == newItem.userId
        }

    }
}
