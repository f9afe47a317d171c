/*
 * Stand-in for the AMap search SDK's RegeocodeResult. The app never asks for a reverse lookup, so
 * none is ever made and this result has no members.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
