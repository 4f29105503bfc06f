package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorteren.smartinsta.Model.ItemModel;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

import o7.s_2;

/**
 * Preferences store
 */
public final class PrefsStore {

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    /**
     * Mode 0 is MODE_PRIVATE. All setters share this one editor; commit writes synchronously and
     * its result is ignored.
     */
    public PrefsStore(Context _context) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences("Prefs", 0);
        prefs = sharedPreferences;
        SharedPreferences.Editor edit = prefs.edit();
        editor = edit;
    }

    public final String getMaxPr() {
        // Missing keys read as empty strings, not null.
        String string = prefs.getString("max_pr", "");
        return string;
    }

    public final String getUserToken() {
        String string = prefs.getString("user_token", "");
        return string;
    }

    public final void setLoggedIn(boolean b) {
        SharedPreferences.Editor editor = this.editor;
        editor.putBoolean("is_login", b);
        editor.commit();
    }

    public final long getListLoadedTime() {
        long aLong = prefs.getLong("list_loaded_time", 0);
        return aLong;
    }

    public final void setListLoadedTime(long itemd) {
        SharedPreferences.Editor editor = this.editor;
        editor.putLong("list_loaded_time", (itemd));
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when the key is missing or holds no JSON.
     */
    public final ArrayList<ItemModel> getServiceList() {
        o7.h_2 gson = new o7.h_2();
        ArrayList<ItemModel> arrayList = new ArrayList();
        String string = prefs.getString("service_list", "");
        Type type = new ServiceListTypeToken().b;
        Object fromJson = null;
        if (string != null) {
            v7.a_2 reader = new v7.a_2(new StringReader(string));
            // an empty document yields null instead of an error
            boolean isEmpty = true;
            // lenient while reading, restored in finally
            reader.n = true;
            try {
                reader.n0();
                // isEmpty is cleared only after the first reader call returns, so end of input
                // there yields null while end of input inside a value is an error.
                isEmpty = false;
                fromJson = gson.b(new u7.a_2<>(type)).a(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new s_2(e);
                }
            } catch (IllegalStateException e) {
                throw new s_2(e);
            } catch (IOException e) {
                throw new s_2(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
            } finally {
                reader.n = false;
            }
            if (fromJson != null) {
                try {
                    // A parsed value followed by more content, such as a second array, is
                    // rejected.
                    if (reader.n0() != v7.b_2.END_DOCUMENT) {
                        throw new o7.m_2("JSON document was not fully consumed.");
                    }
                } catch (v7.d e) {
                    throw new s_2(e);
                } catch (IOException e) {
                    throw new o7.m_2(e);
                }
            }
        }
        return (ArrayList) fromJson;
    }

    public final void saveServiceList(ArrayList<ItemModel> itemd) {
        o7.h_2 gson = new o7.h_2();
        // The list's runtime class drives writing; a null list throws NullPointerException here.
        Class itemClass = itemd.getClass();
        StringWriter writer = new StringWriter();
        try {
            gson.e(itemd, itemClass, gson.d(writer));
        } catch (IOException e) {
            throw new o7.m_2(e);
        }
        String json = writer.toString();
        SharedPreferences.Editor editor = this.editor;
        // Same key that getServiceList reads.
        editor.putString("service_list", json);
        editor.commit();
    }

    public final void setUserToken(String itemd) {
        SharedPreferences.Editor editor = this.editor;
        editor.putString("user_token", (itemd));
        editor.commit();
    }
}
