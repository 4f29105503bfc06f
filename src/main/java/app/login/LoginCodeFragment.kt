/*
 * Shows the one-time-code entry screen for the phone number passed in the "number" argument,
 * checks the entered code with the server, and on success stores a bearer token and replaces
 * itself with SetPasswordFragment. onCreateView builds the view binding by hand. onViewCreated
 * then creates the loading dialog, the prefs store, the SMS receiver and a two-minute resend
 * countdown, and sends the code view's finish event to verifyOtp. The SMS receiver is registered
 * in onResume and unregistered in onPause, so it only listens while the fragment is resumed. The
 * countdown is cancelled in onDestroy, and the binding is cleared in onDestroyView.
 */
package app.login

import android.app.AlertDialog
import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.api.ApiService
import app.binding.LoginCodeBinding
import app.core.ApiClient
import app.core.PrefsStore
import app.core.SmsRetrieverReceiver
import app.dialog.LoadingDialog
import app.listeners.ClickDispatcher
import app.listeners.ClickListener
import app.listeners.MultiClickListener
import com.app.mediakha.R
import com.dorteren.smartinsta.MyApplication
import com.dorteren.smartinsta.OTPView
import com.github.loadingview.LoadingView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCodeFragment : Fragment() {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so it can only be used
     * between those two calls.
     */
    @JvmField
    var binding: LoginCodeBinding? = null
    /**
     * Read from the "number" argument in onCreateView and shown in the subtitle; requireArguments
     * throws if the fragment was created without arguments.
     */
    var phoneNumber: String? = null
    @JvmField
    var prefs: PrefsStore? = null
    @JvmField
    var loadingDialog: LoadingDialog? = null
    /**
     * Created in onViewCreated with an SmsTextReceiver bound to this fragment, and registered with
     * smsFilter in onResume.
     */
    var smsReceiver: SmsRetrieverReceiver? = null
    var smsFilter: IntentFilter? = null
    /**
     * Runs for 120000 ms with a tick every 1000 ms; it is started through startResendCountdown.
     */
    var resendTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        phoneNumber = requireArguments().getString("number")

        val root = inflater.inflate(R.layout.fragment_login_code, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.otp_view
        // Each lookup runs only if the one before it found its view, so when the chain stops,
        // missingId holds the id of the first view that came back null.
        val otpView = ViewBindings.findChildViewById<OTPView>(root, R.id.otp_view)
        if (otpView != null) {
            missingId = R.id.tv_resend
            val tvResend = ViewBindings.findChildViewById<TextView>(root, R.id.tv_resend)
            if (tvResend != null) {
                missingId = R.id.tv_resend_time
                val tvResendTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_resend_time)
                if (tvResendTime != null) {
                    missingId = R.id.tvSubTitle
                    val tvSubTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvSubTitle)
                    if (tvSubTitle != null) {
                        missingId = R.id.tv_submit
                        val tvSubmit = ViewBindings.findChildViewById<TextView>(root, R.id.tv_submit)
                        if (tvSubmit != null) {
                            missingId = R.id.tvSupport
                            val tvSupport = ViewBindings.findChildViewById<TextView>(root, R.id.tvSupport)
                            if (tvSupport != null) {
                                missingId = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
                                if (tvTitle != null) {
                                    // The layout's root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    val rootView = root as RelativeLayout
                                    this.binding = LoginCodeBinding(rootView, otpView, tvResend, tvResendTime, tvSubTitle, tvSubmit, tvSupport, tvTitle)
                                    return rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // The loading dialog wraps a non-cancelable AlertDialog around the loading_view layout,
        // and the LoadingView inside it is handed to LoadingDialog.
        val loadingDialog = LoadingDialog(activity)
        val builder = AlertDialog.Builder(activity)
        val loadingLayout = LayoutInflater.from(activity).inflate(R.layout.loading_view, null)
        loadingDialog.loadingView = loadingLayout.findViewById<LoadingView>(R.id.loading_view)
        builder.setView(loadingLayout)
        builder.setCancelable(false)
        loadingDialog.dialog = builder.create()
        this.loadingDialog = loadingDialog
        this.prefs = PrefsStore(requireContext())

        // Start listening for the verification SMS
        SmsRetriever.getClient(requireActivity()).startSmsRetriever()

        // This action is the SmsRetriever broadcast that carries the retrieved message; the
        // receiver passes it on to SmsTextReceiver.
        this.smsFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        this.smsReceiver = SmsRetrieverReceiver().apply {
            listener = SmsTextReceiver(this@LoginCodeFragment)
        }

        // The bold font from assets is applied to the title and the submit button only.
        val typeface = Typeface.createFromAsset(requireContext().assets, "fonts/font_bold.ttf")
        binding!!.tvTitle.typeface = typeface
        binding!!.tvSubmit.typeface = typeface
        binding!!.tvSubTitle.text = getString(R.string.otp_code_desc2, phoneNumber)

        // 2 * 60000L is two minutes. Each tick shows whole seconds left, so 95400 ms remaining is
        // shown as the label text followed by " 95". When the timer finishes, the countdown label
        // is swapped for the resend link.
        resendTimer = object : CountDownTimer(2 * 60000L, 1000) {
            override fun onFinish() {
                binding!!.tvResend.visibility = View.VISIBLE
                binding!!.tvResendTime.visibility = View.GONE
            }
            override fun onTick(millisUntilFinished: Long) {
                binding!!.tvResendTime.text = getText(R.string.resend_sms_time).toString() + " " + millisUntilFinished / 1000
            }
        }
        // Must run after resendTimer is assigned just above, because startResendCountdown
        // dereferences it with !!.
        startResendCountdown()

        // When the code view reports a finished entry, the code goes straight to the server check.
        binding!!.otpView.setOnFinishListener { code -> verifyOtp(code) }

        binding!!.tvSupport.setOnClickListener(MultiClickListener(this, 3))
        binding!!.tvSubmit.setOnClickListener(ClickDispatcher(this, 3))
        binding!!.tvResend.setOnClickListener(ClickListener(this, 5))
    }

    /**
     * Hides the resend link and shows the countdown label while the timer runs; onFinish reverses
     * this.
     */
    fun startResendCountdown() {
        binding!!.tvResend.visibility = View.GONE
        binding!!.tvResendTime.visibility = View.VISIBLE
        resendTimer!!.start()
    }

    /**
     * Shows the loading dialog and posts the code, together with the device's Android ID as
     * device_name, to /api/login-by-otp; the answer is handled asynchronously in the callback
     * below.
     */
    fun verifyOtp(otpCode: String) {
        loadingDialog!!.show()
        val androidId = Settings.Secure.getString(requireActivity().contentResolver, "android_id")
        // The Retrofit client is built once and kept in ApiClient, so later calls reuse it.
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://api.service.example")
        }
        val retrofit = ApiClient.retrofit
        // The service proxy is created on each call from the shared Retrofit instance.
        val apiService = if (retrofit != null) retrofit.create(ApiService::class.java) else null
        val jsonObject = JsonObject()
        jsonObject.addProperty("otp", otpCode)
        jsonObject.addProperty("device_name", androidId)
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and dialogs directly.
        apiService!!.post("/api/login-by-otp", jsonObject).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                loadingDialog!!.dismiss()
                // A screen left before the answer came has nothing to show it on.
                if (!isAdded) return
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // A successful body is expected to have the form {"data": {"token": ...,
                        // "type": ...}}.
                        val data = body.get("data").asJsonObject
                        val token = data.get("token").asString
                        val type = data.get("type").asString
                        // The token is stored with its prefix already added, e.g. "abc" is saved
                        // as "Bearer abc".
                        prefs!!.setUserToken("Bearer $token")

                        val setPasswordFragment: Fragment = SetPasswordFragment()
                        val bundle = Bundle()
                        // is_old is true only when type is exactly "is_old"; every other value
                        // gives false.
                        bundle.putBoolean("is_old", type.equals("is_old"))
                        setPasswordFragment.arguments = bundle
                        val fragmentManager = activity!!.supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        // Replaces this fragment inside the container that holds its view, found
                        // through the id of the view's parent.
                        fragmentTransaction.replace((view!!.parent as ViewGroup).id, setPasswordFragment, null)
                        fragmentTransaction.commit()
                        return
                    }
                }
                // Reached for a non-2xx status or an empty body.
                loadingDialog!!.dismiss()
                MyApplication.showToast(requireContext(), getString(R.string.error_invalid_code))
            }

            // Called on network or conversion failures, where no HTTP response was received.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                showRequestError()
            }
        })
    }

    /**
     * Dismisses the dialog first, then shows the toast only while attached, because requireContext
     * throws once the fragment is detached.
     */
    fun showRequestError() {
        loadingDialog!!.dismiss()
        if (!isAdded) return
        MyApplication.showToast(requireContext(), getString(R.string.error_try_again_message))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further onTick and onFinish calls, which write to the binding.
        resendTimer!!.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration made in onResume.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // From API 33 the call takes an export flag; RECEIVER_EXPORTED lets the broadcast sent by
        // Google Play services reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(smsReceiver, smsFilter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(smsReceiver, smsFilter)
        }
    }
}
