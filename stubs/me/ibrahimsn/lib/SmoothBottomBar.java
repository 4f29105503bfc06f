// Stand-in for the SmoothBottomBar library (me.ibrahimsn.lib), which no registry serves.
// A plain stand-in: a row with one TextView per menu item, with the members the app calls.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.NavigationUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SmoothBottomBar extends LinearLayout {
    private final List<TextView> items = new ArrayList<>();
    private int activeIndex;
    private Typeface typeface;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getItemActiveIndex() {
        return activeIndex;
    }

    public void setItemActiveIndex(int index) {
        activeIndex = index;
        for (int i = 0; i < items.size(); i++) {
            TextView item = items.get(i);
            item.setSelected(i == index);
            item.setAlpha(i == index ? 1f : 0.6f);
        }
    }

    /** The font resource used for the item labels; a font that can't be loaded leaves the default. */
    public void setItemFontFamily(int fontRes) {
        try {
            typeface = ResourcesCompat.getFont(getContext(), fontRes);
        } catch (Resources.NotFoundException e) {
            typeface = null;
        }
        for (TextView item : items) {
            item.setTypeface(typeface);
        }
    }

    /** Shows one item per menu entry; a tap navigates to the item's destination, and the active item follows the destination. */
    public void setupWithNavController(Menu menu, NavController navController) {
        removeAllViews();
        items.clear();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(menuItem.getTitle());
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(null, menuItem.getIcon(), null, null);
            if (typeface != null) {
                item.setTypeface(typeface);
            }
            item.setOnClickListener(v -> {
                if (NavigationUI.onNavDestinationSelected(menuItem, navController)) {
                    setItemActiveIndex(index);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            items.add(item);
        }
        setItemActiveIndex(activeIndex);
        final WeakReference<SmoothBottomBar> barRef = new WeakReference<>(this);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                SmoothBottomBar bar = barRef.get();
                if (bar == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                for (int i = 0; i < menu.size(); i++) {
                    int id = menu.getItem(i).getItemId();
                    for (NavDestination d = destination; d != null; d = d.getParent()) {
                        if (d.getId() == id) {
                            bar.setItemActiveIndex(i);
                            return;
                        }
                    }
                }
            }
        });
    }
}
