/*
 * Shows the signed-in user's orders in a list that is fetched from the orders endpoint one page at
 * a time. onCreate inflates the layout and builds the prefs store, then calls loadOrders.
 * loadOrders checks the network and takes one of two paths: it shows the no-connection view with a
 * retry button, or it resets the paging state, sets up the list with a fresh adapter and a scroll
 * listener, and requests page 1. Later pages are requested as scrolling reaches the end of the
 * list. The callbacks are handed this activity and work through its public fields and
 * showErrorView.
 */
package com.dorteren.smartinsta.Activity

import app.adapter.OrderAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiService
import databinding.OrdersBinding
import app.listeners.MultiClickListener
import app.listeners.OrdersFirstPageCallback
import app.listeners.OrdersLoadMoreCallback
import app.core.ApiClient
import app.core.EndlessScrollListener
import app.core.PrefsStore
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class OrdersActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before loadOrders runs, because reading a lateinit property before it
     * is set throws.
     */
    lateinit var binding: OrdersBinding
    var layoutManager: LinearLayoutManager? = null
    @JvmField
    var adapter: OrderAdapter? = null
    var prefs: PrefsStore? = null
    val ordersPath = "/api/user/orders"

    @JvmField
    var isLoading = false
    @JvmField
    var isLastPage = false
    @JvmField
    var totalPages = 0
    /**
     * Starts at 1, and loadMoreItems advances it before each later request.
     */
    @JvmField
    var currentPage = 1
    var apiService: ApiService? = null

    public fun loadOrders() {

        // Only an active Wi-Fi or mobile network counts as connected; any other network type, or
        // having no network at all, takes the offline branch.
        var isConnected = false
        var connectivityManager = applicationContext.getSystemService(CONNECTIVITY_SERVICE)
                as ConnectivityManager
        var networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
            isConnected = true
        }

        if (isConnected) {

            binding.loadingView.start()
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.noConnectionView.visibility = View.GONE

            // A new layout manager is built on every load, and the scroll listener below is given
            // this same instance.
            layoutManager = LinearLayoutManager(applicationContext)

            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.layoutManager = layoutManager

            // A fresh adapter replaces any earlier one, so orders shown before a reload are
            // discarded.
            adapter = OrderAdapter(applicationContext)
            // Paging starts again from page 1.
            currentPage = 1
            isLastPage = false
            isLoading = false
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.adapter = adapter

            binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun isLastPage(): Boolean {
                    return this@OrdersActivity.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@OrdersActivity.isLoading
                }

                override fun onScrolledDown() {

                }

                // The page number is incremented before the request is made, so after the first
                // page it moves from 1 to 2 and the next call asks for page 2.
                override fun loadMoreItems() {
                    this@OrdersActivity.isLoading = true
                    currentPage++
                    // the next page is requested shortly after the scroll reaches the end
                    Handler().postDelayed({
                        // The load-more callback receives this activity so it can update the
                        // adapter and the paging fields.
                        apiService!!.fetchOrders(ordersPath, prefs!!.userToken, currentPage)
                            .enqueue(OrdersLoadMoreCallback(this@OrdersActivity))
                    }, 100)
                }
            })



            // The Retrofit client is held in ApiClient and built only once, then reused by every
            // screen that calls the api.
            if(ApiClient.retrofit == null){
                ApiClient.retrofit = ApiClient.build("https://backend.example")
            }

            // The service is created from the shared Retrofit instance each time loadOrders runs.
            apiService = ApiClient.retrofit!!.create(ApiService::class.java)

            // prefs must already be set, which onCreate does before calling loadOrders; on the
            // first load currentPage is 1.
            apiService!!.fetchOrders(ordersPath, prefs!!.userToken, currentPage)
                .enqueue(OrdersFirstPageCallback(this@OrdersActivity))

        } else {
            // Any exception thrown while stopping the loading view is ignored, so the
            // no-connection state below is still shown.
            try {
                binding.loadingView.stop()
            } catch (ignored: Exception) {

            }
            binding.noConnectionView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }


    }

    /**
     * The binding and prefs are set up before loadOrders, which reads both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OrdersBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.hide()
        prefs = PrefsStore(applicationContext)

        loadOrders()




        // The retry button is wired to MultiClickListener with code 0.
        binding.retryButton.setOnClickListener(MultiClickListener(this, 0))


    }

    /**
     * Shows the error state with a retry button and stops the loading view, but leaves the list's
     * visibility unchanged.
     */
    fun showErrorView(){
        try {
            binding.loadingView.stop()
        } catch (ignored: Exception) {

        }
        binding.noConnectionView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }
    /**
     * Wraps the base context with ViewPump so that view inflation in this activity goes through
     * ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
