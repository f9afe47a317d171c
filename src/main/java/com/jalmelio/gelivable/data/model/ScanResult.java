/*
 * Serializable result with a code result string and a picture file path.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class ScanResult implements Serializable {

    public String codeResult;
    public String pictureTakenFilePath;

}
