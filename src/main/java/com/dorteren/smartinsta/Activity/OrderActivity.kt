/*
 * Shows one orderable service described by the launching intent and lets the user pick a quantity
 * whose price updates as it changes. onCreate builds the loading dialog, the preference store and
 * the number format, then setupOrderViews reads the intent, renders the description as
 * right-to-left HTML, quotes a sample price limited by the stored maximum and sets up the seekbar
 * and count field. In default mode the quantity comes from the seekbar or the typed count; in any
 * other mode it is the size of the comment list. The seekbar listener calls updateAmount and the
 * count watcher does the same pricing, both writing count and finalAmount.
 */
package com.dorteren.smartinsta.Activity

import app.adapter.CommentAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mediakha.R
import com.dorteren.smartinsta.MyApplication
import databinding.ActivityOrderBinding
import app.dialog.LoadingDialog
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import app.listeners.ButtonClickHandler
import app.listeners.ClickDispatcher
import app.listeners.ClickListener
import app.listeners.OrderTouchBlocker
import app.listeners.ProfileClickListener
import app.core.PrefsStore
import com.mohammedalaa.seekbar.OnRangeSeekBarChangeListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class OrderActivity : AppCompatActivity() {

    companion object {
        /**
         * Zero, used as the default rate, as the starting seekbar value in comment mode and as the
         * int argument passed to the click handlers.
         */
        const val initialIndex = 0

    }

    lateinit var binding: ActivityOrderBinding
    lateinit var prefs: PrefsStore
    lateinit var orderId: String
    lateinit var loadingDialog: LoadingDialog
    lateinit var decimalFormat: DecimalFormat

    @JvmField
    var minCount = 0
    @JvmField
    var maxCount = 0
    @JvmField
    var comments = ArrayList<String>()
    @JvmField
    var commentAdapter: CommentAdapter? = null
    @JvmField
    var count = "1"
    @JvmField
    var serviceName = "-"
    var name = "-"
    var description = "-"
    var type = "-"
    var category = "-"
    @JvmField
    var finalAmount = 0
    /**
     * After setupOrderViews this is the unit price truncated to three decimals.
     */
    var rate = 1000.0

    fun setupOrderViews() {
        binding.tvInternet.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        binding.tvAgain.visibility = View.GONE
        binding.llAll.visibility = View.VISIBLE
        serviceName = intent.getStringExtra("serviceName").toString()
        orderId = intent.getStringExtra("id").toString()
        name = intent.getStringExtra("name").toString()
        description = intent.getStringExtra("desc").toString()
        // A missing min or max extra makes !! throw, and non-numeric text makes toInt throw, so
        // both extras are required.
        minCount = intent.getStringExtra("min")!!.toInt()
        maxCount = intent.getStringExtra("max")!!.toInt()
        rate = intent.getDoubleExtra("rate", initialIndex.toDouble())
        type = intent.getStringExtra("type").toString()


        // Scaling by 1000, truncating and dividing back later keeps three decimal places: 1.2345
        // becomes 1234.0 here and 1.234 after the division below.
        rate *= 1000
        rate = rate.toInt().toDouble()

        binding.tvTitle.text = name
        binding.ivPaste.setOnClickListener(ClickListener(this,1))

        //WebView desc
        MyApplication.log("desc1:$description")
        // HTML collapses plain newlines, so each one also gets a break tag to keep the line breaks
        // visible in the WebView.
        description = description.replace("\n","\n</br>")
        // Right-to-left page whose body text uses a font loaded from the app's assets.
        val text = "<html dir=\"rtl\">" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/font_farsi.ttf\")" +
                "}" +
                "body{" +
                "font-family: MyFont" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                description +
                "</body>" +
                "</html>"
        binding.webView.settings.defaultFontSize = 12
        binding.webView.loadDataWithBaseURL(null, text,"text/html;charset=UTF-8", "utf-8", null)

        binding.tvMin.text = "${getString(R.string.minimum)}: ${decimalFormat.format(minCount.toDouble())}"
        binding.tvMax.text = "${getString(R.string.maximum)}: ${decimalFormat.format(maxCount.toDouble())}"

        rate /= 1000

        var quotedCount = 0

        // Picks the sample quantity for the per-count price line: 1000 if 1000 units stay within
        // the stored maximum price, else maxCount if that fits, else the most units the maximum
        // buys.
        if ((rate*1000).toInt() <= prefs.getMaxPr()!!.toInt()) {
            quotedCount = 1000
        }
        else{
            if ((rate*maxCount).toInt() <= prefs.getMaxPr()!!.toInt()) {
                quotedCount = maxCount
            }
            else {
                // Example: a maximum of 50000 at rate 73.0 gives 684, which the rounding below
                // turns into 680, quoted as 49,640.
                quotedCount = (prefs.getMaxPr()!!.toInt().toDouble()/rate).toInt()

                // A single-digit result is capped at 5; longer ones get a last digit of 0 or 5, so
                // 687 becomes 685 and 684 becomes 680.
                if (quotedCount.toString().length == 1){
                    if (quotedCount > 5){
                        quotedCount = 5
                    }
                }
                else{
                    var digits = quotedCount.toString()
                    if (digits.substring(digits.length - 1) != "0" && digits.substring(digits.length - 1) != "5"){
                        quotedCount = if (digits.substring(digits.length -1).toInt()>5){
                            (digits.substring(0,digits.length-1)+"5").toInt()
                        } else
                            (digits.substring(0,digits.length-1)+"0").toInt()
                    }
                }
            }
        }

        var quotedPrice = (quotedCount*rate).toInt()
        // A second formatter with the same pattern, handed to the accept handler.
        var priceFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        priceFormat.applyPattern("#,###")
        val quotedPriceText = priceFormat.format(quotedPrice.toDouble())
        binding.tvPriceK.text = "${getString(R.string.price_every_num,quotedCount.toString())} $quotedPriceText ${getString(R.string.toman)}"


        // Default services take the quantity from the seekbar or the typed count and hide the
        // comment list.
        if (type == "default" || type == "Default") {
            binding.etCount.isEnabled = true
            binding.tvComments.visibility = View.GONE
            binding.cvComments.visibility = View.GONE

            // Fixed quantity: the price is set once and both the seekbar and the count field are
            // locked.
            if (minCount == maxCount) {
                binding.rangeSeekbar.setMaxValue(maxCount)
                updateAmount(maxCount)
                binding.rangeSeekbar.setCurrentValue(maxCount)
                binding.rangeSeekbar.setOnTouchListener(OrderTouchBlocker())
                binding.etCount.isEnabled = false

            } else {
                binding.rangeSeekbar.setAnimated(true, 1000)
                binding.rangeSeekbar.setMinValue(minCount)
                binding.rangeSeekbar.setMaxValue(maxCount)
                // Starts at 1000 when possible, else at half the maximum; with min 300 and max 500
                // that start is 250, below the minimum, so updateAmount gives the accept button
                // the disabled background.
                if (maxCount >= 1000) {
                    updateAmount(1000)
                    binding.rangeSeekbar.setCurrentValue(1000)
                } else {
                    val value = maxCount / 2
                    updateAmount(value)
                    binding.rangeSeekbar.setCurrentValue(value)
                }
            }
        } else {
            // Any other type sizes the order by the comment list: typing is off and TouchConsumer
            // swallows seekbar touches.
            binding.etCount.isEnabled = false
            binding.tvComments.visibility = View.VISIBLE
            binding.cvComments.visibility = View.VISIBLE

            binding.rangeSeekbar.setMinValue(minCount)
            binding.rangeSeekbar.setMaxValue(maxCount)
            binding.rangeSeekbar.setCurrentValue(initialIndex)
            binding.rangeSeekbar.setOnTouchListener(TouchConsumer())
            binding.rvComment.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this)
            binding.rvComment.layoutManager = layoutManager
            commentAdapter = CommentAdapter(this, comments)
            commentAdapter!!.setClickListener(object : CommentAdapter.ItemClickListener {
                // Removing a comment lowers the quantity to the new list size; setText here runs
                // the count watcher registered below, which recalculates the price.
                override fun onItemClick(position: Int) {
                    comments.removeAt(position)
                    commentAdapter!!.notifyDataSetChanged()
                    count = comments.size.toString()
                    binding.etCount.setText(count)
                    binding.rangeSeekbar.setCurrentValue(count.toInt())
                }

            })
            binding.rvComment.adapter = commentAdapter
            binding.ivAdd.setOnClickListener(
                ProfileClickListener(
                     this,1
                )
            )
            // The watcher and seekbar listener are not attached yet, so this first sync leaves
            // finalAmount and the price text unchanged.
            count = comments.size.toString()
            binding.etCount.setText(count)
            binding.rangeSeekbar.setCurrentValue(count.toInt())
        }

        // Registered only after the starting values above are set, so those setup calls do not
        // reach updateAmount through this listener.
        val rangeSeekBarViewChangeListener: OnRangeSeekBarChangeListener = object : OnRangeSeekBarChangeListener {
            override fun onStartedSeeking() {}
            override fun onStoppedSeeking() {}
            // Only onValueChanged is handled. Its Int argument feeds updateAmount.
            override fun onValueChanged(value: Int) {
                updateAmount(value)
            }
        }
        binding.rangeSeekbar.setOnRangeSeekBarViewChangeListener(rangeSeekBarViewChangeListener)

        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Does the same pricing as updateAmount for typed text; empty text leaves count and
            // price as they were.
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    // A count longer than an Int can hold is past any maximum.
                    val value = editable.toString().toIntOrNull() ?: Int.MAX_VALUE
                    count = value.toString()
                    // Double to Int conversion saturates, so a huge count yields Int.MAX_VALUE
                    // rather than wrapping.
                    finalAmount = (value * rate).toInt()
                    MyApplication.log("finalAmount: $finalAmount")

                    binding.tvPrice.text = "${decimalFormat.format(finalAmount.toDouble())} ${getString(R.string.toman)}"
                    if (count.toInt() in minCount..maxCount) {
                        binding.llAccept.setBackgroundResource(R.drawable.shape_button_enable)
                    } else {
                        binding.llAccept.setBackgroundResource(R.drawable.shape_button_disable)
                    }
                }
            }
        })
        binding.llAccept.setOnClickListener(ButtonClickHandler(this,initialIndex,priceFormat))

    }


    @SuppressLint("StringFormatMatches")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if the theme provides no action bar.
        supportActionBar!!.hide()
        loadingDialog = LoadingDialog(this)
        // The loading dialog wraps the loading_view layout in a non-cancelable AlertDialog, so the
        // back button cannot dismiss it.
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.loading_view, null)
        loadingDialog.loadingView = view.findViewById(R.id.loading_view)
        builder.setView(view)
        builder.setCancelable(false)
        loadingDialog.dialog = builder.create()
        // setupOrderViews reads the price limit from prefs, so this must come first.
        prefs = PrefsStore(applicationContext)
        comments = ArrayList()
        // Must also be ready before setupOrderViews, which formats the minimum, the maximum and
        // the prices with it.
        decimalFormat = NumberFormat.getInstance(
            Locale.US
        ) as DecimalFormat
        decimalFormat.applyPattern("#,###")
        setupOrderViews()

        binding.tvAgain.setOnClickListener(ClickDispatcher(this,initialIndex))
    }

    /**
     * Sets count and finalAmount from a seekbar value: 1000 at rate 1.234 gives 1234 toman. Once
     * the count watcher is attached, the setText call makes it repeat the same computation.
     */
    fun updateAmount(value: Int) {
        count = value.toString()

        finalAmount = (count.toInt() * rate).toInt()
        binding.etCount.setText(count)
        MyApplication.log("finalAmount: $finalAmount")
        binding.tvPrice.text = "${decimalFormat.format(finalAmount.toDouble())} ${getString(R.string.toman)}"

        if (count.toInt() in minCount..maxCount) {
            binding.llAccept.setBackgroundResource(R.drawable.shape_button_enable)
        } else {
            binding.llAccept.setBackgroundResource(R.drawable.shape_button_disable)
        }
    }

    /**
     * Hides the loading dialog and shows a generic retry toast.
     */
    fun showErrorMessage() {
        loadingDialog.dismiss()
        MyApplication.showToast(
            applicationContext,
            getString(R.string.error_try_again_message)
        )
    }

    /**
     * Wraps the base context with ViewPump so its interceptors apply to views inflated by this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    override fun onStart() {
        super.onStart()
    }
}
