/*
 * Shows a list of orders in a RecyclerView, using one order row layout and one progress row
 * layout. Callers append orders through addOrders and set loadingMore; while that flag is true,
 * getItemViewType turns the last position into the progress row. onBindViewHolder reads one
 * OrderModel and fills the row's views. It formats the amount with comma grouping, maps the panel
 * status text to a badge drawable and label, and attaches an OrderClickListener that carries that
 * order's fields and this adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ServiceIcons
import com.app.mediakha.R
import com.dorteren.smartinsta.Model.OrderModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The context is used only to read string resources while binding rows.
 */
class OrderAdapter(@JvmField val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is public and mutable, and it is the only data source for item count and binding.
     * Changes made directly to it, rather than through addOrders, are not announced to the
     * RecyclerView.
     */
    @JvmField
    val orders: ArrayList<OrderModel> = ArrayList<OrderModel>()
    /**
     * When true, the last position is bound as a progress row. Setting this flag does not notify
     * the adapter by itself.
     */
    @JvmField
    var loadingMore = false

    /**
     * Only TYPE_ITEM and TYPE_LOADER are handled. Any other viewType leaves viewHolder null, and
     * the !! at the return throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var view: View? = null
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_ITEM -> {
                view = inflater.inflate(R.layout.adapter_order, parent, false)
                viewHolder = OrderViewHolder(view!!)
            }

            TYPE_LOADER -> {
                view = inflater.inflate(R.layout.adapter_progress, parent, false)
                viewHolder = ProgressViewHolder(view!!)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows need no binding, so only order rows are filled here.
        if (getItemViewType(position) == TYPE_ITEM) {
            val orderViewHolder = holder as OrderViewHolder
            val name: String? = orders[position].name
            val trackingCode: String? = orders[position].trackingCode
            // A null brand becomes an empty string before it is passed to ServiceIcons.getIcon.
            val brand: String? = orders[position].brand ?: ""
            val amount: Int? = orders[position].amount
            val link: String? = orders[position].link
            val panelStatus: String? = orders[position].panelStatus
            val count: String? = orders[position].count
            val productId: String? = orders[position].productId
            val createdAt: String? = orders[position].createdAt
            val reverseOrderModel: OrderModel? = orders[position].reverseOrder
            // The amount must be non-null: the !! throws NullPointerException for an order without
            // an amount.
            val finalAmount: Int = amount!!


            val icon: Int = ServiceIcons.getIcon(brand!!)
            // Locale.US with the pattern "#,###" makes the grouping independent of the device
            // locale, so 1250000 is shown as "1,250,000".
            val decimalFormat =
                NumberFormat.getInstance(Locale.US) as DecimalFormat
            decimalFormat.applyPattern("#,###")
            val formattedAmount: String = decimalFormat.format(finalAmount.toDouble())
            orderViewHolder.nameView.setText(name)
            var priceLabel = context.getString(R.string.price2)
            val priceText: String = priceLabel + ": " + formattedAmount + " " + context.getString(R.string.toman)
            orderViewHolder.priceView.setText(priceText)
            var trackingLabel =
                context.getString(R.string.tracking_code)
            val trackingText = trackingLabel + ": " + trackingCode
            orderViewHolder.trackingCodeView.setText(trackingText)
            var countText: String =
                context.getString(R.string.count)


            countText = countText + ": " + count
            orderViewHolder.countView.setText(countText)


            orderViewHolder.iconView.setImageResource(icon)

            // The checks run top to bottom and the first substring match wins. Only the lower-case
            // and first-letter-capitalised spellings match, so "COMPLETED" falls through to
            // no_status. "Partially completed" counts as completed because that check comes first.
            var statusId = 0
            if (panelStatus!!.contains("Completed") || panelStatus.contains("completed")) {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_completed)
                statusId = R.string.completed
            } else if (panelStatus.contains("Canceled") || panelStatus.contains("canceled")) {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_canceled)
                statusId = R.string.canceled
            } else if (panelStatus.contains("Partial") || panelStatus.contains("partial")) {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_partial)
                statusId = R.string.partial
            } else if (panelStatus.contains("Pending") || panelStatus.contains("pending")) {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_pending)
                statusId = R.string.pending2
            } else if (panelStatus.contains("Processing") || panelStatus.contains("processing")) {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_processing)
                statusId = R.string.processing
            } else if (panelStatus.contains("In Progress") || panelStatus.contains("In progress") || panelStatus.contains(
                    "in Progress"
                ) || panelStatus.contains(
                    "in progress"
                )
            ) {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_in_progress)
                statusId = R.string.in_progress
            } else {
                orderViewHolder.statusView.setBackgroundResource(R.drawable.ic_order_status_no_status)
                statusId = R.string.no_status
            }
            orderViewHolder.statusView.setText(context.getString(statusId))

            // The flag is true only when reverseOrderModel is non-null and neither of its equals
            // checks (against null or the text "null") returns true.
            var reverseOrder = false
            if (reverseOrderModel != null && !reverseOrderModel.equals(null) && !reverseOrderModel.equals(
                    "null"
                )
            ) {
                reverseOrder = true
            }

            var time = context.getString(R.string.time)
            // createdAt must be non-null. Every "-" in it is replaced by "/" before display.
            time = time + ": " + createdAt!!.replace("-", "/")
            orderViewHolder.timeView.setText(time)

            // A new listener is built on every bind, so it always carries the values of the order
            // currently at this position.
            orderViewHolder.container.setOnClickListener(
                OrderClickListener(
                    productId,
                    this,
                    trackingCode,
                    reverseOrder,
                    reverseOrderModel,
                    name,
                    link,
                    brand,
                    count,
                    amount,
                    panelStatus,
                    orders[position].remains
                )
            )

        }
    }

    /**
     * Each item is appended and announced separately at the new last index, so adding n items
     * sends n insert notifications.
     */
    fun addOrders(items: ArrayList<OrderModel>) {
        for (item in items) {
            orders.add(item)
            notifyItemInserted(orders.size - 1)
        }
    }

    override fun getItemCount(): Int {
        // orders is a non-null val, so this always returns its size.
        return orders?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 10 orders and loadingMore true, position 9 gets TYPE_LOADER and is bound
        // as a progress row instead of the tenth order.
        return if (position == orders.size - 1 && loadingMore) TYPE_LOADER else TYPE_ITEM
    }

    /**
     * Looks up the row's views once by id so that binding can reuse them.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val priceView: TextView = itemView.findViewById(R.id.tv_price)
        val trackingCodeView: TextView =
            itemView.findViewById(R.id.tv_token)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val statusView: TextView = itemView.findViewById(R.id.tv_status)
        val countView: TextView = itemView.findViewById(R.id.tv_count)
        private val detailsView: TextView = itemView.findViewById(R.id.tv_details)
        val iconView: ImageView = itemView.findViewById(R.id.iv_service)
        val container: View = itemView.findViewById(R.id.container)
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * These view type ids are shared by getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_LOADER = 1
    }
}
