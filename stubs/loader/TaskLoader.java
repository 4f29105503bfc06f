// Stand-in for Google Play services' loader base (loader), which no registry serves.
// A plain stand-in: a background loader that loads nothing.
package loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public class TaskLoader extends AsyncTaskLoader<Void> {
    public TaskLoader(Context context) {
        super(context);
    }

    @Override
    public Void loadInBackground() {
        return null;
    }
}
