/*
 * Source of T values that accepts an Observer of T or of any supertype of T.
 */
package unnamed;
import androidx.lifecycle.Observer;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
