/*
 * Prepares an inflated profile-edit binding with the holder's user and lifecycle owner. It turns
 * off item animations on its list, then has the holder bind that list. A null binding is ignored.
 */
package app.ui.detail

import app.databinding.ProfileEditBinding

internal class RecyclerSetupAction(private val holder: DetailViewHolder) : (ProfileEditBinding?) -> Unit {
    override fun invoke(profileBinding: ProfileEditBinding?) {
        profileBinding?.apply {
            setViewModel(holder.binding?.user)
            lifecycleOwner = holder.binding?.lifecycleOwner

            listView.itemAnimator = null
            holder.bindListView(listView)
        }
    }
}
