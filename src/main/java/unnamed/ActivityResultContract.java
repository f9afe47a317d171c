package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityResultContract<I, O> {

    @NonNull
    public abstract Intent createIntent(@NonNull Context context, @SuppressLint("UnknownNullness") I input);

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(int resultCode, @Nullable Intent intent);

    /**
     * Returns null by default, meaning this contract offers no immediate result.
     */
    @Nullable
    public SynchronousResult<O> getSynchronousResult(@NonNull Context context, @SuppressLint("UnknownNullness") I input) {
        return null;
    }

    /**
     * Wrapping the value lets a null value be told apart from the null return that means no
     * result.
     */
    public static final class SynchronousResult<T> {

        @SuppressLint("UnknownNullness")
        private final T value;

        public SynchronousResult(@SuppressLint("UnknownNullness") T value) {
            this.value = value;
        }

        @SuppressLint("UnknownNullness")
        public T getValue() {
            return value;
        }
    }

}
