// Stands in for the Glide fork's decoded resource (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.load.engine;

/**
 * A decoded resource of type Z, as a decoder hands it back.
 */
public interface j<Z> {
}
