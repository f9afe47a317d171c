/*
 * Carries screen results and a dismiss signal to observers through LiveData holders. Setters push
 * new values, and observers registered with a LifecycleOwner receive them while that owner is
 * active. setResult updates the code, and the data only for a non-null Intent. setResultData and
 * postResult instead wrap an Intent and a request code into one value.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class ActivityResultViewModel {
    private MutableLiveData<IntentWithCode> result = new MutableLiveData<>();
    private MutableLiveData<Integer> resultCode = new MutableLiveData<>();
    private MutableLiveData<Intent> resultData = new MutableLiveData<>();

    private MutableLiveData<Boolean> dismissed = new MutableLiveData<>();

    public void back(){
        dismissed.setValue(true);
    }


    public void observeDismissed(LifecycleOwner owner, Observer<Boolean> observer){
        dismissed.observe(owner, observer);
    }

    public void observeResultCode(LifecycleOwner owner, Observer<Integer> observer){
        resultCode.observe(owner, observer);
    }

    public void observeResultData(LifecycleOwner owner, Observer<Intent> observer){
        resultData.observe(owner, observer);
    }

    public void observeResult(LifecycleOwner owner, Observer<IntentWithCode> observer){
        result.observe(owner, observer);
    }

    public void setResultCode(int code){
        // A null Intent leaves resultData holding whatever it held before.
        setResult(code, null);
    }


    public void setResult(int code, Intent data){
        // LiveData.setValue must be called on the main thread, as must every other setter here.
        resultCode.setValue(code);
        if(data != null){
            resultData.setValue(data);
        }
    }

    public void setResultData(Intent data){
        // -1 is the request code recorded when data is set without one.
        postResult(data, -1);
    }

    public void postResult(Intent data, int requestCode){
        IntentWithCode result = new IntentWithCode();
        result.intent = data;
        result.requestCode = requestCode;
        this.result.setValue(result);
    }

}
