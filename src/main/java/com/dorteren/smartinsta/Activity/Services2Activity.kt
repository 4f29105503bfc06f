/*
 * Lists the distinct categories of one service, named by the "service" intent extra, and opens
 * Services3Activity for the category the user taps. loadServices checks the network first. If a
 * non-empty list is cached in PrefsStore from within ten minutes of now, it reuses that list.
 * Otherwise it fetches the services, keeps only the items whose price is within the stored limit,
 * saves them with the request time and shows them. showServices turns the items into unique
 * categories that contain serviceName and builds a CategoryAdapter over them, or shows the empty
 * view when none match. Failures go through showServiceError, and the retry button uses
 * MultiClickListener with code 1.
 */
package com.dorteren.smartinsta.Activity

import app.adapter.CategoryAdapter
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiService
import com.dorteren.smartinsta.Model.ItemModel
import com.dorteren.smartinsta.Model.ServiceModel
import com.dorteren.smartinsta.MyApplication
import databinding.OrdersBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import app.listeners.MultiClickListener
import app.core.ApiClient
import app.core.PrefsStore

class Services2Activity : AppCompatActivity() {

    lateinit var binding: OrdersBinding
    var layoutManager: LinearLayoutManager? = null
    var adapter: CategoryAdapter? = null
    var prefs: PrefsStore? = null
    /**
     * Set from the "service" extra in onCreate; it is both the substring matched in categories and
     * the text removed to build their labels.
     */
    var serviceName = ""
    var serviceIcon = ""

    companion object {
        /**
         * Kept in the companion object so it can be called with an explicit activity from the
         * anonymous callback; it does not change the list's visibility.
         */
        fun showServiceError(activity: Services2Activity) {
            activity.binding.loadingView.stop()
            activity.binding.noConnectionView.visibility = View.GONE
            activity.binding.errorView.visibility = View.VISIBLE
            activity.binding.retryButton.visibility = View.VISIBLE
            activity.binding.emptyView.visibility = View.GONE
        }
    }


    public fun loadServices() {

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

            layoutManager = LinearLayoutManager(applicationContext)

            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.layoutManager = layoutManager


            // Starts empty, and any exception while reading the stored list, including a null
            // list, keeps it empty, which forces a fetch.
            var cachedList = ArrayList<ItemModel>()
            try {
                cachedList = prefs!!.serviceList!!
            } catch (e: java.lang.Exception) { }

            var loadedTime = prefs!!.listLoadedTime
            var timeNow = Date().time
            // diff is in milliseconds and is negative if the stored time lies ahead of the clock.
            var diff = timeNow - loadedTime

            // a list cached within the last ten minutes is reused instead of calling the api
            if (cachedList.size > 0 && diff < 10 * 60 * 1000 && diff > -10 * 60 * 1000) {
                binding.loadingView.stop()
                // Reads the stored list again rather than using cachedList.
                showServices(prefs!!.serviceList)
            } else {

                if(ApiClient.retrofit == null){
                    ApiClient.retrofit = ApiClient.build("https://backend.example")
                }


                ApiClient.retrofit?.create(ApiService::class.java)!!
                    .getServices("/api/services/zarinpal", prefs!!.userToken)!!
                    .enqueue(object : Callback<ArrayList<ItemModel>> {

                        override fun onResponse(
                            call: Call<ArrayList<ItemModel>>,
                            response: Response<ArrayList<ItemModel>>
                        ) {
                            binding.loadingView.stop()
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // timeNow was taken before the request was sent, so the saved
                                    // time is when the fetch started, not when it finished.
                                    prefs!!.listLoadedTime = timeNow


                                    var serviceList: ArrayList<ItemModel> = ArrayList()
                                    for (item in response.body() as ArrayList<ItemModel>) {

                                        // The price is min converted to Int, multiplied by rate,
                                        // then truncated; for example, min 100 and rate 0.5 give
                                        // 50. Items priced above the stored maxPr are dropped.
                                        var price = (item.min!!.toInt() * item.rate!!).toInt()
                                        var maxPriceLimit: Int = prefs!!.maxPr!!.toInt()

                                        if (price <= maxPriceLimit) {
                                            serviceList.add(item)
                                        }
                                    }
                                    // The filtered list is saved before it is shown, so the cache
                                    // path above shows the same items.
                                    prefs!!.saveServiceList(serviceList)
                                    showServices(serviceList)

                                } else {
                                    MyApplication.AppUtils.logResponseError(response)
                                    showServiceError(this@Services2Activity)
                                }
                            } else {
                                // An unsuccessful HTTP status is logged before the error view is
                                // shown.
                                MyApplication.AppUtils.logResponseError(response)
                                showServiceError(this@Services2Activity)
                            }
                        }

                        // A transport failure shows the error view without logging the exception.
                        override fun onFailure(call: Call<ArrayList<ItemModel>>, e: Throwable?) {
                            showServiceError(this@Services2Activity)
                        }
                    })


            }

        } else {
            binding.loadingView.stop()
            binding.noConnectionView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }


    }



    fun showServices(body: ArrayList<ItemModel>) {

        // Holds unique categories in the order each first appears in body.
        var categories = ArrayList<ServiceModel>()

        var category = ""
        var parentLabel = ""

        for (i in body.indices) {
            category = body[i].category!!
            // Every occurrence of serviceName is removed, then the result is trimmed; for example,
            // category "Photo Likes" with serviceName "Photo" gives the label "Likes".
            parentLabel = category.replace(serviceName, "").trim()


            // The duplicate check depends on ServiceModel's equals, comparing a newly built model
            // against those already collected.
            if (category.contains(serviceName) && !(categories.contains(
                    ServiceModel(category, parentLabel)
                ))
            ) {
                MyApplication.AppUtils.log("Service2: ${category}")

                categories.add(ServiceModel(category, parentLabel))
            }


        }

        // When no category contains serviceName, the empty view replaces the list.
        if (categories.size > 0) {


            adapter = CategoryAdapter(
                applicationContext,
                categories,
                prefs!!,
                object : CategoryAdapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        val intent =
                            Intent(applicationContext, Services3Activity::class.java)
                        // position indexes the same categories list that was given to the adapter.
                        intent.putExtra("serviceCategory", categories[position].name)
                        intent.putExtra("serviceName", serviceName)
                        intent.putExtra("serviceIcon", serviceIcon)
                        startActivity(intent)

                    }

                })
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.adapter = adapter
        } else {
            binding.loadingView.stop()
            binding.noConnectionView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }


    /**
     * The extras and prefs are set before loadServices runs, because it reads both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OrdersBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        supportActionBar!!.hide()
        prefs = PrefsStore(applicationContext)
        // If the extra is missing, getStringExtra returns null, and toString() on null gives the
        // string "null".
        serviceName = intent.getStringExtra("service").toString()
        serviceIcon = intent.getStringExtra("serviceIcon").toString()

        loadServices()



        // The retry button is wired to MultiClickListener with code 1.
        binding.retryButton.setOnClickListener(MultiClickListener(this, 1))

    }


    /**
     * Wraps the base context with ViewPump so that view inflation in this activity goes through
     * ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
