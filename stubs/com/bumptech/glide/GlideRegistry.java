// Stands in for Glide's Registry under the name the code uses.
package com.bumptech.glide;

public class GlideRegistry extends Registry {
}
