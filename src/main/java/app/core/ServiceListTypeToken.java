/*
 * Captures the ArrayList<ItemModel> type so Gson can read the stored service list.
 */
package app.core;

import com.dorteren.smartinsta.Model.ItemModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ServiceListTypeToken extends TypeToken<ArrayList<ItemModel>> {
}
