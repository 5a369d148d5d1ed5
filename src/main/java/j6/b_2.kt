package j6

/** No location was found. */
object b_2 : d_2()
