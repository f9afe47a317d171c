/*
 * Keeps one process-wide stack of records for live activities, fed by the application's lifecycle
 * callbacks once register has been called. onActivityCreated pushes a record, and
 * onActivityDestroyed removes the record whose name matches. Each record's name is the activity's
 * toString() text, so a fresh record built for the same instance finds the stored one. The finish
 * methods pop or remove records before calling finish(), so the later destroy callback often finds
 * nothing left to remove. isActivityOnTop asks the system and does not read the stack.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.util.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The bottom holds the oldest created activity and the top the newest; getTopActivity,
     * finishIfTop and finishTop all work from the top.
     */
    private Stack<ActivityRecord> stack;
    /**
     * The holder class is loaded on the first getInstance() call, so the class loader builds the
     * single instance lazily without explicit locking.
     */
    private static class SingletonHolder {
        static ActivityStackManager instance = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance() {
        return ActivityStackManager.SingletonHolder.instance;
    }

    private ActivityStackManager() {
        stack = new Stack<>();
    }

    private   ActivityRecord createRecord(Activity activity){
        String name =  activity.toString();
       return  new ActivityRecord(name,activity );
    }

    public void push(ActivityRecord record) {
        stack.add(record);
    }

    /**
     * Peeks at the top record. It is finished only when it belongs to this activity.
     */
    public void finishIfTop(Activity activity){
        if(stack == null || stack.isEmpty()){
            return;
        }
        ActivityRecord tp = stack.peek();
        if(tp==null) return;
        // Reference equality: only the exact instance on top qualifies, not another activity of
        // the same class.
        if (activity == tp.activity){
            // After the remove and push, the same record is back on top; finish() later leads to
            // onActivityDestroyed, which removes it by name.
            stack.remove(tp);
            stack.push(tp).activity.finish();
        }
    }
    public  void  finishActivitiesOf(Class<? extends Activity> activityClazz){
        if(activityClazz == null){
            return;
        }
        for (Iterator<ActivityRecord> iterator = stack.iterator(); iterator.hasNext();) {
            ActivityRecord next = iterator.next();
            if(next==null) continue;
            Activity activity = next.activity;
            // Exact class match, so subclasses of activityClazz are kept.
            if(activity.getClass().equals(activityClazz) ){
                // Removing through the iterator avoids a ConcurrentModificationException from the
                // stack's fail-fast iterator.
                iterator.remove();
                activity.finish();
            }
        }

    }

    public void finishAll(){
        while (!stack.isEmpty()){
            ActivityRecord tp = stack.pop();
            tp.activity.finish();
        }
    }


    public Activity getTopActivity() {
        if (stack.isEmpty())return null;
        ActivityRecord tp = stack.peek();
        return tp.activity;
    }

    /**
     * Compares this activity's class name with the top activity of the most recent running task
     * reported by ActivityManager; returns false when no task is reported.
     */
    public boolean isActivityOnTop(Activity activity) {
        if (activity == null || TextUtils.isEmpty(activity.getLocalClassName())) {
            return false;
        }
        String testActivity = activity.getClass().getName();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = null;
        if (am != null) {
            tasksInfo = am.getRunningTasks(1);
        }
        if (tasksInfo != null && tasksInfo.size() > 0) {
            return testActivity.equals(tasksInfo.get(0).topActivity.getClassName());
        }
        return false;
    }

    public boolean finishTop(int i) {
        // The count is taken as a magnitude and capped at the stack size: with 3 records,
        // finishTop(5) finishes 3 and finishTop(-2) finishes 2. Always returns true.
        int j = Math.abs(i);
        int size = stack.size();
        if(i>size){
            j = size;
        }
        for (int k = 0; k < j; k++) {
            if(!stack.isEmpty()){
                ActivityRecord pop = stack.pop();
                if(pop != null&&pop.activity!=null){
                    pop.activity.finish();
                }
            }
        }
        // After popping, a top record whose activity is null is dropped as well.
        if(!stack.isEmpty()){
            ActivityRecord pop = stack.peek();
            if(pop != null){
                if(pop.activity == null){
                    stack.pop();
                }
            }
        }

        return true;
    }



    /**
     * Searches from the top for a record named n and finishes everything above it, leaving the
     * match on top. With [A, B, C] and A matching at index 0, size is 2 and find_index is 2, so C
     * and B are finished; a match on top gives 0 and finishes nothing.
     */
    public boolean finishUntilName(String n){
        boolean find = false;
        int size = stack.size() -1 ;
        int find_index = -1;
        for (int i = size; i>=0; i--) {
           ActivityRecord record = stack.get(i);
           if(StringUtils.isEqual(n,record.name)) {
               find_index = size-i;
               find = true;
               break;
           }
        }
        if(!find){
            return false;
        }
        return  finishTop(find_index);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean removeRecord(ActivityRecord record) {
        if(record==null) return false;
        if(stack == null||stack.isEmpty()){
            return false;
        }
        // Iteration starts at the bottom, so the oldest record with that name is removed; the
        // break stops the iterator being used after the change. Returns true whenever the stack
        // was non-empty, even with no match.
        for (Iterator<ActivityRecord> iterator = stack.iterator(); iterator.hasNext();) {
            ActivityRecord next = iterator.next();
            if(record.name.equals(next.name)) {
                stack.remove(next);
                break;
            }
        }

        return true;
    }

    /**
     * Counts from the top starting at 1; -1 when the activity has no record.
     */
    public int distanceFromTop(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityRecord record = stack.get(i);
            if (record != null && record.activity == activity) {
                return stack.size() - i;
            }
        }
        return -1;
    }

    public  void  unregister(Application application){
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        push(createRecord(activity));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
      // A new record is built only to carry the name that removeRecord matches on.
      removeRecord(createRecord(activity));
    }



    public static class ActivityRecord {

        public ActivityRecord(String name,  Activity activity) {
            this.name = name;
            this.activity = activity;
        }

        private  String name ;
        private Activity activity;
    }
}
