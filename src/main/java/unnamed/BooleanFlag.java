/*
 * Wraps a MutableLiveData of Boolean so callers can only set it true or false and can observe it
 * tied to a lifecycle owner; setValue must run on the main thread.
 */
package unnamed;

public class BooleanFlag {
    private androidx.lifecycle.MutableLiveData<Boolean> flag = new androidx.lifecycle.MutableLiveData<>();
    public void setFalse(){
        flag.setValue(false);
    }

    public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<Boolean> observer){
        flag.observe(owner, observer);
    }

    public void setTrue(){
        flag.setValue(true);
    }
}
