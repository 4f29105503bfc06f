package app.core;

import com.dorteren.smartinsta.Model.ItemModel;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<ItemModel> readable at runtime as the generic supertype.
 */
public final class ServiceListTypeToken extends u7.a_2<ArrayList<ItemModel>> {
}
