/*
 * Declares the Retrofit calls the app makes to its server; Retrofit builds the implementation, and
 * each method returns a Call that the caller must execute or enqueue. Every method takes its full
 * or base-relative address through @Url, so no path is fixed here.
 */
package app.api;

import com.dorteren.smartinsta.Model.Data_AffiliateModel;
import com.dorteren.smartinsta.Model.Data_OrderModel;
import com.dorteren.smartinsta.Model.Data_StoreModel;
import com.dorteren.smartinsta.Model.Data_TransactionsModel;
import com.dorteren.smartinsta.Model.ItemModel;
import com.dorteren.smartinsta.Model.StartModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server calls. Each takes its path first; the token is the stored "Bearer ..." value.
 */
public interface ApiService {

    @GET
    Call<StartModel> getSettings(@Url String url);

    @POST
    Call<JsonObject> post(@Url String url, @Body JsonObject body);

    /**
     * This overload sends the token header with no request body, unlike the one above, which sends
     * a body with no token.
     */
    @POST
    Call<JsonObject> post(@Url String url, @Header("Authorization") String token);

    @POST
    Call<JsonObject> postWithToken(@Url String url, @Body JsonObject body, @Header("Authorization") String token);

    @PUT
    Call<JsonObject> putWithToken(@Url String url, @Body JsonObject body, @Header("Authorization") String token);

    @GET
    Call<JsonObject> getProfile(@Url String url, @Header("Authorization") String token);

    /**
     * The response body is parsed straight into a list of items rather than into a JSON object.
     */
    @GET
    Call<ArrayList<ItemModel>> getServices(@Url String url, @Header("Authorization") String token);

    @POST
    Call<JsonObject> storeOrder(@Url String url, @Body JsonObject body, @Header("Authorization") String token);

    @POST
    Call<JsonObject> postTransaction(@Url String url, @Body JsonObject body, @Header("Authorization") String token);

    /**
     * The page argument is added as the page query parameter, so page 2 sends page=2 with the
     * given address; each of the four paged list calls does this.
     */
    @GET
    Call<Data_OrderModel> fetchOrders(@Url String url, @Header("Authorization") String token, @Query("page") int page);

    @GET
    Call<Data_TransactionsModel> getTransactions(@Url String url, @Header("Authorization") String token, @Query("page") int page);

    @GET
    Call<Data_StoreModel> getItems(@Url String url, @Header("Authorization") String token, @Query("page") int page);

    @GET
    Call<Data_AffiliateModel> getAffiliates(@Url String url, @Header("Authorization") String token, @Query("page") int page);
}
