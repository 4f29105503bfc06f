/*
 * Click handler for navigation actions on the profile screen, chosen by the action code. Code 0
 * marks the first bottom-bar item active and resets the main NavController to a freshly inflated
 * graph that starts at first_fragment, using static fields held by MainActivity. Any other code
 * opens TransactionsActivity.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.TransactionsActivity;
import com.dorteren.smartinsta.Fragment.ProfileFragment;

import kotlin.jvm.internal.Intrinsics;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class ProfileNavigationListener implements View.OnClickListener {
    /**
     * 0 resets navigation; any other value opens transactions.
     */
    public final int action;
    public final ProfileFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                // MainActivity.bottomBar and navController are static, so this branch needs
                // MainActivity to have set them; a null bar throws from checkNotNull.
                SmoothBottomBar bottomBar = MainActivity.bottomBar;
                Intrinsics.checkNotNull(bottomBar);
                bottomBar.setItemActiveIndex(0);

                // set initial navigation target
                NavController navController = MainActivity.navController;
                if (navController == null) {
                    // A null controller throws UninitializedPropertyAccessException naming
                    // navController, and the graph change is skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                } else {
                    // create navigation graph
                    NavInflater navInflater = navController.getNavInflater();
                    // A new graph is inflated on each click rather than reusing the current one.
                    NavGraph navGraph = navInflater.inflate(R.navigation.nav_graph2);
                    // start the graph at the first fragment
                    navGraph.setStartDestination(R.id.first_fragment);

                    // replace the controller's graph
                    navController = MainActivity.navController;
                    // The static field is read again after inflating and is checked a second time
                    // before use.
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                    } else {
                        NavController controller = navController;
                        // setGraph replaces the controller's graph and navigates to its start
                        // destination, so the old graph's back stack is dropped.
                        controller.setGraph(navGraph, null);
                    }
                }
            }
            break;
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Reached for every action code other than 0.
                fragment.startActivity(new Intent(fragment.getContext(), TransactionsActivity.class));
            }

        }
    }

    public ProfileNavigationListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
