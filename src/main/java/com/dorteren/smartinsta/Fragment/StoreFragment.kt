/*
 * Shows a paged store list and the user's credit balance. onCreateView inflates the binding, and
 * onViewCreated styles the window, caches prefs, context and views, then calls loadItems.
 * loadItems builds the list, adapter and scroll listener and requests the page held in
 * currentPage, with results going to StoreFirstPageCallback. loadNextPage sends later requests to
 * StoreLoadMoreCallback. Paging state such as currentPage, isLoading, isLastPage and totalPages
 * sits in @JvmField fields so those helper classes can read and write it through the fragment
 * reference. onStart shows the credit from the MyApplication.creditAmount cache, or fetches the
 * profile and fills that cache.
 */
package com.dorteren.smartinsta.Fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.StoreAdapter
import app.api.ApiService
import app.core.ApiClient
import app.core.PrefsStore
import app.listeners.MultiClickListener
import app.listeners.ProfileClickListener
import app.login.StoreFragmentScrollListener
import app.login.StoreLoadMoreCallback
import app.login.OnPayClickListener
import app.login.StoreFirstPageCallback

import com.app.mediakha.R
import com.dorteren.smartinsta.MyApplication
import com.github.loadingview.LoadingView
import com.google.gson.JsonObject

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import databinding.StoreBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreFragment : Fragment() {
    /**
     * Relative path sent to getItems by both loadItems and loadNextPage.
     */
    val itemsPath = "/api/items"
    @JvmField
    val payId=""

    var binding: StoreBinding? = null
    lateinit var myContext: Context
    lateinit var tvError: TextView
    lateinit var tvAgain: TextView
    lateinit var loadingView: LoadingView
    lateinit var loadingViewCredit: LoadingView
    @JvmField
    var totalPages=0
    var layoutManager: LinearLayoutManager? = null
    @JvmField
    var adapter: StoreAdapter? = null
    var apiService: ApiService? = null
    @JvmField
    var prefs: PrefsStore? = null
    @JvmField
    var selectedGateway = ""
    @JvmField
    var isLoading = false
    @JvmField
    var isLastPage = false
    /**
     * Starts at 1, but loadItems sends whatever value it holds, so calling loadItems again
     * requests the current page, not page 1.
     */
    @JvmField
    var currentPage=1
    lateinit var  rlSupport: RelativeLayout
    fun loadItems () {
        loadingView.start()
        tvError.visibility = View.GONE
        tvAgain.visibility = View.GONE
        tvNoItem.visibility = View.GONE
        // Each call makes a fresh layout manager and adapter, so any items shown before are
        // dropped from the list.
        layoutManager = LinearLayoutManager(requireContext())
        rvList.setHasFixedSize(false)
        rvList.layoutManager = layoutManager
        adapter = StoreAdapter(requireContext(), OnPayClickListener(this@StoreFragment))
        rvList.itemAnimator = DefaultItemAnimator()
        rvList.adapter = adapter

        // Add scroll listener for pagination
        rvList.addOnScrollListener(StoreFragmentScrollListener(
            this@StoreFragment,
            layoutManager
        ))

        // Initialize API service if needed
      if(ApiClient.retrofit==null) {
            // ApiClient.retrofit is shared static state built lazily here; onStart repeats the
            // same check, so either method may run first.
            ApiClient.retrofit = ApiClient.build("https://api.shop.example")
        }

        apiService = ApiClient.retrofit!!.create(ApiService::class.java)

        // Make the API call
        apiService!!.getItems(itemsPath, prefs!!.getUserToken(), currentPage)
            .enqueue(StoreFirstPageCallback(this@StoreFragment))
    }

    /**
     * Requests the page that StoreFragmentScrollListener has just advanced to.
     */
    fun loadNextPage() {
        apiService!!.getItems(itemsPath, prefs!!.getUserToken(), currentPage)
            .enqueue(StoreLoadMoreCallback(this@StoreFragment))
    }



    lateinit var tvCredit: TextView
    lateinit var tvNoItem: TextView
    lateinit var rvList: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = StoreBinding.inflate(inflater, container, false)
        // binding is non-null right after inflate here, and stays so until onDestroyView clears
        // it.
        val view: View = binding!!.getRoot()

         return view
    }

  /**
   * Runs after onViewCreated, so prefs, myContext and the credit views are already
   * assigned; it runs on every start.
   */
  override fun onStart() {
      super.onStart()
      // With Locale.US and "#,###", thousands are grouped with commas and no decimals are shown,
      // e.g. 1250000.0 becomes "1,250,000".
      var formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
      formatter.applyPattern("#,###")
      // The cache counts as empty when it is "", the literal text "null", or null; only then is
      // the profile fetched.
      if (MyApplication.creditAmount.equals("") || MyApplication.creditAmount.equals("null") || MyApplication.creditAmount.equals(
              null
          )
      ) {
          // Hidden until one of the callbacks below makes it visible again.
          tvCredit.visibility = View.GONE
          if(ApiClient.retrofit==null) {
              ApiClient.retrofit = ApiClient.build("https://api.shop.example")
          }

          var api: ApiService? = ApiClient.retrofit?.create(ApiService::class.java)
          val profileCall: Call<JsonObject> =
              api!!.getProfile("/api/user/profile", prefs!!.getUserToken())
          profileCall.enqueue(object : Callback<JsonObject> {
              override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        loadingViewCredit.stop()
                  tvCredit.visibility=View.VISIBLE
                  MyApplication.log("response1: ${response.raw().code()}")

                  if(response.isSuccessful() && response.body() != null){
                      val credit: String = response.body()!!.get("data").asJsonObject.get("credit_amount").asString

                      var creditFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
                      creditFormat.applyPattern("#,###")
                      tvCredit.setText(
                          myContext.getString(R.string.your_credit) + ": " + creditFormat.format(
                              credit.toDouble()
                          ) + " " + myContext.getString(R.string.toman)
                      )
                      // Caches the raw string, so later onStart calls take the else branch without
                      // a network call.
                      MyApplication.creditAmount=credit

                  }else{
                      // A non-2xx code or empty body shows the unknown text and leaves the cache
                      // empty, so the next onStart fetches again.
                      tvCredit.setText(
                        myContext.getString(R.string.unknown)
                      )

                  }

              }

              // Network failure is shown like an unknown credit, and the cache stays empty so the
              // next start retries.
              override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                loadingViewCredit.stop()
                tvCredit.visibility=View.VISIBLE
                tvCredit.setText(
                    myContext.getString(R.string.unknown)
                )
                  MyApplication.log("response2: ${t}")

              }
          })
      } else {
          // Cached path: formats the stored string with the same pattern, e.g. "5000" shows as
          // "5,000" followed by the toman label.
          loadingViewCredit.stop()
          tvCredit.visibility = View.VISIBLE
          tvCredit.setText(
              getString(R.string.your_credit) + ": " + formatter.format(
                  MyApplication.creditAmount.toDouble()
              ) + " " + getString(R.string.toman)
          )
      }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initialize layout:
        super.onViewCreated(view, savedInstanceState)
        val window: Window = requireActivity().getWindow()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.purple_500))
        // Assignment replaces every other system UI visibility flag with the immersive-sticky flag
        // alone.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        prefs = PrefsStore(requireContext())
        myContext = requireContext()
        loadingView = binding!!.loadingView
        tvError = binding!!.tvError
        tvAgain = binding!!.tvAgain
        tvNoItem = binding!!.tvNoItem
        rvList = binding!!.rvList
        loadingViewCredit = binding!!.loadingViewCredit
        tvCredit = binding!!.tvCredit
        rlSupport=binding!!.rlSupport
        // Must stay after the view and prefs assignments above: loadItems reads the
        // lateinit views and prefs!!, and would throw if moved earlier.
        loadItems()
        // tvAgain becomes visible only through showError, so this listener is reachable after a
        // load error.
        tvAgain.setOnClickListener(
            ProfileClickListener(
                this@StoreFragment, 8
            )
        )
        // The support layout gets a MultiClickListener holding this fragment and the value 6.
        rlSupport.setOnClickListener(
            MultiClickListener(
                this@StoreFragment, 6
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }

    fun showError() {
        // Any exception from stopping the spinner is ignored, including one from loadingView still
        // being unassigned, so the error views below are always set.
        try {
            loadingView.stop()
        } catch (e: Exception) {
        }
        tvError.visibility = View.VISIBLE
        tvAgain.visibility = View.VISIBLE
        tvNoItem.visibility = View.GONE
    }
}
