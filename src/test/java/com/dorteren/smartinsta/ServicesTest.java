/*
 * Robolectric tests walk the catalog against the backend server held by the base class. The path
 * runs from the main screen's services tab through the sub-category and service screens to the
 * order screen, and a separate test covers the instagram tab. Each test signs up a number, stores
 * the session, launches a screen and idles until an adapter or error view appears before reading
 * it. Rows only exist after laidOut forces a measure and layout pass, so clickRow and every
 * row-text check go through it. Robolectric records rather than opens started activities, so each
 * hop takes the next started intent from the current screen's shadow and launches it by hand.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.Services2Activity;
import com.dorteren.smartinsta.Activity.Services3Activity;
import com.dorteren.smartinsta.Fragment.InstagramFragment;
import com.dorteren.smartinsta.Fragment.ServicesFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.core.PrefsStore;
import backend.BackendServer;

/** Browsing the catalog (issue 10): services tab -> sub-categories -> services -> order screen; the instagram tab. */
public class ServicesTest extends AppTestBase {

    private MainActivity openMain() {
        // Returns the created instance; network answers are waited for by each test afterwards.
        return launch(MainActivity.class, new Intent(context, MainActivity.class)).get();
    }

    /** The fragment the main screen's nav host shows. */
    private static Fragment shownTab(MainActivity main) {
        // R.id.mainFragment holds the navigation host, and the tab on show is the primary
        // navigation fragment of its child manager, so the result follows whichever destination
        // was last navigated to.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lays the list's window out so its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // The whole root is measured, not just the list, so its parents size it too; without a
        // layout pass findViewHolderForAdapterPosition finds no holders.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out at the same exact 1080 by 1920 pixel size it was measured at, placed at the
        // origin.
        root.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        // The row must fit in the 1920-pixel window after layout; a row beyond it has no holder
        // and this throws a NullPointerException. The click goes to the row's R.id.container
        // child, not the row view itself.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
    }

    private String priceLine(int count, String price) {
        // Builds a service row's second text: price_every_num filled with the count, then the
        // price, then the toman string, joined by single spaces. For priceLine(1000, "12,500") the
        // middle part is "12,500".
        return context.getString(R.string.price_every_num, String.valueOf(count)) + " " + price + " "
                + context.getString(R.string.toman);
    }

