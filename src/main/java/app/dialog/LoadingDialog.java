/*
 * Wraps a non-cancelable dialog holding a loading animation; show opens the dialog and starts the
 * animation, and dismiss stops the animation before closing.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.mediakha.R;
import com.github.loadingview.LoadingView;

/**
 * A modal dialog that shows a LoadingView while a call runs.
 */
public final class LoadingDialog {
    public LoadingView loadingView;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        loadingView = view.findViewById(R.id.loading_view);
        // Not cancelable, so back presses and outside taps do not close it; only dismiss does.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    public void show() {
        dialog.show();
        loadingView.start();
    }

    public void dismiss() {
        loadingView.stop();
        dialog.dismiss();
    }
}
