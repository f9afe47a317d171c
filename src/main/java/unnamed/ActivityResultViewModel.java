package unnamed;

import android.content.Intent;

import androidx.lifecycle.j;
import androidx.lifecycle.o;
import androidx.lifecycle.p;

/**
 * Each change goes to its own holder, so observers of one holder see nothing from calls that touch
 * only another.
 */
public class ActivityResultViewModel {
    private o<IntentWithCode> result = new o<>();
    private o<Integer> resultCode = new o<>();
    private o<Intent> resultData = new o<>();

    private o<Boolean> dismissed = new o<>();

    public void dismiss(){
        dismissed.q(true);
    }


    void observeDismissed(j owner, p<Boolean> observer){
        dismissed.j(owner, observer);
    }

    void observeResultCode(j owner, p<Integer> observer){
        resultCode.j(owner, observer);
    }

    void observeResultData(j owner, p<Intent> observer){
        resultData.j(owner, observer);
    }

    void observeResult(j owner, p<IntentWithCode> observer){
        result.j(owner, observer);
    }

    public void setResultCode(int code){
        setResult(code, null);
    }


    public void setResult(int code, Intent data){
        resultCode.q(code);
        // Null data leaves resultData holding its earlier value; only resultCode changes then.
        if(data != null){
            resultData.q(data);
        }
    }

    /**
     * Goes to result with request code -1, not to resultData, so observers of resultData see
     * nothing.
     */
    public void setResultData(Intent data){
        postResult(data, -1);
    }

    public void postResult(Intent data, int requestCode){
        IntentWithCode result = new IntentWithCode();
        result.intent = data;
        result.requestCode = requestCode;
        this.result.q(result);
    }

}
