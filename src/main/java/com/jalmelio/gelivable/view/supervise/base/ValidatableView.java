/*
 * Lets a view report its validity or be flagged invalid.
 */
package com.jalmelio.gelivable.view.supervise.base;

public interface ValidatableView {
    void markInvalid();

    boolean isValid();
}
