/*
 * Shows the services of one category, taken from a cached list when it is fresh and from the
 * server otherwise. onCreate reads the service name and category from the launching Intent, builds
 * PrefsStore and calls loadServices. loadServices checks the network, then either reuses the cache
 * or requests the list, filters it by price and caches it. showServices narrows the list to
 * serviceCategory and binds it to the RecyclerView. binding and prefs must be set before
 * loadServices runs, and each path toggles the loading, error, empty, no-connection and retry
 * views to match its outcome.
 */
package com.dorteren.smartinsta.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ServiceAdapter
import app.api.ApiService
import app.core.ApiClient
import app.core.PrefsStore
import app.listeners.ClickDispatcher
import com.dorteren.smartinsta.Model.ItemModel
import com.dorteren.smartinsta.MyApplication
import databinding.OrdersBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Date

class Services3Activity: AppCompatActivity() {

    lateinit var binding: OrdersBinding

    /**
     * Both are filled from Intent extras in onCreate. serviceCategory decides which items
     * showServices keeps, and ServiceItemClickListener passes serviceName on to the order screen.
     */
    var serviceName = ""
    var serviceCategory = ""
    var layoutManager: LinearLayoutManager? = null
    var adapter: ServiceAdapter? = null
    var prefs: PrefsStore? = null
    // تعریف یک ثابت برای مقدار عددی (در اینجا 0)
    companion object {
        const val ZERO_VALUE = 0
    }
    fun loadServices() {
        // به روزرسانی خدمات خاص

        val context = applicationContext
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // Only Wi-Fi and mobile connections count; a null activeNetworkInfo or any other
        // connection type falls through to the no-connection state with a retry button.
        if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
            // Network is available
            binding.loadingView.start()
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.noConnectionView.visibility = View.GONE
            // initialize the layout manager
            layoutManager = LinearLayoutManager(applicationContext)
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.setLayoutManager(layoutManager)

            var itemList = arrayListOf<ItemModel>()
            try {
                // A missing or unreadable cache leaves itemList empty, which forces a server
                // refresh below.
                itemList = prefs!!.getServiceList()!!
            } catch (e: Exception) {
            }
            var loadedTime = prefs!!.getListLoadedTime()
            val now = Date().time
            val age = now - loadedTime
            // The cache is used only if it has items and was saved within 600000 ms (ten minutes)
            // of now in either direction. The negative bound also rejects a saved time in the
            // future: a loadedTime 700000 ms ahead gives an age of -700000 and triggers a refresh.
            if (itemList.size > 0 && (age < 600000L && age > -600000L)) {
                // show cached items

                try {
                    binding.loadingView.stop()
                } catch (e: Exception) {
                    //do nothing
                }
                showServices(prefs!!.getServiceList())
            } else {
                // refresh the services from the server

                if (adapter != null) {
                    // if adapter is not null, clear the old items
                    adapter!!.items.clear()
                    // Clearing adapter.items empties the list on screen while the request runs; it
                    // is the same ArrayList the previous ServiceItemClickListener holds.
                    adapter!!.notifyDataSetChanged()
                }

                // The Retrofit instance is built once and kept in ApiClient for later calls.
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://backend.example")
                }

                val api = ApiClient.retrofit?.create(ApiService::class.java)
                val call = api!!.getServices("/api/services/zarinpal", prefs!!.getUserToken())
                call!!.enqueue(object : Callback<ArrayList<ItemModel>> {
                    override fun onResponse(call: Call<ArrayList<ItemModel>>, response: Response<ArrayList<ItemModel>>) {
                        try {
                            binding.loadingView.stop()
                        } catch (e: Exception) {
                        }
                        val items = response.body()
                        // A failed HTTP status and a null body are both treated as errors; the
                        // cache and its timestamp stay unchanged.
                        if (!response.isSuccessful || items == null) {

                            MyApplication.AppUtils.logResponseError(response)

                            showErrorState()

                        } else {
                            // update the loaded time record
                            prefs!!.setListLoadedTime(now)

                            // filter services that their price is more than the max price

                            val filteredList = ArrayList<ItemModel>()
                            // An item is kept when min times rate, converted to Int, is at most
                            // getMaxPr. For example, min 100 and rate 3 give 300, which is kept
                            // when the max price is 300 or more. A null min, rate or max price
                            // throws.
                            for (item in items) {
                                if ((item.min!!.toInt() * item.rate!!).toInt() <= prefs!!.getMaxPr()!!.toInt()) {
                                    filteredList.add(item)
                                }
                            }

                            // cache the services
                            prefs!!.saveServiceList(filteredList)
                            // show services
                            showServices(filteredList)
                        }
                    }

                    // Network and conversion failures arrive here and show the same error state as
                    // a bad response.
                    override fun onFailure(call: Call<ArrayList<ItemModel>>, t: Throwable?) {
                        showErrorState()
                    }
                })


            }
        } else {
            try {
                binding.loadingView.stop()
            } catch (e: Exception) {
            }
            // Network is NOT available
            binding.noConnectionView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        }
    }
    fun showServices(list: ArrayList<ItemModel>) {
        // فقط خدماتی را نمایش بده که دسته بندی آنها با دسته بندی خدمت خاصی که حالا لود کردیم یکسان است
        val categoryItems = arrayListOf<ItemModel>()
        for (i in 0 until list.size) {

            // The !! makes an item with a null category throw rather than be skipped.
            if (list.get(i).category!! == serviceCategory) {
                categoryItems.add(list.get(i))
            }

        }

        // Each call with matches builds a new ServiceAdapter that replaces the previous one. With
        // no matches, only the status views change and the RecyclerView keeps its current adapter.
        if (categoryItems.size> ZERO_VALUE) {

            // The same categoryItems go to the listener, so click positions index the items the
            // adapter shows.
            adapter = ServiceAdapter(
                applicationContext,
                categoryItems,
                prefs!!,
                ServiceItemClickListener(categoryItems, this)
            )
            // set it to the layout
            binding.recyclerView.setItemAnimator(DefaultItemAnimator())
            binding.recyclerView.setAdapter(adapter)

        } else {
            // if the list is empty, show the empty state

            binding.loadingView.stop()
            binding.noConnectionView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.hide()


        val context = applicationContext
        prefs = PrefsStore(context)
        // check and get the service name from the intent
        serviceName = intent.getStringExtra("serviceName").toString()
        serviceCategory = intent.getStringExtra("serviceCategory").toString()
        val serviceIcon = intent.getStringExtra("serviceIcon")


        //adapter : prepare the adapter to the list items
        loadServices()

        val clickListener = ClickDispatcher(this, 1)

        binding.retryButton.setOnClickListener(clickListener)

    }
    /**
     * Both request callbacks use this; it stops the loader and shows the error view with its retry
     * button.
     */
    fun showErrorState() {
        binding.loadingView.stop()
        binding.noConnectionView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.retryButton.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }
    /**
     * Wraps the base context with ViewPump so its interceptors apply to the views this activity
     * inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    override fun onStart() {
        super.onStart()
    }

}
