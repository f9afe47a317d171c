package unnamed;

/**
 * setTrue and setFalse hand fixed values to one shared holder.
 */
public class BooleanFlag {
    private androidx.lifecycle.o<Boolean> flag = new androidx.lifecycle.o<>();
    public void setFalse(){
        flag.q(false);
    }

    void observe(androidx.lifecycle.j owner, androidx.lifecycle.p<Boolean> observer){
        flag.j(owner, observer);
    }

    public void setTrue(){
        flag.q(true);
    }
}
