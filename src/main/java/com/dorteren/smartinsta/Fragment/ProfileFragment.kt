/*
 * Shows the signed-in user's profile screen. It fetches the profile from the server with the
 * stored user token, fills in the name, mobile and credit views, and attaches click listeners to
 * the menu rows. onCreateView binds the layout. onViewCreated then builds the loading dialog and
 * the preferences store, copies the bound views into the lateinit fields, and only after that
 * calls loadProfile, because loadProfile and its callbacks use all of them. onResume reloads only
 * when MyApplication.profileUpdated is set. A rejected or empty server answer logs the user out
 * and returns to SplashActivity, while a network failure only shows a toast.
 */
package com.dorteren.smartinsta.Fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.app.mediakha.R
import com.dorteren.smartinsta.Activity.SplashActivity
import com.dorteren.smartinsta.Activity.StoreActivity
import com.dorteren.smartinsta.MyApplication
import com.github.loadingview.LoadingView
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import app.core.ApiClient
import app.core.PrefsStore
import databinding.FragmentProfileBinding
import app.adapter.ActionClickListener
import app.api.ApiService
import app.listeners.ClickListener
import app.listeners.ReferralClickListener
import app.login.ProfileActionListener
import app.login.ProfileMenuListener
import app.login.ProfileNavigationListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dialog.LoadingDialog
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class ProfileFragment : Fragment() {

    lateinit var llLogout: LinearLayout
    lateinit var llOrder: LinearLayout
    lateinit var cvTelegram: CardView
    lateinit var cvInstagram: CardView

    lateinit var ivEdit: ImageView
    lateinit var myContext: Context
    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` uses below assume they run
     * while the view exists.
     */
    var binding: FragmentProfileBinding? = null
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var prefs: PrefsStore? = null
    /**
     * Starts as "-" and is replaced only when the profile's "code" field is not JSON null, so a
     * later reload with a null code keeps the earlier value.
     */
    @JvmField
    var referralCode: String? = "-"
    lateinit var tvVersion: TextView
    lateinit var tvNumber: TextView
    lateinit var tvName: TextView
    lateinit var tvCredit: TextView
    lateinit var llCredit: LinearLayout
    lateinit var llCenter: LinearLayout
    lateinit var llSeller: LinearLayout
    lateinit var llReferral: LinearLayout
    lateinit var llTransaction: LinearLayout
    lateinit var llSupport: LinearLayout

    /**
     * Needs loadingDialog, prefs, myContext and the view fields to be assigned first. The request
     * runs asynchronously, so the ivEdit listener below is attached before any answer arrives, and
     * each call replaces the previous listener.
     */
    fun loadProfile() {
        loadingDialog!!.show()
        // The Retrofit client is created once and shared through ApiClient
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://api.example")
        }
        val api = ApiClient.retrofit?.create(ApiService::class.java)
        api!!.getProfile("/api/user/profile", prefs!!.getUserToken()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The dialog is dismissed before the isAdded check, so it closes even when the
                // screen has been left.
                loadingDialog!!.dismiss()
                // A screen left before the answer came has nothing to show it on.
                if (!isAdded) return
                MyApplication.AppUtils.log("response1: ${response.raw().message()}")
                if (response.isSuccessful && response.body() != null) {
                    // "data" must be a JSON object. name, family and code fall back when they are
                    // JSON null, but mobile and credit_amount are read with no such check.
                    val apiData = response.body()!!["data"].asJsonObject
                    var name = ""
                    if (apiData["name"] !is JsonNull) {
                        name = apiData["name"].asString
                    }
                    var family = ""
                    if (apiData["family"] !is JsonNull) {
                        family = apiData["family"].asString
                    }
                    if (apiData["code"] !is JsonNull) {
                        referralCode = apiData["code"].asString
                    }
                    val mobile: String = apiData["mobile"].asString
                    val credit: String = apiData["credit_amount"].asString

                    // The US locale with the "#,###" pattern groups thousands with commas and
                    // drops the fraction, so a credit of "1234567" shows as "1,234,567".
                    val decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    decimalFormat.applyPattern("#,###")

                    // The placeholder is used only when both parts are empty. A name "A" with no
                    // family still shows as "A " with a trailing space.
                    if (name == "" && family == "") {
                        tvName.text = myContext.getString(R.string.no_name)
                    } else {
                        tvName.text = "$name $family"
                    }
                    tvNumber.text = mobile
                    tvCredit.text = "${myContext.getString(R.string.your_credit)}: ${decimalFormat.format(credit.toDouble())} ${myContext.getString(R.string.toman)}"
                    // Stores the unformatted credit string in application-wide state.
                    MyApplication.creditAmount = credit
                } else {
                    // A non-success status or an empty body is treated as an invalid session: the
                    // token and login flag are cleared, the splash screen is started and the host
                    // activity is finished.
                    showErrorMessage()
                    prefs!!.setUserToken("")
                    prefs!!.setLoggedIn(false)
                    startActivity(Intent(context, SplashActivity::class.java))
                    activity!!.finish()
                }
            }

            // A transport or parsing failure keeps the token and login state, and only a toast is
            // shown.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                loadingDialog!!.dismiss()
                if (!isAdded) return
                MyApplication.AppUtils.log("response2: $t")
                showErrorMessage()
            }
        })
        ivEdit.setOnClickListener(ProfileActionListener(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding wraps the view just inflated, so the root returned is that same view.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        binding = FragmentProfileBinding.bind(view)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before reloading, so one update causes one reload. The first load
        // comes from onViewCreated, not from here.
        if(MyApplication.profileUpdated) {
            MyApplication.profileUpdated = false
            loadProfile()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These status bar settings are made on the host activity's window, not on this fragment's
        // view.
        val window: Window = requireActivity().window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.purple_500)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        val activity = requireActivity()
        // The dialog must exist before loadProfile runs, since loadProfile calls show on it. It
        // wraps a non-cancelable AlertDialog holding the loading view.
        val dialog = LoadingDialog(activity)
        val builder = AlertDialog.Builder(activity)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.loading_view, null)
        dialog.loadingView = dialogView.findViewById<LoadingView>(R.id.loading_view)
        builder.setView(dialogView)
        builder.setCancelable(false)
        dialog.dialog = builder.create()
        loadingDialog = dialog

        prefs = PrefsStore(requireContext())
        myContext = requireContext()

        // These fields must be filled before loadProfile, whose callbacks write to tvName,
        // tvNumber and tvCredit.
        binding!!.let {
            tvVersion = it.tvVersion
            tvNumber = it.tvNumber
            tvName = it.tvName
            tvCredit = it.tvCredit
            llCredit = it.llCredit
            llCenter = it.llCenter
            llSeller = it.llSeller
            llReferral = it.llReferral
            llTransaction = it.llTransaction
            llSupport = it.llSupport
            llLogout = it.llLogout
            llOrder = it.llOrder
            cvTelegram = it.cvTelegram
            cvInstagram = it.cvInstagram
            ivEdit = it.ivEdit
        }

        loadProfile()

        val englishFont = Typeface.createFromAsset(requireContext().assets, "fonts/font_english.ttf")
        tvVersion.typeface = englishFont
        tvVersion.text = "Version: 1.2-dr"

        llCredit.setOnClickListener {
            startActivity(Intent(context, StoreActivity::class.java))
        }

        // Values are read straight from the store's SharedPreferences and default to "" when the
        // key is absent.
        val telegramChannel: String? = prefs!!.prefs.getString("telegramchannel", "")
        val instagramPage: String? = prefs!!.prefs.getString("instagrampage", "")

        // The card is hidden when the value is empty, "-", the literal text "null" or missing.
        // equals with ignoreCase false is case-sensitive, so "NULL" still shows the card. llCenter
        // is hidden if either link is missing.
        if (telegramChannel.equals("", false) ||
            telegramChannel.equals("-", false) ||
            telegramChannel.equals("null", false) ||
            telegramChannel == "null" ||
            telegramChannel.equals(null, false) ||
            telegramChannel == null) {
            cvTelegram.visibility = View.GONE
            llCenter.visibility = View.GONE
        }

        if (instagramPage.equals("", false) ||
            instagramPage.equals("-", false) ||
            instagramPage.equals("null", false) ||
            instagramPage == "null" ||
            instagramPage.equals(null, false) ||
            instagramPage == null) {
            cvInstagram.visibility = View.GONE
            llCenter.visibility = View.GONE
        }

        // The listeners receive the raw values even when their cards are hidden.
        cvInstagram.setOnClickListener(ActionClickListener(this, instagramPage))

        cvTelegram.setOnClickListener(ReferralClickListener(this, telegramChannel))

        llSupport.setOnClickListener(ProfileMenuListener(this, 0))

        llSeller.visibility = View.GONE

        llReferral.setOnClickListener(ProfileActionListener(this, 1))

        llTransaction.setOnClickListener(ProfileNavigationListener(this, 1))

        llOrder.setOnClickListener(ClickListener(this, 7))

        // The fully qualified name is needed because the ActionClickListener imported above, from
        // app.adapter, is a different class.
        llLogout.setOnClickListener(app.listeners.ActionClickListener(this, 5))
    }

    /**
     * requireContext throws when the fragment is detached, which is why the network callbacks
     * check isAdded before calling this.
     */
    fun showErrorMessage() {
        MyApplication.AppUtils.showToast(requireContext(), getString(R.string.error_try_again_message))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference, so later binding!! uses would fail until
        // onCreateView runs again.
        binding = null
    }
}
