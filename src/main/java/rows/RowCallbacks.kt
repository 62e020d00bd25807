package rows

import app.cardfeed.CardViewHolder
import app.cardfeed.CardViewModel
import app.cardfeed.ItemActionListener
import app.databinding.CardRowAdminTrendingBinding
import app.util2.withFullSpan
import com.ixrito.common.widget.ShapeableRatioImageView

/**
 * Holder of the admin trending rows (card_row_admin_trending): the layout reads the item through
 * this holder and sends its clicks to the card view model, as the admin card rows do.
 */
class RowCallbacks(
    val binding: CardRowAdminTrendingBinding,
    cardItemViewModel: CardViewModel
) : CardViewHolder(binding.root, cardItemViewModel) {

    init {
        binding.setRowCallbacks(this)
        binding.setRowModel(cardItemViewModel as ItemActionListener)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        withFullSpan()
    }

    override val previewImage: ShapeableRatioImageView get() = binding.avatarImage
}
