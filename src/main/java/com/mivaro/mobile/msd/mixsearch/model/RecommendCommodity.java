/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivaro.mobile.msd.mixsearch.model;

public class RecommendCommodity {
}
