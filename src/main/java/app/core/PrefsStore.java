/*
 * Wraps the private "Prefs" SharedPreferences file: getters read the user token, a max_pr value,
 * the list load time and a Gson-encoded service list, and setters write through one shared editor,
 * committing after each put. Missing keys give "" or 0.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorteren.smartinsta.Model.ItemModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Preferences store
 */
public final class PrefsStore {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    /**
     * All setters share this one editor; commit writes synchronously and
     * its result is ignored.
     */
    public PrefsStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefs = sharedPreferences;
        SharedPreferences.Editor edit = prefs.edit();
        editor = edit;
    }

    public final String getMaxPr() {
        // Returns "" when the key is absent.
        String maxPr = prefs.getString("max_pr", "");
        return maxPr;
    }

    public final String getUserToken() {
        String token = prefs.getString("user_token", "");
        return token;
    }

    /**
     * commit also writes any other puts still pending on the shared editor.
     */
    public final void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = this.editor;
        editor.putBoolean("is_login", loggedIn);
        editor.commit();
    }

    public final long getListLoadedTime() {
        // Gives 0 when no load time has been stored.
        long time = prefs.getLong("list_loaded_time", 0);
        return time;
    }

    public final void setListLoadedTime(long time) {
        SharedPreferences.Editor editor = this.editor;
        editor.putLong("list_loaded_time", (time));
        editor.commit();
    }

    public final ArrayList<ItemModel> getServiceList() {
        Gson gson = new Gson();
        String json = prefs.getString("service_list", "");
        // The TypeToken subclass carries ArrayList<ItemModel>, so Gson builds ItemModel elements
        // rather than maps.
        Type type = new ServiceListTypeToken().getType();
        // an empty document yields null instead of an error
        return gson.fromJson(json, type);
    }

    public final void saveServiceList(ArrayList<ItemModel> list) {
        Gson gson = new Gson();
        // The runtime class is the raw ArrayList, so Gson serialises each element by its own
        // runtime type.
        Class itemClass = list.getClass();
        String json = gson.toJson(list, itemClass);
        SharedPreferences.Editor editor = this.editor;
        editor.putString("service_list", json);
        editor.commit();
    }

    public final void setUserToken(String token) {
        SharedPreferences.Editor editor = this.editor;
        editor.putString("user_token", (token));
        editor.commit();
    }
}