    /**
     * Leaving the services tab while a catalog refresh is still in flight must still record when
     * the list was loaded.
     */
    @Test
    public void servicesTabLeftBeforeTheCatalogArrivesKeepsTheCache() throws Exception {
        storeSession(signUp("09120000103", "password1"));
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent(context, MainActivity.class));
        idleUntilAnswered();
        PrefsStore prefs = new PrefsStore(context);
        // A load time of 0 makes the cached catalog count as old, so returning to the services tab
        // fetches it again.
        prefs.setListLoadedTime(0);
        // back on the services tab after ten minutes the catalog is fetched again; the user leaves the app
        MainActivity.bottomBar.getChildAt(3).performClick();
        idleUntilAnswered();
        MainActivity.bottomBar.getChildAt(1).performClick();
        FragmentManager tabs = controller.get().getSupportFragmentManager().findFragmentById(R.id.mainFragment).getChildFragmentManager();
        // Runs the tab switch now so the services tab is created and its fetch has started before
        // the activity is torn down.
        tabs.executePendingTransactions();
        controller.pause().stop().destroy();
        // The fetch answers only after destroy; the time check below shows that the late answer
        // was still stored.
        idleUntilAnswered();
        assertTrue(prefs.getListLoadedTime() > 0);
    }

    @Test
    public void servicesTabOpensCategoryThenSubCategoryThenServiceOrderScreen() throws Exception {
        storeSession(signUp("09120000101", "password1"));
        MainActivity main = openMain();
        ServicesFragment tab = (ServicesFragment) shownTab(main);
        // The category list gets its adapter only once the catalog answer has arrived.
        idleUntil(() -> tab.listView.getAdapter() != null);
        // categories by the last word of the catalog's category (two-word names joined back);
        // the one named with the English "instagram" is left to the instagram tab
        assertEquals(Arrays.asList("اینستاگرام", "تلگرام", "تیک تاک", "یوتیوب"), texts(laidOut(tab.listView)));

        // Row 0 is the first category label in the list above.
        clickRow(tab.listView, 0);
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(Services2Activity.class.getName(), category.getComponent().getClassName());
        Services2Activity sub = launch(Services2Activity.class, category).get();
        idleUntil(() -> sub.binding.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("فالوور", "لایک", "کامنت"), texts(laidOut(sub.binding.recyclerView)));

        // Opens the first sub-category, whose services are listed next.
        clickRow(sub.binding.recyclerView, 0);
        Services3Activity services = launch(Services3Activity.class, shadowOf(sub).getNextStartedActivity()).get();
        idleUntil(() -> services.binding.recyclerView.getAdapter() != null);
        // Each service row contributes two texts, its title and its price line, so two services
        // give four entries.
        assertEquals(Arrays.asList("فالوور اینستاگرام ایرانی", priceLine(1000, "35,000"),
                "فالوور اینستاگرام خارجی", priceLine(1000, "12,500")), texts(laidOut(services.binding.recyclerView)));

        // Position 1 is the second service; its extras carry id "2" and the "default" type.
        clickRow(services.binding.recyclerView, 1);
        Intent service = shadowOf(services).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("2", service.getStringExtra("id"));
        assertEquals("اینستاگرام", service.getStringExtra("serviceName"));
        assertEquals("فالوور اینستاگرام", service.getStringExtra("category"));
        assertEquals("default", service.getStringExtra("type"));
        // the order screen reads the extras: title, range and the price of 1000 at rate 12.5
        OrderActivity order = launch(OrderActivity.class, service).get();
        assertEquals("فالوور اینستاگرام خارجی", order.binding.tvTitle.getText().toString());
        // The limits are shown with a thousands separator, so 50000 reads "50,000".
        assertEquals(context.getString(R.string.minimum) + ": 50", order.binding.tvMin.getText().toString());
        assertEquals(context.getString(R.string.maximum) + ": 50,000", order.binding.tvMax.getText().toString());
        assertEquals("12,500 " + context.getString(R.string.toman), order.binding.tvPrice.getText().toString());
    }

    @Test
    public void serverDownShowsErrorAndRetryLoadsOnEachScreen() throws Exception {
        storeSession(signUp("09120000102", "password1"));
        // The port is kept so the restarted server answers at the address the app's client already
        // uses.
        int port = server.port();
        // Stopped before any screen loads, so the first request of each of the three screens
        // fails.
        server.stop();
        MainActivity main = openMain();
        ServicesFragment tab = (ServicesFragment) shownTab(main);
        idleUntil(() -> tab.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.againView.getVisibility());
        assertNull(tab.listView.getAdapter());
        // Launched directly with the extras a category click would put in, the same label for both
        // keys.
        Services2Activity sub = launch(Services2Activity.class, new Intent(context, Services2Activity.class)
                .putExtra("service", "تلگرام").putExtra("serviceIcon", "تلگرام")).get();
        idleUntil(() -> sub.binding.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sub.binding.retryButton.getVisibility());
        Services3Activity services = launch(Services3Activity.class, new Intent(context, Services3Activity.class)
                .putExtra("serviceCategory", "ممبر تلگرام").putExtra("serviceName", "تلگرام")).get();
        idleUntil(() -> services.binding.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, services.binding.retryButton.getVisibility());

        // the server is back (same address); the user signs in again
        server = BackendServer.start(port);
        // The restarted server is a new instance, so a new session is signed up and stored before
        // any retry.
        storeSession(signUp("09120000102", "password1"));
        tab.againView.performClick();
        idleUntil(() -> tab.listView.getAdapter() != null);
        assertEquals(View.GONE, tab.errorView.getVisibility());
        assertEquals(View.GONE, tab.againView.getVisibility());
        // The same four categories as in the browsing test.
        assertEquals(4, tab.listView.getAdapter().getItemCount());
        sub.binding.retryButton.performClick();
        idleUntil(() -> sub.binding.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("ممبر", "بازدید"), texts(laidOut(sub.binding.recyclerView)));
        services.binding.retryButton.performClick();
        idleUntil(() -> services.binding.recyclerView.getAdapter() != null);
        assertEquals(View.GONE, services.binding.errorView.getVisibility());
        // Only the first service title is checked here.
        assertEquals("ممبر کانال تلگرام", texts(laidOut(services.binding.recyclerView)).get(0));
    }

    @Test
    public void instagramTabListsTheInstagramCategoriesAndOpensThem() throws Exception {
        storeSession(signUp("09120000103", "password1"));
        MainActivity main = openMain();
        // Reaches the tab through the static navController rather than a bottom-bar click.
        MainActivity.navController.navigate(R.id.instagram_fragment);
        // Runs the navigation before shownTab reads the primary fragment; otherwise the cast would
        // see the old tab.
        shadowOf(Looper.getMainLooper()).idle();
        InstagramFragment tab = (InstagramFragment) shownTab(main);
        idleUntil(() -> tab.binding.rvList.getAdapter() != null);
        // Only the category named with the English word appears, the one that the services tab
        // leaves out.
        assertEquals(Arrays.asList("instagram"), texts(laidOut(tab.binding.rvList)));

        clickRow(tab.binding.rvList, 0);
        Services2Activity sub = launch(Services2Activity.class, shadowOf(main).getNextStartedActivity()).get();
        idleUntil(() -> sub.binding.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("بازدید استوری"), texts(laidOut(sub.binding.recyclerView)));
    }
}
