/*
 * Shows balloon images, given as encoded bytes, as cards in a RecyclerView. The card at
 * checkedIndex is painted in the primary colour and every other card in white. Each bind creates
 * an ItemBalloonViewModel from the item's bytes and hands it to the data-bound layout, which uses
 * the activity as its lifecycle owner. A tap on a card goes through setOnSingleClickListener to
 * the listener given to setOnItemClickListener. That listener must be set before the first tap, or
 * reading the lateinit field throws.
 */
package info.garletec.fukidashitweet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import info.garletec.fukidashitweet.R
import info.garletec.fukidashitweet.databinding.ItemBalloonBinding
import info.garletec.fukidashitweet.extension.setOnSingleClickListener
import info.garletec.fukidashitweet.viewmodel.ItemBalloonViewModel

class BalloonRecyclerViewAdapter(
    private val activity: AppCompatActivity,
    balloons: List<ByteArray>,
    private val checkedIndex: Int
): RecyclerView.Adapter<BalloonRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemBalloonBinding): RecyclerView.ViewHolder(binding.root)

    private lateinit var itemClickListener: OnItemClickListener

    private var recyclerView: RecyclerView? = null

    private var items: List<ByteArray> = balloons

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = DataBindingUtil.inflate<ItemBalloonBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_balloon,
            parent,
            false)
        // Setting a lifecycle owner lets the binding observe LiveData in the view model while the
        // activity is active.
        itemView.lifecycleOwner = activity
        return ViewHolder(itemView)
    }

    @ExperimentalStdlibApi
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A new view model is built on every bind, recycled holders included, so no item state
        // carries over to another position.
        val viewModel = ItemBalloonViewModel(activity.application)
        viewModel.setItem(items[position])
        holder.binding.viewModel = viewModel

        // adapterPosition is read when the tap happens, not taken from the bind, so the reported
        // index follows any later shifts in the list.
        holder.binding.cardView.setOnSingleClickListener { view -> itemClickListener.onClick(view, viewModel, holder.adapterPosition) }

        // checkedIndex is fixed for the adapter's lifetime, and an index outside the list
        // highlights nothing. Both branches set a colour so that a recycled holder drops an
        // earlier highlight.
        if (position == checkedIndex) {
            holder.binding.cardView.setCardBackgroundColor(activity.resources.getColor(R.color.colorPrimary, null))
        } else {
            holder.binding.cardView.setCardBackgroundColor(Color.WHITE)
        }

    }

    override fun getItemCount(): Int {
        return items.count()
    }

    interface OnItemClickListener {
        fun onClick(view: View, viewModel: ItemBalloonViewModel, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

}
