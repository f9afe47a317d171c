/*
 * Loading presentations: overlay view, modal dialog or full-screen initial overlay; a null state
 * means hidden.
 */
package com.jalmelio.gelivable.base.viewextra.loading;

public enum LoadingStyle {
    VIEW, DIALOG, INIT
}
