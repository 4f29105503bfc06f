/*
 * Lists services in a RecyclerView with their icon, name and a price line. onBindViewHolder picks
 * a quantity from the item's max, its rate and the stored price ceiling prefs.maxPr, then shows
 * the price of that quantity. The price part of the line is coloured with a span. Row clicks go to
 * a ForwardClickListener that receives this adapter and the bound position.
 */
package app.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.PrefsStore
import app.util.ServiceIcons
import com.app.mediakha.R
import com.dorteren.smartinsta.Activity.ServiceItemClickListener
import com.dorteren.smartinsta.Model.ItemModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class ServiceAdapter(
    val context: Context,
    val items: ArrayList<ItemModel>,
    val prefs: PrefsStore,
    listener: ServiceItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor takes a ServiceItemClickListener but stores it as ItemClickListener, so that
     * type must implement this interface.
     */
    @JvmField
    val listener: ItemClickListener = listener
    interface ItemClickListener {
        fun onItemClick(pos: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item, parent, false)
        return ServiceViewHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ServiceViewHolder = holder as ServiceViewHolder
        val name: String? = items[position].name
        val rate: Double? = items[position].rate
        val max: String? = items[position].max
        // The quantity starts from the item's max parsed as Int. A null or non-numeric max throws.
        var min = max!!.toInt()
        val icon: Int = ServiceIcons.getIcon(name!!)

        // A fixed substring is removed from the name for display only. The full name is still used
        // for the icon lookup.
        val displayName = name.replace("سایت","")
        viewHolder.nameView.setText(displayName)
        viewHolder.iconView.setImageResource(icon)

        // If 1000 units cost no more than the ceiling, the quantity is 1000. Otherwise, if max
        // units cost more than the ceiling, the quantity becomes the largest whole count that
        // fits. If neither case holds, the quantity stays at max. Example: with a ceiling of
        // 50000, rate 120 and max 2000, 50000/120 gives 416, which is then rounded to 415.
        if ((rate!! * 1000).toInt() <= prefs.maxPr!!.toInt()) {
            min = 1000
        } else if ((rate * min).toInt() > prefs.maxPr!!.toInt()) {
            min = (prefs.maxPr!!.toInt() / rate).toInt()
            // A single-digit count is capped at 5. For example, rate 6000 gives 8, which becomes
            // 5, while rate 20000 gives 2, which stays 2.
            if (min.toString().length == 1) {
                if (min > 5) {
                    min = 5
                }
            } else {
                // round the count down to a multiple of 5
                val digits = min.toString()
                // Last digits 1 to 4 become 0 and last digits 6 to 9 become 5. For example, 413
                // becomes 410 and 416 becomes 415. Counts already ending in 0 or 5 are kept.
                if (digits.substring(digits.length - 1) != "0" && digits.substring(digits.length - 1) != "5") {
                    min = if (digits.substring(digits.length - 1).toInt() > 5) {
                        (digits.substring(
                            0,
                            digits.length - 1
                        ) + "5").toInt()
                    } else {
                        (digits.substring(
                            0,
                            digits.length - 1
                        ) + "0").toInt()
                    }
                }
            }
        }
        // The price is truncated to Int. For example, 415 units at rate 120 give 49800, shown as
        // "49,800".
        val price: Int = (min * rate).toInt()
        val decimalFormat =
            NumberFormat.getInstance(Locale.US)
                    as DecimalFormat
        decimalFormat.applyPattern("#,###")
        val formattedPrice: String = decimalFormat.format(price.toDouble())
        val priceText: String = context.getString(
            R.string.price_every_num,
            min.toString()
        ) + " " + formattedPrice + " " + context.getString(R.string.toman)
        val text = SpannableString(priceText)
        // The span starts where the price_every_num label ends, so only the price and currency
        // text after it are coloured.
        text.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.color9)),
            context.getString(R.string.price_every_num, min.toString()).length,
            priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewHolder.priceView.setText(text, TextView.BufferType.SPANNABLE)
        viewHolder.container.setOnClickListener(
            ForwardClickListener(
                this,
                position,
                0
            )
        )
    }
    override fun getItemCount(): Int {
        return items.size
    }
    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_name)
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)
        val priceView: TextView = itemView.findViewById<TextView>(R.id.tvPrice)
        val container: View = itemView.findViewById<View>(R.id.container)
    }
}
