// Names Glide's RequestManager under the name compiled code gives it.
package com.bumptech.glide

typealias m_2 = RequestManager
