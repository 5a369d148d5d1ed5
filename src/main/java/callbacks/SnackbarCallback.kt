package callbacks

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Hears when a snackbar of the app is shown or dismissed. */
abstract class SnackbarCallback : BaseTransientBottomBar.BaseCallback<Snackbar>()
