/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zalrozo.wanney.library.modules.location;

public class LocationEntity {
}
