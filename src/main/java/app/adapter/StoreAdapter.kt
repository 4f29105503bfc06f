/*
 * Lists store credit packages in a RecyclerView, showing the credit amount, the price to pay and a
 * discount label, with a progress row at the end while loading is set. Rows arrive through
 * addItems, which appends and notifies per item; getItemViewType picks the row kind from loading
 * and position, and only store rows are bound. Taps go to ForwardClickListener, which receives the
 * adapter itself, from which listener and getItem are reachable.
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
import com.dorteren.smartinsta.Model.StoreModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class StoreAdapter(
    val context: Context,
    @JvmField val listener: OnStoreClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<StoreModel>()
    @JvmField
    var loading = false

    interface OnStoreClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * With loading true the last model is drawn as a progress row, for example position 3 among
     * four items.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1 && loading) ITEM_LOADING else ITEM_STORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_STORE -> StoreHolder(inflater.inflate(R.layout.adapter_store, parent, false))
            ITEM_LOADING -> ProgressHolder(inflater.inflate(R.layout.adapter_progress, parent, false))
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == ITEM_STORE) {
                val storeHolder = holder as StoreHolder
                val price: String? = items[position].amount
                val payPrice: String? = items[position].amount_has_to_pay
                val discount: Int? = items[position].discount
                // Both amounts must be non-null decimal integer strings; null fails the !! and
                // anything else, such as text with commas, makes parseInt throw
                // NumberFormatException.
                val intPrice: Int = Integer.parseInt(price!!)
                val intPayedPrice: Int = Integer.parseInt(payPrice!!)
                // A formatter is built on each bind; the US locale yields a DecimalFormat with
                // comma grouping, so 150000 shows as 150,000.
                val formatter: NumberFormat = NumberFormat.getInstance(Locale.US)
                (formatter as DecimalFormat).applyPattern("#,###")
                val formattedPrice: String = formatter.format(intPrice.toDouble())
                val formattedPayedPrice: String = formatter.format(intPayedPrice.toDouble())
                val creditText: String =
                    formattedPrice + " " + context.getString(R.string.toman_credit)
                storeHolder.nameText.text = creditText
                val priceText: String =
                    formattedPayedPrice + " " + context.getString(R.string.toman)
                storeHolder.priceText.text = priceText
                val offText = storeHolder.offText
                // Only an exact 0 hides the label; a null discount is not equal to 0 and takes the
                // visible branch.
                if (discount == 0) {
                    offText.visibility = View.GONE
                } else {
                    offText.visibility = View.VISIBLE
                    val offLabel =
                        discount.toString() + " " + context.getString(R.string.percent_off)
                    offText.text = offLabel
                }
                storeHolder.container.setOnClickListener(
                    ForwardClickListener(this, position, 1)
                )
            }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside items.
     */
    fun getItem(position: Int): StoreModel {
        return items[position]
    }

    /**
     * Each appended model is announced at its own index, with one notifyItemInserted call per
     * item.
     */
    fun addItems(list: ArrayList<StoreModel>) {
        for (item in list) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    inner class ProgressHolder(
        view: View
    ) : ViewHolder(view)

    inner class StoreHolder(
        view: View
    ) : ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_name)
        val priceText: TextView = view.findViewById(R.id.tv_price)
        val offText: TextView = view.findViewById(R.id.tv_off)
        val container: View = view.findViewById(R.id.container)

    }

    companion object {
        private const val ITEM_STORE = 0
        private const val ITEM_LOADING = 1
    }

}
