package app.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomSheetIgnoreUserListItemBinding
import app.user.IgnoredUser
import e1.s0_2

class IgnoredUsersAdapter(deleteIgnoreUser: (user: IgnoredUser)->Unit) :
    s0_2<IgnoredUser, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Read when holders are created, so reassigning it reaches only holders created afterwards.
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
            // A null item leaves the previous label and click listener in place.
            if (item != null) {
                // Falls back to userId when the name is null or empty.
                binding.label =
                    if (!item.name.isNullOrEmpty()) item.name else item.userId.toString()
                binding.t()
                binding.setClickListener { deleteIgnoreUser(item) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only IgnoredUserViewHolder.
        val item = j(position)
        (holder as IgnoredUserViewHolder).bindItem(item)
    }

    object DiffCallback : DiffUtil.ItemCallback<IgnoredUser>() {
        /**
         * Compares whole items. b() compares only userId, so a renamed user matches under b() but
         * not under a().
         */
        override fun a(oldItem: IgnoredUser, newItem: IgnoredUser): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: IgnoredUser, newItem: IgnoredUser): Boolean {
            return oldItem.userId == newItem.userId
        }

    }
}
