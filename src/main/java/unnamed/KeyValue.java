/*
 * A mutable holder pairing a String key with an Object value and an extra tag object. All fields
 * are public and may stay null.
 */
package unnamed;

public class KeyValue {

    public KeyValue() {
    }

    public KeyValue(String key){
        this.key = key;
    }

    public KeyValue(String key, Object value){
        this.key = key;
        this.value = value;
    }

    public String key;
    public Object value;
    public Object tag;
}
