/*
 * Final class with no members, holding no resource constants.
 */
package com.bradezo.admoblibrary;

public final class AttrResources {
}
