/*
 * Tests whether a given text satisfies the implementer's matching rule.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

public interface StringMatcher {

    boolean matches(String text);
}
