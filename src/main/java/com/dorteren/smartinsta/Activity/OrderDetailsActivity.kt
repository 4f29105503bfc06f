/*
 * Shows the details of one order, all taken from Intent extras read once in onCreate. The extras
 * are copied into fields, numbers are formatted with US thousands grouping, and the views are
 * filled in. The status text and colour are chosen from the panel status string. When the order is
 * marked refunded, a serialized OrderModel replaces the remains figure and supplies a refunded
 * price. That refunded step also overrides the refund row that the status step may have shown.
 */
package com.dorteren.smartinsta.Activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ActionClickListener
import app.listeners.ClickListener
import app.listeners.ProfileClickListener
import com.app.mediakha.R
import com.dorteren.smartinsta.Model.OrderModel
import databinding.ActivityOrderDetailsBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import android.content.Context
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class OrderDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityOrderDetailsBinding
    var productId: String? = null
    var refunded: Boolean? = null
    var name: String? = null
    @JvmField
    var trackingCode: String? = null
    var link: String? = null
    var price: Int? = null
    var count: String? = null
    var panelStatus: String? = null
    var remains: String? = null
    var reverseOrder: OrderModel? = null
    var numberFormat: DecimalFormat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.hide()

        // Locale.US makes the group separator a comma; the "#,###" pattern has no fraction digits,
        // so 1234567 prints as "1,234,567" and fractions are rounded away.
        numberFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        numberFormat!!.applyPattern("#,###")

        this.refunded = intent.getBooleanExtra("refunded", false)
        this.productId = intent.getStringExtra("product_id")
        this.trackingCode = intent.getStringExtra("tracking_code")
        this.name = intent.getStringExtra("name")
        this.link = intent.getStringExtra("link")
        this.count = intent.getStringExtra("count")

        this.panelStatus = intent.getStringExtra("panel_status")
        this.remains = intent.getStringExtra("remains")
        // getIntExtra falls back to DEFAULT_INT_VALUE, so price is never null here and the later
        // price!! cannot throw.
        this.price = intent.getIntExtra("price", DEFAULT_INT_VALUE)

        // The serialized order is read only for refunded orders; for others reverseOrder stays
        // null and is never dereferenced.
        if (refunded!!) reverseOrder = intent.extras!!.getSerializable("reverse_order") as OrderModel?

        binding.llRefundedCount.visibility = View.GONE
        binding.llRefundedPrice.visibility = View.GONE

        binding.tvTitle.text = name

        binding.tvLink.text = link
        // Each listener gets this activity and an integer argument.
        val copyLinkClickListener = ClickListener(this, 2)
        binding.llLink.setOnClickListener(copyLinkClickListener)

        binding.tvTrackingCode.text = trackingCode
        val copyTrackingCodeClickListener = ActionClickListener(this, 1)
        binding.tvTrackingCode.setOnClickListener(copyTrackingCodeClickListener)

        val closeClickListener = ProfileClickListener(this, 2)
        binding.tvClose.setOnClickListener(closeClickListener)

        // A missing product_id extra is shown as the text "null", since toString on a null String?
        // yields that.
        binding.tvOrderCode.text = productId.toString()

        // Requires a "count" extra holding a numeric string; for example "1500" becomes "1,500".
        val countText = numberFormat!!.format(count!!.toDouble())
        binding.tvRequestCount.text = countText

        // A missing or "null" remains value is shown as zero
        val remainsText = numberFormat!!.format(
            (if (!remains.equals("null", false) && !remains.equals(null, false)) remains!! else "0").toDouble()
        )
        // For example, a remains of "250" shows "250", and a missing remains shows "0".
        binding.tvRemainsCount.text = remainsText

        // For example, a price of 25000 shows "25,000" followed by the currency string.
        val priceText = "${numberFormat!!.format(price!!.toDouble())} ${getString(R.string.toman)}"
        binding.tvPrice.text = priceText


        // Comparisons are case-sensitive (ignoreCase is false), so only the listed spellings
        // match. A null or unlisted status such as "COMPLETED" falls to the else branch.
        when {
            panelStatus.equals("Completed", false) || panelStatus.equals("completed", false) -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color5))
                binding.tvStatus.text = getString(R.string.completed)
            }
            // Canceled and partial orders reveal the refund row, unless the refunded block below
            // hides it again.
            panelStatus.equals("Canceled", false) || panelStatus.equals("canceled", false) -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color4))
                binding.tvStatus.text = getString(R.string.canceled)
                binding.llRefund.visibility = View.VISIBLE
            }
            panelStatus.equals("Partial", false) || panelStatus.equals("partial", false) -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color18))
                binding.tvStatus.text = getString(R.string.partial)
                binding.llRefund.visibility = View.VISIBLE
            }
            panelStatus.equals("Pending", false) || panelStatus.equals("pending", false) -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color17))
                binding.tvStatus.text = getString(R.string.pending2)
            }
            panelStatus.equals("Processing", false) || panelStatus.equals("processing", false) -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color19))
                binding.tvStatus.text = getString(R.string.processing)
            }
            panelStatus.equals("In Progress", false) || panelStatus.equals("In progress", false) || panelStatus.equals(
                "in Progress",
                false
            ) || panelStatus.equals("in progress", false) -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color20))
                binding.tvStatus.text = getString(R.string.in_progress)
            }
            else -> {
                binding.tvStatus.setTextColor(resources.getColor(R.color.color13))
                binding.tvStatus.text = getString(R.string.no_status)
            }
        }

        // This block runs after the status branch on purpose, so a refunded order hides the refund
        // row even when its status is canceled or partial.
        if (refunded!!) {
            binding.llRefund.visibility = View.GONE
            binding.llRefundedCount.visibility = View.VISIBLE
            binding.llRefundedPrice.visibility = View.VISIBLE
            try {
                // Overwrites the remains shown above with the reverse order's remains parsed as an
                // Int. A null value or non-integer text like "12.5" throws and shows "0" instead.
                binding.tvRemainsCount.text =
                    numberFormat!!.format(reverseOrder!!.remains!!.toInt().toDouble())
            } catch (e: Exception) {
                binding.tvRemainsCount.text = "0"
            }

            try {
                // A missing reverse order or amount, or non-numeric amount text, falls back to
                // zero followed by the currency string.
                binding.tvRefundedPrice.text =
                    "${
                        numberFormat!!.format(reverseOrder!!.amount!!.toDouble())
                    } ${getString(R.string.toman)}"
            } catch (e: Exception) {
                binding.tvRefundedPrice.text = "0 ${getString(R.string.toman)}"
            }
        }
    }

    /**
     * Wraps the base context so that view inflation in this activity goes through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {
        const val DEFAULT_INT_VALUE = 0
    }
}
