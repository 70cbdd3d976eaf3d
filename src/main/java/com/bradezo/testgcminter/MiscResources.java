/*
 * Final class with no members, holding no resource constants.
 */
package com.bradezo.testgcminter;

public final class MiscResources {
}
