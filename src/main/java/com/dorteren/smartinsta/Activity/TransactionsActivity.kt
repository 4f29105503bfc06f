package com.dorteren.smartinsta.Activity

import a0.UrlHelper
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.x_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import e.ActivityHost
import app.core.AppScopeHolder
import app.core.EndlessScrollListener
import app.core.PrefsStore
import app.listeners.ProfileClickListener
import app.listeners.TransactionsCallback
import app.adapter.TransactionAdapter
import r2.StoreApi
import s2.OrdersBinding
import y7.ContextWrapperFactory

class TransactionsActivity : ActivityHost() {
    object Defaults {
        const val DEFAULT_VALUE = 0

        const val METHOD_NAME = "/api/user/transactions"
    }

    val transactionsPath = Defaults.METHOD_NAME
    lateinit var adapter: TransactionAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var apiService: StoreApi
    lateinit var tokenStore: PrefsStore
    var pageSize = 0
    var isLoading = false
    var isLastPage = false
    /**
     * Pages are numbered from 1, so the first request asks for page 1.
     */
    var currentPage = 1
    lateinit var binding: OrdersBinding

    fun refreshTransactions() {
        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Only Wi-Fi or mobile data count as connected
        if (netInfo != null && (netInfo.type == ConnectivityManager.TYPE_WIFI || netInfo.type == ConnectivityManager.TYPE_MOBILE)) {
            binding.loadingView.startLoading()
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.noConnectionView.visibility = View.GONE
            // Each refresh builds a new layout manager and adapter, so items shown before are
            // dropped.
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.layoutManager = layoutManager
            adapter = TransactionAdapter(applicationContext)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.adapter = adapter
            // Loads the next page when the list is scrolled to its end
            binding.recyclerView.addOnScrollListener(
                object : EndlessScrollListener(layoutManager) {
                    override fun isLastPage(): Boolean = isLastPage

                    override fun isLoading(): Boolean = isLoading

                    // isLoading is set before the page advances, so further scroll events cannot
                    // request the same page twice while this one is pending.
                    override fun loadMoreItems() {
                        isLoading = true
                        currentPage++
                        Handler().postDelayed(androidx.activity.d(this@TransactionsActivity, 10), 100)
                    }

                    override fun onScrolledDown() {}
                },
            )
            // The shared scope is built once and reused by every later refresh.
            if (AppScopeHolder.scope == null) {
                AppScopeHolder.scope = x_2.h(UrlHelper.build("https://app.backend.example"))
            }
            apiService = AppScopeHolder.scope!!.create(StoreApi::class.java)
            val userToken = tokenStore.getUserToken()
            apiService.getTransactions(transactionsPath, userToken, currentPage).enqueue(TransactionsCallback(this))
        } else {
            // Any exception from stopLoading is ignored so the views below are still updated.
            try {
                binding.loadingView.stopLoading()
            } catch (e: Exception) {
            }
            binding.noConnectionView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = OrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This throws if the theme provides no action bar.
        val actionBar = supportActionBar!!
        actionBar.hide()
        tokenStore = PrefsStore(applicationContext)
        refreshTransactions()
        binding.retryButton.setOnClickListener(ProfileClickListener(this, 4))
    }

    fun showRetryState() {
        try {
            binding.loadingView.stopLoading()
        } catch (e: Exception) {
        }
        binding.noConnectionView.visibility = View.GONE
        // The list visibility is left as it was, and only the error and retry views are shown.
        binding.errorView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapperFactory.wrap(newBase))
    }
}
