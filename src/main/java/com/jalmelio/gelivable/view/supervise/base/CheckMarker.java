/*
 * Empty marker interface that declares no methods.
 */
package com.jalmelio.gelivable.view.supervise.base;

public interface CheckMarker {
}
