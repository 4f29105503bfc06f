/*
 * Shows the user's transactions as a paged list that loads more as it scrolls. On creation and on
 * each refresh it checks for Wi-Fi or mobile data. When connected it resets paging, installs a new
 * adapter and scroll listener, and requests page 1 with the stored user token; otherwise it shows
 * the no-connection view and retry button. Scrolling to the end raises currentPage and requests
 * the next page after a short delay, and each response goes to a TransactionsCallback holding this
 * activity. The isLoading and isLastPage flags are shared with the scroll listener to gate further
 * loads.
 */
package com.dorteren.smartinsta.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AppCompatActivity
import app.core.ApiClient
import app.core.EndlessScrollListener
import app.core.PrefsStore
import app.listeners.ProfileClickListener
import app.listeners.TransactionsCallback
import app.adapter.TransactionAdapter
import app.api.ApiService
import databinding.OrdersBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class TransactionsActivity : AppCompatActivity() {
    object Defaults {
        const val TRANSACTIONS_PATH = "/api/user/transactions"
    }

    val transactionsPath = Defaults.TRANSACTIONS_PATH
    lateinit var adapter: TransactionAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var apiService: ApiService
    lateinit var prefs: PrefsStore
    @JvmField
    var totalPages = 0
    /**
     * Read by the scroll listener; while true, no further page request is started.
     */
    @JvmField
    var isLoading = false
    @JvmField
    var isLastPage = false
    /**
     * Page number sent with each request; the first scroll load asks for page 2.
     */
    @JvmField
    var currentPage = 1
    lateinit var binding: OrdersBinding

    /**
     * Reads binding and prefs, so it must run only after onCreate has assigned both.
     */
    fun refreshTransactions() {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Only Wi-Fi or mobile data count as connected
        if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
            binding.loadingView.start()
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.noConnectionView.visibility = View.GONE
            // Each refresh builds a new layout manager and adapter, so items shown before are
            // dropped.
            // Paging starts again from page 1.
            currentPage = 1
            isLastPage = false
            isLoading = false
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.layoutManager = layoutManager
            adapter = TransactionAdapter(applicationContext)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.adapter = adapter
            // Loads the next page when the list is scrolled to its end
            binding.recyclerView.addOnScrollListener(
                object : EndlessScrollListener(layoutManager) {
                    override fun isLastPage(): Boolean = this@TransactionsActivity.isLastPage

                    override fun isLoading(): Boolean = this@TransactionsActivity.isLoading

                    override fun loadMoreItems() {
                        // Set before the delayed request so scrolls during the 100 ms wait do not
                        // start a second load.
                        this@TransactionsActivity.isLoading = true
                        currentPage++
                        Handler().postDelayed({
                            apiService.getTransactions(transactionsPath, prefs.getUserToken(), currentPage)
                                .enqueue(TransactionsCallback(this@TransactionsActivity))
                        }, 100)
                    }

                    override fun onScrolledDown() {}
                },
            )
            // The shared client is built once and reused by every later refresh.
            if (ApiClient.retrofit == null) {
                ApiClient.retrofit = ApiClient.build("https://app.backend.example")
            }
            // Assigned after the listener is attached; the listener only reads this field once
            // scrolling triggers a load, by which point it is set.
            apiService = ApiClient.retrofit!!.create(ApiService::class.java)
            val userToken = prefs.getUserToken()
            apiService.getTransactions(transactionsPath, userToken, currentPage).enqueue(TransactionsCallback(this))
        } else {
            // Any exception from stopping the loading view is swallowed so the offline views are
            // still shown.
            try {
                binding.loadingView.stop()
            } catch (e: Exception) {
            }
            binding.noConnectionView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * The binding is inflated and prefs is created before refreshTransactions, because that call
     * reads both lateinit fields and would throw if either were unset.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = OrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the current theme provides no support action bar.
        val actionBar = supportActionBar!!
        actionBar.hide()
        prefs = PrefsStore(applicationContext)
        refreshTransactions()
        binding.retryButton.setOnClickListener(ProfileClickListener(this, 4))
    }

    /**
     * Unlike the offline branch, this leaves the list's visibility as it is and shows the error
     * view instead of the no-connection view.
     */
    fun showRetryState() {
        try {
            binding.loadingView.stop()
        } catch (e: Exception) {
        }
        binding.noConnectionView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Wraps the base context so view inflation in this activity goes through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
