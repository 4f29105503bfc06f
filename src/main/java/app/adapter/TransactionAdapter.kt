/*
 * Lists payment transactions in a RecyclerView, each row showing the formatted amount, tracking
 * code, a status badge and a time, with a progress row at the end while loading is set. addItems
 * appends and notifies per item, getItemViewType chooses between the two row kinds, and
 * onBindViewHolder fills transaction rows only. The status string picks both the badge and which
 * timestamp is shown, and a tap passes the row's tracking code to ActionClickListener together
 * with the adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.app.mediakha.R
import com.dorteren.smartinsta.Model.TransactionsModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class TransactionAdapter(
    @JvmField val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<TransactionsModel>()
    @JvmField
    var loading = false

    /**
     * With loading true the model at the last index is drawn as the progress row, not as a
     * transaction.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1 && loading) ITEM_LOADING else ITEM_TRANSACTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TRANSACTION -> TransactionHolder(inflater.inflate(R.layout.adapter_transaction, parent, false))
            ITEM_LOADING -> ProgressHolder(inflater.inflate(R.layout.adapter_progress, parent, false))
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_TRANSACTION) {
            val transactionHolder = holder as TransactionHolder
            val trackingCode = items[position].tracking_code
            val price = items[position].amount
            val status = items[position].status
            val payed_at = items[position].payed_at
            val created_at = items[position].created_at
            // amount must be non-null or the !! throws; it is grouped with commas under the US
            // locale, so 25000 shows as 25,000.
            val intPrice: Int = price!!
            val formatter: NumberFormat = NumberFormat.getInstance(Locale.US)
            (formatter as DecimalFormat).applyPattern("#,###")
            val formattedPrice: String = formatter.format(intPrice.toDouble())
            val priceText: String =
                context.getString(R.string.price) + ": " + formattedPrice + " " + context.getString(R.string.toman)
            transactionHolder.priceText.text = priceText
            val trackingText: String = context.getString(R.string.tracking_code) + ": " + trackingCode
            transactionHolder.tokenText.text = trackingText
            // Matching is case-sensitive: only DONE counts as success, so done or a null status
            // does not.
            val successful: Boolean = status.equals(DONE, false)
            var time: String
            val statusText = transactionHolder.statusText
            // There are three outcomes: DONE shows payed_at with the success badge, FAILED shows
            // created_at with the failed badge, and any other status, null included, shows
            // created_at with the pending badge.
            if (successful) {
                // toString gives the text null for a null timestamp instead of throwing, and the
                // hyphen-to-slash step then leaves it unchanged.
                time = payed_at.toString()
                statusText.setBackgroundResource(R.drawable.ic_back_pay_success)
                statusText.text = context.getString(R.string.success)
            } else {
                val unsuccessful: Boolean = status.equals(FAILED, false)
                time = created_at.toString()
                if (unsuccessful) {
                    statusText.setBackgroundResource(R.drawable.ic_back_pay_failed)
                    statusText.text = context.getString(R.string.unsuccess)
                } else {
                    statusText.setBackgroundResource(R.drawable.ic_back_pay_pending)
                    statusText.text = context.getString(R.string.pending)
                }
            }
            val timeText: String =
                context.getString(R.string.time) + ": " + time.replace("-", "/")
            transactionHolder.timeText.text = timeText
            // The listener gets the tracking code instead of the position, so the tap carries the
            // row's own code.
            transactionHolder.container.setOnClickListener(
                ActionClickListener(this, trackingCode)
            )
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    /**
     * Reports one insertion per added model: starting from two items, a three-item list notifies
     * positions 2, 3 and 4.
     */
    fun addItems(list: ArrayList<TransactionsModel>) {
        for (item in list) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }


    inner class ProgressHolder(
        view: View
    ) : ViewHolder(view)

    inner class TransactionHolder(
        view: View
    ) : ViewHolder(view) {
        val priceText: TextView = view.findViewById(R.id.tv_price)
        val tokenText: TextView = view.findViewById(R.id.tv_token)
        val timeText: TextView = view.findViewById(R.id.tv_time)
        val statusText: TextView = view.findViewById(R.id.tv_status)
        val container: View = view.findViewById(R.id.container)

    }

    companion object {
        private const val ITEM_TRANSACTION = 0
        private const val ITEM_LOADING = 1
        private const val DONE = "DONE"
        private const val FAILED = "FAILED"
    }
}
