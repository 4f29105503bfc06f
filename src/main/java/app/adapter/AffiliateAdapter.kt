/*
 * Lists referral records in a RecyclerView, each row showing the mobile number and creation time,
 * with a spinner row at the end while loading is set. addItems grows items and notifies,
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills only referral rows.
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
import com.dorteren.smartinsta.Model.AffiliateModel
import java.util.ArrayList

class AffiliateAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = ArrayList<AffiliateModel>()
    @JvmField
    var loading = false

    /**
     * When loading is true, the model at the last index is drawn as the progress row instead of
     * its data: with five items, position 4 is ITEM_LOADING and positions 0 to 3 are
     * ITEM_REFERRAL.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1 && loading) ITEM_LOADING else ITEM_REFERRAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the two constants falls to null and the !! throws a
        // NullPointerException; getItemViewType only ever returns those two.
        return when (viewType) {
            ITEM_REFERRAL -> ReferralHolder(inflater.inflate(R.layout.adapter_referral, parent, false))
            ITEM_LOADING -> ProgressHolder(inflater.inflate(R.layout.adapter_progress, parent, false))
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_REFERRAL) {
            val referralHolder = holder as ReferralHolder
            val userName = items[position].user_name
            val userFamily = items[position].user_family
            val mobile = items[position].mobile
            val time = items[position].created_at
            referralHolder.numberText.text = mobile
            // created_at must be non-null or the !! throws; every hyphen becomes a slash, so a
            // hyphen-separated date shows slash-separated.
            val dateText =
                context.getString(R.string.time) + ": " + time!!.replace("-", "/")
            referralHolder.dateText.text = dateText
            val clickListener: View.OnClickListener = object : View.OnClickListener {
                override fun onClick(view: View?) {}
            }
            referralHolder.container.setOnClickListener(clickListener)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    /**
     * Notifies one insertion per item: with three items and a two-item list, positions 3 then 4
     * are reported.
     */
    fun addItems(list: ArrayList<AffiliateModel>) {
        for (item in list) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    inner class ProgressHolder(
        view: View
    ) : ViewHolder(view)

    inner class ReferralHolder(
        view: View
    ) : ViewHolder(view) {
        val numberText: TextView = view.findViewById(R.id.tv_number)
        val dateText: TextView = view.findViewById(R.id.tv_date)
        val container: View = view.findViewById(R.id.container)
    }

    companion object {
        private const val ITEM_REFERRAL = 0
        private const val ITEM_LOADING = 1
    }

}
