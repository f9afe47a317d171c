/*
 * Barcode check response that lists any barcodes reported as repeated.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class CheckBarcodeMessage implements Serializable
{

   public List<RepeatBarcodeMessage> repeatBarcodeMessage;
}
