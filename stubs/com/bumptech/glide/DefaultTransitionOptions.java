// Stands in for Glide's GenericTransitionOptions under the name the code uses: the default transition options.
package com.bumptech.glide;

public final class DefaultTransitionOptions extends TransitionOptions<DefaultTransitionOptions, Object> {
}
