// Names Glide's Request as the code does.
package requests

typealias TrackedRequest = com.bumptech.glide.request.Request
