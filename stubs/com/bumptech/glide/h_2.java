// Stands in for Glide's Registry under the name the code uses.
package com.bumptech.glide;

public class h_2 extends Registry {
}
