// Stand-in for Google Play services (tasks.Task), which no registry serves.
// A plain stand-in: an already completed, successful task.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /**
     * Always true here; a library task can still be pending.
     */
    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }
}
