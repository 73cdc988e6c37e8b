// Stands in for AndroidX's RecyclerView, only for its adapter and adapter-observer types.
package androidx.recyclerview.widget;

import android.database.Observable;

/**
 * Not a View here, unlike AndroidX's RecyclerView.
 */
public class RecyclerView {
    public abstract static class Adapter {
        /** The registered data observers. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
    }
}
