// Names Glide's Glide under the name compiled code gives it.
package com.bumptech.glide

typealias b_2 = Glide
