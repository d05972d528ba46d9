/*
 * Declares an empty final class with no members or behavior.
 */
package com.mivaro.sastatistics;

public final class EmptyResources {
}
