// Stand-in for the Android support library's object pools (android.support.v4.util.Pools), the one
// support class Fresco 1.13 uses: its image decoders keep decode buffers in a SynchronizedPool.
// The support-compat artifact cannot join this AndroidX build (its resources clash with AndroidX
// core's), so without this every screen that sets up Fresco fails to start.
package android.support.v4.util;

public final class Pools {
    private Pools() {
    }

    /** Keeps up to maxPoolSize released objects for reuse; safe across threads. */
    public static class SynchronizedPool<T> {
        private final Object[] pool;
        private int size;

        public SynchronizedPool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        /** A pooled object, or null when none is left. */
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size == 0) {
                return null;
            }
            T instance = (T) pool[--size];
            pool[size] = null;
            return instance;
        }

        /** Puts an object back; false when the pool is full. */
        public synchronized boolean release(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (size == pool.length) {
                return false;
            }
            pool[size++] = instance;
            return true;
        }
    }
}
