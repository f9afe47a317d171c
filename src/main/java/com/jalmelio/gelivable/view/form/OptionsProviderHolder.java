/*
 * Supplies option providers keyed by name, the same map shape that
 * SelectItemView.setOptionsProviderMap accepts.
 */
package com.jalmelio.gelivable.view.form;

import java.util.Map;

public interface OptionsProviderHolder {
    Map<String, SelectItemView.OptionsProvider> getProviders();
}
